/*
 * Stand-in server: the communal/ endpoints (open cities, regions), answered from the "regions"
 * table.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubserver.StubServer.Endpoint;
import stubserver.StubServer.Request;

class CommunalApi {

    static void register(final StubServer server) {
        final Store store = server.store();
        server.on("communal/GetDredgeCity.do", new Endpoint() {
            @Override
            public JsonObject handle(Request req) {
                JsonArray cities = new JsonArray();
                for (JsonObject region : store.where("regions", "open", "true")) cities.add(region);
                return StubServer.ok("openCityList", cities);
            }
        });
    }
}
