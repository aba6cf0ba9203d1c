/*
 * Stand-in server: the home tab (banner, nearby hot shops) and the owner's messages.
 */
package stubserver;

import com.google.gson.JsonObject;

import stubserver.StubServer.Endpoint;
import stubserver.StubServer.Request;

class HomeApi {

    static void register(final StubServer server) {
        final Store store = server.store();
    }
}
