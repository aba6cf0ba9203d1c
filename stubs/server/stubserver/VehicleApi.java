/*
 * Stand-in server: vehicles, vehicle types, maintenance plans and records.
 */
package stubserver;

import com.google.gson.JsonObject;

import stubserver.StubServer.Endpoint;
import stubserver.StubServer.Request;

class VehicleApi {

    static void register(final StubServer server) {
        final Store store = server.store();
    }
}
