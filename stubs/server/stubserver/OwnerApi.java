/*
 * Stand-in server: the owner's account endpoints (login, profile, messages), answered from the
 * "owners" table.
 */
package stubserver;

import com.google.gson.JsonObject;

import stubserver.StubServer.Endpoint;
import stubserver.StubServer.Request;

class OwnerApi {

    static void register(final StubServer server) {
        final Store store = server.store();
    }
}
