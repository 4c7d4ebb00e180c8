package com.valrinor.framework.ui.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows rich text from the server (product, activity, space and station details) in a WebView:
 * the HTML fragment is wrapped in a page sized for the phone, pictures shrink to the screen width,
 * and a tapped link opens in the browser instead of replacing the details.
 */
public class WebViewHelper {

    private static final String PAGE_HEAD = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,maximum-scale=1,user-scalable=no\">"
            + "<style>"
            + "html,body{margin:0;padding:0;word-wrap:break-word;word-break:break-all;}"
            + "body{font-size:14px;line-height:1.6;color:#333333;}"
            + "img,video{max-width:100%!important;height:auto!important;display:block;}"
            + "table{max-width:100%!important;border-collapse:collapse;}"
            + "p{margin:0 0 8px 0;}"
            + "</style></head><body>";
    private static final String PAGE_FOOT = "</body></html>";

    private final WebView webView;
    private final Context context;

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewHelper(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        // Pictures of the rich text may come over http while the app talks https.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return openOutside(request.getUrl());
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return openOutside(Uri.parse(url));
            }
        });
    }

    /**
     * Shows the HTML fragment; null or empty shows an empty page. A complete page (with its own
     * html tag) is shown as it is.
     */
    public void loadData(String html) {
        String body = html == null ? "" : html;
        String page = body.toLowerCase().contains("<html") ? body : PAGE_HEAD + body + PAGE_FOOT;
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }

    /**
     * Links go to the app that handles them (the browser, the dialer ...); true when one did.
     */
    private boolean openOutside(Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.getScheme())) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // No app handles the link: the page stays as it is.
            return true;
        }
    }
}
