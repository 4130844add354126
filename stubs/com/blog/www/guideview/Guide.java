// Stand-in for GuideView's Guide: an overlay on the activity that dims all but the target view and shows the components beside it.
package com.blog.www.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {
    private final GuideBuilder builder;
    private boolean checkInWindow = true;
    private Overlay overlay;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void setShouldCheckLocInWindow(boolean check) {
        checkInWindow = check;
    }

    public void show(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        overlay = new Overlay(activity, targetRect(content));
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            overlay.addView(component.getView(inflater), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The overlay is added to the activity's content view, so it does not cover the window
        // decor, while the library adds its mask to the window's decor view.
        content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }

    // The target's bounds relative to the content view, grown by the padding.
    private RectF targetRect(View content) {
        int[] target = new int[2], origin = new int[2];
        if (checkInWindow) {
            builder.target.getLocationInWindow(target);
            content.getLocationInWindow(origin);
        } else {
            builder.target.getLocationOnScreen(target);
            content.getLocationOnScreen(origin);
        }
        float pad = dp(content.getContext(), builder.padding);
        float left = target[0] - origin[0], top = target[1] - origin[1];
        return new RectF(left - pad, top - pad, left + builder.target.getWidth() + pad, top + builder.target.getHeight() + pad);
    }

    private static float dp(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    private class Overlay extends FrameLayout {
        private final RectF hole;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Overlay(Context context, RectF hole) {
            super(context);
            this.hole = hole;
            setWillNotDraw(false);
            paint.setColor(Color.argb(builder.alpha, 0, 0, 0));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            float corner = builder.roundRect || builder.corner > 0 ? dp(getContext(), builder.corner) : 0;
            path.addRoundRect(hole, corner, corner, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component component = builder.components.get(i);
                int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
                int x, y;
                switch (component.getAnchor()) {
                    case Component.ANCHOR_LEFT: x = (int) hole.left - w; y = fit(component, hole.top, hole.bottom, h); break;
                    case Component.ANCHOR_RIGHT: x = (int) hole.right; y = fit(component, hole.top, hole.bottom, h); break;
                    case Component.ANCHOR_TOP: y = (int) hole.top - h; x = fit(component, hole.left, hole.right, w); break;
                    case Component.ANCHOR_BOTTOM: y = (int) hole.bottom; x = fit(component, hole.left, hole.right, w); break;
                    default: x = fit(component, hole.left, hole.right, w); y = fit(component, hole.top, hole.bottom, h); break;
                }
                x += (int) dp(getContext(), component.getXOffset());
                y += (int) dp(getContext(), component.getYOffset());
                child.layout(x, y, x + w, y + h);
            }
        }

        private int fit(Component component, float start, float end, int size) {
            switch (component.getFitPosition()) {
                case Component.FIT_START: return (int) start;
                case Component.FIT_END: return (int) end - size;
                default: return (int) ((start + end - size) / 2);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean inTarget = hole.contains(event.getX(), event.getY());
            if (event.getAction() == MotionEvent.ACTION_UP && builder.autoDismiss) dismiss();
            // Touches reach the views below only where the rules let them through.
            return !(builder.outsideTouchable || inTarget && !builder.overlayTarget);
        }
    }
}
