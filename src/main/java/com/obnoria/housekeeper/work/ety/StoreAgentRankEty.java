/*
 * Groups two ranking lists, one per store and one per agent, in a single object. Each row keeps
 * its id, name and its recommend, visit and deal figures as strings. The inner row classes are
 * non-static, so any row built in code needs an enclosing StoreAgentRankEty.
 */
package com.obnoria.housekeeper.work.ety;

import java.util.List;

public class StoreAgentRankEty {


    /**
     * Store ranking rows. The list is null until set, so callers should check it before iterating.
     */
    private List<Store> store;
    /**
     * Agent ranking rows. The list is null until set, just like store.
     */
    private List<Agent> agent;

    public List<Store> getStore() {
        return store;
    }

    public void setStore(List<Store> store) {
        this.store = store;
    }

    public List<Agent> getAgent() {
        return agent;
    }

    public void setAgent(List<Agent> agent) {
        this.agent = agent;
    }

    /**
     * One store's ranking row. Its counts are strings, so sorting them as text would put "9" after
     * "10".
     */
    public class Store {

        private String store_id;
        private String store_name;
        private String recommend;
        private String visit;
        private String deal;

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getVisit() {
            return visit;
        }

        public void setVisit(String visit) {
            this.visit = visit;
        }

        public String getDeal() {
            return deal;
        }

        public void setDeal(String deal) {
            this.deal = deal;
        }
    }

    /**
     * One agent's ranking row. The id field is named broker_id while the name field is agent_name,
     * so a mapping must use both names exactly as written.
     */
    public class Agent {

        private String broker_id;
        private String agent_name;
        private String recommend;
        private String visit;
        private String deal;

        public String getBroker_id() {
            return broker_id;
        }

        public void setBroker_id(String broker_id) {
            this.broker_id = broker_id;
        }

        public String getAgent_name() {
            return agent_name;
        }

        public void setAgent_name(String agent_name) {
            this.agent_name = agent_name;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getVisit() {
            return visit;
        }

        public void setVisit(String visit) {
            this.visit = visit;
        }

        public String getDeal() {
            return deal;
        }

        public void setDeal(String deal) {
            this.deal = deal;
        }
    }

}
