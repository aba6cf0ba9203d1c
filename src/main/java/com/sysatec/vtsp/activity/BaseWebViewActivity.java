/*
 * Shows one web page inside the app. initData reads the target URL and a title from the launching
 * Intent, initView wires the back button and shows that title, and initAction configures the
 * WebView and starts the load. While a page loads, the detailLoading overlay is shown between the
 * WebViewClient's start and finish callbacks. The header title is replaced by the page's own title
 * once the WebChromeClient reports it. The title shown by initView and the URL loaded by
 * initAction both come from fields that only initData assigns, so initData has to run before those
 * two.
 */
package com.sysatec.vtsp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.BasicActivity;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;

public class BaseWebViewActivity extends BasicActivity {

    @BindView(R.id.basetop_center)
    TextView basetopCenter;
    @BindView(R.id.basetop_right)
    TextView basetopRight;
    @BindView(R.id.basetop_goback)
    ImageButton basetopGoback;
    @BindView(R.id.detail_webview)
    WebView detailWebview;
    @BindView(R.id.loading_pb)
    ProgressBar loadingPb;
    @BindView(R.id.loading_tv_msg)
    TextView loadingTvMsg;
    @BindView(R.id.detail_loading)
    RelativeLayoutNoTouch detailLoading;
    private String webUrl;

    private String titleName;

    @Override
    public int bindLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView(View view) {
        basetopGoback.setOnClickListener(BtnOnClickListener);
        basetopCenter.setText(titleName);
    }

    /**
     * Only the back button is routed here; any other view id falls through the switch and does
     * nothing.
     */
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.basetop_goback:
                    finish();
                    break;

            }
        }
    };

    @Override
    public void initData() {
        Intent in = getIntent();
        // The raw "webUrl" extra is passed through StringUtils.getHttpUrl before it is logged and
        // loaded, so the stored field holds that helper's result, not the extra itself.
        webUrl = StringUtils.getHttpUrl(in.getStringExtra("webUrl"));
        LogUtils.log("url :" + webUrl);
        titleName = in.getStringExtra("titleName");
    }

    @Override
    public void initAction() {
        detailWebview.setWebChromeClient(new WebChromeClient());
        WebSettings setting = detailWebview.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setBuiltInZoomControls(true);
        setting.setDefaultTextEncodingName("utf-8");
        setting.setTextSize(WebSettings.TextSize.NORMAL);
        detailWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                detailLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                detailLoading.setVisibility(View.GONE);
            }

        });
        // A WebView keeps a single chrome client, so this one, which also updates the header,
        // replaces the plain client set at the start of the method.
        detailWebview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The header follows the title the page reports, with the Intent's titleName given
                // to UiUtils.returnNoNullStrDefault as the alternative value.
                basetopCenter.setText(UiUtils.returnNoNullStrDefault(title, titleName));
            }
        });
        detailWebview.loadUrl(webUrl);
    }
}
