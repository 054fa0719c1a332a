/*
 * Stand-in server (see StandInServer): what every area's routes share, among it the one set of records that every
 * area reads: projects (listing.json), stores and agents (store.json), clients (client.json: a client is one report,
 * from its report through its visit, reservation, subscription and contract; subs and contracts in client_subs and
 * client_contracts). A client's project gives its rule and names; its agent (broker_id) gives its store.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class Routes {
    /** Items a page, as the app's Constants.PAGE_NUM. */
    public static final int PAGE_NUM = 15;

    /** The reply to the call, or null when the call is not of this area. */
    public abstract Object answer(Call call, Db db) throws Exception;

    public static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("msg", msg);
        r.put("data", data);
        return r;
    }

    public static Map<String, Object> ok(Object data) {
        return reply(200, "操作成功", data);
    }

    public static Map<String, Object> fail(String msg) {
        return reply(400, msg, null);
    }

    /** Whether a reply refuses the call (neither 200 nor the 1 that password reset answers). */
    static boolean failed(Object reply) {
        if (!(reply instanceof Map)) return false;
        Object code = ((Map<?, ?>) reply).get("code");
        return !Integer.valueOf(200).equals(code) && !Integer.valueOf(1).equals(code);
    }

    /** The time now, as the records write it. */
    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** A step of a client's process, as its 流程 lists it. */
    public static JsonObject step(String name, String time) {
        JsonObject step = new JsonObject();
        step.addProperty("process_name", name);
        step.addProperty("time", time);
        return step;
    }

    public static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The rows of the call's page ("page", from 1), PAGE_NUM a page. */
    public static JsonArray page(List<JsonObject> rows, Call call) {
        int page = empty(call.get("page")) ? 1 : Integer.parseInt(call.get("page"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_NUM; i >= 0 && i < rows.size() && i < page * PAGE_NUM; i++) out.add(rows.get(i));
        return out;
    }

    /** The call's page of rows with the page fields that the app's list beans read. */
    public static JsonObject paged(List<JsonObject> rows, Call call) {
        return paged(rows.size(), page(rows, call), call);
    }

    /** A page of rows, already shaped, of total rows in all, with the page fields that the app's list beans read. */
    public static JsonObject paged(int total, JsonArray data, Call call) {
        JsonObject out = new JsonObject();
        out.addProperty("total", total);
        out.addProperty("current_page", empty(call.get("page")) ? 1 : Integer.parseInt(call.get("page")));
        out.addProperty("last_page", Math.max(1, (total + PAGE_NUM - 1) / PAGE_NUM));
        out.add("data", data);
        return out;
    }

    /** Whether the row's field, as text, equals value. */
    public static boolean is(JsonObject row, String field, String value) {
        JsonElement e = row.get(field);
        return e != null && !e.isJsonNull() && e.getAsString().equals(value);
    }

    public static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** How many days a report holds without a visit, as the projects' rules give it (报备有效期 30 天). */
    static final int REPORT_DAYS = 30;

    /** The stages a report goes through, by current_state. */
    static final String[] STATES = {"判重", "报备", "到访", "确认有效", "排号", "认购", "签约"};

    /**
     * The client lists that projects, stores and agents show, each with the date field that a client of it has and
     * that its dates filter: every report, the visited, the reserved, those with a subscription or contract.
     */
    static final String[][] KINDS = {{"recommend", "create_time"}, {"visit", "visit_time"}, {"row", "row_time"},
            {"deal", "deal_time"}};

    public static JsonObject client(Db db, String id) {
        return db.find("clients", "client_id", id);
    }

    public static JsonObject project(Db db, JsonObject client) {
        return db.find("projects", "project_id", str(client, "project_id"));
    }

    public static JsonObject agent(Db db, String id) {
        return db.find("agents", "agent_id", id);
    }

    /** The views of the clients that match, newest report first. */
    public static List<JsonObject> clients(Db db, Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : new ArrayList<>(db.table("clients"))) {
            JsonObject v = view(db, c);
            if (which.test(v)) out.add(v);
        }
        out.sort((a, b) -> str(b, "create_time").compareTo(str(a, "create_time")));
        return out;
    }

    /** The client's rows of a table (subs, contracts, ...). */
    public static List<JsonObject> of(Db db, String table, JsonObject client) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : db.table(table)) if (is(r, "client_id", str(client, "client_id"))) out.add(r);
        return out;
    }

    /** The client's last row of the table that stands (not cancelled), or null. */
    public static JsonObject current(Db db, String table, JsonObject client) {
        JsonObject found = null;
        for (JsonObject r : of(db, table, client)) if (is(r, "disabled_state", "0")) found = r;
        return found;
    }

    /**
     * The client as the app's beans read it: its own fields, its project's and agent's names, its report state
     * ("state" wait / value / disabled), its reservation, subscription and contract times, its labels.
     */
    public static JsonObject view(Db db, JsonObject c) {
        JsonObject v = c.deepCopy();
        JsonObject p = project(db, c), a = agent(db, str(c, "broker_id"));
        for (String k : new String[]{"rule_id", "project_name", "absolute_address"}) v.add(k, p.get(k));
        // the report screens write province, city and district before the address, which holds them already
        for (String k : new String[]{"province_name", "city_name", "district_name"}) v.addProperty(k, "");
        JsonObject store = a == null ? null : db.find("stores", "store_id", str(a, "store_id"));
        v.addProperty("agent_name", a == null ? str(c, "recommend_name") : str(a, "name"));
        v.addProperty("agent_tel", a == null ? str(c, "recommend_tel") : str(a, "tel"));
        // the details read the broker as "name-company"; one reported by name alone is of the company the report gave
        String company = a == null ? str(c, "recommend_company") : str(a, "company_name");
        v.addProperty("broker_name", str(v, "agent_name") + "-" + (company.isEmpty() ? "个人" : company));
        v.addProperty("broker_tel", str(v, "agent_tel"));
        if (!v.has("client_comment")) v.addProperty("client_comment", "");
        if (str(v, "recommend_name").isEmpty()) {
            v.add("recommend_name", v.get("agent_name"));
            v.add("recommend_tel", v.get("agent_tel"));
            v.add("recommend_id", c.get("broker_id"));
        }
        v.add("store_id", store == null ? null : store.get("store_id"));
        v.addProperty("store_name", store == null ? "" : str(store, "store_name"));
        v.addProperty("one_company_name", company);
        v.addProperty("two_company_name", "");
        v.addProperty("three_company_name", "");
        int state = v.get("current_state").getAsInt();
        v.addProperty("state", !is(c, "disabled_state", "0") ? "disabled" : state <= 1 ? "wait" : "value");
        if (c.has("row")) v.add("row_time", c.getAsJsonObject("row").get("row_time"));
        JsonObject sub = current(db, "client_subs", c), con = current(db, "client_contracts", c);
        v.add("sub_time", sub == null ? null : sub.get("sub_time"));
        v.addProperty("sub_type", sub != null && is(sub, "sub_type", "小定") ? 2 : 1);
        v.add("con_time", con == null ? null : con.get("contract_time"));
        if (!of(db, "client_subs", c).isEmpty() || !of(db, "client_contracts", c).isEmpty()) v.add("deal_time", c.get("state_change_time"));
        JsonObject out = db.find("client_outwards", "client_id", str(c, "client_id"));
        v.addProperty("outward_id", out == null ? 0 : out.get("outward_id").getAsInt());
        // the details read tel_check_info without a null check: an unchecked phone is an empty one
        JsonObject check = new JsonObject();
        check.add("confirmed_time", c.get("tel_confirmed_time"));
        check.add("confirmed_agent_name", c.get("tel_confirmed_agent_name"));
        check.add("confirmed_agent_tel", c.get("tel_confirmed_agent_tel"));
        v.add("tel_check_info", check);
        // a visit (a report with a visit time) confirms the client's own name and phone unless others were given, by the
        // project's manager; a report holds REPORT_DAYS from its report time unless it was given its own limit; a report
        // without an adviser has an empty one
        boolean visited = !str(c, "visit_time").isEmpty();
        if (visited && str(v, "confirm_name").isEmpty()) v.add("confirm_name", c.get("name"));
        if (visited && str(v, "confirm_tel").isEmpty()) v.add("confirm_tel", c.get("tel"));
        if (str(v, "property_advicer_wish").isEmpty()) v.addProperty("property_advicer_wish", "");
        if (visited && str(v, "butter_name").isEmpty()) {
            JsonObject manager = db.find("accounts", "agent_id", str(p, "manager_id"));
            v.add("butter_name", manager.get("name"));
            v.add("butter_tel", manager.get("tel"));
        }
        if (str(v, "timeLimit").isEmpty()) {
            v.addProperty("timeLimit", LocalDateTime.parse(str(c, "create_time").replace(' ', 'T')).plusDays(REPORT_DAYS)
                    .atZone(ZoneId.systemDefault()).toEpochSecond());
        }
        v.add("confirmed_time", c.get("tel_confirmed_time"));
        JsonArray labels = new JsonArray(), names = new JsonArray();
        for (JsonObject l : of(db, "labels", c)) {
            if (!is(l, "state", "1")) continue;
            JsonObject shown = l.deepCopy();
            shown.add("label_name", db.find("label_types", "label_id", str(l, "label_id")).get("label_name"));
            labels.add(shown);
            names.add(shown.get("label_name"));
        }
        v.add("labels", labels);
        v.add("label", names);
        return v;
    }

    /** The clients of a kind (KINDS) whose date lies in the days from..to (either may be empty: open). */
    static Predicate<JsonObject> kind(String[] kind, String from, String to) {
        return v -> in(v, kind[1], from, to);
    }

    /** all, month and day: how many of the views have the field this month and today. */
    public static JsonObject counts(List<JsonObject> rows, String field) {
        LocalDate now = LocalDate.now();
        String today = now.toString();
        int all = 0, month = 0, day = 0;
        for (JsonObject r : rows) {
            if (!in(r, field, null, null)) continue;
            all++;
            if (in(r, field, now.withDayOfMonth(1).toString(), now.withDayOfMonth(now.lengthOfMonth()).toString())) month++;
            if (in(r, field, today, today)) day++;
        }
        JsonObject out = new JsonObject();
        out.addProperty("all", all);
        out.addProperty("month", month);
        out.addProperty("day", day);
        return out;
    }

    /** Whether the record's time lies in the days s..e (either may be empty: open); a record without it never. */
    public static boolean in(JsonObject x, String field, String s, String e) {
        String t = str(x, field);
        if (t.isEmpty()) return false;
        String d = t.substring(0, Math.min(10, t.length()));
        return (empty(s) || d.compareTo(day(s)) >= 0) && (empty(e) || d.compareTo(day(e)) <= 0);
    }

    /** A date as the app sends it (yyyy-M-d, or with a time) in the form yyyy-MM-dd; null stays null. */
    public static String day(String date) {
        if (empty(date)) return null;
        String[] p = date.trim().split(" ")[0].split("-");
        return String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    /** Whether a search word is empty or in one of the texts. */
    public static boolean matches(String search, String... texts) {
        if (empty(search)) return true;
        for (String t : texts) if (t != null && t.contains(search.trim())) return true;
        return false;
    }
}
