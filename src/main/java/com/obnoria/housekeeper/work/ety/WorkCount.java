/*
 * Gathers many counters into one object: top-level ints plus nested groups for agents, phone
 * checks, four day-based tallies, confirmations and new-house counts. All values are ints read
 * through getters and nothing here assigns them, so a missing counter reads as 0 and a missing
 * group reads as null.
 */
package com.obnoria.housekeeper.work.ety;

public class WorkCount {

    private Agent agent;
    private TelCheck tel_check;
    private int recommend_count;
    /**
     * value and valueDisabled are top-level counts, separate from TelCheck's own value.
     * valueDisabled is camelCase while the rest is snake_case, so code matching field names must
     * use exactly that spelling.
     */
    private int value;
    private int valueDisabled;
    /**
     * The four DayCount fields share one type holding today and total, and nothing here checks
     * that today does not exceed total.
     */
    private DayCount house_house;
    private DayCount house_take;
    private DayCount house_deal;
    private DayCount house_check;
    /**
     * ComfirmCount is DayCount plus disable. The spellings comfirm and disable are kept as
     * written, since the field and getter names follow them.
     */
    private ComfirmCount comfirm_count;
    private NewHouse new_house;
    private int report_check;

    public Agent getAgent() {
        return agent;
    }

    public TelCheck getTel_check() {
        return tel_check;
    }

    public int getRecommend_count() {
        return recommend_count;
    }

    public int getValue() {
        return value;
    }

    public int getValueDisabled() {
        return valueDisabled;
    }

    public DayCount getHouse_house() {
        return house_house;
    }

    public DayCount getHouse_take() {
        return house_take;
    }

    public DayCount getHouse_deal() {
        return house_deal;
    }

    public DayCount getHouse_check() {
        return house_check;
    }

    public ComfirmCount getComfirm_count() {
        return comfirm_count;
    }

    public NewHouse getNew_house() {
        return new_house;
    }

    public int getReport_check() {
        return report_check;
    }

    public static class Agent {

        private int ex;
        private int payroll;
        private int quit;

        public int getEx() {
            return ex;
        }

        public int getPayroll() {
            return payroll;
        }

        public int getQuit() {
            return quit;
        }
    }

    public static class TelCheck {

        private int value;
        private int total;
        private int disabled;

        public int getValue() {
            return value;
        }

        public int getTotal() {
            return total;
        }

        public int getDisabled() {
            return disabled;
        }
    }

    public static class DayCount {

        private int today;
        private int total;

        public int getToday() {
            return today;
        }

        public int getTotal() {
            return total;
        }
    }

    public static class ComfirmCount {

        private int today;
        private int total;
        private int disable;

        public int getToday() {
            return today;
        }

        public int getTotal() {
            return total;
        }

        public int getDisable() {
            return disable;
        }
    }

    /**
     * visit, sub and con are independent counts with no relation enforced between them.
     */
    public static class NewHouse {

        private int visit;
        private int sub;
        private int con;

        public int getVisit() {
            return visit;
        }

        public int getSub() {
            return sub;
        }

        public int getCon() {
            return con;
        }
    }
}
