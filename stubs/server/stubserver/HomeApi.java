/*
 * Stand-in server: the home tab (banner, nearby hot shops) and the owner's messages, answered from
 * the "banners" and "newsNotices" tables (stubs/server/data/home.json) and the shops' tables.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Endpoint;
import stubserver.StubServer.Request;

class HomeApi {

    /** The owner's messages, newest first; only the unread ones when unreadOnly. */
    static List<JsonObject> notices(Store store, String ownerId, boolean unreadOnly) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject row : store.where("newsNotices", "ownerId", ownerId)) {
            if (!unreadOnly || Store.text(row, "isRead").equals("0")) rows.add(row);
        }
        return Store.sorted(rows, "createDate", true);
    }

    /** How many shops the home tab lists. */
    static final int HOT_SHOPS = 5;

    static void register(final StubServer server) {
        final Store store = server.store();
        server.on("ent/GetIndexEntList.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                final double lat = req.getDouble("latitude"), lng = req.getDouble("longitude");
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject ent : store.where("ents", "city", req.get("cityId"))) {
                    JsonObject view = ShopApi.entView(store, ent);
                    double dLat = Store.number(ent, "latitude") - lat;
                    double dLng = (Store.number(ent, "longitude") - lng) * Math.cos(Math.toRadians(lat));
                    view.addProperty("distance", 111.2 * Math.sqrt(dLat * dLat + dLng * dLng));
                    rows.add(view);
                }
                // The nearest shops once the device is located, else the best sellers.
                rows = lat == 0 && lng == 0 ? Store.sorted(rows, "monthSales", true) : Store.sorted(rows, "distance", false);
                JsonArray list = new JsonArray();
                for (JsonObject ent : rows.subList(0, Math.min(HOT_SHOPS, rows.size()))) {
                    String entId = Store.text(ent, "entId");
                    JsonArray two = new JsonArray();
                    JsonArray items = new JsonArray();
                    for (JsonObject s : store.where("entSers", "entId", entId)) {
                        if (Store.text(s, "serviceTwo").equals("1")) two.add(ShopApi.item(s, 1));
                        else items.add(ShopApi.item(s, 1));
                    }
                    for (JsonObject p : store.where("entPacks", "entId", entId)) items.add(ShopApi.item(p, 2));
                    for (JsonObject p : store.where("carProducts", "entId", entId)) items.add(ShopApi.item(p, 3));
                    ent.add("vehileSerList", two);
                    ent.add("mapList", items);
                    list.add(ent);
                }
                return StubServer.ok("entInfoList", list);
            }
        });
        server.on("communal/GetBanner.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject row : store.where("banners", "regionId", req.get("regionId"))) {
                    if (Store.text(row, "bannerPos").equals(req.get("bannerPos"))) rows.add(row);
                }
                JsonArray list = new JsonArray();
                for (JsonObject row : Store.sorted(rows, "sortOrder", false)) {
                    JsonObject banner = row.deepCopy();
                    String web = Store.text(row, "webAddress");
                    // Pages of the banners are kept under the server's own address.
                    if (!web.isEmpty() && !web.startsWith("http")) banner.addProperty("webAddress", server.url() + web);
                    list.add(banner);
                }
                return StubServer.ok("bannerList", list);
            }
        });
        server.on("owner/GetNewsNoticeCounts.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                if (store.noOwner(req)) return StubServer.reply("1300");
                List<JsonObject> unread = notices(store, req.get("ownerId"), true);
                JsonObject out = StubServer.ok("unreadMessageList", Store.page(unread, req, 10));
                out.addProperty("counts", unread.size());
                return out;
            }
        });
        server.on("owner/GetNewsNoticeList.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                if (store.noOwner(req)) return StubServer.reply("1300");
                return StubServer.ok("newsNoticeList", Store.page(notices(store, req.get("ownerId"), false), req, 10));
            }
        });
        server.on("owner/SetNewsNoticeIsRead.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject notice = store.find("newsNotices", "newsNoticeId", req.get("newsNoticeId"));
                if (notice == null) return StubServer.reply("1700");
                notice.addProperty("isRead", 1);
                return StubServer.ok();
            }
        });
        server.on("owner/DeleteNewsNotice.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                if (req.get("newsNoticeIds").isEmpty()) return StubServer.reply("1000");
                for (String id : req.get("newsNoticeIds").split(",")) {
                    store.delete("newsNotices", "newsNoticeId", id.trim());
                }
                return StubServer.ok();
            }
        });
    }
}
