/* Stand-in server (see StandInServer): the listings tab's calls (HouseService's projects, competitors, channel rules,
 * commissions and albums) and the customer report's (WorkService's agent look-up, advisers, report types and the
 * report itself). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ListingRoutes extends Routes {
    private static final String[] COMPARE = {"company_name", "visit_today", "visit_week", "visit_month", "visit_total",
            "sub_num", "contract_num"};

    @Override
    public Object answer(Call c, Db db) {
        switch (c.path) {
            case "middle/project/getList": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject p : db.table("projects")) {
                    if (empty(c.get("search")) || p.get("project_name").getAsString().contains(c.get("search"))
                            || p.get("absolute_address").getAsString().contains(c.get("search"))) rows.add(p);
                }
                return ok(paged(rows, c));
            }
            case "middle/project/getInfo": {
                JsonObject p = db.find("projects", "project_id", c.get("project_id"));
                if (p == null) return fail("项目不存在");
                JsonObject info = new JsonObject();
                info.add("project", p);
                // each count as the client list that its tile opens (ClientRoutes) shows
                List<JsonObject> clients = clients(db, v -> is(v, "project_id", c.get("project_id")));
                for (String[] kind : KINDS) info.add(kind[0], counts(clients, kind[1]));
                return ok(info);
            }
            case "middle/project/getCompareList":
                return ok(where(db, "listing_compares", "rule_id", c.get("rule_id")));
            case "middle/project/addCompare": {
                if (db.find("projects", "rule_id", c.get("rule_id")) == null) return fail("方案不存在");
                JsonObject row = new JsonObject();
                row.addProperty("compare_id", db.nextId("listing_compares", "compare_id"));
                row.addProperty("rule_id", Integer.parseInt(c.get("rule_id")));
                if (!putCompare(c, row)) return fail("请填写完整");
                db.table("listing_compares").add(row);
                return ok(null);
            }
            case "middle/project/upCompare": {
                JsonObject row = db.find("listing_compares", "compare_id", c.get("compare_id"));
                if (row == null) return fail("竞品不存在");
                return putCompare(c, row) ? ok(null) : fail("请填写完整");
            }
            case "middle/project/getRule":
                return ok(where(db, "listing_rules", "project_id", c.get("project_id")));
            case "middle/project/brokerCount": {
                int all = 0, settled = 0;
                for (JsonObject b : brokers(db, c)) {
                    all++;
                    if (is(b, "settled", "1")) settled++;
                }
                JsonObject count = new JsonObject();
                count.addProperty("all_price", all);
                count.addProperty("y_price", settled);
                count.addProperty("n_price", all - settled);
                return ok(count);
            }
            case "middle/project/brokerList": {
                List<JsonObject> rows = new ArrayList<>();
                String tag = c.get("tag_search"), search = c.get("search");
                for (JsonObject b : brokers(db, c)) {
                    if ("1".equals(tag) && !is(b, "settled", "1") || "2".equals(tag) && is(b, "settled", "1")) continue;
                    if (matches(search, str(b, "name"), str(b, "tel"))) rows.add(b);
                }
                JsonObject broker = new JsonObject();
                broker.add("list", paged(rows, c));
                return ok(broker);
            }
            case "user/img/get/v2.7":
                return ok(where(db, "listing_albums", "info_id", c.get("info_id")));
            case "middle/agent/search/tel": {
                JsonObject agent = db.find("agents", "tel", c.get("tel"));
                if (agent == null || empty(c.get("rule_id"))) return fail("未找到该经纪人");
                for (JsonElement r : agent.has("rule_ids") ? agent.getAsJsonArray("rule_ids") : new JsonArray()) {
                    if (r.getAsString().equals(c.get("rule_id"))) {
                        JsonObject data = agent.deepCopy();
                        data.remove("rule_ids");
                        data.add("store_name", db.find("stores", "store_id", str(agent, "store_id")).get("store_name"));
                        return ok(data);
                    }
                }
                return fail("该经纪人不在报备范围内");
            }
            case "middle/project/advicer": {
                JsonObject p = db.find("projects", "project_id", c.get("project_id"));
                if (p == null) return fail("项目不存在");
                JsonObject advicer = advicers(db, c);
                advicer.add("recommend_need_photo", p.get("recommend_need_photo"));
                return ok(advicer);
            }
            case "user/project/getAdvicer":
                if (db.find("projects", "project_id", c.get("project_id")) == null) return fail("项目不存在");
                return ok(advicers(db, c));
            case "middle/project/client/visit/add": {
                if (db.find("projects", "project_id", c.get("project_id")) == null) return fail("项目不存在");
                if (empty(c.get("name"))) return fail("请填写客户姓名");
                if (c.get("tel") == null || c.get("tel").length() != 11) return fail("请填写客户电话");
                if (empty(c.get("actual_agent_id")) && (empty(c.get("actual_agent_name")) || empty(c.get("actual_agent_tel")))) {
                    return fail("请填写报备人信息");
                }
                // a report of the project's clients, by the agent found, else by the reporter named, at the time the form gave
                String time = empty(c.get("recommend_time")) ? now() : c.get("recommend_time");
                JsonObject report = new JsonObject();
                report.addProperty("client_id", db.nextId("clients", "client_id"));
                report.addProperty("project_id", Integer.parseInt(c.get("project_id")));
                report.addProperty("broker_id", c.get("actual_agent_id"));
                report.addProperty("current_state", 1);
                report.addProperty("disabled_state", 0);
                report.addProperty("deal_disabled_state", 0);
                report.addProperty("create_time", time);
                report.addProperty("state_change_time", now());
                report.addProperty("recommend_type", empty(c.get("actual_agent_id")) ? "个人报备" : "中介报备");
                // one reported for an agent found was reported by who made it, the account signed in
                report.add("recommend_id", empty(c.get("actual_agent_id")) ? null : c.agent.get("agent_id"));
                report.addProperty("recommend_name", empty(c.get("actual_agent_id")) ? c.get("actual_agent_name") : str(c.agent, "name"));
                report.addProperty("recommend_tel", empty(c.get("actual_agent_id")) ? c.get("actual_agent_tel") : str(c.agent, "tel"));
                report.addProperty("recommend_company", empty(c.get("actual_agent_id")) ? c.get("actual_agent_company") : null);
                report.addProperty("client_comment", c.get("comment"));
                JsonArray process = new JsonArray();
                process.add(step(STATES[1], time));
                // one reported with its visit has its 到访 step too
                if (!empty(c.get("visit_time"))) process.add(step(STATES[2], c.get("visit_time")));
                report.add("process", process);
                for (String key : c.params.keySet()) {
                    if (!report.has(key) && !empty(c.get(key)) && !key.startsWith("actual_agent")) report.addProperty(key, c.get(key));
                }
                db.table("clients").add(report);
                return reply(200, "报备成功", null);
            }
            default:
                return null;
        }
    }

    private static List<JsonObject> where(Db db, String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : db.table(table)) if (is(row, field, value)) rows.add(row);
        return rows;
    }

    /** The commissions of the call's rule: its clients that earn one (broker_type) as the broker list shows them. */
    private static List<JsonObject> brokers(Db db, Call c) {
        return clients(db, v -> is(v, "rule_id", c.get("rule_id")) && v.has("broker_type"));
    }

    private static JsonObject advicers(Db db, Call c) {
        JsonObject advicer = new JsonObject();
        advicer.add("rows", db.find("projects", "project_id", c.get("project_id")).get("advicers"));
        return advicer;
    }

    /** Sets the competitor's fields from the call; false when one is missing or a count is no number. */
    private static boolean putCompare(Call c, JsonObject row) {
        for (String key : COMPARE) {
            if (empty(c.get(key))) return false;
            if (!key.equals("company_name") && !c.get(key).matches("\\d+")) return false;
        }
        for (String key : COMPARE) {
            if (key.equals("company_name")) row.addProperty(key, c.get(key));
            else row.addProperty(key, Integer.parseInt(c.get(key)));
        }
        return true;
    }

}
