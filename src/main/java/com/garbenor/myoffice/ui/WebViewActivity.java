/*
 * Shows either a web page or an HTML fragment inside a WebView, chosen by the "type" extra.
 * initialize reads the extras, runs the onInit hook, then calls initView, so a subclass can change
 * urlOrContent or type in onInit before anything loads. initView sets up the WebView and its two
 * clients, which both drive the progress bar, and then loads the content. The lifecycle overrides
 * pause, resume and destroy the WebView along with the activity.
 */
package com.garbenor.myoffice.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.garbenor.myoffice.R;
import com.valrinor.framework.abs.contract.BaseContract;
import com.valrinor.framework.ui.BaseActivity;

public class WebViewActivity extends BaseActivity {
    protected static final String TAG = WebViewActivity.class.getSimpleName();
    /**
     * With TYPE_URL, urlOrContent is loaded as a URL; any other value, such as TYPE_TEXT, treats
     * it as an HTML body fragment.
     */
    public static final int TYPE_URL = 0;
    public static final int TYPE_TEXT = 1;
    protected WebView mWebView;
    protected ProgressBar progressBar;
    protected FrameLayout flBottom;
    protected String urlOrContent;
    protected int type;
    /**
     * Read only from the "isZoom" extra and false when it is absent; startActivity does not put
     * it.
     */
    private Boolean isZoom;


    @Override
    protected void initialize() {
        mWebView = findViewById(R.id.wv_webview);
        progressBar = findViewById(R.id.progressBar);
        flBottom = findViewById(R.id.fl_bottom);
        urlOrContent = getIntent().getStringExtra("urlOrContent");
        titleView.setText(getIntent().getStringExtra("title"));
        // A missing "type" extra falls back to TYPE_URL.
        type = getIntent().getIntExtra("type", TYPE_URL);
        isZoom = getIntent().getBooleanExtra("isZoom", false);
        onInit();
        initView();
    }

    protected void onInit() {

    }

    private void initView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        if (isZoom) {
            webSettings.setBuiltInZoomControls(true);
            webSettings.setUseWideViewPort(true);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            // Loading the URL into this same view and returning true keeps every link navigation
            // inside this activity.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 and again in onPageFinished, whichever comes first;
                // below 100 only its value changes.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                }
            }
        });

        if (type == TYPE_URL) {
            mWebView.loadUrl(urlOrContent);
        } else {
            // The viewport meta and max-width rules shrink wide images, videos and the body to the
            // screen width; the content is inserted as is.
            String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" /><style>img{max-width:100% !important;height:auto !important;}</style> <style>video{max-width:100% !important;height:auto !important;}</style><style>body{max-width:100% !important;}</style></head><body>" + urlOrContent + "</body></html>";
            // With a null base URL, relative links and image paths in the fragment have no base to
            // resolve against.
            mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, not only this
        // one; onResume resumes them.
        mWebView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.resumeTimers();
        mWebView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
        mWebView = null;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_webpage;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    public static void startActivity(Activity v, String urlOrContent, String title, int type) {
        Intent intent = new Intent(v, WebViewActivity.class);
        intent.putExtra("urlOrContent", urlOrContent);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        v.startActivity(intent);
    }


}
