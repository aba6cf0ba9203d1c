/*
 * Stand-in server: orders, booking of workstations, coupons, payment, ratings and complaints,
 * answered from the tables of stubs/server/data/orders.json ("orders", "payMethods",
 * "entSerSections", "archiveFees", "tickets", "scoreTags", "complaints", "complaintTels"), the
 * shops' tables ("ents", "entSers", "entPacks", "entPackSections", "carProducts", "serScores") and
 * the owners' "vehicles". A shop's workstations are numbered 1..workStationNum of its "ents" row,
 * with the id entId * 100 + number; a booked slot is an order's appointment.
 * Order status: 1 unpaid, 2 paid, 3 consumed, 6 refunded, 8 in service.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import stubserver.StubServer.Endpoint;
import stubserver.StubServer.Request;

class OrderApi {
    /** An unpaid order may be paid for this long after it was made. */
    static final long PAY_TIME = 15 * 60 * 1000L;
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final Random RANDOM = new Random();

    static JsonObject error(String retMsg) {
        JsonObject out = StubServer.reply("5000");
        out.addProperty("RetMsg", retMsg);
        return out;
    }

    static float price(JsonObject row, String field) {
        try {
            return Float.parseFloat(Store.text(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The owner's vehicle by its ownerVehicleId, or by its vehicleId, which some callers send. */
    static JsonObject vehicle(Store store, String ownerId, String id) {
        for (JsonObject car : store.where("vehicles", "ownerId", ownerId)) {
            if (Store.text(car, "ownerVehicleId").equals(id)) return car;
        }
        for (JsonObject car : store.where("vehicles", "ownerId", ownerId)) {
            if (Store.text(car, "vehicleId").equals(id)) return car;
        }
        return null;
    }

    /** Whether the vehicle passed review, as a booking needs (VehicleApi's states). */
    static boolean approved(JsonObject car) {
        return Store.text(car, "status").equals(VehicleApi.APPROVED);
    }

    /** The price section of a service for a vehicle type, or null. */
    static JsonObject section(Store store, JsonObject entSer, String vehicleTypeCode) {
        for (JsonObject row : store.where("entSerSections", "entSerId", Store.text(entSer, "entSerId"))) {
            if (Store.text(row, "vehicleTypeCode").equals(vehicleTypeCode)) return row;
        }
        return null;
    }

    /** A service's price for the vehicle: its price, or its section's when priced by section (-1: none). */
    static float servicePrice(Store store, JsonObject entSer, JsonObject car) {
        if (Store.number(entSer, "priceType") != 2) return price(entSer, "price");
        JsonObject section = car == null ? null : section(store, entSer, Store.text(car, "vehicleTypeCode"));
        return section == null ? -1 : price(section, "price");
    }

    static void setCar(JsonObject order, JsonObject car) {
        order.addProperty("carId", (int) Store.number(car, "ownerVehicleId"));
        order.addProperty("licenceNo", Store.text(car, "licenceNo"));
        int color = (int) Store.number(car, "licenceColor");
        String[] colors = {"蓝色", "黄色", "黑色", "白色", "绿色"};
        order.addProperty("licenceColor", color >= 1 && color <= colors.length ? colors[color - 1] : "");
        order.addProperty("yingyunNo", Store.text(car, "operationNo"));
    }

    /** A new unpaid order of the owner; the caller fills what it orders. */
    static JsonObject newOrder(Store store, String ownerId, int orderType) {
        JsonObject order = new JsonObject();
        order.addProperty("ownerId", Integer.parseInt(ownerId));
        order.addProperty("orderType", orderType);
        order.addProperty("status", 1);
        order.addProperty("isScored", 0);
        order.addProperty("isServiceTwo", 0);
        order.addProperty("subAmt", 0);
        order.addProperty("ticketId", 0);
        order.addProperty("orderTime", System.currentTimeMillis());
        store.insert("orders", "serOrderId", order);
        int id = (int) Store.number(order, "serOrderId");
        order.addProperty("orderId", id);
        order.addProperty("billNo", "VT" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", id));
        return order;
    }

    static void setAmount(JsonObject order, float amount) {
        order.addProperty("orderAmt", amount);
        order.addProperty("payAmt", amount);
    }

    /** The order as the app reads it: the row with its shop's name, logo, phone and place. */
    static JsonObject view(Store store, JsonObject order) {
        JsonObject out = order.deepCopy();
        JsonObject ent = store.find("ents", "entId", Store.text(order, "entId"));
        if (ent != null) {
            out.addProperty("entName", Store.text(ent, "entFullName"));
            out.addProperty("logo", Store.text(ent, "logo"));
            out.addProperty("phone", Store.text(ent, "phone"));
            out.addProperty("address", Store.text(ent, "address"));
            out.add("latitude", ent.get("latitude"));
            out.add("longitude", ent.get("longitude"));
            out.add("monthSales", ent.get("monthSales"));
            out.add("scoreValue", ent.get("scoreValue"));
        }
        return out;
    }

    /** The order of the owner (any owner when ownerId is empty), or null. */
    static JsonObject order(Store store, String serOrderId, String ownerId) {
        JsonObject order = store.find("orders", "serOrderId", serOrderId);
        if (order == null || (!ownerId.isEmpty() && !Store.text(order, "ownerId").equals(ownerId))) return null;
        return order;
    }

    static JsonArray payMethods(Store store) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("payMethods")) list.add(e);
        return list;
    }

    /** The reply of a made or changed order: the order, its shop and the pay methods. */
    static JsonObject orderReply(Store store, JsonObject order) {
        JsonObject out = StubServer.ok("orderInfo", view(store, order));
        out.add("entInfo", store.find("ents", "entId", Store.text(order, "entId")));
        out.add("payMethodList", payMethods(store));
        return out;
    }

    /** Whether an order holds its booked slot (unpaid, paid or in service). */
    static boolean holdsSlot(JsonObject order) {
        int status = (int) Store.number(order, "status");
        return (status == 1 || status == 2 || status == 8) && order.has("appointStart");
    }

    /** The shop's workstations with the slots booked on them from one day to another (ms). */
    static JsonArray stations(Store store, JsonObject ent, long from, long to) {
        JsonArray list = new JsonArray();
        int entId = (int) Store.number(ent, "entId");
        for (int no = 1; no <= Store.number(ent, "workStationNum"); no++) {
            JsonObject station = new JsonObject();
            station.addProperty("workStationId", entId * 100 + no);
            station.addProperty("stationNo", no);
            JsonArray appoints = new JsonArray();
            for (JsonObject order : store.where("orders", "workStationId", "" + (entId * 100 + no))) {
                long start = order.has("appointStart") ? order.get("appointStart").getAsLong() : 0;
                if (!holdsSlot(order) || start < from || start >= to) continue;
                JsonObject appoint = new JsonObject();
                appoint.addProperty("workStationId", entId * 100 + no);
                appoint.addProperty("date", dayOf(start) / 1000);
                appoint.addProperty("startTime", start / 1000);
                appoint.addProperty("endTime", start / 1000 + 3600);
                appoints.add(appoint);
            }
            station.add("appoints", appoints);
            list.add(station);
        }
        return list;
    }

    static long dayOf(long time) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            return f.parse(f.format(new Date(time))).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    static long parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern).parse(text.trim()).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * Books the slot of the request (workStationId, date, startTime "yyyy-MM-dd HH") for the order:
     * null when done, else the refusal.
     */
    static JsonObject book(Store store, JsonObject order, Request req) {
        int stationId = req.getInt("workStationId", 0);
        long start = parse("yyyy-MM-dd HH", req.get("startTime"));
        if (stationId == 0 || start < 0) return StubServer.reply("1000");
        long today = dayOf(System.currentTimeMillis());
        if (start < today || start >= today + 7 * DAY) return StubServer.reply("2800");
        if (start < System.currentTimeMillis()) return error("该时段已过，请选择其他时段");
        for (JsonObject other : store.where("orders", "workStationId", "" + stationId)) {
            if (other == order || !holdsSlot(other) || other.get("appointStart").getAsLong() != start) continue;
            return error("该工位此时段已被预约，请选择其他时段");
        }
        order.addProperty("workStationId", stationId);
        order.addProperty("stationNo", req.getInt("stationNo", stationId % 100));
        order.addProperty("workPosition", "工位" + (stationId % 100));
        order.addProperty("appointStart", start);
        order.addProperty("appointTime", new SimpleDateFormat("yyyy-MM-dd HH").format(new Date(start)));
        return null;
    }

    /** Whether the order is in the tab: 1 all, 2 unpaid, 3 to use, 4 used, 5 to rate. */
    static boolean inTab(JsonObject order, int queryType) {
        int status = (int) Store.number(order, "status");
        switch (queryType) {
            case 2:
                return status == 1;
            case 3:
                return status == 2 || status == 8;
            case 4:
                return status == 3;
            case 5:
                return status == 3 && Store.number(order, "isScored") != 1;
            default:
                return true;
        }
    }

    /** Whether the owner's ticket may pay for part of an order of the shop and amount. */
    static boolean usable(JsonObject ticket, int entId, float amount) {
        int ticketEnt = (int) Store.number(ticket, "entId");
        return (ticketEnt == 0 || ticketEnt == entId) && price(ticket, "plenaPrice") <= amount
                && Store.number(ticket, "residueNum") > 0 && ticket.get("endTime").getAsLong() > System.currentTimeMillis();
    }

    /** Marks the order paid, using up its ticket. */
    static void paid(Store store, JsonObject order, String payMethodId) {
        order.addProperty("status", 2);
        order.addProperty("payTime", System.currentTimeMillis());
        order.addProperty("payMethodId", payMethodId);
        order.addProperty("serCode", String.format("%08d", RANDOM.nextInt(100000000)));
        JsonObject ticket = store.find("tickets", "ticketId", Store.text(order, "ticketId"));
        if (ticket != null) ticket.addProperty("residueNum", (int) Store.number(ticket, "residueNum") - 1);
    }

    static void register(final StubServer server) {
        final Store store = server.store();
        server.on("owner/order/CreateOrder.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                String ownerId = req.get("ownerId");
                if (store.noOwner(req)) return StubServer.reply("1300");
                int orderType = req.getInt("orderType", 0);
                String itemId = req.get("itemId");
                JsonObject car = req.get("carId").isEmpty() ? null : vehicle(store, ownerId, req.get("carId"));
                if (!req.get("carId").isEmpty() && car == null) return StubServer.reply("1500");
                JsonObject item;
                float amount;
                String name;
                if (orderType == 1) {
                    item = store.find("entSers", "entSerId", itemId);
                    if (item == null) return StubServer.reply("2000");
                    JsonObject inquiry = req.get("serInquiryId").isEmpty() ? null
                            : store.find("inquiries", "serInquiryId", req.get("serInquiryId"));
                    if (!req.get("serInquiryId").isEmpty() && inquiry == null) return StubServer.reply("2300");
                    // A quoted inquiry is paid at the amount of the parts chosen (its "orderAmt").
                    amount = inquiry != null ? price(inquiry, "orderAmt") : servicePrice(store, item, car);
                    if (amount < 0) return StubServer.reply("2003");
                    name = Store.text(item, "serItemName");
                } else if (orderType == 2) {
                    item = store.find("entPacks", "entPackId", itemId);
                    if (item == null) return StubServer.reply("1900");
                    name = Store.text(item, "packName");
                    amount = price(item, "price");
                    if (Store.number(item, "priceType") == 2) {
                        JsonObject section = store.find("entPackSections", "entSerSectionId", req.get("sectionId"));
                        if (section == null || !Store.text(section, "entPackId").equals(itemId)) return StubServer.reply("1900");
                        amount = price(section, "sectionPrice");
                        name += " " + Store.text(section, "sectionName");
                    }
                } else if (orderType == 3) {
                    item = store.find("carProducts", "carProductId", itemId);
                    if (item == null) return StubServer.reply("2100");
                    name = Store.text(item, "productName");
                    amount = price(item, "price");
                } else if (orderType == 6 || orderType == 7) {
                    item = store.find("archiveFees", "orderType", "" + orderType);
                    if (item == null || itemId.isEmpty()) return StubServer.reply("2210");
                    name = Store.text(item, "orderName");
                    amount = price(item, "price");
                } else {
                    return StubServer.reply("2210");
                }
                JsonObject order = newOrder(store, ownerId, orderType);
                setAmount(order, amount);
                order.addProperty("orderName", name);
                order.addProperty("orderBrief", Store.text(item, "itemBrief"));
                if (car != null) setCar(order, car);
                if (orderType == 1) order.addProperty("entSerId", Integer.parseInt(itemId));
                if (orderType == 2) order.addProperty("entPackId", Integer.parseInt(itemId));
                if (orderType == 3) order.addProperty("carProductId", Integer.parseInt(itemId));
                if (orderType <= 3) {
                    order.add("entId", item.get("entId"));
                    if (!req.get("serInquiryId").isEmpty()) order.addProperty("serInquiryId", req.getInt("serInquiryId", 0));
                } else {
                    order.addProperty("fixOrInspectId", Integer.parseInt(itemId));
                    order.addProperty("licenceNo", req.get("licenceNo"));
                    order.addProperty("licenceColor", req.get("licenceColor"));
                    order.addProperty("fixDate", req.get("fixDate"));
                    order.addProperty("fixType", req.get("fixType"));
                    order.addProperty("city", req.get("city"));
                }
                return orderReply(store, order);
            }
        });
        server.on("owner/order/QueryOrderById.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject order = order(store, req.get("serOrderId"), "");
                if (order == null) return StubServer.reply("2200");
                return StubServer.ok("orderInfo", view(store, order));
            }
        });
        server.on("owner/order/QueryOrderByOwner.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                if (store.noOwner(req)) return StubServer.reply("1300");
                int queryType = req.getInt("queryType", 1);
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject order : store.where("orders", "ownerId", req.get("ownerId"))) {
                    if (inTab(order, queryType)) rows.add(order);
                }
                JsonArray list = new JsonArray();
                for (JsonObject order : Store.rows(Store.page(Store.sorted(rows, "orderTime", true), req, 10))) {
                    list.add(view(store, order));
                }
                JsonObject out = StubServer.ok("orderList", list);
                out.add("payMethodList", payMethods(store));
                return out;
            }
        });
        server.on("owner/order/DeleteOrderByOrderIds.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                List<String> ids = new ArrayList<String>();
                for (String id : req.get("serOrderIds").split(",")) {
                    JsonObject order = order(store, id.trim(), req.get("ownerId"));
                    if (order == null) return StubServer.reply("2200");
                    int status = (int) Store.number(order, "status");
                    if (status != 1 && !(status == 3 && Store.number(order, "isScored") == 1)) return StubServer.reply("2207");
                    ids.add(id.trim());
                }
                for (String id : ids) store.delete("orders", "serOrderId", id);
                return StubServer.ok();
            }
        });
        server.on("owner/order/GetTicketList.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject order = order(store, req.get("orderId"), req.get("ownerId"));
                if (order == null) return StubServer.reply("2200");
                JsonArray list = new JsonArray();
                for (JsonObject ticket : store.where("tickets", "ownerId", req.get("ownerId"))) {
                    if (!usable(ticket, (int) Store.number(order, "entId"), price(order, "orderAmt"))) continue;
                    JsonObject row = ticket.deepCopy();
                    row.addProperty("isSelect", Store.text(ticket, "ticketId").equals(Store.text(order, "ticketId")) ? 1 : 0);
                    list.add(row);
                }
                return StubServer.ok("TicketList", list);
            }
        });
        server.on("owner/order/PriceOrder.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject order = order(store, req.get("serOrderId"), req.get("ownerId"));
                if (order == null) return StubServer.reply("2200");
                if (Store.number(order, "status") != 1) return StubServer.reply("2207");
                float amount = price(order, "orderAmt");
                float sub = 0;
                if (!req.get("ticketId").isEmpty()) {
                    JsonObject ticket = store.find("tickets", "ticketId", req.get("ticketId"));
                    if (ticket == null || !Store.text(ticket, "ownerId").equals(req.get("ownerId"))) return StubServer.reply("1404");
                    if (!usable(ticket, (int) Store.number(order, "entId"), amount)) return StubServer.reply("1406");
                    sub = Math.min(amount, price(ticket, "price"));
                }
                order.addProperty("ticketId", req.getInt("ticketId", 0));
                order.addProperty("ticketFlag", sub > 0 ? 1 : 0);
                order.addProperty("subAmt", sub);
                order.addProperty("payAmt", amount - sub);
                JsonObject out = StubServer.ok();
                out.addProperty("payAmt", amount - sub);
                return out;
            }
        });
        server.on("owner/order/ReadyForPay.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject order = order(store, req.get("serOrderId"), req.get("ownerId"));
                if (order == null) return StubServer.reply("2200");
                if (Store.number(order, "status") != 1) return StubServer.reply("2207");
                long left = PAY_TIME - (System.currentTimeMillis() - order.get("orderTime").getAsLong());
                if (left <= 0) return StubServer.reply("2204");
                if (store.find("payMethods", "payMethodId", req.get("payMethodId")) == null) return StubServer.reply("2700");
                if (price(order, "payAmt") <= 0) {
                    paid(store, order, req.get("payMethodId"));
                    JsonObject out = StubServer.reply("2209");
                    out.add("orderInfo", view(store, order));
                    return out;
                }
                String payNo = Store.text(order, "billNo") + "-" + System.currentTimeMillis();
                order.addProperty("transactionOrderNo", payNo);
                order.addProperty("payMethodId", req.getInt("payMethodId", 0));
                JsonObject out = StubServer.ok("orderInfo", view(store, order));
                out.addProperty("transactionNo", "TN" + payNo);
                out.addProperty("transactionOrderNo", payNo);
                // Where a payment service would report the payment; the pay stand-ins report none.
                out.addProperty("payNotifyUrl", server.url() + "pay/notify");
                out.addProperty("timeOutForNotPay", (int) Math.max(1, left / 60000));
                return out;
            }
        });
        server.on("owner/entser/MaintenanceDetail.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject entSer = store.find("entSers", "entSerId", req.get("entSerId"));
                if (entSer == null || !Store.text(entSer, "entId").equals(req.get("entId"))) return StubServer.reply("2000");
                JsonObject ent = store.find("ents", "entId", req.get("entId"));
                if (ent == null) return StubServer.reply("1200");
                JsonArray cars = new JsonArray();
                for (JsonObject car : store.where("vehicles", "ownerId", req.get("ownerId"))) {
                    if (approved(car)) cars.add(car);
                }
                long today = dayOf(System.currentTimeMillis());
                JsonObject out = StubServer.ok("entSerInfo", entSer);
                out.addProperty("entFullName", Store.text(ent, "entFullName"));
                out.add("stationList", stations(store, ent, today, today + 7 * DAY));
                out.add("vehicleList", cars);
                return out;
            }
        });
        server.on("maintenance/station/QueryWorkStation.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject ent = store.find("ents", "entId", req.get("entId"));
                if (ent == null) return StubServer.reply("1200");
                long from = parse("yyyy-MM-dd", req.get("startDate"));
                long to = parse("yyyy-MM-dd", req.get("endDate"));
                if (from < 0 || to < 0) return StubServer.reply("1000");
                return StubServer.ok("stationList", stations(store, ent, from, to + DAY));
            }
        });
        server.on("owner/GetEntSerSectionInfo.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject entSer = store.find("entSers", "entSerId", req.get("entSerId"));
                if (entSer == null) return StubServer.reply("2000");
                JsonObject section = section(store, entSer, req.get("vehicleTypeCode"));
                if (section == null) return StubServer.reply("2003");
                return StubServer.ok("entSerSectionInfo", section);
            }
        });
        server.on("maintenance/station/AppointStation.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                String ownerId = req.get("ownerId");
                JsonObject entSer = store.find("entSers", "entSerId", req.get("itemId"));
                if (entSer == null || !Store.text(entSer, "entId").equals(req.get("entId"))) return StubServer.reply("2000");
                JsonObject car = vehicle(store, ownerId, req.get("ownerVehicleId"));
                if (car == null) return StubServer.reply("1500");
                if (!approved(car)) return StubServer.reply("1506");
                float amount = servicePrice(store, entSer, car);
                if (amount < 0) return StubServer.reply("2003");
                JsonObject order = new JsonObject();
                JsonObject refused = book(store, order, req);
                if (refused != null) return refused;
                JsonObject made = newOrder(store, ownerId, 1);
                for (String field : order.keySet()) made.add(field, order.get(field));
                made.addProperty("isServiceTwo", 1);
                made.add("entId", entSer.get("entId"));
                made.add("entSerId", entSer.get("entSerId"));
                made.addProperty("orderName", Store.text(entSer, "serItemName"));
                made.addProperty("orderBrief", Store.text(entSer, "itemBrief"));
                setAmount(made, amount);
                setCar(made, car);
                return orderReply(store, made);
            }
        });
        server.on("maintenance/station/UpdWorkStation.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject order = order(store, req.get("serOrderId"), req.get("ownerId"));
                if (order == null) return StubServer.reply("2200");
                int status = (int) Store.number(order, "status");
                if (status != 1 && status != 2) return StubServer.reply("2207");
                long start = parse("yyyy-MM-dd HH", req.get("startTime"));
                if (order.has("appointStart") && order.get("appointStart").getAsLong() == start
                        && Store.text(order, "workStationId").equals(req.get("workStationId"))) {
                    return StubServer.reply("2801");
                }
                JsonObject car = vehicle(store, req.get("ownerId"), req.get("ownerVehicleId"));
                JsonObject refused = book(store, order, req);
                if (refused != null) return refused;
                if (status == 1 && car != null) {
                    JsonObject entSer = store.find("entSers", "entSerId", Store.text(order, "entSerId"));
                    float amount = entSer == null ? -1 : servicePrice(store, entSer, car);
                    if (amount >= 0) setAmount(order, amount);
                    setCar(order, car);
                }
                return orderReply(store, order);
            }
        });
        server.on("owner/GetScoreTagList.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject out = StubServer.ok();
                for (int level = 1; level <= 5; level++) {
                    JsonArray tags = new JsonArray();
                    for (JsonObject tag : store.where("scoreTags", "level", "" + level)) tags.add(tag);
                    out.add("tagList" + level, tags);
                }
                return out;
            }
        });
        server.on("owner/AddScore.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject order = order(store, req.get("serOrderId"), req.get("ownerId"));
                if (order == null) return StubServer.reply("2200");
                if (Store.number(order, "isScored") == 1) return StubServer.reply("2201");
                if (Store.number(order, "status") != 3) return StubServer.reply("2207");
                int orderType = (int) Store.number(order, "orderType");
                JsonObject score = new JsonObject();
                score.add("entId", order.get("entId"));
                score.addProperty("itemType", orderType);
                score.addProperty("itemId",
                        (int) Store.number(order, orderType == 2 ? "entPackId" : orderType == 3 ? "carProductId" : "entSerId"));
                score.addProperty("ownerId", req.getInt("ownerId", 0));
                score.addProperty("score", req.getInt("level", 1));
                score.addProperty("scoreContent", req.get("content"));
                score.addProperty("isHide", req.getInt("isHide", 0));
                score.addProperty("tagIds", req.get("tagIds"));
                score.add("serOrderId", order.get("serOrderId"));
                score.add("orderName", order.get("orderName"));
                score.addProperty("updateTime", System.currentTimeMillis());
                store.insert("serScores", "serScoreId", score);
                order.addProperty("isScored", 1);
                return StubServer.ok();
            }
        });
        server.on("owner/AddComplaint.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonObject order = order(store, req.get("orderId"), req.get("ownerId"));
                if (order == null) return StubServer.reply("2200");
                if (!store.where("complaints", "serOrderId", req.get("orderId")).isEmpty()) return StubServer.reply("2211");
                JsonObject complaint = new JsonObject();
                complaint.add("serOrderId", order.get("serOrderId"));
                complaint.add("entId", order.get("entId"));
                complaint.addProperty("ownerId", req.getInt("ownerId", 0));
                complaint.addProperty("content", req.get("content"));
                complaint.addProperty("createTime", System.currentTimeMillis());
                store.insert("complaints", "complaintId", complaint);
                return StubServer.ok();
            }
        });
        server.on("communal/GetComplaintTelPhone.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonArray phones = new JsonArray();
                for (JsonElement e : store.table("complaintTels")) phones.add(Store.text(e.getAsJsonObject(), "phone"));
                return StubServer.ok("complaintTelphone", phones);
            }
        });
    }
}
