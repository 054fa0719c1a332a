/* Stand-in server (see StandInServer): one call that reached it. */
package server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class Call {
    /** The server's own address, http://127.0.0.1:port/. */
    public String base;
    public String method;
    public String path;
    /** The URL's raw query, or null. */
    public String query;
    /** Query and form fields. */
    public final Map<String, String> params = new LinkedHashMap<>();
    public String token;
    /** The agent whose token came with the call, or null. */
    public JsonObject agent;
    public String fileName;
    public byte[] file;

    public String get(String key) {
        return params.get(key);
    }
}
