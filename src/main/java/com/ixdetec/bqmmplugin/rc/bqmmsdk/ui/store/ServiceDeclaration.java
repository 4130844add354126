/*
 * Shows the service terms page in a WebView, with a title bar and a back button. initWidget finds
 * the views through id maps stored in view tags and then starts the first load. During each load
 * the ErrorLayout covers the page until the page finishes. If loading fails, the web view is
 * blanked and the FailedLayout is shown. Its button hides it again and reloads. The configured
 * language chooses which of two pages is loaded.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.store;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdetec.bqmmplugin.rc.baseframe.ui.BaseActivity;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.view.DeclarationViewFactory;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMMConfig;

import java.util.Map;

public class ServiceDeclaration extends BaseActivity {
    private WebView webView;
    private LinearLayout backButton;
    private TextView titleText;
    private View rootView;
    private Map<String, Integer> viewIds;
    private FailedLayout failedLayout;
    /**
     * Package-private, and read from the web client subclass that loadDeclaration creates.
     */
    ErrorLayout errorLayout;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        viewIds = (Map<String, Integer>) rootView.getTag();
        // The title bar has its own id map in its tag, separate from the root's map.
        View titileView = findViewById(viewIds.get("declarationTitleView"));
        Map<String, Integer> viewid = (Map<String, Integer>) titileView.getTag();
        titleText = (TextView) rootView.findViewById(viewid.get("titleViewTextViewText"));
        titleText.setText(ResourceStrings.current.serviceTerms);
        backButton = (LinearLayout) rootView.findViewById(viewid.get("titleViewButtonBack"));
        backButton.setClickable(true);
        backButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        failedLayout = (FailedLayout) rootView.findViewById(viewIds.get("declarationFailedlLoadLayout"));
        webView = (WebView) rootView.findViewById(viewIds.get("declarationWebView"));
        errorLayout = (ErrorLayout) rootView.findViewById(viewIds.get("declarationEmptyLayout"));
        failedLayout.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                failedLayout.setVisibility(View.GONE);
                loadDeclaration();
            }
        });
        // The first load runs last, after all views and the retry listener are set up.
        loadDeclaration();
    }

    private void loadDeclaration() {
        if (webView != null) {
            // A new client is installed on each load. Its onPageFinished hides the error layout
            // instead of calling super. onReceivedError is inherited, so failures still show
            // failedLayout.
            webView.setWebViewClient(new DeclarationWebClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    errorLayout.hide();
                }
            });
            // This calls setVisibility, not setErrorType, so the children keep their last setup,
            // which is the loading spinner from construction. After an earlier hide, getErrorState
            // still reports 4.
            errorLayout.setVisibility(View.VISIBLE);
            // Matches the exact string "English". Any other value, including null, loads the other
            // page.
            if ("English".equals(BQMMConfig.getLanguage())) {
                webView.loadUrl("http://www.stickerterms.example/pages/sdk/term_en.html");
            } else {
                webView.loadUrl("http://www.stickerterms.example/pages/sdk/term.html");
            }
        }
    }

    @Override
    public void setRootView() {
        rootView = DeclarationViewFactory.createDeclarationView(this);
        setContentView(rootView);
    }

    public class DeclarationWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Replaces the web view's error content with an empty HTML page before the failure
            // layout is shown.
            view.loadData("", "text/html", "UTF-8");
            failedLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps link navigation inside this web view.
            view.loadUrl(url);
            return true;
        }
    }
}
