/*
 * Stand-in server (see StandInServer): the calls of MessageService. The work messages point at the records (a visit
 * confirmation or phone check at a client, a store request at an agent, an extension request at its requests),
 * whose areas answer the decisions on them; a message is listed while its record still waits for that decision.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MessageRoutes extends Routes {

    @Override
    public Object answer(Call c, Db db) {
        JsonObject me = c.agent;
        switch (c.path) {
            case "middle/message/getUnreadCount": {
                int unread = 0;
                for (JsonObject m : mine(db, me)) if (is(m, "is_read", "0")) unread++;
                JsonObject work = new JsonObject();
                work.addProperty("unread", unread);
                JsonObject count = new JsonObject();
                count.add("work", work);
                return ok(count);
            }
            case "middle/message/work/list": {
                JsonArray out = new JsonArray();
                for (JsonElement e : page(mine(db, me), c)) {
                    JsonObject m = e.getAsJsonObject().deepCopy();
                    // a message reads the records it names: its report's client, project and limit (a visit confirmation
                    // offers its decision while its report needs one), its applicant and the applicant's store
                    JsonObject r = client(db, str(m, "client_id")), a = agent(db, str(m, "auth_id"));
                    if (r != null) {
                        JsonObject v = view(db, r);
                        for (String k : new String[]{"name", "tel", "project_id", "project_name"}) m.add(k, v.get(k));
                        if (is(m, "message_type", "1")) m.add("need_confirm", v.get("need_confirm"));
                        if (m.has("failure_time")) m.add("failure_time", v.get("timeLimit"));
                    }
                    if (a != null) {
                        m.add("agent_name", a.get("name"));
                        m.add("agent_tel", a.get("tel"));
                        m.add("store_id", a.get("store_id"));
                        m.add("store_name", db.find("stores", "store_id", str(a, "store_id")).get("store_name"));
                    }
                    out.add(m);
                }
                return ok(out);
            }
            case "middle/message/work/delete": {
                JsonObject m = message(db, me, c.get("message_id"));
                if (m == null) return fail("消息不存在");
                db.table("msg_messages").remove(m);
                return ok(null);
            }
            case "middle/message/work/sign/read":
            case "middle/message/work/telCheck":
            case "middle/message/work/projectDealDetail": {
                JsonObject m = message(db, me, c.get("message_id"));
                if (m == null) return fail("消息不存在");
                m.addProperty("is_read", 1);
                return ok(null);
            }
            case "middle/house/deal/check/pass": {
                JsonObject m = db.find("msg_messages", "log_id", c.get("log_id"));
                if (m == null) return fail("合同不存在");
                if (is(m, "check_state", "1")) return fail("该合同已审核");
                m.addProperty("check_state", 1);
                return ok(null);
            }
            case "middle/project/client/extend/detail": {
                JsonObject detail = db.find("msg_extends", "client_id", c.get("client_id"));
                JsonObject r = client(db, c.get("client_id"));
                if (detail == null || r == null) return fail("申请不存在");
                List<JsonObject> logs = logs(db, c.get("client_id"));
                // the report as it stands, visited at its visit time, and the limit that the extension gives
                JsonObject out = view(db, r);
                out.add("create_time", out.get("visit_time"));
                out.add("pass_timeLimit", detail.get("pass_timeLimit"));
                if (!logs.isEmpty()) {
                    JsonObject info = new JsonObject();
                    for (String key : new String[]{"name", "tel", "create_time", "reason"}) info.add(key, logs.get(0).get(key));
                    out.add("check_info", info);
                }
                return ok(out);
            }
            case "user/client/getClientExtentValueLog/list": {
                JsonArray out = new JsonArray();
                for (JsonObject log : logs(db, c.get("client_id"))) out.add(log);
                return ok(out);
            }
            case "middle/project/client/extend": {
                List<JsonObject> logs = logs(db, c.get("client_id"));
                if (logs.isEmpty() || !is(logs.get(0), "check_state", "2")) return fail("该申请已审核");
                boolean pass = "1".equals(c.get("check_state"));
                if (!pass && empty(c.get("result"))) return fail("请填写不通过原因");
                JsonObject log = logs.get(0);
                log.addProperty("check_state", pass ? 1 : 0);
                log.addProperty("result", pass ? "同意" : c.get("result"));
                log.add("check_agent_name", me.get("name"));
                log.add("check_agent_tel", me.get("tel"));
                // an approval gives the report the limit that the extension names
                if (pass) {
                    JsonObject extend = db.find("msg_extends", "client_id", c.get("client_id"));
                    client(db, c.get("client_id")).add("timeLimit", extend.get("pass_timeLimit"));
                }
                return ok(null);
            }
            default:
                return null;
        }
    }

    /** The agent's messages whose records still wait, newest first. */
    private static List<JsonObject> mine(Db db, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (db) {
            for (JsonObject m : db.table("msg_messages")) {
                if (is(m, "to_agent_id", me.get("agent_id").getAsString()) && waits(db, m)) out.add(m);
            }
        }
        out.sort((a, b) -> b.get("create_time").getAsString().compareTo(a.get("create_time").getAsString()));
        return out;
    }

    private static JsonObject message(Db db, JsonObject me, String id) {
        for (JsonObject m : mine(db, me)) if (is(m, "message_id", id)) return m;
        return null;
    }

    /** Whether the record a work message is about still waits: a pending report, an unchecked phone, an applicant. */
    private static boolean waits(Db db, JsonObject m) {
        switch (m.get("message_type").getAsInt()) {
            case 1: {
                JsonObject r = client(db, str(m, "client_id"));
                return r != null && is(view(db, r), "state", "wait");
            }
            case 18: {
                JsonObject r = client(db, str(m, "client_id"));
                return r != null && is(r, "tel_state", "wait");
            }
            case 19: {
                JsonObject a = agent(db, str(m, "auth_id"));
                return a != null && is(a, "state", "ex");
            }
            case 21:
                return !is(m, "check_state", "1");
            case 41: {
                List<JsonObject> logs = logs(db, str(m, "client_id"));
                return !logs.isEmpty() && is(logs.get(0), "check_state", "2");
            }
            default:
                return true;
        }
    }

    /** The client's extension requests, newest first. */
    private static List<JsonObject> logs(Db db, String clientId) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (db) {
            for (JsonObject log : db.table("msg_extend_logs")) if (is(log, "client_id", clientId)) out.add(0, log);
        }
        return out;
    }
}
