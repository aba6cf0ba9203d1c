/*
 * The stand-in server's data: named tables of JSON rows, seeded from every stubs/server/data/*.json
 * file (each an object of tables) and changed by the requests, as the real server's database would.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Request;

public class Store {
    private final Map<String, JsonArray> tables = new HashMap<String, JsonArray>();

    synchronized void load(File dir) {
        tables.clear();
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (!f.getName().endsWith(".json")) continue;
            try {
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                    table(e.getKey()).addAll(e.getValue().getAsJsonArray());
                }
            } catch (IOException e) {
                throw new IllegalStateException("can't read " + f, e);
            }
        }
    }

    public synchronized JsonArray table(String name) {
        JsonArray t = tables.get(name);
        if (t == null) {
            t = new JsonArray();
            tables.put(name, t);
        }
        return t;
    }

    static String text(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    /** A number field of a row, 0 when missing. */
    static double number(JsonObject row, String field) {
        try {
            return Double.parseDouble(text(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Rows sorted by a numeric field, ascending or (desc) descending. */
    static List<JsonObject> sorted(List<JsonObject> rows, final String field, final boolean desc) {
        List<JsonObject> out = new ArrayList<JsonObject>(rows);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Double.compare(number(a, field), number(b, field));
                return desc ? -c : c;
            }
        });
        return out;
    }

    /** The rows whose field equals the value (compared as text). */
    public synchronized List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : table(table)) {
            if (text(e.getAsJsonObject(), field).equals(value)) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    public synchronized JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Whether the request names no owner the server knows. */
    public boolean noOwner(Request req) {
        return find("owners", "ownerId", req.get("ownerId")) == null;
    }

    /** Adds a row under the next free number of its id field, and returns it. */
    public synchronized JsonObject insert(String table, String idField, JsonObject row) {
        int max = 0;
        for (JsonElement e : table(table)) {
            String id = text(e.getAsJsonObject(), idField);
            if (id.matches("\\d+")) max = Math.max(max, Integer.parseInt(id));
        }
        row.addProperty(idField, max + 1);
        table(table).add(row);
        return row;
    }

    /** Removes the rows whose field equals the value; tells how many went. */
    public synchronized int delete(String table, String field, String value) {
        JsonArray t = table(table);
        int removed = 0;
        for (int i = t.size() - 1; i >= 0; i--) {
            if (text(t.get(i).getAsJsonObject(), field).equals(value)) {
                t.remove(i);
                removed++;
            }
        }
        return removed;
    }

    /** The page of rows the request asks for: pageNum counted from 1 as the app sends it, pageSize or size. */
    public static JsonArray page(List<JsonObject> rows, Request req, int size) {
        JsonArray out = new JsonArray();
        int pageNum = req.getInt("pageNum", 1), pageSize = req.getInt("pageSize", size);
        int from = Math.max(0, (pageNum - 1) * pageSize);
        for (int i = from; i < rows.size() && i < from + pageSize; i++) out.add(rows.get(i));
        return out;
    }

    public static List<JsonObject> rows(JsonArray array) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : array) rows.add(e.getAsJsonObject());
        return rows;
    }
}
