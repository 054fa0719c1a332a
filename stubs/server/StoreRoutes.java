/* Stand-in server (see StandInServer): the calls of StoreService (the stores tab and its drill-down lists). */
package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Tables: store_stores (the stores, each with the manager_id that sees it), store_agents, store_clients (the
 * new-house clients that a store's agents reported, with the days ago they were created, visited, dealt) and
 * store_sh_records (the second-hand work of a store's agents, by kind and days ago). Dates are counted back from
 * today when the seed is first read, so today's and this month's figures have rows whenever the server runs.
 */
public class StoreRoutes extends Routes {
    /** The date field of each kind of new-house client list, and the seed field it is made from. */
    private static final String[][] KINDS = {
            {"recommend", "create_time", "created_days_ago"},
            {"visit", "visit_time", "visit_days_ago"},
            {"deal", "state_change_time", "deal_days_ago"}};
    private static final String[] SH_KINDS = {"house_take", "house_take_follow", "house_house", "house_survey", "house_deal"};

    private boolean dated;

    @Override
    public Object answer(Call c, Db db) {
        date(db);
        switch (c.path) {
            case "middle/store/getList": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject s : db.table("store_stores")) {
                    if (!is(s, "manager_id", c.agent.get("agent_id").getAsString())) continue;
                    JsonObject row = s.deepCopy();
                    row.addProperty("agent_num", agents(db, s.get("store_id").getAsString()).size());
                    out.add(row);
                }
                return ok(out);
            }
            case "middle/store/getStoreInfo": {
                String store = c.get("store_id");
                if (db.find("store_stores", "store_id", String.valueOf(store)) == null) return fail("门店不存在");
                JsonObject info = newCounts(db, r -> is(r, "store_id", store));
                for (String kind : SH_KINDS) {
                    info.add(kind, counts(db.table("store_sh_records"), "days", r -> is(r, "store_id", store) && is(r, "kind", kind)));
                }
                return ok(info);
            }
            case "middle/store/agentList": {
                String search = c.get("search");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject a : agents(db, String.valueOf(c.get("store_id")))) {
                    if (empty(search) || a.get("name").getAsString().contains(search.trim())
                            || a.get("tel").getAsString().contains(search.trim())) out.add(a);
                }
                return ok(out);
            }
            case "middle/store/agentInfo": {
                JsonObject a = db.find("store_agents", "agent_id", String.valueOf(c.get("agent_id")));
                if (a == null || !is(a, "store_id", c.get("store_id"))) return fail("经纪人不存在");
                JsonObject info = new JsonObject();
                info.add("new", newCounts(db, r -> is(r, "agent_id", c.get("agent_id"))));
                return ok(info);
            }
            case "middle/store/getStoreRecommendList":
                return clients(c, db, KINDS[0]);
            case "middle/store/getStoreVisitList":
                return clients(c, db, KINDS[1]);
            case "middle/store/getStoreDealList":
                return clients(c, db, KINDS[2]);
            default:
                return null;
        }
    }

    /** Fills the dates of the seed rows from their days ago, once. */
    private synchronized void date(Db db) {
        if (dated) return;
        dated = true;
        LocalDate today = LocalDate.now();
        for (JsonObject r : db.table("store_clients")) {
            for (String[] k : KINDS) {
                if (r.has(k[2])) r.addProperty(k[1], today.minusDays(r.get(k[2]).getAsInt()) + " 10:30:00");
            }
        }
        for (JsonObject r : db.table("store_sh_records")) {
            r.addProperty("days", today.minusDays(r.get("days_ago").getAsInt()).toString());
        }
    }

    /** The agents of a store, ranked by their new-house deals, then reports (the list's 新房排名). */
    private static List<JsonObject> agents(Db db, String store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : db.table("store_agents")) if (is(a, "store_id", store)) out.add(a);
        Comparator<JsonObject> rank = Comparator.comparingInt(a -> -count(db, "state_change_time", a));
        out.sort(rank.thenComparingInt(a -> -count(db, "create_time", a)).thenComparingInt(a -> a.get("agent_id").getAsInt()));
        return out;
    }

    private static int count(Db db, String field, JsonObject agent) {
        int n = 0;
        for (JsonObject r : db.table("store_clients")) {
            if (r.has(field) && is(r, "agent_id", agent.get("agent_id").getAsString())) n++;
        }
        return n;
    }

    /** recommend, visit and deal, each counted all, this month and today, over the clients that match. */
    private static JsonObject newCounts(Db db, Predicate<JsonObject> which) {
        JsonObject out = new JsonObject();
        for (String[] k : KINDS) out.add(k[0], counts(db.table("store_clients"), k[1], which));
        return out;
    }

    private static JsonObject counts(List<JsonObject> rows, String field, Predicate<JsonObject> which) {
        String today = LocalDate.now().toString();
        String month = today.substring(0, 7);
        int all = 0, inMonth = 0, day = 0;
        for (JsonObject r : rows) {
            if (!r.has(field) || !which.test(r)) continue;
            String d = r.get(field).getAsString();
            all++;
            if (d.startsWith(month)) inMonth++;
            if (d.startsWith(today)) day++;
        }
        JsonObject out = new JsonObject();
        out.addProperty("all", all);
        out.addProperty("month", inMonth);
        out.addProperty("day", day);
        return out;
    }

    /** A store's client list of one kind: by its date from start_time to end_time, by name or tel, newest first, paged. */
    private static Object clients(Call c, Db db, String[] kind) {
        String field = kind[1];
        String search = c.get("search");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : db.table("store_clients")) {
            if (!r.has(field) || !is(r, "store_id", c.get("store_id"))) continue;
            String d = r.get(field).getAsString().substring(0, 10);
            if (!empty(c.get("start_time")) && d.compareTo(c.get("start_time")) < 0) continue;
            if (!empty(c.get("end_time")) && d.compareTo(c.get("end_time")) > 0) continue;
            if (!empty(search) && !r.get("name").getAsString().contains(search.trim())
                    && !r.get("tel").getAsString().contains(search.trim())) continue;
            JsonObject row = r.deepCopy();
            JsonObject agent = db.find("store_agents", "agent_id", r.get("agent_id").getAsString());
            row.add("agent_name", agent.get("name"));
            row.add("agent_tel", agent.get("tel"));
            row.add("store_name", db.find("store_stores", "store_id", r.get("store_id").getAsString()).get("store_name"));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> r.get(field).getAsString()).reversed()
                .thenComparing(r -> r.get("client_id").getAsInt()));
        return ok(paged(rows, c));
    }
}
