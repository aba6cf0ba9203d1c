/*
 * Stand-in server: cargo offers, their favourites, provinces and cities, and routes, answered from
 * the "supplies", "shippers", "supplyCollects" and "routeLines" tables (stubs/server/data/cargo.json),
 * with the names of places from "regions" and of vehicle types from "vehicleTypes".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import stubserver.StubServer.Endpoint;
import stubserver.StubServer.Request;

class CargoApi {
    /** Lower bounds of the weight filter's classes (tons); weightType i is [i, i + 1). */
    private static final double[] WEIGHTS = {0, 5, 10, 15, 20, 30, 40, Double.MAX_VALUE};
    /** Lower bounds of the length filter's classes (metres), as weights; 13 still counts as 9.6-13. */
    private static final double[] LENGTHS = {0, 6, 9.6, 13.001, Double.MAX_VALUE};
    /** Days back each release-time filter reaches; 0 (不限) is none, 1 is since midnight. */
    private static final int[] RELEASE_DAYS = {0, 0, 3, 7, 15, 30};

    private static String regionName(Store store, String regionId) {
        JsonObject region = regionId.isEmpty() ? null : store.find("regions", "regionId", regionId);
        return region == null ? "" : Store.text(region, "regionName");
    }

    /** An offer as GoodsBean reads it: the row with the names of its places, type and shipper. */
    static JsonObject offer(Store store, JsonObject row) {
        JsonObject o = row.deepCopy();
        for (String end : new String[]{"start", "end"}) {
            o.addProperty(end + "ProvinceName", regionName(store, Store.text(row, end + "Province")));
            o.addProperty(end + "CityName", regionName(store, Store.text(row, end + "City")));
            o.addProperty(end + "AreaName", regionName(store, Store.text(row, end + "Area")));
        }
        JsonObject type = store.find("vehicleTypes", "vehicleTypeCode", Store.text(row, "vehicleTypeCode"));
        o.addProperty("vehicleTypeName", type == null ? "" : Store.text(type, "vehicleTypeName"));
        JsonObject shipper = store.find("shippers", "shipperId", Store.text(row, "shipperId"));
        if (shipper != null) {
            o.addProperty("shipperName", Store.text(shipper, "shipperName"));
            o.addProperty("name", Store.text(shipper, "name"));
        }
        return o;
    }

    /** Whether the value lies in class i of the bounds; a class outside them filters nothing. */
    private static boolean inClass(double value, double[] bounds, int i) {
        return i < 0 || i >= bounds.length - 1 || (value >= bounds[i] && value < bounds[i + 1]);
    }

    private static boolean matches(JsonObject row, Request req) {
        for (String field : new String[]{"startProvince", "startCity", "endProvince", "endCity"}) {
            if (!req.get(field).isEmpty() && !req.get(field).equals(Store.text(row, field))) return false;
        }
        if (!Store.text(row, "supplyName").contains(req.get("supplyName"))) return false;
        if (!req.get("vehicleTypeCode").isEmpty()
                && !Arrays.asList(req.get("vehicleTypeCode").split(",")).contains(Store.text(row, "vehicleTypeCode"))) {
            return false;
        }
        if (!inClass(Store.number(row, "weight"), WEIGHTS, req.getInt("weightType", -1))) return false;
        if (!inClass(Store.number(row, "vehicleGrow"), LENGTHS, req.getInt("vehicleGrowType", -1))) return false;
        int release = req.getInt("releaseTimeType", 0);
        if (release > 0 && release < RELEASE_DAYS.length) {
            Calendar since = Calendar.getInstance();
            since.set(Calendar.HOUR_OF_DAY, 0);
            since.set(Calendar.MINUTE, 0);
            since.set(Calendar.SECOND, 0);
            since.set(Calendar.MILLISECOND, 0);
            since.add(Calendar.DAY_OF_MONTH, -RELEASE_DAYS[release]);
            if (Store.number(row, "releaseTime") < since.getTimeInMillis()) return false;
        }
        return true;
    }

    /** A route as RouteLine reads it: the row with the names of its places. */
    private static JsonObject route(Store store, JsonObject row) {
        JsonObject o = row.deepCopy();
        for (String end : new String[]{"start", "end"}) {
            for (String level : new String[]{"Province", "City", "District"}) {
                o.addProperty(end + level + "Name", regionName(store, Store.text(row, end + level + "Id")));
            }
        }
        return o;
    }

    /** Copies the route's ends from the request (AddRouteLine and ModifyRouteLine send both). */
    private static boolean setEnds(JsonObject route, Request req) {
        for (String end : new String[]{"start", "end"}) {
            if (req.get(end + "Province").isEmpty() || req.get(end + "City").isEmpty()) return false;
        }
        for (String end : new String[]{"start", "end"}) {
            route.addProperty(end + "ProvinceId", req.get(end + "Province"));
            route.addProperty(end + "CityId", req.get(end + "City"));
            route.addProperty(end + "DistrictId", req.get(end + "District"));
        }
        route.addProperty("updateTime", System.currentTimeMillis());
        return true;
    }

    static void register(final StubServer server) {
        final Store store = server.store();
        server.on("communal/GetAllProvince.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonArray list = new JsonArray();
                for (JsonObject region : store.where("regions", "parentId", "0")) list.add(region);
                return StubServer.ok("provinceList", list);
            }
        });
        server.on("communal/GetCityByProvince.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonArray list = new JsonArray();
                for (JsonObject region : store.where("regions", "parentId", req.get("provinceId"))) {
                    if (Store.text(region, "regionType").equals("0")) list.add(region);
                }
                return StubServer.ok("cityList", list);
            }
        });
        server.on("owner/supply/GetShipperSupplyList.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject row : Store.rows(store.table("supplies"))) {
                    if (matches(row, req)) rows.add(offer(store, row));
                }
                if (rows.isEmpty()) return StubServer.reply("8000");
                return StubServer.ok("shipperSupplyList", Store.page(Store.sorted(rows, "releaseTime", true), req, 10));
            }
        });
        server.on("owner/supply/GetShipperSupplyDetail.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject row = store.find("supplies", "shipperSupplyId", req.get("shipperSupplyId"));
                if (row == null) return StubServer.reply("8000");
                JsonObject out = StubServer.ok();
                out.add("shipperSupplyInfo", offer(store, row));
                int collectId = 0;
                for (JsonObject c : store.where("supplyCollects", "ownerId", req.get("ownerId"))) {
                    if (Store.text(c, "shipperSupplyId").equals(req.get("shipperSupplyId"))) {
                        collectId = (int) Store.number(c, "shipperSupplyCollectId");
                    }
                }
                out.addProperty("collectEntId", collectId);
                return out;
            }
        });
        server.on("owner/GetPhone.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject owner = store.find("owners", "ownerId", req.get("ownerId"));
                if (owner == null) return StubServer.reply("1300");
                boolean current = Store.text(owner, "isVip").equals("true")
                        && Store.number(owner, "vipEndTime") > System.currentTimeMillis();
                if (!current) return StubServer.reply("1305");
                JsonObject shipper = store.find("shippers", "shipperId", req.get("shipperId"));
                return StubServer.ok("phones", shipper == null ? new JsonArray() : shipper.get("phones"));
            }
        });
        server.on("owner/AddShipperSupplyCollect.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                if (store.noOwner(req)) return StubServer.reply("1300");
                if (store.find("supplies", "shipperSupplyId", req.get("shipperSupplyId")) == null) {
                    return StubServer.reply("8000");
                }
                for (JsonObject c : store.where("supplyCollects", "ownerId", req.get("ownerId"))) {
                    if (Store.text(c, "shipperSupplyId").equals(req.get("shipperSupplyId"))) return StubServer.reply("1601");
                }
                JsonObject row = new JsonObject();
                row.addProperty("ownerId", req.getInt("ownerId", 0));
                row.addProperty("shipperSupplyId", req.getInt("shipperSupplyId", 0));
                row.addProperty("collectTime", System.currentTimeMillis());
                store.insert("supplyCollects", "shipperSupplyCollectId", row);
                JsonObject out = StubServer.ok();
                out.add("collectEntId", row.get("shipperSupplyCollectId"));
                return out;
            }
        });
        server.on("owner/DeleteShipperSupplyCollect.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                List<JsonObject> mine = store.where("supplyCollects", "ownerId", req.get("ownerId"));
                List<JsonObject> gone = new ArrayList<JsonObject>();
                for (String id : req.get("collectIds").split(",")) {
                    for (JsonObject c : mine) {
                        if (Store.text(c, "shipperSupplyCollectId").equals(id.trim())) gone.add(c);
                    }
                }
                if (gone.isEmpty()) return StubServer.reply("1600");
                for (JsonObject c : gone) store.table("supplyCollects").remove(c);
                return StubServer.ok();
            }
        });
        server.on("owner/GetShipperSupplyCollect.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                if (store.noOwner(req)) return StubServer.reply("1300");
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject c : Store.sorted(store.where("supplyCollects", "ownerId", req.get("ownerId")), "collectTime", true)) {
                    JsonObject row = store.find("supplies", "shipperSupplyId", Store.text(c, "shipperSupplyId"));
                    if (row == null) continue;
                    JsonObject o = offer(store, row);
                    o.add("shipperSupplyCollectId", c.get("shipperSupplyCollectId"));
                    o.add("collectTime", c.get("collectTime"));
                    o.addProperty("status", 1);
                    rows.add(o);
                }
                return StubServer.ok("shipperSupplyCollectList", Store.page(rows, req, 10));
            }
        });
        server.on("owner/GetRouteLineList.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                if (store.noOwner(req)) return StubServer.reply("1300");
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject row : Store.sorted(store.where("routeLines", "ownerId", req.get("ownerId")), "routeLineId", false)) {
                    rows.add(route(store, row));
                }
                return StubServer.ok("routeLineList", Store.page(rows, req, 20));
            }
        });
        server.on("owner/AddRouteLine.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                if (store.noOwner(req)) return StubServer.reply("1300");
                JsonObject row = new JsonObject();
                row.addProperty("ownerId", req.getInt("ownerId", 0));
                row.addProperty("status", 1);
                row.addProperty("isopenReturnTrip", 0);
                if (!setEnds(row, req)) return StubServer.reply("1000");
                store.insert("routeLines", "routeLineId", row);
                return StubServer.ok();
            }
        });
        server.on("owner/ModifyRouteLine.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject row = ownRoute(store, req);
                if (row == null) return StubServer.reply("0001");
                return setEnds(row, req) ? StubServer.ok() : StubServer.reply("1000");
            }
        });
        server.on("owner/DeleteRouteLine.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject row = ownRoute(store, req);
                if (row == null) return StubServer.reply("0001");
                store.table("routeLines").remove(row);
                return StubServer.ok();
            }
        });
        server.on("owner/ChangeReturnTrip.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject row = ownRoute(store, req);
                if (row == null) return StubServer.reply("0001");
                if (!req.get("isopen").matches("[01]")) return StubServer.reply("1001");
                row.addProperty("isopenReturnTrip", req.getInt("isopen", 0));
                return StubServer.ok();
            }
        });
    }

    /** The owner's route the request names, or null. */
    private static JsonObject ownRoute(Store store, Request req) {
        JsonObject row = store.find("routeLines", "routeLineId", req.get("routeLineId"));
        return row != null && Store.text(row, "ownerId").equals(req.get("ownerId")) ? row : null;
    }
}
