/*
 * Stand-in server: shops: search, filters, detail, services, packs, products, reviews, favourites.
 * Answered from the tables of shops.json: "ents" (the shops, with their city, district, business
 * circle, position, photos: files under www, given with this server's address), "entSers"
 * (services; serviceTwo 1 marks the level-2 maintenance that is booked rather than bought),
 * "entPacks" with "entPackSections" (price sections), "carProducts", "serItemCats" / "serItems"
 * (service categories), "businessCircles", "serScores" (reviews: itemType 1 service, 2 pack,
 * 3 product, itemId), "usefulRecords" and "entCollects".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Endpoint;
import stubserver.StubServer.Request;

class ShopApi {

    /** A shop row as the beans read it: its score and review count follow its reviews. */
    static JsonObject entView(Store store, JsonObject ent) {
        JsonObject out = ent.deepCopy();
        List<JsonObject> reviews = store.where("serScores", "entId", Store.text(ent, "entId"));
        out.addProperty("scoreValue", average(reviews));
        out.addProperty("scoreCount", reviews.size());
        out.addProperty("totalScoreNum", reviews.size());
        out.add("vehicleTypeDtos", ent.get("entVehicleTypes"));
        return out;
    }

    /** A shop's services, packs and products as the list rows (ItemSerBean) read them. */
    static JsonObject item(JsonObject row, int type) {
        JsonObject out = row.deepCopy();
        String idField = type == 1 ? "entSerId" : type == 2 ? "entPackId" : "carProductId";
        String nameField = type == 1 ? "serItemName" : type == 2 ? "packName" : "productName";
        out.add("id", row.get(idField));
        out.addProperty("name", Store.text(row, nameField));
        out.addProperty("type", type);
        return out;
    }

    /** The level-2 maintenance service of a shop, or null. */
    static JsonObject serviceTwo(Store store, String entId) {
        for (JsonObject s : store.where("entSers", "entId", entId)) {
            if (Store.text(s, "serviceTwo").equals("1")) return s;
        }
        return null;
    }

    static float average(List<JsonObject> reviews) {
        if (reviews.isEmpty()) return 0;
        float sum = 0;
        for (JsonObject r : reviews) sum += r.get("score").getAsFloat();
        return Math.round(sum * 10 / reviews.size()) / 10f;
    }

    private static boolean contains(JsonObject row, String field, String keyword) {
        return Store.text(row, field).contains(keyword);
    }

    /** The items of a shop shown under it in the lists, filtered as the list is. */
    private static JsonArray mapList(Store store, String entId, String cat, String serItem, String keyword) {
        JsonArray out = new JsonArray();
        boolean byCat = !cat.isEmpty() || !serItem.isEmpty();
        for (JsonObject s : store.where("entSers", "entId", entId)) {
            if (Store.text(s, "serviceTwo").equals("1")) continue;
            if (!cat.isEmpty() && !Store.text(s, "serItemCatId").equals(cat)) continue;
            if (!serItem.isEmpty() && !Store.text(s, "serItemId").equals(serItem)) continue;
            out.add(item(s, 1));
        }
        if (byCat) return out;
        for (JsonObject p : store.where("entPacks", "entId", entId)) out.add(item(p, 2));
        for (JsonObject p : store.where("carProducts", "entId", entId)) out.add(item(p, 3));
        if (!keyword.isEmpty()) {
            JsonArray matching = new JsonArray();
            for (JsonElement e : out) {
                if (contains(e.getAsJsonObject(), "name", keyword)) matching.add(e);
            }
            if (matching.size() > 0) return matching;
        }
        return out;
    }

    /** Whether the shop offers the category / service item or matches the keyword. */
    private static boolean matches(Store store, JsonObject ent, String cat, String serItem, String keyword) {
        String entId = Store.text(ent, "entId");
        if (!cat.isEmpty() || !serItem.isEmpty()) {
            boolean found = false;
            for (JsonObject s : store.where("entSers", "entId", entId)) {
                if ((cat.isEmpty() || Store.text(s, "serItemCatId").equals(cat))
                        && (serItem.isEmpty() || Store.text(s, "serItemId").equals(serItem))) found = true;
            }
            if (!found) return false;
        }
        if (keyword.isEmpty() || contains(ent, "entFullName", keyword) || contains(ent, "address", keyword)) return true;
        for (JsonObject s : store.where("entSers", "entId", entId)) if (contains(s, "serItemName", keyword)) return true;
        for (JsonObject p : store.where("entPacks", "entId", entId)) if (contains(p, "packName", keyword)) return true;
        for (JsonObject p : store.where("carProducts", "entId", entId)) if (contains(p, "productName", keyword)) return true;
        return false;
    }

    /** Reviews as SerScore reads them, the reviewer's name from the owners where there is one. */
    private static JsonObject review(Store store, JsonObject row, String viewerId) {
        JsonObject out = row.deepCopy();
        JsonObject owner = store.find("owners", "ownerId", Store.text(row, "ownerId"));
        if (owner != null) {
            out.addProperty("nickname", Store.text(owner, "nickname"));
            out.addProperty("portrait", Store.text(owner, "portrait"));
            out.addProperty("vipLevel", Store.text(owner, "isVip").equals("true") ? 1 : 0);
        }
        int useful = 0;
        boolean mine = false;
        for (JsonObject u : store.where("usefulRecords", "serScoreId", Store.text(row, "serScoreId"))) {
            useful++;
            if (!viewerId.isEmpty() && Store.text(u, "ownerId").equals(viewerId)) mine = true;
        }
        out.addProperty("usefulRecordNum", useful);
        out.addProperty("isUsefulRecord", mine ? 1 : 0);
        return out;
    }

    /** The reviews of a shop (itemType 0) or of one of its items, newest first. */
    private static List<JsonObject> reviews(Store store, String entId, int itemType, String itemId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject r : store.where("serScores", "entId", entId)) {
            if (itemType == 0 || (Store.text(r, "itemType").equals("" + itemType) && Store.text(r, "itemId").equals(itemId))) {
                rows.add(r);
            }
        }
        return Store.sorted(rows, "updateTime", true);
    }

    /** Adds the review summary (score, counts, the first reviews) a detail reply carries. */
    private static void summary(Store store, JsonObject out, List<JsonObject> reviews, String viewerId, int shown) {
        int pleased = 0;
        JsonArray list = new JsonArray();
        for (JsonObject r : reviews) {
            if (r.get("score").getAsFloat() >= 3) pleased++;
            if (list.size() < shown) list.add(review(store, r, viewerId));
        }
        out.addProperty("scoreValue", average(reviews));
        out.addProperty("scoreVolume", reviews.size());
        out.addProperty("pleased", pleased);
        out.addProperty("pleasedNo", reviews.size() - pleased);
        out.add("scoreList", list);
        out.add("tickectList", new JsonArray());
    }

    private static JsonObject collect(Store store, String ownerId, String entId) {
        for (JsonObject c : store.where("entCollects", "ownerId", ownerId)) {
            if (Store.text(c, "entId").equals(entId)) return c;
        }
        return null;
    }

    /** One reply for the three item details (service, pack, product). */
    private static JsonObject itemDetail(Store store, Request req, String table, String idField, int type,
                                         String slot, String missing) {
        JsonObject row = store.find(table, idField, req.get(idField));
        if (row == null) return StubServer.reply(missing);
        String entId = Store.text(row, "entId");
        JsonObject ent = store.find("ents", "entId", entId);
        if (ent == null) return StubServer.reply("1200");
        JsonObject out = StubServer.ok();
        out.add(slot, row);
        out.add("entInfo", entView(store, ent));
        out.add("entPackSectionList", type == 2 ? sections(store, req.get(idField)) : new JsonArray());
        out.addProperty("isNeedBrief", (int) Store.number(row, "isNeedBrief"));
        summary(store, out, reviews(store, entId, type, req.get(idField)), req.get("ownerId"), 3);
        return out;
    }

    private static JsonArray sections(Store store, String entPackId) {
        JsonArray out = new JsonArray();
        for (JsonObject s : store.where("entPackSections", "entPackId", entPackId)) out.add(s);
        return out;
    }

    static void register(final StubServer server) {
        final Store store = server.store();

        server.on("owner/QueryEntList.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                final String cat = req.get("topSerItemCatId"), serItem = req.get("serItemId"), keyword = req.get("keyword");
                final double lat = req.getDouble("latitude"), lng = req.getDouble("longitude");
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject ent : store.where("ents", "city", req.get("city"))) {
                    if (!req.get("district").isEmpty() && !Store.text(ent, "district").equals(req.get("district"))) continue;
                    if (!req.get("businessCircleId").isEmpty()
                            && !Store.text(ent, "businessCircleId").equals(req.get("businessCircleId"))) continue;
                    if (!matches(store, ent, cat, serItem, keyword)) continue;
                    rows.add(entView(store, ent));
                }
                final int sort = req.getInt("sortType", 0);
                Collections.sort(rows, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        if (sort == 1) return Double.compare(distance(a, lat, lng), distance(b, lat, lng));
                        String field = sort == 2 ? "scoreValue" : "monthSales";
                        return Double.compare(Store.number(b, field), Store.number(a, field));
                    }
                });
                JsonArray page = Store.page(rows, req, 10);
                for (JsonElement e : page) {
                    JsonObject ent = e.getAsJsonObject();
                    String entId = Store.text(ent, "entId");
                    JsonArray two = new JsonArray();
                    JsonObject s = serviceTwo(store, entId);
                    if (s != null && (cat.isEmpty() || Store.text(s, "serItemCatId").equals(cat))
                            && (serItem.isEmpty() || Store.text(s, "serItemId").equals(serItem))) two.add(item(s, 1));
                    ent.add("vehileSerList", two);
                    ent.add("mapList", mapList(store, entId, cat, serItem, keyword));
                }
                JsonObject out = StubServer.ok("entInfoList", page);
                out.addProperty("counts", rows.size());
                return out;
            }
        });
        server.on("owner/SearchEntSimple.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject bounds = toRow(req);
                JsonArray list = new JsonArray();
                for (JsonElement e : store.table("ents")) {
                    JsonObject ent = e.getAsJsonObject();
                    double lat = Store.number(ent, "latitude"), lng = Store.number(ent, "longitude");
                    if (lat >= Store.number(bounds, "leftLowerLatitude") && lat <= Store.number(bounds, "topRightLatitude")
                            && lng >= Store.number(bounds, "leftLowerLongitude") && lng <= Store.number(bounds, "topRightLongitude")) {
                        list.add(entView(store, ent));
                    }
                }
                return StubServer.ok("entInfoList", list);
            }
        });
        server.on("owner/GetEntDetailInfo.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject ent = store.find("ents", "entId", req.get("entId"));
                if (ent == null) return StubServer.reply("1200");
                JsonObject out = StubServer.ok();
                out.add("entInfo", entView(store, ent));
                out.add("entVehicleType", ent.get("entVehicleTypes"));
                JsonArray photos = new JsonArray();
                for (JsonElement photo : ent.getAsJsonArray("photos")) {
                    photos.add(server.url() + photo.getAsString());
                }
                out.add("logoList", photos);
                summary(store, out, reviews(store, req.get("entId"), 0, ""), req.get("ownerId"), 3);
                out.add("entSerTwo", serviceTwo(store, req.get("entId")));
                JsonObject col = collect(store, req.get("ownerId"), req.get("entId"));
                out.addProperty("collectEntId", col == null ? 0 : col.get("ownerEntId").getAsInt());
                return out;
            }
        });
        server.on("owner/GetEntSimpleInfo.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject ent = store.find("ents", "entId", req.get("entId"));
                if (ent == null) return StubServer.reply("1200");
                JsonObject out = StubServer.ok();
                out.add("entInfo", entView(store, ent));
                out.add("entVehicleType", ent.get("entVehicleTypes"));
                out.add("couponCount", ent.get("couponCount"));
                out.add("redpackCount", ent.get("redpackCount"));
                return out;
            }
        });
        server.on("owner/entser/GetEntSerByEnt.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                if (store.find("ents", "entId", req.get("entId")) == null) return StubServer.reply("1200");
                Map<String, JsonArray> groups = new LinkedHashMap<String, JsonArray>();
                for (JsonObject s : store.where("entSers", "entId", req.get("entId"))) {
                    String name = Store.text(s, "parentCatName");
                    if (!groups.containsKey(name)) groups.put(name, new JsonArray());
                    groups.get(name).add(s);
                }
                JsonArray list = new JsonArray();
                for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                    JsonObject group = new JsonObject();
                    group.addProperty("parentCatName", g.getKey());
                    group.add("entSerDtos", g.getValue());
                    list.add(group);
                }
                return StubServer.ok("entSerList", list);
            }
        });
        server.on("owner/entpack/GetEntPackByEnt.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                List<JsonObject> rows = store.where("entPacks", "entId", req.get("entId"));
                return StubServer.ok("entPackList", Store.page(rows, req, 10));
            }
        });
        server.on("owner/carproduct/GetProductByEnt.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                List<JsonObject> rows = store.where("carProducts", "entId", req.get("entId"));
                return StubServer.ok("carProductList", Store.page(rows, req, 10));
            }
        });
        server.on("owner/GetEntSerDetail.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                return itemDetail(store, req, "entSers", "entSerId", 1, "entSerInfo", "2000");
            }
        });
        server.on("owner/GetEntPackDetail.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                return itemDetail(store, req, "entPacks", "entPackId", 2, "entPackInfo", "1900");
            }
        });
        server.on("owner/GetEntProductDetail.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                return itemDetail(store, req, "carProducts", "carProductId", 3, "entCarProductInfo", "2100");
            }
        });
        server.on("owner/GetMoreServices.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                // type is the shown item's kind as the detail screen sends it (1 service, 2 pack,
                // 3 product) and serId its id: that item is left out of the others.
                String entId = req.get("entId");
                int type = req.getInt("type", 0);
                String serId = req.get("serId");
                JsonArray packs = new JsonArray();
                for (JsonObject p : store.where("entPacks", "entId", entId)) {
                    if (type == 2 && Store.text(p, "entPackId").equals(serId)) continue;
                    packs.add(item(p, 2));
                }
                JsonArray services = new JsonArray();
                JsonObject two = serviceTwo(store, entId);
                for (JsonObject s : store.where("entSers", "entId", entId)) {
                    if (s == two || (type == 1 && Store.text(s, "entSerId").equals(serId))) continue;
                    services.add(item(s, 1));
                }
                JsonObject out = StubServer.ok("entPackList", packs);
                out.add("serList", services);
                if (two != null && !(type == 1 && Store.text(two, "entSerId").equals(serId))) out.add("entSerInfo", two);
                return out;
            }
        });
        server.on("owner/GetScoreInfo.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                List<JsonObject> all = reviews(store, req.get("entId"), req.getInt("commentType", 0), req.get("entSerId"));
                int scoreType = req.getInt("scoreType", 0);
                List<JsonObject> chosen = new ArrayList<JsonObject>();
                for (JsonObject r : all) {
                    boolean pleased = r.get("score").getAsFloat() >= 3;
                    if (scoreType == 0 || (scoreType == 1) == pleased) chosen.add(r);
                }
                JsonObject out = StubServer.ok();
                summary(store, out, all, req.get("ownerId"), 0);
                JsonArray list = new JsonArray();
                for (JsonElement e : Store.page(chosen, req, 10)) {
                    list.add(review(store, e.getAsJsonObject(), req.get("ownerId")));
                }
                out.add("scoreList", list);
                out.remove("tickectList");
                return out;
            }
        });
        server.on("owner/AddUserfulRecord.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                if (store.noOwner(req)) return StubServer.reply("1300");
                if (store.find("serScores", "serScoreId", req.get("serScoreId")) == null) return StubServer.reply("0001");
                for (JsonObject u : store.where("usefulRecords", "serScoreId", req.get("serScoreId"))) {
                    if (Store.text(u, "ownerId").equals(req.get("ownerId"))) return StubServer.reply("2211");
                }
                JsonObject row = new JsonObject();
                row.addProperty("serScoreId", req.getInt("serScoreId", 0));
                row.addProperty("ownerId", req.getInt("ownerId", 0));
                store.insert("usefulRecords", "usefulRecordId", row);
                return StubServer.ok();
            }
        });
        server.on("owner/AddCollectEnt.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                if (store.noOwner(req)) return StubServer.reply("1300");
                if (store.find("ents", "entId", req.get("entId")) == null) return StubServer.reply("1200");
                if (collect(store, req.get("ownerId"), req.get("entId")) != null) return StubServer.reply("1601");
                JsonObject row = new JsonObject();
                row.addProperty("ownerId", req.getInt("ownerId", 0));
                row.addProperty("entId", req.getInt("entId", 0));
                row.addProperty("addTime", System.currentTimeMillis());
                store.insert("entCollects", "ownerEntId", row);
                JsonObject out = StubServer.ok();
                out.add("collectEntId", row.get("ownerEntId"));
                return out;
            }
        });
        server.on("owner/DeleteEntCollect.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                int removed = 0;
                for (String id : req.get("collectEntIds").split(",")) {
                    JsonObject c = store.find("entCollects", "ownerEntId", id.trim());
                    if (c != null && Store.text(c, "ownerId").equals(req.get("ownerId"))) {
                        removed += store.delete("entCollects", "ownerEntId", id.trim());
                    }
                }
                return StubServer.reply(removed == 0 ? "1600" : "0000");
            }
        });
        server.on("owner/GetOwnerEntCollect.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                List<JsonObject> rows = Store.sorted(store.where("entCollects", "ownerId", req.get("ownerId")), "addTime", true);
                JsonArray list = new JsonArray();
                for (JsonElement e : Store.page(rows, req, 10)) {
                    JsonObject c = e.getAsJsonObject();
                    JsonObject ent = store.find("ents", "entId", Store.text(c, "entId"));
                    if (ent == null) continue;
                    JsonObject row = entView(store, ent);
                    for (Map.Entry<String, JsonElement> f : c.entrySet()) row.add(f.getKey(), f.getValue());
                    row.add("entSer", serviceTwo(store, Store.text(c, "entId")));
                    JsonArray lately = new JsonArray();
                    for (JsonElement i : mapList(store, Store.text(c, "entId"), "", "", "")) {
                        JsonObject it = i.getAsJsonObject();
                        JsonObject p = it.deepCopy();
                        p.add("destId", it.get("id"));
                        p.add("destType", it.get("type"));
                        p.add("destName", it.get("name"));
                        p.add("content", it.get("name"));
                        lately.add(p);
                    }
                    row.add("latelyProducts", lately);
                    list.add(row);
                }
                JsonObject out = StubServer.ok("collectList", list);
                out.addProperty("counts", rows.size());
                return out;
            }
        });
        Endpoint topCats = new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                List<JsonObject> cats = Store.sorted(Store.rows(store.table("serItemCats")), "sortOrder", false);
                JsonArray list = new JsonArray();
                for (JsonObject cat : cats) {
                    JsonObject c = cat.deepCopy();
                    JsonArray children = new JsonArray();
                    for (JsonObject i : store.where("serItems", "serItemCatId", Store.text(cat, "serItemCatId"))) children.add(i);
                    c.add("list", children);
                    list.add(c);
                }
                return StubServer.ok("serItemCatList", list);
            }
        };
        server.on("communal/GetTopSerItemCat.do", topCats);
        server.on("communal/GetDistrictByCity.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonArray list = new JsonArray();
                for (JsonObject region : store.where("regions", "parentId", req.get("cityId"))) {
                    JsonObject d = region.deepCopy();
                    JsonArray circles = new JsonArray();
                    for (JsonObject c : store.where("businessCircles", "regionId", Store.text(region, "regionId"))) {
                        JsonObject circle = c.deepCopy();
                        circle.addProperty("disId", Store.text(region, "regionId"));
                        circle.addProperty("disName", Store.text(region, "regionName"));
                        circles.add(circle);
                    }
                    d.add("list", circles);
                    list.add(d);
                }
                return StubServer.ok("districtList", list);
            }
        });
    }

    private static JsonObject toRow(Request req) {
        JsonObject row = new JsonObject();
        for (Map.Entry<String, String> e : req.params.entrySet()) row.addProperty(e.getKey(), e.getValue());
        return row;
    }

    private static double distance(JsonObject ent, double lat, double lng) {
        double dLat = Store.number(ent, "latitude") - lat, dLng = Store.number(ent, "longitude") - lng;
        return dLat * dLat + dLng * dLng;
    }
}
