/*
 * Stand-in server: the owner's price inquiries, answered from the tables of
 * stubs/server/data/inquiries.json ("inquiries"; a shop's quote is its "inquiryPrices" lines, each
 * either one amount (isMulti 0) or a choice of "inquiryParts" (isMulti 1, the chosen part
 * isSelected 1)), the shops' "ents" and "entSers", the "vehicles" and the "orders" made for an
 * inquiry (their serInquiryId). Shops quote in their own app, so a new inquiry stays unquoted.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Endpoint;
import stubserver.StubServer.Request;

class InquiryApi {
    /** A shop may be reminded again this long after the last reminder. */
    static final long REMIND_TIME = 30 * 60 * 1000L;
    /** The key AskPriceActivity decrypts the reply to an inquiry sent with pictures with. */
    static final String PICTURES_KEY = "dAA%DdG*262r4I!V";

    /** The owner's inquiry of the request that he hasn't deleted, or null. */
    static JsonObject inquiry(Store store, Request req) {
        JsonObject row = store.find("inquiries", "serInquiryId", req.get("serInquiryId"));
        if (row == null || !Store.text(row, "ownerId").equals(req.get("ownerId"))
                || Store.number(row, "isOwnerDel") == 1) return null;
        return row;
    }

    /** The order made for the inquiry, or null. */
    static JsonObject order(Store store, JsonObject inquiry) {
        List<JsonObject> orders = store.where("orders", "serInquiryId", Store.text(inquiry, "serInquiryId"));
        return orders.isEmpty() ? null : orders.get(orders.size() - 1);
    }

    /** The inquiry as the app reads it: with its shop, its service and its order. */
    static JsonObject view(Store store, JsonObject inquiry) {
        JsonObject out = inquiry.deepCopy();
        JsonObject ent = store.find("ents", "entId", Store.text(inquiry, "entId"));
        if (ent != null) {
            out.add("entName", ent.get("entFullName"));
            out.add("address", ent.get("address"));
            out.add("logo", ent.get("logo"));
            out.add("phone", ent.get("phone"));
            out.add("scoreValue", ent.get("scoreValue"));
        }
        JsonObject ser = store.find("entSers", "entSerId", Store.text(inquiry, "entSerId"));
        if (ser != null) {
            out.add("serItemName", ser.get("serItemName"));
            out.add("lowPrice", ser.get("lowPrice"));
            out.add("highPrice", ser.get("highPrice"));
        }
        JsonObject order = order(store, inquiry);
        out.addProperty("serOrderId", order == null ? 0 : (long) Store.number(order, "serOrderId"));
        out.addProperty("isOrder", order == null ? 0 : 1);
        return out;
    }

    /** The quote's lines, each with its parts. */
    static JsonArray prices(Store store, JsonObject inquiry) {
        JsonArray list = new JsonArray();
        for (JsonObject line : store.where("inquiryPrices", "serInquiryId", Store.text(inquiry, "serInquiryId"))) {
            JsonObject out = line.deepCopy();
            JsonArray parts = new JsonArray();
            for (JsonObject part : store.where("inquiryParts", "inquiryPriceId", Store.text(line, "inquiryPriceId"))) {
                parts.add(part);
            }
            out.add("partsList", parts);
            list.add(out);
        }
        return list;
    }

    /** What the quote comes to as chosen: each single line's amount and each choice's chosen part. */
    static double total(JsonArray prices) {
        double sum = 0;
        for (JsonElement e : prices) {
            JsonObject line = e.getAsJsonObject();
            if (Store.number(line, "isMulti") != 1) {
                sum += line.get("itemAmt").getAsDouble();
                continue;
            }
            for (JsonElement p : line.getAsJsonArray("partsList")) {
                JsonObject part = p.getAsJsonObject();
                if (Store.number(part, "isSelected") == 1) sum += part.get("partsAmt").getAsDouble();
            }
        }
        return sum;
    }

    static void register(final StubServer server) {
        final Store store = server.store();
        // The inquiry with pictures comes as a multipart form (files img1, img2, ...); they are kept
        // as the portrait is, served by GET, their addresses on the inquiry.
        Endpoint addInquiry = new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                String ownerId = req.get("ownerId");
                if (store.noOwner(req)) return StubServer.reply("1300");
                JsonObject ser = store.find("entSers", "entSerId", req.get("entSerId"));
                if (ser == null) return StubServer.reply("2000");
                JsonObject car = null;
                for (JsonObject row : store.where("vehicles", "ownerId", ownerId)) {
                    if (Store.text(row, "ownerVehicleId").equals(req.get("carId"))) car = row;
                }
                if (car == null) return StubServer.reply("1500");
                if (req.getInt("mileage", -1) < 0) return StubServer.reply("1001");
                if (Store.number(ser, "isNeedBrief") == 1 && req.get("inquriyContent").trim().isEmpty()) {
                    return StubServer.reply("1000");
                }
                long now = System.currentTimeMillis();
                JsonObject row = new JsonObject();
                row.addProperty("ownerId", Integer.parseInt(ownerId));
                row.add("entId", ser.get("entId"));
                row.add("entSerId", ser.get("entSerId"));
                row.add("carId", car.get("ownerVehicleId"));
                row.addProperty("mileage", req.getInt("mileage", 0));
                row.addProperty("inquriyContent", req.get("inquriyContent"));
                row.addProperty("inquiryTime", now);
                row.addProperty("remindTime", now);
                row.addProperty("remindNum", 0);
                row.addProperty("isReply", 0);
                row.addProperty("repyPrice", 0);
                row.addProperty("isOwnerDel", 0);
                store.insert("inquiries", "serInquiryId", row);
                JsonArray pictures = new JsonArray();
                for (Map.Entry<String, byte[]> file : req.files.entrySet()) {
                    String name = "inquiry/" + Store.text(row, "serInquiryId") + "_" + file.getKey() + ".jpg";
                    pictures.add(server.keep(name, file.getValue()));
                }
                row.add("imgList", pictures);
                return StubServer.ok();
            }
        };
        server.on("owner/inquiry/AddInquiryWithNoPic.do", addInquiry);
        server.on("owner/inquiry/AddInquiry.do", PICTURES_KEY, addInquiry);
        server.on("owner/inquiry/QueryAllInquiry.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                if (store.noOwner(req)) return StubServer.reply("1300");
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject row : store.where("inquiries", "ownerId", req.get("ownerId"))) {
                    if (Store.number(row, "isOwnerDel") != 1) rows.add(row);
                }
                JsonArray list = new JsonArray();
                for (JsonObject row : Store.rows(Store.page(Store.sorted(rows, "inquiryTime", true), req, 10))) {
                    list.add(view(store, row));
                }
                return StubServer.ok("inquiryWithEntList", list);
            }
        });
        server.on("owner/inquiry/RenoticeEnt.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject row = inquiry(store, req);
                if (row == null) return StubServer.reply("2300");
                if (Store.number(row, "isReply") == 1) return StubServer.reply("2304");
                long now = System.currentTimeMillis();
                if (now - Store.number(row, "remindTime") < REMIND_TIME) return StubServer.reply("2301");
                row.addProperty("remindTime", now);
                row.addProperty("remindNum", (long) Store.number(row, "remindNum") + 1);
                return StubServer.ok();
            }
        });
        server.on("owner/inquiry/DeleteInquiry.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject row = inquiry(store, req);
                if (row == null) return StubServer.reply("2300");
                if (order(store, row) != null) return StubServer.reply("2302");
                row.addProperty("isOwnerDel", 1);
                return StubServer.ok();
            }
        });
        server.on("owner/inquiry/QueryQuotationV1.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject row = inquiry(store, req);
                if (row == null) return StubServer.reply("2300");
                if (Store.number(row, "isReply") != 1) return StubServer.reply("2307");
                JsonObject info = view(store, row);
                JsonObject out = StubServer.ok("inquiryInfo", info);
                out.add("entSerName", info.get("serItemName"));
                out.add("inquiryPriceList", prices(store, row));
                return out;
            }
        });
        server.on("owner/inquiry/SelectedParts.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject row = inquiry(store, req);
                if (row == null) return StubServer.reply("2300");
                if (Store.number(row, "isReply") != 1) return StubServer.reply("2307");
                JsonObject chosen;
                try {
                    chosen = JsonParser.parseString(req.get("selectedMap")).getAsJsonObject();
                } catch (RuntimeException e) {
                    return StubServer.reply("1001");
                }
                // each entry: a choice line's inquiryPriceId -> the inquiryPartsId chosen on it
                for (Map.Entry<String, JsonElement> e : chosen.entrySet()) {
                    JsonObject line = store.find("inquiryPrices", "inquiryPriceId", e.getKey());
                    JsonObject part = store.find("inquiryParts", "inquiryPartsId", e.getValue().getAsString());
                    if (line == null || part == null || !Store.text(line, "serInquiryId").equals(Store.text(row, "serInquiryId"))
                            || !Store.text(part, "inquiryPriceId").equals(e.getKey())) {
                        return StubServer.reply("1001");
                    }
                }
                for (Map.Entry<String, JsonElement> e : chosen.entrySet()) {
                    for (JsonObject part : store.where("inquiryParts", "inquiryPriceId", e.getKey())) {
                        part.addProperty("isSelected", Store.text(part, "inquiryPartsId").equals(e.getValue().getAsString()) ? 1 : 0);
                    }
                }
                row.addProperty("orderAmt", total(prices(store, row)));
                return StubServer.ok();
            }
        });
    }
}
