/*
 * Stand-in server: cargo offers, their favourites, provinces and cities, and routes.
 */
package stubserver;

import com.google.gson.JsonObject;

import stubserver.StubServer.Endpoint;
import stubserver.StubServer.Request;

class CargoApi {

    static void register(final StubServer server) {
        final Store store = server.store();
    }
}
