/*
 * Stand-in server: the vehicle archives, answered from the tables of stubs/server/data/archives.json
 * ("archiveCities", the cities that keep archives; the owners' records there: "inspectRecords",
 * inspections, type 6, and "fixRecords", maintenance, type 7) and the "orders" of the archive fee
 * (orderType 6 or 7, fixOrInspectId the record's id). A record is archived when the data says so
 * or once its archive order is paid.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import stubserver.StubServer.Endpoint;
import stubserver.StubServer.Request;

class ArchiveApi {

    static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /** The paid archive order of the record, or null. */
    static JsonObject paidOrder(Store store, int type, JsonObject record, String id) {
        for (JsonObject order : store.where("orders", "fixOrInspectId", id)) {
            long status = (long) Store.number(order, "status");
            if (Store.number(order, "orderType") == type && (status == 2 || status == 3)
                    && Store.text(order, "ownerId").equals(Store.text(record, "ownerId"))) return order;
        }
        return null;
    }

    /** A record as the archive lists read it (ArchiveInfo). */
    static JsonObject info(Store store, int type, JsonObject record) {
        String id = Store.text(record, type == 6 ? "inspectId" : "fixId");
        JsonObject out = new JsonObject();
        out.addProperty("fix_inspect_id", Integer.parseInt(id));
        out.addProperty("type", type);
        out.add("licence_no", record.get("licence_no"));
        out.add("licence_color", record.get("licence_color"));
        out.add("fix_type", record.get(type == 6 ? "inspect_mc" : "fix_type"));
        out.addProperty("end_date", type == 6 ? Store.text(record, "inspect_date") : day((long) Store.number(record, "end_date")));
        JsonObject order = paidOrder(store, type, record, id);
        if (Store.number(record, "archived") == 1) {
            out.addProperty("archived", 1);
            out.add("archive_type", record.get("archive_type"));
            out.add("archive_date", record.get("archive_date"));
        } else if (order != null) {
            out.addProperty("archived", 1);
            out.addProperty("archive_type", 4);
            out.addProperty("archive_date", day((long) Store.number(order, "payTime")));
        } else {
            out.addProperty("archived", 0);
        }
        return out;
    }

    /** The owner's record in the city, or null. */
    static JsonObject record(Store store, String table, String idField, Request req) {
        JsonObject row = store.find(table, idField, req.get(idField));
        if (row == null || !Store.text(row, "ownerId").equals(req.get("ownerId"))
                || !Store.text(row, "city").equals(req.get("city"))) return null;
        return row;
    }

    /** The record with its pictures' addresses on this server. */
    static JsonObject detail(StubServer server, JsonObject record) {
        JsonObject out = record.deepCopy();
        JsonArray imgs = new JsonArray();
        for (JsonObject img : Store.rows(record.getAsJsonArray("imgs"))) {
            JsonObject one = new JsonObject();
            one.addProperty("img", server.url() + Store.text(img, "img"));
            imgs.add(one);
        }
        out.add("imgs", imgs);
        return out;
    }

    static boolean open(Store store, String city) {
        return store.find("archiveCities", "regionId", city) != null;
    }

    static void register(final StubServer server) {
        final Store store = server.store();
        server.on("owner/archive/archiveVehicleInfo.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                String ownerId = req.get("ownerId");
                if (store.noOwner(req)) return StubServer.reply("1300");
                if (!open(store, req.get("city"))) return StubServer.reply("00003");
                String archived = "" + req.getInt("fileFlag", 0);
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (int type = 6; type <= 7; type++) {
                    for (JsonObject record : store.where(type == 6 ? "inspectRecords" : "fixRecords", "ownerId", ownerId)) {
                        if (!Store.text(record, "city").equals(req.get("city"))) continue;
                        JsonObject info = info(store, type, record);
                        if (Store.text(info, "archived").equals(archived)) rows.add(info);
                    }
                }
                Collections.sort(rows, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Store.text(b, "end_date").compareTo(Store.text(a, "end_date"));
                    }
                });
                return StubServer.ok("archiveInfo", Store.page(rows, req, 10));
            }
        });
        server.on("owner/inspect/findInspectInfoDetail.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                if (!open(store, req.get("city"))) return StubServer.reply("00003");
                JsonObject row = record(store, "inspectRecords", "inspectId", req);
                if (row == null) return StubServer.reply("2501");
                return StubServer.ok("inspectInfoDetail", detail(server, row));
            }
        });
        server.on("owner/fix/findFixInfoDetail.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                if (!open(store, req.get("city"))) return StubServer.reply("00003");
                JsonObject row = record(store, "fixRecords", "fixId", req);
                if (row == null) return StubServer.reply("2501");
                return StubServer.ok("fixInfoDetail", detail(server, row));
            }
        });
    }
}
