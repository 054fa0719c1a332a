/*
 * Stand-in server (see StandInServer): the WorkService calls of the new-house report screens — pending, visited and
 * invalid reports, the visit confirmation, the sign-off chain, the phone checks, follow-ups and client needs.
 * Records: the clients (Routes; a report's "state" wait / value / disabled follows its stage, "tel_state" wait /
 * value / disabled is its phone check), report_signers, report_follows. A manager sees the reports of the projects
 * whose manager_id is theirs.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReportRoutes extends Routes {
    /** The invalid reasons, by disabled_state 1, 2, 3 (as AgentDissReconmmendDialog.REASONS). */
    static final List<String> REASONS = Arrays.asList("号码重复", "客户未到访", "其他");

    @Override
    public Object answer(Call c, Db db) {
        switch (c.path) {
            case "middle/work/butter/waitConfirm":
                return ok(page(list(c, db, "state", "wait"), c));
            case "middle/work/butter/value":
                return ok(paged(list(c, db, "state", "value"), c));
            case "middle/work/butter/disabled":
                return ok(paged(list(c, db, "state", "disabled"), c));
            case "middle/work/butter/tel/confirm/list":
                return ok(page(list(c, db, "tel_state", "wait"), c));
            case "middle/work/butter/tel/value/list":
                return ok(paged(list(c, db, "tel_state", "value"), c));
            case "middle/work/butter/tel/disabled/list":
                return ok(paged(list(c, db, "tel_state", "disabled"), c));
            case "middle/work/flushDate": {
                long now = System.currentTimeMillis() / 1000;
                for (JsonObject r : list(c, db, "state", "wait")) {
                    if (num(r, "recommend_check") == 0 || num(r, "timeLimit") >= now) continue;
                    JsonObject client = client(db, id(r));
                    disable(client, 2, "超时未到访");
                    // a report that timed out waits for no phone check: it leaves 号码确认's 待确认 for its 无效, decided now
                    if (is(client, "tel_state", "wait")) telChecked(client, "disabled", c.agent);
                }
                return ok(null);
            }
            default:
        }
        JsonObject r = client(c, db);
        if (r == null) return null;
        JsonObject me = c.agent;
        switch (c.path) {
            case "middle/work/broker/disabledDetail":
                return is(view(db, r), "state", "disabled") ? ok(shown(db, r)) : fail("该报备不是无效客户");
            case "middle/work/butter/tel/confirm/detail":
                return is(r, "tel_state", "wait") ? ok(shown(db, r)) : fail("该号码已确认");
            case "middle/work/butter/tel/value/detail":
                return r.has("tel_state") && !is(r, "tel_state", "wait") ? ok(shown(db, r)) : fail("该号码还未确认");
            case "middle/client/telCheckValue":
            case "middle/client/telCheckDisabled": {
                if (!is(r, "tel_state", "wait")) return fail("该号码已确认");
                boolean value = c.path.endsWith("Value");
                telChecked(r, value ? "value" : "disabled", me);
                if (!value && is(view(db, r), "state", "wait")) disable(r, 1, "与已有客户号码重复");
                return ok(null);
            }
            case "middle/client/needInfo": {
                JsonObject data = new JsonObject();
                data.add("rule_type_tags", project(db, r).get("rule_type_tags"));
                return ok(data);
            }
            case "middle/client/confirmDisabled":
            case "middle/sign/disabled": {
                if (!is(view(db, r), "state", "wait")) return fail("该报备已处理");
                int reason = empty(c.get("disabled_state")) ? 0 : Integer.parseInt(c.get("disabled_state"));
                if (reason < 1 || reason > REASONS.size()) return fail("请选择无效原因");
                // a client who did not come has no visit, though the report was made with one
                if (c.path.endsWith("confirmDisabled")) {
                    r.remove("visit_time");
                    dropVisitStep(r);
                }
                disable(r, reason, empty(c.get("comment")) ? REASONS.get(reason - 1) : c.get("comment"));
                return ok(null);
            }
            case "middle/client/confirmValue": {
                if (!is(view(db, r), "state", "wait")) return fail("该报备已处理");
                if (empty(c.get("visit_num"))) return fail("请选择到访人数");
                if (!empty(c.get("rule_type")) && !hasTag(project(db, r), c.get("rule_type"))) return fail("报备类型不存在");
                for (String key : new String[]{"card_type", "card_num", "visit_time", "property_advicer_wish",
                        "property_advicer_wish_id", "signatory", "card_img_url", "visit_img_url", "verify_img_url", "rule_type"}) {
                    if (c.get(key) != null) r.addProperty(key, c.get(key));
                }
                r.addProperty("visit_num", Integer.parseInt(c.get("visit_num")));
                r.addProperty("buy_purpose", empty(c.get("buy_purpose")) ? 0 : Integer.parseInt(c.get("buy_purpose")));
                r.addProperty("confirm_name", c.get("client_name"));
                r.addProperty("confirm_tel", c.get("client_tel"));
                r.addProperty("visit_comment", c.get("comment"));
                r.add("butter_name", me.get("name"));
                r.add("butter_tel", me.get("tel"));
                visited(r, 2, c.get("visit_time"));
                return ok(null);
            }
            case "middle/sign/nextAgent": {
                JsonObject data = new JsonObject();
                JsonArray agents = new JsonArray();
                if (!r.has("sign") || r.getAsJsonArray("sign").size() < 2) {
                    for (JsonObject s : db.table("report_signers")) agents.add(s);
                }
                data.add("agent", agents);
                return ok(data);
            }
            case "middle/sign/value": {
                if (!is(view(db, r), "state", "wait") || !is(r, "need_confirm", "1")) return fail("该报备无需确认");
                JsonArray sign = r.getAsJsonArray("sign");
                JsonObject last = sign.get(sign.size() - 1).getAsJsonObject();
                last.addProperty("state_name", "确认通过");
                last.addProperty("create_time", now());
                last.addProperty("comment", c.get("comment"));
                if (!empty(c.get("agent_id"))) {
                    JsonObject next = db.find("report_signers", "agent_id", c.get("agent_id"));
                    if (next == null) return fail("确认人不存在");
                    JsonObject s = new JsonObject();
                    s.addProperty("group_name", "第" + "一二三四五六七八九十".charAt(sign.size()) + "确认人");
                    s.addProperty("state_name", "确认中");
                    s.add("sign_agent_name", next.get("name"));
                    s.add("sign_agent_tel", next.get("tel"));
                    s.addProperty("create_time", now());
                    sign.add(s);
                    r.addProperty("need_confirm", "0");
                } else {
                    r.add("confirm_name", r.get("name"));
                    r.add("confirm_tel", r.get("tel"));
                    r.add("butter_name", me.get("name"));
                    r.add("butter_tel", me.get("tel"));
                    visited(r, 3, r.has("visit_time") ? r.get("visit_time").getAsString() : now());
                }
                return ok(null);
            }
            case "middle/project/client/need/get": {
                JsonObject need = new JsonObject();
                for (String key : new String[]{"buy_purpose", "visit_num", "visit_time", "visit_img_url"}) need.add(key, r.get(key));
                need.add("content", r.get("need_content"));
                JsonObject data = new JsonObject();
                data.add("need_info", need);
                return ok(data);
            }
            case "middle/project/client/follow/get": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject f : db.table("report_follows")) if (is(f, "client_id", id(r))) rows.add(f);
                rows.sort((a, b) -> b.get("follow_time").getAsString().compareTo(a.get("follow_time").getAsString()));
                JsonArray out = new JsonArray();
                rows.forEach(out::add);
                return ok(out);
            }
            case "middle/project/client/follow/add": {
                if (empty(c.get("follow_time"))) return fail("请选择跟进时间");
                JsonObject f = new JsonObject();
                f.addProperty("follow_id", db.nextId("report_follows"));
                f.add("client_id", r.get("client_id"));
                f.add("name", me.get("name"));
                f.add("tel", me.get("tel"));
                f.addProperty("comment", c.get("comment"));
                f.addProperty("follow_time", c.get("follow_time"));
                f.addProperty("file_url", c.get("file_url"));
                db.table("report_follows").add(f);
                return ok(null);
            }
            default:
                return null;
        }
    }

    /** The manager's reports whose field is value, matching the search words (name, tel, id or project), newest first. */
    private static List<JsonObject> list(Call c, Db db, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : clients(db, v -> is(v, field, value) && mine(c, db, v)
                && matches(c.get("search"), str(v, "name") + " " + str(v, "tel") + " " + id(v) + " " + str(v, "project_name")))) {
            rows.add(shown(v));
        }
        return rows;
    }

    /** Whether the client is of a project that the caller manages. */
    private static boolean mine(Call c, Db db, JsonObject client) {
        return is(project(db, client), "manager_id", c.agent.get("agent_id").getAsString());
    }

    /** The manager's report of the call's client_id, or null. */
    private static JsonObject client(Call c, Db db) {
        if (empty(c.get("client_id"))) return null;
        JsonObject r = client(db, c.get("client_id").trim());
        return r != null && mine(c, db, r) ? r : null;
    }

    /** The report as the report screens' beans read it: its stage and invalid reason as text. */
    private static JsonObject shown(JsonObject v) {
        v.addProperty("timsLimit", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(num(v, "timeLimit") * 1000)));
        int code = v.get("current_state").getAsInt();
        v.addProperty("current_state", code == 5 && v.get("sub_type").getAsInt() == 2 ? "小定" : STATES[code]);
        int reason = (int) num(v, "disabled_state");
        if (!is(v, "state", "value")) v.addProperty("disabled_state", reason == 0 ? "" : REASONS.get(reason - 1));
        return v;
    }

    private static JsonObject shown(Db db, JsonObject r) {
        return shown(view(db, r));
    }

    /** Decides a report invalid; like a visited one, it is then dealt with (is_deal 1: the details offer no decision). */
    private static void disable(JsonObject r, int reason, String text) {
        r.addProperty("disabled_state", reason);
        r.addProperty("is_deal", 1);
        r.addProperty("disabled_reason", text);
        r.addProperty("disabled_time", now());
        r.addProperty("state_change_time", now());
    }

    /** Decides the report's phone check (tel_state value or disabled), by the agent, now. */
    private static void telChecked(JsonObject r, String state, JsonObject agent) {
        r.addProperty("tel_state", state);
        r.addProperty("tel_confirmed_time", now());
        r.add("tel_confirmed_agent_name", agent.get("name"));
        r.add("tel_confirmed_agent_tel", agent.get("tel"));
    }

    /**
     * Moves a pending report to the visited ones, at the given visit time: stage 2 到访, stepped at that time (a visit
     * stepped when it was reported keeps one step), or 3 确认有效, stepped now.
     */
    private static void visited(JsonObject r, int currentState, String visitTime) {
        r.addProperty("current_state", currentState);
        r.addProperty("start", 1);
        r.addProperty("is_deal", 1);
        r.addProperty("need_confirm", (String) null);
        r.addProperty("visit_time", visitTime);
        r.addProperty("state_change_time", now());
        if (currentState == 2) dropVisitStep(r);
        r.getAsJsonArray("process").add(step(STATES[currentState], currentState == 2 ? visitTime : now()));
    }

    /** Drops the report's 到访 step, as it was reported or confirmed. */
    private static void dropVisitStep(JsonObject r) {
        r.getAsJsonArray("process").asList().removeIf(e -> is(e.getAsJsonObject(), "process_name", STATES[2]));
    }

    private static boolean hasTag(JsonObject project, String tagId) {
        for (JsonElement e : project.getAsJsonArray("rule_type_tags")) {
            if (e.getAsJsonObject().get("tag_id").getAsString().equals(tagId)) return true;
        }
        return false;
    }

    private static String id(JsonObject r) {
        return r.get("client_id").getAsString();
    }

    private static long num(JsonObject r, String field) {
        return r.has(field) && !r.get(field).isJsonNull() ? r.get(field).getAsLong() : 0;
    }

}
