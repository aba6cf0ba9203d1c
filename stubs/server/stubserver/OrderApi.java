/*
 * Stand-in server: orders, booking of workstations, coupons, payment, ratings and complaints.
 */
package stubserver;

import com.google.gson.JsonObject;

import stubserver.StubServer.Endpoint;
import stubserver.StubServer.Request;

class OrderApi {

    static void register(final StubServer server) {
        final Store store = server.store();
    }
}
