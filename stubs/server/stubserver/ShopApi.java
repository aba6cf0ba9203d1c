/*
 * Stand-in server: shops: search, filters, detail, services, packs, products, reviews, favourites.
 */
package stubserver;

import com.google.gson.JsonObject;

import stubserver.StubServer.Endpoint;
import stubserver.StubServer.Request;

class ShopApi {

    static void register(final StubServer server) {
        final Store store = server.store();
    }
}
