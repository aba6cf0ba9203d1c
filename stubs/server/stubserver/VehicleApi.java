/*
 * Stand-in server: the owners' vehicles, vehicle types, maintenance plans, maintenance records and
 * inspection records, answered from the "vehicleTypes", "vehicles", "fixRecs" and "checkRecs"
 * tables (stubs/server/data/vehicles.json). A vehicle's plan is kept in its row (planVisaDate,
 * planVisaMil, shown as its next maintenance nextVisaDate/nextVisaMil); fixPeriod is its
 * maintenance period in months, counted from its latest maintenance record.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stubserver.StubServer.Endpoint;
import stubserver.StubServer.Request;

class VehicleApi {

    /** The state of a vehicle that passed review (as the orders' endpoints read it too). */
    static final String APPROVED = "4";
    /** States of a vehicle waiting for review and refused; only these may change plate, colour, type. */
    static final int PENDING = 5, REFUSED = 6;
    /** Above this many vehicles the list reminds the owner (GetOwnerVehicleList.isRemind). */
    static final int REMIND_VEHICLES = 5;

    static String plate(String carNo) {
        return carNo.replace("-", "").trim().toUpperCase();
    }

    /** The owner's vehicle by its ownerVehicleId, or null. */
    static JsonObject car(Store store, Request req) {
        JsonObject car = store.find("vehicles", "ownerVehicleId", req.get("ownerVehicleId"));
        return car != null && Store.text(car, "ownerId").equals(req.get("ownerId")) ? car : null;
    }

    /** Another vehicle than except with the same plate, or null. */
    static JsonObject samePlate(Store store, String carNo, JsonObject except) {
        for (JsonObject row : Store.rows(store.table("vehicles"))) {
            if (row != except && plate(Store.text(row, "carNo")).equals(plate(carNo))) return row;
        }
        return null;
    }

    /** Whether the vehicle has a plan still ahead. */
    static boolean planned(JsonObject car) {
        return Store.number(car, "planVisaDate") > System.currentTimeMillis();
    }

    /** A vehicle as the lists send it: isMake tells whether a plan may be added. */
    static JsonObject view(JsonObject car) {
        JsonObject v = car.deepCopy();
        v.addProperty("isMake", !planned(car));
        return v;
    }

    /** Records of a table for the vehicles, each with its vehicle's plate, newest first. */
    static List<JsonObject> records(Store store, String table, List<JsonObject> cars, String timeField) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject car : cars) {
            for (JsonObject rec : store.where(table, "ownerVehicleId", Store.text(car, "ownerVehicleId"))) {
                JsonObject r = rec.deepCopy();
                r.add("carNo", car.get("carNo"));
                r.add("licenceNo", car.get("carNo"));
                r.add("vehicleId", car.get("vehicleId"));
                rows.add(r);
            }
        }
        return Store.sorted(rows, timeField, true);
    }

    static List<JsonObject> one(JsonObject car) {
        List<JsonObject> cars = new ArrayList<JsonObject>();
        if (car != null) cars.add(car);
        return cars;
    }

    /** The vehicle's maintenance plan as GetOwnerFixPlan lists it (bean FixPlan). */
    static JsonObject plan(Store store, JsonObject car) {
        JsonObject p = new JsonObject();
        p.add("ownerVehicleId", car.get("ownerVehicleId"));
        p.add("vehicleId", car.get("vehicleId"));
        p.add("licenceNo", car.get("carNo"));
        p.add("vehicleType", car.get("vehicleTypeName"));
        int period = (int) Store.number(car, "fixPeriod");
        p.addProperty("period", period);
        List<JsonObject> recs = records(store, "fixRecs", one(car), "recTime");
        if (!recs.isEmpty()) {
            JsonObject last = recs.get(0);
            p.add("fixRecId", last.get("fixRecId"));
            p.add("recTime", last.get("recTime"));
            p.add("mileage", last.get("mileage"));
            Calendar next = Calendar.getInstance();
            next.setTimeInMillis((long) Store.number(last, "recTime"));
            next.add(Calendar.MONTH, period);
            p.addProperty("nextTime", period > 0 ? next.getTimeInMillis() : 0);
        }
        p.addProperty("planTime", planned(car) ? (long) Store.number(car, "planVisaDate") : 0);
        p.addProperty("planMileage", planned(car) ? (long) Store.number(car, "planVisaMil") : 0);
        return p;
    }

    /** One vehicle's records of a table, paged under fixRecList, with the vehicle. */
    static Endpoint vehicleRecords(final Store store, final String table, final String timeField) {
        return new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject car = store.find("vehicles", "ownerVehicleId", req.get("ownerVehicleId"));
                if (car == null) return StubServer.reply("1500");
                JsonObject out = page("fixRecList", records(store, table, one(car), timeField), req);
                out.add("vehicleInfo", car);
                return out;
            }
        };
    }

    /** A paged list reply. */
    static JsonObject page(String name, List<JsonObject> rows, Request req) {
        return StubServer.ok(name, Store.page(rows, req, 10));
    }

    /** Copies the vehicle's details the add and modify requests send into the row. */
    static JsonObject fill(Store store, JsonObject car, Request req) {
        JsonObject type = store.find("vehicleTypes", "vehicleTypeCode", req.get("vehicleType"));
        if (type != null) {
            car.add("vehicleTypeCode", type.get("vehicleTypeCode"));
            car.add("carTypeCode", type.get("vehicleTypeCode"));
            car.add("vehicleTypeName", type.get("vehicleTypeName"));
        }
        car.addProperty("carNo", req.get("carNo"));
        car.addProperty("licenceNo", req.get("carNo"));
        car.addProperty("licenceColor", req.getInt("cardColor", 0));
        car.addProperty("cardColor", req.getInt("cardColor", 0));
        car.addProperty("operationNo", req.get("operationNo"));
        car.addProperty("vin", req.get("vin"));
        for (String field : new String[]{"loadCapacity", "bearingCapacity", "carLength"}) {
            try {
                car.addProperty(field, Double.parseDouble(req.get(field)));
            } catch (NumberFormatException e) {
                // not sent: left as it was
            }
        }
        JsonObject city = store.find("regions", "regionId", req.get("city"));
        if (city != null) car.add("cityName", city.get("regionName"));
        car.addProperty("updateTime", System.currentTimeMillis());
        return car;
    }

    /** Why the vehicle's details can't be taken as sent, or null. */
    static String refused(Store store, Request req, JsonObject car) {
        if (req.get("carNo").isEmpty() || req.get("ownerId").isEmpty()) return "1000";
        int color = req.getInt("cardColor", 0);
        if (color < 1 || color > 5) return "1504";
        if (samePlate(store, req.get("carNo"), car) != null) return "1501";
        if (store.find("vehicleTypes", "vehicleTypeCode", req.get("vehicleType")) == null) return "1001";
        return null;
    }

    static void register(final StubServer server) {
        final Store store = server.store();
        // The owner's vehicles that passed review, as booking a service needs one.
        server.on("owner/QueryAllVehicleByOwnerId.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonArray list = new JsonArray();
                for (JsonObject car : store.where("vehicles", "ownerId", req.get("ownerId"))) {
                    if (Store.text(car, "status").equals(APPROVED)) list.add(car);
                }
                return StubServer.ok("vehicleList", list);
            }
        });
        server.on("owner/vehicle/GetAllVehicleType.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                return StubServer.ok("vehicleTypeList", store.table("vehicleTypes"));
            }
        });
        server.on("owner/vehicle/GetOwnerVehicleList.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                if (store.noOwner(req)) return StubServer.reply("1300");
                List<JsonObject> cars = new ArrayList<JsonObject>();
                for (JsonObject car : store.where("vehicles", "ownerId", req.get("ownerId"))) cars.add(view(car));
                JsonObject out = page("vehicleList", cars, req);
                out.addProperty("isRemind", cars.size() > REMIND_VEHICLES);
                return out;
            }
        });
        server.on("owner/vehicle/ModifyDefaultVehicle.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject chosen = car(store, req);
                if (chosen == null) return StubServer.reply("1500");
                for (JsonObject car : store.where("vehicles", "ownerId", req.get("ownerId"))) {
                    int isDefault = car == chosen ? 1 : 0;
                    car.addProperty("defaultVehicle", isDefault);
                    car.addProperty("isDefault", isDefault);
                }
                return StubServer.ok();
            }
        });
        server.on("owner/vehicle/DeleteOwnerVehicle.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                if (car(store, req) == null) return StubServer.reply("1500");
                store.delete("vehicles", "ownerVehicleId", req.get("ownerVehicleId"));
                return StubServer.ok();
            }
        });
        server.on("owner/vehicle/AddOwnerVehicle.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                String code = refused(store, req, null);
                if (code != null) return StubServer.reply(code);
                boolean first = store.where("vehicles", "ownerId", req.get("ownerId")).isEmpty();
                long vehicleId = 0;
                for (JsonObject row : Store.rows(store.table("vehicles"))) {
                    vehicleId = Math.max(vehicleId, (long) Store.number(row, "vehicleId"));
                }
                JsonObject car = new JsonObject();
                car.addProperty("vehicleId", vehicleId + 1);
                car.addProperty("carId", vehicleId + 1);
                car.addProperty("ownerId", req.getInt("ownerId", 0));
                car.addProperty("status", PENDING);
                car.addProperty("defaultVehicle", first ? 1 : 0);
                car.addProperty("isDefault", first ? 1 : 0);
                car.addProperty("createType", 1);
                car.addProperty("fixPeriod", 6);
                store.insert("vehicles", "ownerVehicleId", fill(store, car, req));
                return StubServer.ok("vehicleInfo", car);
            }
        });
        server.on("owner/vehicle/ModifyOwnerVehicle.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject car = car(store, req);
                if (car == null) return StubServer.reply("1500");
                String code = refused(store, req, car);
                if (code != null) return StubServer.reply(code);
                int status = (int) Store.number(car, "status");
                if (status != PENDING && status != REFUSED
                        && (!plate(req.get("carNo")).equals(plate(Store.text(car, "carNo")))
                        || req.getInt("cardColor", 0) != Store.number(car, "cardColor")
                        || !req.get("vehicleType").equals(Store.text(car, "vehicleTypeCode")))) {
                    return StubServer.reply("1507");
                }
                String carNo = Store.text(car, "carNo");
                fill(store, car, req);
                if (plate(carNo).equals(plate(req.get("carNo")))) {
                    car.addProperty("carNo", carNo);
                    car.addProperty("licenceNo", carNo);
                }
                return StubServer.ok();
            }
        });
        server.on("owner/vehicle/AddFixPlan.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject car = car(store, req);
                if (car == null) return StubServer.reply("1500");
                long date;
                double mileage;
                try {
                    date = Long.parseLong(req.get("planVisaDate"));
                    mileage = Double.parseDouble(req.get("planVisaMil"));
                } catch (NumberFormatException e) {
                    return StubServer.reply("1000");
                }
                if (planned(car)) return StubServer.reply("2500");
                if (date < System.currentTimeMillis()) return StubServer.reply("2502");
                List<JsonObject> recs = records(store, "fixRecs", one(car), "recTime");
                if (!recs.isEmpty() && mileage < (long) Store.number(recs.get(0), "mileage")) return StubServer.reply("2504");
                car.addProperty("planVisaDate", date);
                car.addProperty("planVisaMil", mileage);
                car.addProperty("nextVisaDate", date);
                car.addProperty("nextVisaMil", mileage);
                return StubServer.ok();
            }
        });
        server.on("owner/vehicle/GetOwnerFixPlan.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                if (store.noOwner(req)) return StubServer.reply("1300");
                List<JsonObject> plans = new ArrayList<JsonObject>();
                for (JsonObject car : store.where("vehicles", "ownerId", req.get("ownerId"))) plans.add(plan(store, car));
                return page("fixPlanList", plans, req);
            }
        });
        server.on("owner/vehicle/GetVehicleFixRec.do", vehicleRecords(store, "fixRecs", "recTime"));
        // The app reads this reply as GetVehicleFixRec: the inspections come under fixRecList.
        server.on("owner/vehicle/GetVehicleCheckRec.do", vehicleRecords(store, "checkRecs", "inspectDate"));
        server.on("owner/vehicle/GetOwnerFixRec.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                if (store.noOwner(req)) return StubServer.reply("1300");
                List<JsonObject> cars = store.where("vehicles", "ownerId", req.get("ownerId"));
                return page("fixRecList", records(store, "fixRecs", cars, "recTime"), req);
            }
        });
        server.on("owner/vehicle/GetOwnerCheckRec.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                if (store.noOwner(req)) return StubServer.reply("1300");
                List<JsonObject> cars = store.where("vehicles", "ownerId", req.get("ownerId"));
                return page("checkRecList", records(store, "checkRecs", cars, "inspectDate"), req);
            }
        });
    }
}
