/*
 * Stand-in server: VIP membership, answered from the tables of stubs/server/data/vip.json
 * ("vipPacks", "vipPrivileges", "vipOrders"), the "owners" and the orders' "payMethods". A VIP
 * order is made unpaid (payStatus 0); one for a free pack is paid at once (2209) and makes the
 * owner a VIP until its vipEndTime. Registers the price inquiries (InquiryApi) and the vehicle
 * archives (ArchiveApi) too.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import stubserver.StubServer.Endpoint;
import stubserver.StubServer.Request;

class VipApi {

    static JsonArray all(Store store, String table) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table(table)) list.add(e);
        return list;
    }

    /** The packs on sale (status 1). */
    static JsonArray packs(Store store) {
        JsonArray list = new JsonArray();
        for (JsonObject pack : store.where("vipPacks", "status", "1")) list.add(pack);
        return list;
    }

    static boolean flag(JsonObject row, String field) {
        return Store.text(row, field).equals("true") || Store.text(row, field).equals("1");
    }

    /** Where the owner's membership ends after the pack: from its end while it lasts, else from now. */
    static long endAfter(JsonObject owner, JsonObject pack, long now) {
        long end = (long) Store.number(owner, "vipEndTime");
        boolean lasting = flag(owner, "isVip") && !flag(owner, "isExpire") && end > now;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(lasting ? end : now);
        c.add(Store.number(pack, "durationType") == 0 ? Calendar.YEAR : Calendar.MONTH, (int) Store.number(pack, "duration"));
        return c.getTimeInMillis();
    }

    static void register(final StubServer server) {
        final Store store = server.store();
        InquiryApi.register(server);
        ArchiveApi.register(server);
        server.on("owner/vip/GetVipInfo.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                if (store.noOwner(req)) return StubServer.reply("1300");
                JsonObject out = StubServer.ok("vipPackList", packs(store));
                out.add("vipPrivilegeList", all(store, "vipPrivileges"));
                return out;
            }
        });
        server.on("owner/vip/BuyVipPack.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject out = StubServer.ok("vipPackList", packs(store));
                out.add("payMethodList", all(store, "payMethods"));
                return out;
            }
        });
        server.on("owner/vip/CreateVipOrder.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject owner = store.find("owners", "ownerId", req.get("ownerId"));
                if (owner == null) return StubServer.reply("1300");
                JsonObject pack = store.find("vipPacks", "vipPackId", req.get("vipPackId"));
                if (pack == null) return StubServer.reply("2600");
                if (Store.number(pack, "status") != 1) return StubServer.reply("2601");
                if (store.find("payMethods", "payMethodId", req.get("payMethodId")) == null) return StubServer.reply("2700");
                long now = System.currentTimeMillis();
                long end = endAfter(owner, pack, now);
                boolean renewal = flag(owner, "isVip");
                JsonObject order = new JsonObject();
                order.addProperty("ownerId", (long) Store.number(owner, "ownerId"));
                order.add("vipPackId", pack.get("vipPackId"));
                order.add("orderName", pack.get("vipPackName"));
                order.add("price", pack.get("price"));
                order.addProperty("isRenewal", renewal ? 1 : 0);
                order.addProperty("payMethodId", req.getInt("payMethodId", 0));
                order.addProperty("payStatus", 0);
                order.addProperty("buyTime", now);
                order.addProperty("vipEndTime", end);
                order.addProperty("content", "尊敬的VIP会员，您的会员有效期将" + (renewal ? "延长" : "")
                        + "至" + new SimpleDateFormat("yyyy年MM月dd日").format(new Date(end)) + "，尽情享用会员权益吧！");
                store.insert("vipOrders", "orderId", order);
                long id = (long) Store.number(order, "orderId");
                String billNo = "VIP" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + String.format("%04d", id);
                order.addProperty("billNo", billNo);
                if (Double.parseDouble(Store.text(pack, "price")) <= 0) {
                    order.addProperty("payStatus", 1);
                    owner.addProperty("isVip", true);
                    owner.addProperty("isExpire", false);
                    owner.addProperty("vipEndTime", end);
                    JsonObject out = StubServer.reply("2209");
                    out.add("orderInfo", order);
                    return out;
                }
                JsonObject out = StubServer.ok("orderInfo", order);
                out.addProperty("transactionNo", "TN" + billNo);
                out.addProperty("transactionOrderNo", billNo);
                out.addProperty("payNotifyUrl", server.url() + "pay/notify");
                out.addProperty("timeOutForNotPay", 15);
                return out;
            }
        });
        server.on("owner/vip/GetVipOrderList.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                if (store.noOwner(req)) return StubServer.reply("1300");
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject order : store.where("vipOrders", "ownerId", req.get("ownerId"))) {
                    if (Store.number(order, "payStatus") == 1) rows.add(order);
                }
                return StubServer.ok("orderList", Store.page(Store.sorted(rows, "buyTime", true), req, 20));
            }
        });
    }
}
