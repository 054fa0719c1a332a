/*
 * One configurable item with its type, a stored answer and a list of Option choices, each carrying
 * a name and a checked flag.
 */
package com.obnoria.housekeeper.work.ety;

import java.util.List;

public class NeedEty {

    private String config_name;
    private String type;
    private String answer;
    private List<Option> option;

    public String getConfig_name() {
        return config_name;
    }

    public String getType() {
        return type;
    }

    public String getAnswer() {
        return answer;
    }

    public List<Option> getOption() {
        return option;
    }

    public static class Option {

        private String option_name;
        /**
         * A primitive boolean, so an unset flag reads false. The getter keeps the field name,
         * which gives isIs_check.
         */
        private boolean is_check;

        public String getOption_name() {
            return option_name;
        }

        public boolean isIs_check() {
            return is_check;
        }
    }
}
