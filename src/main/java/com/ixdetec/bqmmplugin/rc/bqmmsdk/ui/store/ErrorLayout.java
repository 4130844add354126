/*
 * A white LinearLayout that wraps a factory-built status view (image, message, progress bar) and
 * shows one of four states: 1 load failed, 2 loading, 3 no data, 4 hidden. setErrorType switches
 * which children are visible and what text they show. It also decides whether taps on the layout
 * or its image reach the listener given to setOnLayoutClickListener. The layout starts in the
 * loading state with taps disabled. Hiding through hide() or setVisibility(GONE) records state 4.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixdetec.bqmmplugin.rc.baseframe.utils.NetworkUtils;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.StringUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resource.DrawableLoader;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.layout.StoreViewFactory;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.ResourceStrings;

import java.util.Map;

public class ErrorLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Error view item
     */
    public ImageView imageView;
    // Loading indicator for fresh action
    private ProgressBar progressBar;
    // Error message view
    private TextView messageText;
    // 1 load failed, 2 loading, 3 no data, 4 hidden
    private int errorState = 2;
    // Enable layout click
    private boolean clickEnabled = true;
    // Click listener for layout
    private OnClickListener clickListener;
    // Custom error message hint
    private String noDataText = "";
    // Error layout view
    private View layoutView;

    public ErrorLayout(Context context) {
        super(context);
        initView();
    }

    public ErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Child ids come from the id map in the view's tag. A missing key throws a
        // NullPointerException when unboxed.
        layoutView = StoreViewFactory.createErrorView(getContext());
        Map<String, Integer> layoutIds = (Map<String, Integer>) layoutView.getTag();
        imageView = (ImageView) layoutView.findViewById(layoutIds.get("errorLayoutImageView"));
        messageText = (TextView) layoutView.findViewById(layoutIds.get("errorLayoutTextView"));
        progressBar = (ProgressBar) layoutView.findViewById(layoutIds.get("errorLayoutProgress"));
        setBackgroundColor(0xffffffff);
        // The layout is its own click listener. Taps on both the layout and the image reach
        // clickListener only under the same clickEnabled check.
        setOnClickListener(this);
        setErrorType(2);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickEnabled && clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        addView(layoutView);
    }

    /**
     * Update error message
     */
    public void updateMessage() {
        // Example: if noDataText is empty, the message is noDataRetry. After
        // setNoDataContent("Nothing yet"), the same call shows "Nothing yet".
        messageText.setText(StringUtils.isEmpty(noDataText) ? ResourceStrings.current.noDataRetry : noDataText);
    }

    /**
     * Get current error state
     *
     * @return Current error state
     */
    public int getErrorState() {
        return errorState;
    }

    @Override
    public void setVisibility(int visibility) {
        // Any GONE, even one set from outside, records state 4. INVISIBLE leaves the state
        // unchanged.
        if (visibility == View.GONE) {
            errorState = 4;
        }
        super.setVisibility(visibility);
    }

    /**
     * Change current error state
     *
     * @param errorState Error state type: 1 load failed, 2 loading, 3 no data, 4 hidden
     */
    @SuppressLint("NewApi")
    public void setErrorType(int errorState) {
        // The layout is made visible first, so every call shows it, even with an unknown value. An
        // unknown value leaves the state and children as they were. Value 4 then hides the layout
        // again.
        setVisibility(View.VISIBLE);
        switch (errorState) {
            case 2:
                this.errorState = 2;
                progressBar.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                messageText.setText(ResourceStrings.current.loading);
                clickEnabled = false;
                break;
            case 1:
                this.errorState = 1;
                progressBar.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                // When no network is available the failed state shows the network icon, otherwise
                // the load-failure image. Both are set as the image view's background.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    imageView.setBackgroundDrawable(DrawableLoader.loadDrawable("bqmm_failload.png", getContext()));
                } else {
                    imageView.setBackgroundDrawable(DrawableLoader.loadDrawable("bqmm_page_icon_network.png", getContext()));
                }
                messageText.setText(ResourceStrings.current.noDataRetry);
                clickEnabled = true;
                break;
            // Only this state uses the custom no-data text, through updateMessage.
            case 3:
                this.errorState = 3;
                imageView.setBackgroundDrawable(DrawableLoader.loadDrawable("bqmm_page_icon_empty.png", getContext()));
                imageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                updateMessage();
                clickEnabled = true;
                break;
            case 4:
                hide();
                break;
            default:
                break;
        }
    }

    /**
     * Hide the whole layout
     */
    public void hide() {
        errorState = 4;
        setVisibility(View.GONE);
    }

    /**
     * Set error view item
     *
     * @param resid Error view item resource
     */
    public void setErrorImag(int resid) {
        // setImageResource sets the image view's foreground, separate from the background
        // drawables the states set. Any exception is swallowed and the image is left unchanged.
        try {
            imageView.setImageResource(resid);
        } catch (Exception e) {
        }
    }

    /**
     * Set custom error message
     *
     * @param content Custom error message
     */
    public void setNoDataContent(String content) {
        // Only stores the text. It appears the next time updateMessage or setErrorType(3) runs.
        noDataText = content;
    }

    /**
     * Set custom error message
     *
     * @param errorMessage Custom error message
     */
    public void setErrorMessage(String errorMessage) {
        // The next setErrorType call overwrites this text.
        messageText.setText(errorMessage);
    }

    /**
     * Set layout click listener
     *
     * @param listener Layout click listener
     */
    public void setOnLayoutClickListener(OnClickListener listener) {
        // With no listener, or a null one, taps do nothing.
        clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (clickEnabled && clickListener != null) {
            clickListener.onClick(v);
        }
    }
}
