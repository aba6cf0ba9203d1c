/*
 * Stand-in server: VIP membership, price inquiries and vehicle archives.
 */
package stubserver;

import com.google.gson.JsonObject;

import stubserver.StubServer.Endpoint;
import stubserver.StubServer.Request;

class VipApi {

    static void register(final StubServer server) {
        final Store store = server.store();
    }
}
