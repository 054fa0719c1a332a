/*
 * Wraps a list of nested Agent entries, each holding an id, name and phone as strings, so the id
 * needs parsing for numeric use. The list is null when never set.
 */
package com.obnoria.housekeeper.message.ety;

import java.util.List;

public class Sign {

    private List<Agent> agent;

    public List<Agent> getAgent() {
        return agent;
    }

    public static class Agent {

        private String agent_id;
        private String name;
        private String tel;

        public String getAgent_id() {
            return agent_id;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }
    }
}
