/*
 * Stand-in server: the owner's account (SMS codes, login, profile with its counters, nickname,
 * portrait, logistics switch, phone rebinding) and the owner's own reviews, answered from the
 * "owners" and "smsCodes" tables and, for the counters and reviews, the other areas' tables.
 * The SMS gateway is stood in for by logging the code. Uploaded portraits are kept in memory and
 * served by GET.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Random;

import stubserver.StubServer.Endpoint;
import stubserver.StubServer.Request;

class OwnerApi {
    private static final Random RANDOM = new Random();
    /** The key FrameSetting decrypts the portrait upload's reply with. */
    static final String PORTRAIT_KEY = "AES_KEY_16_BYTES";

    /** The owner's default vehicle, as GetOwnerInfo and Login send it in carInfo. */
    static JsonObject defaultCar(Store store, String ownerId) {
        for (JsonObject car : store.where("vehicles", "ownerId", ownerId)) {
            if (Store.text(car, "defaultVehicle").equals("1")) return car;
        }
        return null;
    }

    /** The owner's row with the counters the me tab shows, counted from the areas' tables. */
    static JsonObject profile(Store store, JsonObject owner) {
        String id = Store.text(owner, "ownerId");
        JsonObject out = owner.deepCopy();
        out.addProperty("vehicleNum", store.where("vehicles", "ownerId", id).size());
        out.addProperty("orderNum", store.where("orders", "ownerId", id).size());
        out.addProperty("collectNum", store.where("entCollects", "ownerId", id).size()
                + store.where("supplyCollects", "ownerId", id).size());
        out.addProperty("inquiryNum", store.where("inquiries", "ownerId", id).size());
        out.addProperty("scoreNum", store.where("serScores", "ownerId", id).size());
        out.addProperty("routeLineNum", store.where("routeLines", "ownerId", id).size());
        return out;
    }

    /** Makes and keeps a code for the mobile and purpose, logged in place of the SMS. */
    private static JsonObject sendCode(Store store, String mobile, String purpose) {
        if (!mobile.matches("1\\d{10}")) return StubServer.reply("1001");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        store.delete("smsCodes", "mobile", mobile);
        JsonObject row = new JsonObject();
        row.addProperty("mobile", mobile);
        row.addProperty("purpose", purpose);
        row.addProperty("code", code);
        store.table("smsCodes").add(row);
        System.out.println("[stand-in SMS] " + mobile + " 验证码 " + code);
        return StubServer.ok();
    }

    /** Whether the code was sent to the mobile for the purpose; a matching code is used up. */
    private static boolean useCode(Store store, String mobile, String purpose, String code) {
        JsonObject sms = store.find("smsCodes", "mobile", mobile);
        if (sms == null || !Store.text(sms, "purpose").equals(purpose)
                || !Store.text(sms, "code").equals(code)) {
            return false;
        }
        store.delete("smsCodes", "mobile", mobile);
        return true;
    }

    static void register(final StubServer server) {
        final Store store = server.store();
        server.on("owner/SendRegisterCode.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                return sendCode(store, req.get("mobile"), "login");
            }
        });
        server.on("owner/Login.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                String mobile = req.get("mobileNo");
                if (!useCode(store, mobile, "login", req.get("authCode"))) return StubServer.reply("1801");
                JsonObject owner = store.find("owners", "mobileNo", mobile);
                if (owner == null) {
                    owner = new JsonObject();
                    owner.addProperty("mobileNo", mobile);
                    owner.addProperty("nickname", mobile.substring(0, 3) + "****" + mobile.substring(7));
                    owner.addProperty("portrait", "");
                    owner.addProperty("status", 1);
                    owner.addProperty("regDate", System.currentTimeMillis());
                    owner.addProperty("ownerType", 2);
                    owner.addProperty("logisticsStatus", false);
                    owner.addProperty("isVip", false);
                    owner.addProperty("isExpire", false);
                    owner.addProperty("vipEndTime", 0);
                    store.insert("owners", "ownerId", owner);
                }
                JsonObject out = StubServer.ok();
                out.add("ownerInfo", profile(store, owner));
                out.add("carInfo", defaultCar(store, Store.text(owner, "ownerId")));
                return out;
            }
        });
        server.on("owner/GetOwnerInfo.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject owner = store.find("owners", "ownerId", req.get("ownerId"));
                if (owner == null) return StubServer.reply("1300");
                JsonObject out = StubServer.ok();
                out.add("ownerProfile", profile(store, owner));
                out.add("carInfo", defaultCar(store, req.get("ownerId")));
                return out;
            }
        });
        server.on("owner/ModifyOwnerNickName.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject owner = store.find("owners", "ownerId", req.get("ownerId"));
                if (owner == null) return StubServer.reply("1300");
                if (req.get("nickname").trim().isEmpty()) return StubServer.reply("1000");
                owner.addProperty("nickname", req.get("nickname").trim());
                return StubServer.ok();
            }
        });
        server.on("owner/ModifyOwnerPortrait.do", PORTRAIT_KEY, new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject owner = store.find("owners", "ownerId", req.get("ownerId"));
                if (owner == null) return StubServer.reply("1300");
                byte[] image = req.files.get("portrait");
                if (image == null || image.length == 0) return StubServer.reply("1000");
                String name = "portrait/" + Store.text(owner, "ownerId") + "_" + System.nanoTime() + ".jpg";
                String url = server.keep(name, image);
                owner.addProperty("portrait", url);
                JsonObject out = StubServer.ok();
                out.addProperty("portrait", url);
                return out;
            }
        });
        server.on("owner/UpdLogistics.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject owner = store.find("owners", "ownerId", req.get("ownerId"));
                if (owner == null) return StubServer.reply("1300");
                owner.addProperty("logisticsStatus", !Store.text(owner, "logisticsStatus").equals("true"));
                return StubServer.ok();
            }
        });
        server.on("owner/SendReboundCode.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                if (store.find("owners", "mobileNo", req.get("mobile")) != null) return StubServer.reply("1301");
                return sendCode(store, req.get("mobile"), "rebound");
            }
        });
        server.on("owner/Rebound.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject owner = store.find("owners", "ownerId", req.get("ownerId"));
                if (owner == null) return StubServer.reply("1300");
                String mobile = req.get("mobile");
                if (store.find("owners", "mobileNo", mobile) != null) return StubServer.reply("1301");
                if (!useCode(store, mobile, "rebound", req.get("authCode"))) return StubServer.reply("1801");
                owner.addProperty("mobileNo", mobile);
                return StubServer.ok();
            }
        });
        server.on("owner/GetOwnerSerScore.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                List<JsonObject> rows = store.where("serScores", "ownerId", req.get("ownerId"));
                JsonArray list = new JsonArray();
                for (JsonObject row : Store.rows(Store.page(Store.sorted(rows, "updateTime", true), req, 20))) {
                    JsonObject score = row.deepCopy();
                    JsonObject ent = store.find("ents", "entId", Store.text(row, "entId"));
                    if (ent != null) {
                        score.addProperty("entName", Store.text(ent, "entName"));
                        score.addProperty("logo", Store.text(ent, "logo"));
                    }
                    score.addProperty("usefulRecordNum",
                            store.where("usefulRecords", "serScoreId", Store.text(row, "serScoreId")).size());
                    list.add(score);
                }
                return StubServer.ok("scoreList", list);
            }
        });
    }
}
