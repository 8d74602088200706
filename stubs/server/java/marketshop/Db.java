// Stand-in for the app's backend server (stubs/server): its store, in memory, loaded from
// marketshop/seed.json and every seed-<area>.json (table name -> rows); uploads and SMS codes live here too.
package marketshop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;

public class Db {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    final Map<String, byte[]> uploads = new HashMap<>();

    public Db() {
        for (String seed : new String[]{"seed", "seed-shop", "seed-me", "seed-stories"}) {
            if (Db.class.getResource("/marketshop/" + seed + ".json") == null) {
                continue;
            }
            try (Reader in = new InputStreamReader(Db.class.getResourceAsStream("/marketshop/" + seed + ".json"), StandardCharsets.UTF_8)) {
                for (Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                    if (!e.getValue().isJsonArray()) {
                        continue;
                    }
                    for (JsonElement row : e.getValue().getAsJsonArray()) {
                        table(e.getKey()).add(row.getAsJsonObject());
                    }
                }
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
    }

    public List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** One more than every id the table holds or this method handed out. */
    public int nextId(String table, String idField) {
        int next = lastIds.containsKey(table + "." + idField) ? lastIds.get(table + "." + idField) + 1 : 1;
        for (JsonObject row : table(table)) {
            if (row.has(idField) && row.get(idField).getAsString().matches("\\d+")) {
                next = Math.max(next, Integer.parseInt(row.get(idField).getAsString()) + 1);
            }
        }
        lastIds.put(table + "." + idField, next);
        return next;
    }

    /** The field of the row as text; "" when the row or the field is missing. */
    public static String text(JsonObject row, String field) {
        return row == null || !row.has(field) || row.get(field).isJsonNull() ? "" : row.get(field).getAsString();
    }

    /** Great-circle distance in metres between two points. */
    public static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (value != null && row.has(field) && !row.get(field).isJsonNull()
                    && value.equals(row.get(field).getAsString())) {
                return row;
            }
        }
        return null;
    }

    /** Stores the file; the path it returns is relative to <host>/marketshop/ and served back. */
    public String saveUpload(Upload u) {
        int dot = u.filename.lastIndexOf('.');
        String path = "upload/" + nextId("uploads", "id") + (dot < 0 ? "" : u.filename.substring(dot));
        uploads.put(path, u.bytes);
        return path;
    }

    /** A new 6-digit SMS code for the phone; it replaces the phone's earlier one. */
    public void newCode(String phone) {
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
    }

    /** Whether code is the last one sent to the phone. */
    public boolean checkCode(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }
}
