/* Stand-in server (see StandInServer): what every area's routes share. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
}
