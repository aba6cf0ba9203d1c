/*
 * Checks BaseWebViewActivity as it opens the user agreement from the login screen, and how it
 * handles a page with an empty title. Robolectric's WebView loads nothing, so the test reads the
 * last URL it was given and calls the WebViewClient and WebChromeClient callbacks by hand in a
 * browser's order. Between page start and finish it fetches the real page over HTTP to pull out
 * the title a browser would report. The loading view must show after onPageStarted and hide after
 * onPageFinished, and an empty title must leave the title from the intent in place.
 */
package com.sysatec.vtsp.home;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.ScreenTestBase;
import com.sysatec.vtsp.activity.BaseWebViewActivity;
import com.sysatec.vtsp.activity.LoginByPhoneActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A web page in BaseWebViewActivity: the user agreement from the login screen. */
public class WebPageTest extends ScreenTestBase {

    /** The page as the WebView gets it from the server. */
    private static String fetch(String url) throws Exception {
        // The whole body is collected as bytes and decoded only at the end, so a multi-byte UTF-8
        // character split across two reads still decodes correctly.
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads until read returns -1 at the end of the stream (or 0).
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toString("UTF-8");
    }

    @Test
    public void theUserAgreementShowsWithItsTitle() throws Exception {
        open(LoginByPhoneActivity.class).findViewById(R.id.agreement_link).performClick();
        Intent next = nextStarted();
        assertEquals(BaseWebViewActivity.class.getName(), next.getComponent().getClassName());
        BaseWebViewActivity screen = open(BaseWebViewActivity.class, next);
        assertTrue(shows(screen, "用户协议"));

        WebView web = (WebView) screen.findViewById(R.id.detail_webview);
        ShadowWebView shadow = shadowOf(web);
        String url = shadow.getLastLoadedUrl();
        // The activity must load the agreement path relative to the test server's base URL.
        assertEquals(server.url() + "jsp/ownerAgreement.html", url);
        // Stands in for the WebView's own callback: a started page must show the loading view.
        shadow.getWebViewClient().onPageStarted(web, url, null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.detail_loading).getVisibility());
        String page = fetch(url);
        shadow.getWebViewClient().onPageFinished(web, url);
        shadow.getWebChromeClient().onReceivedTitle(web,
                page.substring(page.indexOf("<title>") + 7, page.indexOf("</title>")));
        assertEquals(View.GONE, screen.findViewById(R.id.detail_loading).getVisibility());
        assertTrue(shows(screen, "用户服务协议"));
    }

    @Test
    public void aPageWithoutTitleKeepsTheGivenOne() {
        // The intent is built by hand with the webUrl and titleName extras; setClass gives it a
        // component, so it targets the activity directly.
        Intent in = new Intent().putExtra("webUrl", server.url() + "act/spring.html").putExtra("titleName", "网站");
        BaseWebViewActivity screen = open(BaseWebViewActivity.class, in.setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), BaseWebViewActivity.class));
        WebView web = (WebView) screen.findViewById(R.id.detail_webview);
        // An empty reported title must not replace the title passed in titleName.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "");
        assertTrue(shows(screen, "网站"));
    }
}
