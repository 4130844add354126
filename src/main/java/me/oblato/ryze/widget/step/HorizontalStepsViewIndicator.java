/*
 * Draws a horizontal step bar: evenly spaced circles joined by thin bars, with each circle's icon
 * chosen by its step state. setStepNum stores the steps and requests layout. onMeasure then fixes
 * the width and the gap between circles, onSizeChanged turns these into circle center x values,
 * and onDraw paints bars and icons from them. The listener is told once centers are computed and
 * again at the start of every draw, so a parent can place labels from
 * getCircleCenterPointPositionList. The color and icon setters only change fields, which onDraw
 * reads on the next redraw.
 */
package me.oblato.ryze.widget.step;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import me.oblato.ryze.R;

/**
 * Describe: just the steps indicator view
 */
public class HorizontalStepsViewIndicator extends View {
    /**
     * Notified from onSizeChanged and onDraw; when null, nobody is notified.
     */
    private OnDrawListener drawListener;
    // 默认的步骤条的咚咚
    private Drawable defaultIcon;
    // 当前步骤的的图标
    private Drawable attentionIcon;
    // 已经走完的步骤状态的图标
    private Drawable completeIcon;

    // Steps number
    private int stepCount;
    // Steps List
    private List<Step> stepList;
    //指示器的尺寸
    private int size;
    //连接未完成的线条的颜色
    private int uncompletedLineColor;
    //连接完成的线条的颜色
    private int completedLineColor;
    //线条的宽度
    private float lineWidth;
    //线条完成的画笔
    private Paint completedPaint;
    //线条未完成的画笔
    private Paint uncompletedPaint;
    //圆的中心位置list
    private List<Float> circleCenterPositions;
    /**
     * Horizontal gap between the edges of neighbouring circles, computed in onMeasure.
     */
    private float stepSpacing;
    //圆的半径
    private float circleRadius;
    /**
     * Index of the last step whose state is 1, set in setStepNum; bars starting at or before it
     * use the completed paint.
     */
    private int currentStepIndex;
    //Y轴的中心位置
    private float lineTop;
    /**
     * lineTop and lineBottom bound each bar vertically, as a band lineWidth tall centered on
     * centerY.
     */
    private float lineBottom;
    private float centerY;
    //view的宽度
    private int viewWidth;


    public HorizontalStepsViewIndicator(Context context) {
        this(context, null);
    }

    public HorizontalStepsViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalStepsViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //初始化默认大小
        size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        //初始化步骤条的
        stepCount = 0;
        // 默认未完成线条的颜色
        uncompletedLineColor = ContextCompat.getColor(getContext(), R.color.uncompleted_color);

        completedLineColor = Color.WHITE;
        stepList = new ArrayList<Step>();
        //连接圆的位置
        circleCenterPositions = new ArrayList<>();
        // paint for lines
        uncompletedPaint = new Paint();
        completedPaint = new Paint();


        //设置未完成线条的画笔
        uncompletedPaint.setAntiAlias(true);
        uncompletedPaint.setColor(uncompletedLineColor);
        uncompletedPaint.setStyle(Paint.Style.STROKE);
        uncompletedPaint.setStrokeWidth(2);
        uncompletedPaint.setStyle(Paint.Style.FILL);


        completedPaint.setAntiAlias(true);
        completedPaint.setColor(completedLineColor);
        completedPaint.setStyle(Paint.Style.STROKE);
        completedPaint.setStrokeWidth(2);
        completedPaint.setStyle(Paint.Style.FILL);
        //初始化线条的宽度
        lineWidth = size * 0.05F;
        //圆的半径的大小
        circleRadius = size * 0.28F;
        completeIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_step_complted);
        attentionIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_step_complted);
        defaultIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_step_default);

    }

    /**
     * get the center point position of Circle
     *
     * @return List
     */
    public List<Float> getCircleCenterPointPositionList() {
        // Returns the live list that onSizeChanged clears and refills, not a copy.
        return circleCenterPositions;
    }


    public float getCircleRadius() {
        return circleRadius;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (circleCenterPositions.size() != stepCount) {
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
        if (drawListener != null) {
            drawListener.onStepsDrawn();
        }
        // Colors are reapplied on every draw because the state-0 branch below turns completedPaint
        // white, and because the setters only change the color fields.
        uncompletedPaint.setColor(uncompletedLineColor);
        completedPaint.setColor(completedLineColor);
        //-----绘制线条-----
        for (int i = 0; i < circleCenterPositions.size() - 1; i++)
        {
            float tempStartX = circleCenterPositions.get(i);
            float tempStopX = circleCenterPositions.get(i + 1);
            // A bar is completed when it starts at or before currentStepIndex, unless the first
            // step has state -1; in that case every bar uses the uncompleted paint.
            if (i <= currentStepIndex&&stepList.get(0).getState() != -1)
            {
                // Each bar runs from the right edge of one circle to the left edge of the next,
                // extended 10 px into each circle so that no gap shows around the icons.
                canvas.drawRect(tempStartX + circleRadius-10, lineTop, tempStopX - circleRadius+10, lineBottom, completedPaint);
            }
            else
            {
                canvas.drawRect(tempStartX + circleRadius-10, lineTop, tempStopX - circleRadius+10, lineBottom, uncompletedPaint);

            }
            // The lead-in bar from the left edge is always completed and the tail bar to the right
            // edge is always uncompleted. Both are drawn only inside this loop, so they appear
            // only with two or more steps.
            if (i == 0)
            {
                float tempFirstCircleX = circleCenterPositions.get(0);
                canvas.drawRect(0, lineTop, tempFirstCircleX-circleRadius+10, lineBottom,completedPaint);
            }
            if(i == circleCenterPositions.size() - 2)
            {
                canvas.drawRect(tempStopX + circleRadius -10,lineTop,viewWidth,lineBottom,uncompletedPaint);
            }
        }

        //-----绘制圆圈-----
        for (int i = 0; i < circleCenterPositions.size(); i++) {
            float cx = circleCenterPositions.get(i);
            Rect r = new Rect(
                    (int) (cx - circleRadius),
                    (int) (centerY - circleRadius),
                    (int) (cx + circleRadius),
                    (int) (centerY + circleRadius));
            // stepList must hold at least as many entries as there are centers.
            Step stepEntity = stepList.get(i);

            // States -1, 0 and 1 select the default, attention and complete icons, each bounded by
            // the circle's square. Any other state draws nothing for that step.
            if (stepEntity.getState() == -1) {
                defaultIcon.setBounds(r);
                defaultIcon.draw(canvas);
            } else if (stepEntity.getState() == 0) {
                //绘制背景点  为了防止画线的时候就会覆盖住线唯一画一个实在一些的点
                completedPaint.setColor(Color.WHITE);
                canvas.drawCircle(cx, centerY, circleRadius*1.1F,completedPaint);
                attentionIcon.setBounds(r);
                attentionIcon.draw(canvas);
            } else if (stepEntity.getState() == 1) {
                completeIcon.setBounds(r);
                completeIcon.draw(canvas);
            }
        }

    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height defaults to size and is capped by any height limit that is not UNSPECIFIED; the
        // width takes whatever the parent offers.
        int measuredHeight = size;
        int measuredWidth;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // Under an UNSPECIFIED width, viewWidth keeps its previous value, which starts at 0.
        if (widthMode != MeasureSpec.UNSPECIFIED) {
            measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            viewWidth = measuredWidth;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.UNSPECIFIED) {
            measuredHeight = Math.min(measuredHeight, MeasureSpec.getSize(heightMeasureSpec));
        }
        // Spreads the width left over after the circles evenly, one gap per step: a width of 1000,
        // radius 10 and 4 steps give (1000 - 80) / 4 = 230.
        stepSpacing = (viewWidth - (2 * circleRadius * stepCount)) / stepCount;

        setMeasuredDimension(viewWidth, measuredHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);


        // Vertical geometry depends on the final height, so it is computed here rather than in
        // init.
        centerY = getHeight() * 0.5f;
        //控制线的宽度
        lineTop = centerY - lineWidth / 2;
        lineBottom = centerY + lineWidth / 2;


        //计算圆的中心位置
        circleCenterPositions.clear();
        for (int i = 0; i < stepCount; i++) {
            // Starting offset: half of the width left after the circles and the n - 1 inner gaps,
            // plus one radius. Continuing the example, ((1000 - 80) - 3 * 230) / 2 + 10 = 125,
            // giving centers at 125, 375, 625 and 875, so each side margin is half a gap plus a
            // radius.
            float tempCx = ((viewWidth - (2 * circleRadius * stepCount)) - ((stepCount - 1) * stepSpacing)) / 2 + circleRadius;
            circleCenterPositions.add(tempCx + (i * 2 * circleRadius) + (i * stepSpacing));
        }
        // Notifying here lets a listener place labels as soon as centers exist, before the first
        // draw.
        if (drawListener != null) {
            drawListener.onStepsDrawn();
        }
    }

    public void setAttentionIcon(Drawable attentionIcon) {
        this.attentionIcon = attentionIcon;
    }

    public void setCompleteIcon(Drawable completeIcon) {
        this.completeIcon = completeIcon;
    }

    public void setCompletedLineColor(int completedLineColor) {
        this.completedLineColor = completedLineColor;
    }

    public void setDefaultIcon(Drawable defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public void setOnDrawListener(OnDrawListener onDrawListener) {
        this.drawListener = onDrawListener;
    }

    public void setStepNum(List<Step> stepNum) {
        this.stepList = stepNum;
        // The step count changes here, and requestLayout makes onMeasure recompute the spacing.
        this.stepCount = stepList.size();
        // 设置当前状态
        if (stepList != null && stepList.size() > 0) {
            for (int i = 0; i < stepCount; i++) {
                // Keeps the last index whose state is 1; if no step has state 1, the previous
                // index stays.
                if (stepList.get(i).getState() == 1) {
                    currentStepIndex = i;
                }
            }
        }
        requestLayout();
    }

    public void setUnCompletedLineColor(int uncompletedLineColor) {
        this.uncompletedLineColor = uncompletedLineColor;
    }

    /**
     * Called with no arguments, so the implementer reads positions back through
     * getCircleCenterPointPositionList.
     */
    public interface OnDrawListener {
        // 执行绘制的方法 把数据回传
        void onStepsDrawn();
    }
}
