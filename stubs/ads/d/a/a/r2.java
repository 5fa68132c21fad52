/* Stand-in for the AdColony SDK (an ad service): JSON helpers. */
package d.a.a;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class r2 {
    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            d.b.a.a.a.e(0, 1, "Cannot put " + key + ": " + e.getMessage(), false);
        }
    }

    public static void d(JSONObject json, String key, String value) {
        put(json, key, value);
    }

    public static void h(JSONObject json, String key, boolean value) {
        put(json, key, value);
    }

    public static void g(JSONObject json, String key, int value) {
        put(json, key, value);
    }

    public static void e(JSONObject json, String key, JSONArray value) {
        put(json, key, value);
    }

    public static boolean b(JSONObject json, String key) {
        return json.has(key);
    }

    /** Reads a JSON object from a file; an unreadable file gives an empty one. */
    public static JSONObject j(String path) {
        try {
            return new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return new JSONObject();
        }
    }

    /** Writes a JSON object to a file, making its folder. */
    public static void l(JSONObject json, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            d.b.a.a.a.e(0, 1, "Cannot write " + path + ": " + e.getMessage(), false);
        }
    }
}
