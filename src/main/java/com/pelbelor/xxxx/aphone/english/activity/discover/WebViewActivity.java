/*
 * Opens the url passed to start in a full-screen WebView with JavaScript enabled.
 */
package com.pelbelor.xxxx.aphone.english.activity.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelbelor.xxxx.aphone.common.activity.TrackingActivity;

import zhl.common.base.BaseActivity;

/**
 * 网页页面：在应用内打开地址
 */
public class WebViewActivity extends TrackingActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        // Any context that is not a BaseActivity gets NEW_TASK, which Android requires when an
        // activity is started from outside an activity.
        if (!(context instanceof BaseActivity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // 页内跳转留在本页，不交给浏览器
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // Requires the "url" extra that start sets; the page is loaded once, in onCreate.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
