/*
 * Stand-in server (see StandInServer): the work tab's calls of WorkService, StoreService and HouseService — the
 * dashboard count, agents, the store report, the new-house statistics and rankings, the report/visit/deal lists and
 * the deal centre, over the projects, stores, agents and clients (Routes) and the stores' second-hand work (sh_records).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

public class WorkRoutes extends Routes {
    /** Periods a page of the bar chart. */
    private static final int BARS = 12;

    @Override
    public Object answer(Call c, Db db) {
        switch (c.path) {
            case "middle/work/butter/count":
                return ok(count(db, c.agent));
            case "middle/agent/getExList":
                return ok(wrap(agents(db, "ex", c), c));
            case "middle/agent/getPayrollList":
                return ok(wrap(agents(db, "payroll", c), c));
            case "middle/agent/getQuitList": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject a : agents(db, "quit", c)) {
                    JsonObject r = a.deepCopy();
                    r.add("entry_time", a.get("quit_time")); // the list shows its "离职时间" from entry_time
                    rows.add(r);
                }
                return ok(wrap(rows, c));
            }
            case "middle/agent/ex": {
                JsonObject a = agent(db, c.get("id"));
                if (a == null || !is(a, "state", "ex")) return fail("该申请已处理");
                if ("0".equals(c.get("type"))) {
                    if (empty(c.get("remark"))) return fail("请填写拒绝原因！");
                    a.addProperty("state", "rejected");
                    a.addProperty("remark", c.get("remark"));
                } else {
                    a.addProperty("state", "payroll");
                    a.addProperty("entry_time", now());
                }
                return ok(null);
            }
            case "middle/agent/quit": {
                JsonObject a = agent(db, c.get("id"));
                if (a == null || !is(a, "state", "payroll")) return fail("该经纪人不在职");
                if (empty(c.get("remark"))) return fail("请填写离职原因！");
                a.addProperty("state", "quit");
                a.addProperty("quit_time", now());
                a.addProperty("quit_type", c.get("type"));
                a.addProperty("remark", c.get("remark"));
                return ok(null);
            }
            case "middle/store/performance/get":
                return ok(report(db, c.get("type")));
            case "middle/work/getDataList":
                return ok(bars(db, c.get("type"), Integer.parseInt(c.get("page"))));
            case "middle/work/situation": {
                String s = day(c.get("start_time")), e = day(c.get("end_time"));
                JsonObject r = new JsonObject();
                r.addProperty("recommend", "" + clients(db, x -> in(x, "create_time", s, e)).size());
                r.addProperty("un_visit", "" + clients(db, x -> in(x, "create_time", s, e) && unvisited(x)).size());
                r.addProperty("visit", "" + clients(db, x -> in(x, "visit_time", s, e)).size());
                r.addProperty("row", "" + clients(db, x -> in(x, "row_time", s, e)).size());
                r.addProperty("sub", "" + clients(db, x -> in(x, "sub_time", s, e)).size());
                r.addProperty("con", "" + clients(db, x -> in(x, "con_time", s, e)).size());
                return ok(r);
            }
            case "middle/work/Deal":
                return ok(deal(db));
            case "middle/work/getProjectCountSortInfo": {
                JsonArray out = new JsonArray();
                for (JsonObject p : db.table("projects")) {
                    out.add(rank(db, c, "project_id", p.get("project_id").getAsString(), "project_name", p.get("project_name").getAsString()));
                }
                return ok(out);
            }
            case "middle/work/getAgentStoreSort": {
                JsonArray stores = new JsonArray(), agents = new JsonArray();
                for (JsonObject s : db.table("stores")) {
                    stores.add(rank(db, c, "store_id", s.get("store_id").getAsString(), "store_name", s.get("store_name").getAsString()));
                }
                for (JsonObject a : db.table("agents")) {
                    if (!is(a, "state", "payroll")) continue;
                    agents.add(rank(db, c, "broker_id", a.get("agent_id").getAsString(), "agent_name", a.get("name").getAsString()));
                }
                JsonObject r = new JsonObject();
                r.add("store", stores);
                r.add("agent", agents);
                return ok(r);
            }
            case "middle/project/work/getRecommendList":
                return ok(listed(db, c, "create_time", x -> true));
            case "middle/project/work/getVisitList":
                return ok(listed(db, c, "visit_time", x -> true));
            case "middle/project/work/getDealList":
                return ok(listed(db, c, "sub_time", x -> true));
            case "middle/work/rowsubconlist": {
                String state = String.valueOf(c.get("current_state"));
                if (state.equals("3")) return ok(listed(db, c, "create_time", this::unvisited));
                return ok(listed(db, c, state.equals("4") ? "row_time" : state.equals("5") ? "sub_time" : "con_time", x -> true));
            }
            case "middle/work/turnover/value":
                return ok(turnover(db, c, x -> code(x) >= 2 && code(x) <= 4 && x.get("disabled_state").getAsInt() == 0, WorkRoutes::code));
            case "middle/work/bargain/value":
                return ok(turnover(db, c, x -> code(x) >= 5 && x.get("deal_disabled_state").getAsInt() == 0, WorkRoutes::code));
            case "middle/work/disable/value":
                // the cancelled list labels the stage that was cancelled (5 a sub, 6 a contract), which the app writes after "退"
                return ok(turnover(db, c, x -> x.get("deal_disabled_state").getAsInt() != 0, x -> x.get("deal_disabled_state").getAsInt()));
            default:
                return null;
        }
    }

    // ---- the dashboard

    private Map<String, Object> count(Db db, JsonObject me) {
        String today = LocalDate.now().toString();
        Map<String, Object> r = new LinkedHashMap<>();
        Map<String, Object> agent = new LinkedHashMap<>();
        agent.put("ex", agents(db, "ex", null).size());
        agent.put("payroll", agents(db, "payroll", null).size());
        agent.put("quit", agents(db, "quit", null).size());
        r.put("agent", agent);
        // phone checks are those of the reports that the manager reviews, second-hand houses the sh_* records
        List<JsonObject> tels = clients(db, x -> x.has("tel_state") && is(project(db, x), "manager_id", str(me, "agent_id")));
        Map<String, Object> tel = new LinkedHashMap<>();
        tel.put("value", count(tels, x -> in(x, "create_time", today, today)));
        tel.put("total", tels.size());
        tel.put("disabled", count(tels, x -> is(x, "tel_state", "disabled")));
        r.put("tel_check", tel);
        r.put("recommend_count", clients(db, x -> true).size());
        r.put("value", clients(db, x -> !unvisited(x)).size());
        r.put("valueDisabled", clients(db, this::unvisited).size());
        String[][] houses = {{"house_house", "sh_surveys", "create_time"}, {"house_take", "sh_take_his", "take_time"},
                {"house_deal", "sh_deals", "contract_time"}};
        for (String[] k : houses) {
            List<JsonObject> rows = db.table(k[1]);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("today", count(rows, x -> in(x, k[2], today, today)));
            d.put("total", rows.size());
            r.put(k[0], d);
        }
        // the second-hand deals' review: waiting (no check_time yet) and reviewed
        List<JsonObject> deals = db.table("sh_deals");
        Map<String, Object> review = new LinkedHashMap<>();
        review.put("today", count(deals, x -> empty(str(x.getAsJsonObject("deal_info"), "check_time"))));
        review.put("total", count(deals, x -> !empty(str(x.getAsJsonObject("deal_info"), "check_time"))));
        r.put("house_check", review);
        Map<String, Object> confirm = new LinkedHashMap<>();
        confirm.put("today", clients(db, x -> code(x) >= 5 && x.get("deal_disabled_state").getAsInt() == 0 && in(x, "sub_time", today, today)).size());
        confirm.put("total", clients(db, x -> code(x) >= 5 && x.get("deal_disabled_state").getAsInt() == 0).size());
        confirm.put("disable", clients(db, x -> x.get("deal_disabled_state").getAsInt() != 0).size());
        r.put("comfirm_count", confirm);
        Map<String, Object> house = new LinkedHashMap<>();
        house.put("visit", clients(db, x -> in(x, "visit_time", today, today)).size());
        house.put("sub", clients(db, x -> in(x, "sub_time", today, today)).size());
        house.put("con", clients(db, x -> in(x, "con_time", today, today)).size());
        r.put("new_house", house);
        r.put("report_check", me.get("report_check").getAsInt());
        return r;
    }

    // ---- agents

    private List<JsonObject> agents(Db db, String state, Call c) {
        String search = c == null ? null : c.get("search");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : db.table("agents")) {
            if (!is(a, "state", state) || !matches(search, str(a, "name"), str(a, "tel"))) continue;
            JsonObject row = a.deepCopy();
            row.add("id", a.get("agent_id"));
            row.add("store_name", db.find("stores", "store_id", str(a, "store_id")).get("store_name"));
            out.add(row);
        }
        return out;
    }

    /** {data: the call's page}. */
    private static JsonObject wrap(List<JsonObject> rows, Call c) {
        JsonObject r = new JsonObject();
        r.add("data", page(rows, c));
        return r;
    }

    // ---- the store report, statistics and rankings

    private JsonArray report(Db db, String type) {
        LocalDate now = LocalDate.now();
        String s = "1".equals(type) ? now.toString() : "2".equals(type) ? now.withDayOfMonth(1).toString() : "0000-00-00";
        String e = now.toString();
        JsonArray out = new JsonArray();
        for (JsonObject store : db.table("stores")) {
            String id = store.get("store_id").getAsString();
            JsonObject info = new JsonObject();
            info.addProperty("store_name", "");
            info.addProperty("recommend", clients(db, x -> is(x, "store_id", id) && in(x, "create_time", s, e)).size());
            info.addProperty("visit", clients(db, x -> is(x, "store_id", id) && in(x, "visit_time", s, e)).size());
            info.addProperty("deal", clients(db, x -> is(x, "store_id", id) && in(x, "sub_time", s, e)).size());
            for (String kind : new String[]{"house_take", "house_survey", "house_deal", "rent_take", "rent_survey", "rent_deal"}) {
                int n = 0;
                for (JsonObject ev : db.table("sh_records")) {
                    if (is(ev, "store_id", id) && is(ev, "kind", kind) && in(ev, "time", s, e)) n++;
                }
                info.addProperty(kind, n);
            }
            JsonObject row = new JsonObject();
            row.add("store_id", store.get("store_id"));
            row.add("store_name", store.get("store_name"));
            row.add("info", info);
            out.add(row);
        }
        return out;
    }

    /** The page's periods, oldest first, each with its count of reports. */
    private JsonArray bars(Db db, String type, int page) {
        LocalDate now = LocalDate.now();
        JsonArray out = new JsonArray();
        for (int back = page * BARS - 1; back >= (page - 1) * BARS; back--) {
            JsonObject row = new JsonObject();
            LocalDate s, e;
            switch (type) {
                case "5":
                    s = e = now.minusDays(back);
                    row.addProperty("day", s.toString());
                    break;
                case "4":
                    s = now.with(DayOfWeek.MONDAY).minusWeeks(back);
                    e = s.plusDays(6);
                    row.addProperty("start_day", s.toString());
                    row.addProperty("end_day", e.toString());
                    break;
                case "3":
                    s = now.withDayOfMonth(1).minusMonths(back);
                    e = s.plusMonths(1).minusDays(1);
                    row.addProperty("year_month", s.toString().substring(0, 7));
                    break;
                case "2":
                    s = now.withDayOfMonth(1).withMonth((now.getMonthValue() - 1) / 3 * 3 + 1).minusMonths(3L * back);
                    e = s.plusMonths(3).minusDays(1);
                    row.addProperty("season", (s.getMonthValue() - 1) / 3 + 1);
                    row.addProperty("year", "" + s.getYear());
                    break;
                default:
                    s = now.withDayOfYear(1).minusYears(back);
                    e = s.plusYears(1).minusDays(1);
                    row.addProperty("year", s.getYear());
                    break;
            }
            String from = s.toString(), to = e.toString();
            row.addProperty("recommend", clients(db, x -> in(x, "create_time", from, to)).size());
            out.add(row);
        }
        return out;
    }

    private JsonObject deal(Db db) {
        int projects = db.table("projects").size(), enabled = 0;
        for (JsonObject p : db.table("projects")) if (is(p, "start", "1")) enabled++;
        long[] brokerage = new long[2], commission = new long[2];
        for (JsonObject x : clients(db, x -> code(x) >= 5)) {
            int k = x.get("deal_disabled_state").getAsInt() == 0 ? 0 : 1;
            if (x.has("brokerage")) brokerage[k] += x.get("brokerage").getAsLong();
            if (x.has("commission")) commission[k] += x.get("commission").getAsLong();
        }
        JsonObject r = new JsonObject();
        r.add("project", three(projects, enabled, projects - enabled));
        r.add("brokerage", three(brokerage[0] + brokerage[1], brokerage[0], brokerage[1]));
        r.add("commission", three(commission[0] + commission[1], commission[0], commission[1]));
        return r;
    }

    private static JsonObject three(long total, long enabled, long disabled) {
        JsonObject o = new JsonObject();
        o.addProperty("total", "" + total);
        o.addProperty("enabled", "" + enabled);
        o.addProperty("disabled", "" + disabled);
        return o;
    }

    /** A ranking row: the reports, visits and deals in the call's range of the clients whose field is id. */
    private JsonObject rank(Db db, Call c, String field, String id, String nameField, String name) {
        String s = day(c.get("start_time")), e = day(c.get("end_time"));
        JsonObject r = new JsonObject();
        r.addProperty(field, id);
        r.addProperty(nameField, name);
        r.addProperty("recommend", "" + clients(db, x -> is(x, field, id) && in(x, "create_time", s, e)).size());
        r.addProperty("visit", "" + clients(db, x -> is(x, field, id) && in(x, "visit_time", s, e)).size());
        r.addProperty("deal", "" + clients(db, x -> is(x, field, id) && in(x, "sub_time", s, e)).size());
        return r;
    }

    // ---- client lists

    /** The clients whose time field lies in the call's range, filtered by its ids and search, paged with totals. */
    private JsonObject listed(Db db, Call c, String field, Predicate<JsonObject> also) {
        String s = day(c.get("start_time")), e = day(c.get("end_time"));
        List<JsonObject> rows = clients(db, x -> in(x, field, s, e) && also.test(x)
                && (empty(c.get("project_id")) || is(x, "project_id", c.get("project_id")))
                && (empty(c.get("store_id")) || is(x, "store_id", c.get("store_id")))
                && (empty(c.get("broker_id")) || is(x, "broker_id", c.get("broker_id")))
                && matches(c.get("search"), str(x, "name"), str(x, "tel")));
        rows.sort((a, b) -> b.get(field).getAsString().compareTo(a.get(field).getAsString()));
        JsonArray data = new JsonArray();
        for (JsonElement x : page(rows, c)) {
            JsonObject r = x.getAsJsonObject().deepCopy();
            r.addProperty("state_change_time", time(x.getAsJsonObject(), field));
            data.add(r);
        }
        return paged(rows.size(), data, c);
    }

    /** The deal centre's lists: the stage that each shows (Routes.STATES) as its current_state, current_state's code beside it. */
    private JsonObject turnover(Db db, Call c, Predicate<JsonObject> which, ToIntFunction<JsonObject> stage) {
        List<JsonObject> rows = clients(db, x -> which.test(x) && matches(c.get("search"), str(x, "name"), str(x, "tel")));
        JsonArray data = new JsonArray();
        for (JsonElement e : page(rows, c)) {
            JsonObject x = e.getAsJsonObject(), r = x.deepCopy();
            int shown = stage.applyAsInt(x);
            String label = STATES[shown];
            if (shown == 5 && x.get("sub_type").getAsInt() == 2) label = "小定";
            r.addProperty("current_state", label);
            r.addProperty("current_state_code", code(x));
            data.add(r);
        }
        JsonObject r = new JsonObject();
        r.add("data", data);
        return r;
    }

    // ---- records

    private static int code(JsonObject x) {
        return x.get("current_state").getAsInt();
    }

    private boolean unvisited(JsonObject x) {
        return !in(x, "visit_time", null, null);
    }

    private static int count(List<JsonObject> rows, Predicate<JsonObject> p) {
        int n = 0;
        for (JsonObject x : rows) if (p.test(x)) n++;
        return n;
    }

    private static String time(JsonObject x, String field) {
        JsonElement e = x.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
