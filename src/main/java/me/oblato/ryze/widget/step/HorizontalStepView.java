/*
 * Pairs a HorizontalStepsViewIndicator with a container of text labels, one per step. setSteps
 * hands the list to the indicator, which works out circle center positions. Whenever the indicator
 * is resized or drawn, it calls onStepsDrawn here, which rebuilds every label and centers it on
 * its circle's x position. Label colors and text size are read only at rebuild time, so their
 * setters take effect on the next indicator callback.
 */
package me.oblato.ryze.widget.step;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import me.oblato.ryze.R;

public class HorizontalStepView extends LinearLayout implements HorizontalStepsViewIndicator.OnDrawListener {

    private List<Step> steps;
    private HorizontalStepsViewIndicator indicator;
    // 使用textView显示当前步骤
    private TextView textView;
    private RelativeLayout textContainer;
    /**
     * Labels at indices up to and including this value are drawn bold in the completed color; it
     * is the last step that is done or current, 0 before any steps are set.
     */
    private int currentStep;
    private int uncompletedTextColor = ContextCompat.getColor(getContext(), R.color.uncompleted_text_color);
    private int completedTextColor = ContextCompat.getColor(getContext(), android.R.color.white);
    /**
     * Label text size in sp, applied each time the labels are rebuilt.
     */
    private int textSize = 14;


    public HorizontalStepView(Context context) {
        this(context, null);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // 获取到设定的布局
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_horizontal_stepsview, this);
        indicator = (HorizontalStepsViewIndicator) view.findViewById(R.id.steps_indicator);
        // Registering here is what lets the indicator drive label placement once it has computed
        // circle centers.
        indicator.setOnDrawListener(this);
        textContainer = (RelativeLayout) view.findViewById(R.id.rl_text_container);

    }


    public HorizontalStepView setUncompletedTextColor(int uncompletedTextColor) {
        this.uncompletedTextColor = uncompletedTextColor;
        return this;
    }


    /**
     * Sets the steps to show.
     *
     * @param stepsBeanList the steps
     * @return this view
     */
    public HorizontalStepView setSteps(List<Step> stepsBeanList) {
        this.steps = stepsBeanList;
        currentStep = 0;
        for (int i = 0; i < steps.size(); i++) if (steps.get(i).getState() != -1) currentStep = i;
        indicator.setStepNum(steps);
        return this;
    }


    @Override
    public void onStepsDrawn() {
        if (textContainer != null) {
            // Old labels are removed first because this runs on every indicator size change and
            // every draw; without it labels would pile up.
            textContainer.removeAllViews();
            List<Float> circleCenterPointPositionList = indicator.getCircleCenterPointPositionList();

            if (steps != null) {
                // The positions are empty until the indicator has been sized, so no labels are
                // built before then. Step i reads position i, so the position list must be at
                // least as long as steps.
                if (circleCenterPointPositionList != null && circleCenterPointPositionList.size() > 0) {
                    for (int i = 0; i < steps.size(); i++) {
                        textView = new TextView(getContext());
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                        textView.setText(steps.get(i).getText());
                        // Measuring with UNSPECIFIED specs gives the label's natural width before
                        // it is placed.
                        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                        textView.measure(w, h);
                        int width = textView.getMeasuredWidth();
                        // Centers the label on its circle: with a center at 100 and a measured
                        // width of 41, the integer half is 20, so x becomes 80.
                        textView.setX(circleCenterPointPositionList.get(i) - width / 2);
                        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        // 设置好当前点击位置的字体颜色
                        if (i <= currentStep) {
                            textView.setTypeface(null, Typeface.BOLD);
                            textView.setTextColor(completedTextColor);
                        } else {
                            textView.setTextColor(uncompletedTextColor);
                        }

                        // 加入到当前的容器中去
                        textContainer.addView(textView);
                    }
                }
            }
        }
    }

    // 设置完成文字颜色
    public HorizontalStepView setCompletedTextColor(int completedTextColor) {
        this.completedTextColor = completedTextColor;
        return this;
    }

    // 设置完成状态的线的颜色
    public HorizontalStepView setCompletedLineColor2(int completedLineColor) {
        // The indicator reads this color at the start of each draw, so the change shows on its
        // next redraw.
        indicator.setCompletedLineColor(completedLineColor);
        return this;
    }

    //设置文字样式    目前只设置了字号
    public HorizontalStepView setTextSize(int textSize) {
        // Zero or negative sizes are ignored and the previous size is kept.
        if(textSize > 0){
            this.textSize = textSize;
        }
        return this;
    }


}
