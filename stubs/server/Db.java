/* Stand-in server (see StandInServer): its records, tables of JSON objects loaded from the seed files; seed times
 * written "@-N HH:mm:ss" stand for N days before today. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Db {
    public final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();
    /** Login tokens handed out, and the agent each stands for. */
    public final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    /** Served files by path (files/...). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Single values of a seed file that are no table. */
    public final Map<String, JsonElement> values = new ConcurrentHashMap<>();

    void load(File seed) throws IOException {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) {
                values.put(e.getKey(), e.getValue());
                continue;
            }
            List<JsonObject> rows = table(e.getKey());
            for (JsonElement row : (JsonArray) e.getValue()) {
                date(row);
                rows.add(row.getAsJsonObject());
            }
        }
    }

    /** Replaces the seed's "@-N HH:mm:ss" times with the day N days before today. */
    private static void date(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) date(x);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                JsonElement v = f.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("@-")) {
                    String[] p = v.getAsString().substring(2).split(" ");
                    f.setValue(new JsonPrimitive(LocalDate.now().minusDays(Integer.parseInt(p[0])) + " " + p[1]));
                } else {
                    date(v);
                }
            }
        }
    }

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row whose field equals value (compared as text), or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) return row;
        }
        return null;
    }

    /** One more than the largest "id" of the table. */
    public int nextId(String table) {
        return nextId(table, "id");
    }

    /** One more than the largest value of the field in the table. */
    public synchronized int nextId(String table, String field) {
        int max = 0;
        for (JsonObject row : table(table)) {
            if (row.has(field)) max = Math.max(max, row.get(field).getAsInt());
        }
        return max + 1;
    }
}
