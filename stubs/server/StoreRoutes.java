/* Stand-in server (see StandInServer): the calls of StoreService (the stores tab and its drill-down lists). */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Records: the stores (each with the manager_id that sees it), their agents and the clients those agents reported
 * (Routes), and sh_records (work.json: the second-hand work of a store's agents, by kind and time).
 */
public class StoreRoutes extends Routes {
    private static final String[] SH_KINDS = {"house_take", "house_take_follow", "house_house", "house_survey", "house_deal"};

    @Override
    public Object answer(Call c, Db db) {
        switch (c.path) {
            case "middle/store/getList": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject s : db.table("stores")) {
                    if (!is(s, "manager_id", c.agent.get("agent_id").getAsString())) continue;
                    JsonObject row = s.deepCopy();
                    row.addProperty("agent_num", agents(db, s.get("store_id").getAsString()).size());
                    out.add(row);
                }
                return ok(out);
            }
            case "middle/store/getStoreInfo": {
                String store = c.get("store_id");
                if (db.find("stores", "store_id", store) == null) return fail("门店不存在");
                JsonObject info = newCounts(db, "store_id", store);
                for (String kind : SH_KINDS) {
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonObject r : db.table("sh_records")) if (is(r, "store_id", store) && is(r, "kind", kind)) rows.add(r);
                    info.add(kind, counts(rows, "time"));
                }
                return ok(info);
            }
            case "middle/store/agentList": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject a : agents(db, c.get("store_id"))) {
                    if (!matches(c.get("search"), str(a, "name"), str(a, "tel"))) continue;
                    JsonObject row = a.deepCopy();
                    row.add("update_time", a.get("entry_time")); // the list shows its 入职时间 from update_time
                    out.add(row);
                }
                return ok(out);
            }
            case "middle/store/agentInfo": {
                JsonObject a = agent(db, c.get("agent_id"));
                if (a == null || !is(a, "store_id", c.get("store_id"))) return fail("经纪人不存在");
                JsonObject info = new JsonObject();
                info.add("new", newCounts(db, "broker_id", c.get("agent_id")));
                return ok(info);
            }
            case "middle/store/getStoreRecommendList":
                return clients(c, db, KINDS[0]);
            case "middle/store/getStoreVisitList":
                return clients(c, db, KINDS[1]);
            case "middle/store/getStoreDealList":
                return clients(c, db, KINDS[3]);
            default:
                return null;
        }
    }

    /** The store's agents on the payroll, ranked by their new-house deals, then reports (the list's 新房排名). */
    private static List<JsonObject> agents(Db db, String store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : db.table("agents")) if (is(a, "store_id", store) && is(a, "state", "payroll")) out.add(a);
        List<JsonObject> clients = clients(db, v -> is(v, "store_id", store));
        Comparator<JsonObject> rank = Comparator.comparingInt(a -> -count(clients, KINDS[3][1], a));
        out.sort(rank.thenComparingInt(a -> -count(clients, KINDS[0][1], a)).thenComparingInt(a -> a.get("agent_id").getAsInt()));
        return out;
    }

    private static int count(List<JsonObject> clients, String field, JsonObject agent) {
        int n = 0;
        for (JsonObject v : clients) if (in(v, field, null, null) && is(v, "broker_id", str(agent, "agent_id"))) n++;
        return n;
    }

    /** recommend, visit and deal, each counted all, this month and today, over the clients whose field is value. */
    private static JsonObject newCounts(Db db, String field, String value) {
        List<JsonObject> clients = clients(db, v -> is(v, field, value));
        JsonObject out = new JsonObject();
        for (String[] k : new String[][]{KINDS[0], KINDS[1], KINDS[3]}) out.add(k[0], counts(clients, k[1]));
        return out;
    }

    /** A store's client list of one kind: by its date from start_time to end_time, by name or tel, newest first, paged. */
    private static Object clients(Call c, Db db, String[] kind) {
        List<JsonObject> rows = clients(db, kind(kind, c.get("start_time"), c.get("end_time")).and(v -> is(v, "store_id", c.get("store_id"))
                && matches(c.get("search"), str(v, "name"), str(v, "tel"))));
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, kind[1])).reversed());
        return ok(paged(rows, c));
    }
}
