/*
 * Shows a page in a full-screen WebView with JavaScript enabled, titled with title and loading
 * url, and the back key walks the page history before leaving.
 */
package me.oblato.ryze.presentation.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web page under the title the route gives: the user agreement, the home banners' links.
 */
public class WebActivity extends AppCompatActivity {
    String title;
    String url;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // title and url are read only after this call.
        com.jude.router.Router.register(this);
        setTitle(title);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back returns to the previous page first; the activity closes only when no page history
        // is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
