/*
 * Tests how VolleyInstance turns raw reply bodies into onResultOK or onResultError calls, and what
 * MyVolleyUtils.postString sends. The anonymous callback records its outcome in the result and
 * failed fields, which the tests read. Tests call onResponse directly with bodies encrypted by
 * BackAES, or over the stub server through postString. JUnit builds a new instance per test, so
 * these two fields start empty each time, while GlobalConfig's static values do not reset.
 */
package com.sysatec.vtsp.volley;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.sysatec.vtsp.ScreenTestBase;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.secret.BackAES;
import com.sysatec.vtsp.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class VolleyProtocolTest extends ScreenTestBase {
    /**
     * This holds the JSON last handed to onResultOK. It stays null until a reply arrives, which
     * the asynchronous test polls for.
     */
    private String result;
    private boolean failed;

    /**
     * Only the two outcomes are overridden. The tests feed bodies straight into onResponse.
     */
    private final VolleyInstance callback = new VolleyInstance(null) {
        @Override
        protected void onResultOK(String jsonStr) {
            result = jsonStr;
        }

        @Override
        protected void onResultError() {
            failed = true;
        }
    };

    /**
     * Replies are encrypted the same way the tests expect a server to send them, so onResponse
     * decrypts them.
     */
    private static String encrypted(String json) {
        return BackAES.encrypt(json, "YOUR_AES_KEY_16B", 0);
    }

    @Test
    public void repliesReachOnResultOkAsJsonOrAsResultCodes() {
        // A decrypted reply that has a resultCode is passed on unchanged.
        callback.onResponse(encrypted("{\"resultCode\":\"0000\",\"counts\":3}"));
        assertEquals("{\"resultCode\":\"0000\",\"counts\":3}", result);

        // An empty body becomes result code 5000. A body that is not encrypted, or one that
        // decrypts to JSON without a resultCode, becomes 7000. All of these still go through
        // onResultOK.
        callback.onResponse("");
        assertEquals("{\"resultCode\":\"5000\"}", result);

        callback.onResponse("<html>502 Bad Gateway</html>");
        assertEquals("{\"resultCode\":\"7000\"}", result);

        callback.onResponse(encrypted("{\"counts\":3}"));
        assertEquals("{\"resultCode\":\"7000\"}", result);
    }

    @Test
    public void newVersionCodeOnlyMarksTheDownload() {
        // The static flag is cleared first. Code 1100 only sets it and calls neither outcome.
        GlobalConfig.isDownLoadApp = false;
        result = null;
        callback.onResponse(encrypted("{\"resultCode\":\"1100\"}"));
        assertNull(result);
        assertTrue(GlobalConfig.isDownLoadApp);
        assertFalse(failed);
    }

    @Test
    public void postStringSendsEncodedValuesWithTheAppsVersionAndReadsTheReply() {
        final Map<String, String> seen = new HashMap<String, String>();
        // The endpoint records every parameter it receives and echoes the mobile number back in
        // its reply.
        server.on("test/Echo.do", new StubServer.Endpoint() {
            @Override
            public JsonObject handle(StubServer.Request req) {
                seen.putAll(req.params);
                JsonObject out = new JsonObject();
                out.addProperty("resultCode", "0000");
                out.addProperty("mobile", req.get("mobile"));
                return out;
            }
        });
        Map<String, String> params = new HashMap<String, String>();
        // The encoded value no longer shows the digits. The endpoint still receives the plain
        // number, so the encoding is undone on the way.
        params.put("mobile", Utils.encode("13800000001"));
        assertFalse(params.get("mobile").contains("138"));

        // as the server-address dialog sets it
        GlobalConfig.appVer = "84";
        // A bare activity is enough context for postString.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyVolleyUtils.postString(activity, MyVolleyUtils.OutBasic + "test/Echo.do", params, callback, "echo");
        // The request completes asynchronously, so the test waits until onResultOK has filled
        // result.
        waitUntil("the reply", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result != null;
            }
        });
        assertEquals("13800000001", seen.get("mobile"));
        // Besides the caller's parameters, postString adds appVer from GlobalConfig and fixed
        // appType and systemType values.
        assertEquals("84", seen.get("appVer"));
        assertEquals("2", seen.get("appType"));
        assertEquals("1", seen.get("systemType"));
        assertTrue(result.contains("\"mobile\":\"13800000001\""));
    }
}
