/*
 * Stand-in server: the cities open for service, answered from the "regions" table (provinces,
 * cities with "open" set where the service runs, districts).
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
