/*
 * BaseActivity's onCreate fills in this screen through getViewId() and initViews(), which find the
 * header and the web view in activity_web and set them up once.
 */
package com.leon.base.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratevex.xkkspy.R;
import com.leon.base.base.BaseActivity;
import com.leon.base.widget.HeaderView;

/**
 * Shows the page of the "url" extra, under the "title" extra when one is given.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected int getViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        HeaderView header_view = findViewById(R.id.header_view);
        header_view.setTitle(getIntent().getStringExtra("title"));
        header_view.setOnHeaderViewListener(this::finish);
        WebView web_view = findViewById(R.id.web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }

}
