/*
 * Stand-in server: the owner's account endpoints (SMS code, login, profile), answered from the
 * "owners", "smsCodes" and "vehicles" tables. The SMS gateway is stood in for by logging the code.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Random;

import stubserver.StubServer.Endpoint;
import stubserver.StubServer.Request;

class OwnerApi {
    private static final Random RANDOM = new Random();

    /** The owner's default vehicle, as GetOwnerInfo and Login send it in carInfo. */
    static JsonObject defaultCar(Store store, String ownerId) {
        for (JsonObject car : store.where("vehicles", "ownerId", ownerId)) {
            if (Store.text(car, "defaultVehicle").equals("1")) return car;
        }
        return null;
    }

    static void register(final StubServer server) {
        final Store store = server.store();
        server.on("owner/SendRegisterCode.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                String mobile = req.get("mobile");
                if (!mobile.matches("1\\d{10}")) return StubServer.reply("1001");
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                store.delete("smsCodes", "mobile", mobile);
                JsonObject row = new JsonObject();
                row.addProperty("mobile", mobile);
                row.addProperty("code", code);
                store.table("smsCodes").add(row);
                System.out.println("[stand-in SMS] " + mobile + " 验证码 " + code);
                return StubServer.ok();
            }
        });
        server.on("owner/Login.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                String mobile = req.get("mobileNo");
                JsonObject sms = store.find("smsCodes", "mobile", mobile);
                if (sms == null || !Store.text(sms, "code").equals(req.get("authCode"))) {
                    return StubServer.reply("1801");
                }
                store.delete("smsCodes", "mobile", mobile);
                JsonObject owner = store.find("owners", "mobileNo", mobile);
                if (owner == null) {
                    owner = new JsonObject();
                    owner.addProperty("mobileNo", mobile);
                    owner.addProperty("nickname", mobile.substring(0, 3) + "****" + mobile.substring(7));
                    owner.addProperty("status", 1);
                    owner.addProperty("regDate", System.currentTimeMillis());
                    store.insert("owners", "ownerId", owner);
                }
                JsonObject out = StubServer.ok();
                out.add("ownerInfo", owner);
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
                out.add("ownerProfile", owner);
                out.add("carInfo", defaultCar(store, req.get("ownerId")));
                return out;
            }
        });
    }
}
