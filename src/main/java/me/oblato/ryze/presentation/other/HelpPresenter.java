package me.oblato.ryze.presentation.other;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jude.router.Router;

import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.databinding.HelpActivityBinding;

/**
 * The help centre: the page at the route's url, titled by the page; back steps back through its history.
 */
public class HelpPresenter extends FizzPresenter<HelpActivityBinding> {
    String url;

    public boolean goBack() {
        WebView webView = getBinding().webView;
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Router.with(getContext()).register(this);
        WebView webView = getBinding().webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                getView().updateTitle(title);
            }
        });
        webView.loadUrl(url);
    }
}
