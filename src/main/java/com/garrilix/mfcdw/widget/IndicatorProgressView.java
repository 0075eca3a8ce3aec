/*
 * Draws a circular progress ring made of three parts: a full background circle, an arc running
 * clockwise from twelve o'clock over progress percent of the circle, and a dot at the arc's end.
 * The constructor reads widths, colours, an optional two-colour gradient and the starting progress
 * from styled attributes. onMeasure fits a square arc box inside the padding and attaches the
 * gradient shader. The setters change a paint or the progress and then redraw. Progress is a
 * percentage and is not clamped.
 */
package com.garrilix.mfcdw.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.garrilix.mfcdw.R;

public class IndicatorProgressView extends View {
    private Paint backPaint;
    private Paint progressPaint;
    private Paint indicatorPaint;
    /**
     * Percent of a full turn: 100 draws the whole circle.
     */
    private int progress;
    /**
     * Built in onMeasure, so onDraw relies on a measure pass having run.
     */
    private RectF arcBounds;
    private int[] gradientColors;
    private LinearGradient gradient;



    public IndicatorProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制圆形背景
        canvas.drawArc(arcBounds, 0, 360, false, backPaint);
        // 绘制弧形进度
        canvas.drawArc(arcBounds, -90, 360f * progress / 100, false, progressPaint);
        // The dot's angle is the arc's end in degrees, shifted by -90 so it starts at the top.
        // Progress 25 gives 0°, at the right edge (centerX plus half the width, centerY); progress
        // 150 gives 450°, the bottom.
        int cx = (int) (arcBounds.centerX() + arcBounds.width() / 2f * Math.cos((360f * progress / 100f - 90) * Math.PI / 180f));
        int cy = (int) (arcBounds.centerY() + arcBounds.height() / 2f * Math.sin((360f * progress / 100f - 90) * Math.PI / 180f));
        canvas.drawPoint(cx, cy, indicatorPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // 计算点的宽度
        int pointWidth = (int) indicatorPaint.getStrokeWidth();
        // 画笔宽度
        float widthLine = Math.max(backPaint.getStrokeWidth(), progressPaint.getStrokeWidth());
        // 取最小值
        int dia = (int) (Math.min(viewWidth, viewHeight) - widthLine);
        // 左上坐标，留出一半paint宽度以免圆弧绘制出边界
        int left = (viewWidth - dia) / 2 + getPaddingLeft();
        int top = (viewHeight - dia) / 2 + getPaddingTop();
        // Example: a 200x200 view with no padding, stroke widths 5 and 10 and dot width 15 gives
        // dia 190, left and top 5, and arcBounds (20, 20, 180, 180).
        if (arcBounds == null) {
            arcBounds =
                    new RectF(left + pointWidth, top + pointWidth, left + dia - pointWidth, top + dia - pointWidth);
        } else {
            arcBounds.set(left + pointWidth, top + pointWidth, left + dia - pointWidth, top + dia - pointWidth);
        }
        // 测量完成后设置着色器
        if (gradientColors != null && gradientColors.length > 1) {
            // The shader runs vertically from y 0 to y equal to the measured width, mirrored
            // beyond that. It is built only while gradient is null, so later size changes keep the
            // first one until setProgColor(int[]) clears it.
            if (gradient == null && getMeasuredWidth() > 0) {
                gradient = new LinearGradient(0, 0, 0, getMeasuredWidth(), gradientColors, null, Shader.TileMode.MIRROR);
            }
            progressPaint.setShader(gradient);
        }
    }

    // 背景圆弧
    public void setBackColor(@ColorRes int colorId) {
        backPaint.setColor(ContextCompat.getColor(getContext(), colorId));
        invalidate();
    }

    public void setBackWidth(int w) {
        // invalidate only redraws; arcBounds, which depend on the stroke widths, change at the
        // next measure.
        backPaint.setStrokeWidth(w);
        invalidate();
    }

    // 进度圆弧
    public void setProgColor(@ColorRes int colorId) {
        progressPaint.setColor(ContextCompat.getColor(getContext(), colorId));
        // Clearing the shader and its colours lets the solid colour show, since a shader overrides
        // the paint colour and onMeasure would set it again.
        progressPaint.setShader(null);
        gradientColors = null;
        invalidate();
    }

    public void setProgWidth(int w) {
        progressPaint.setStrokeWidth(w);
        invalidate();
    }

    public void setProgress(int progress) {
        // No range check: values beyond 100 draw a full ring and carry the dot past the top again.
        this.progress = progress;
        invalidate();
    }

    public IndicatorProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IndicatorProgressView);
        backPaint = new Paint();
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
        backPaint.setAntiAlias(true);
        backPaint.setDither(true);
        // Defaults of 5, 10 and 15 px apply when the widths are not set.
        backPaint.setStrokeWidth(ta.getDimension(R.styleable.IndicatorProgressView_ipBackWidth, 5));
        backPaint.setColor(ta.getColor(R.styleable.IndicatorProgressView_ipBackColor, Color.LTGRAY));

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStrokeWidth(ta.getDimension(R.styleable.IndicatorProgressView_ipProgressWidth, 10));
        progressPaint.setColor(ta.getColor(R.styleable.IndicatorProgressView_ipProgressColor, Color.BLUE));

        indicatorPaint = new Paint();
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeCap(Paint.Cap.ROUND);
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setDither(true);
        indicatorPaint.setStrokeWidth(ta.getDimension(R.styleable.IndicatorProgressView_ipIndicatorWidth, 15));
        // The dot takes the progress colour attribute, not a separate one.
        indicatorPaint.setColor(ta.getColor(R.styleable.IndicatorProgressView_ipProgressColor, Color.BLUE));

        // 着色器，优先级高于纯色
        int progColor1 = ta.getColor(R.styleable.IndicatorProgressView_ipProgStartColor, -1);
        int progColor2 = ta.getColor(R.styleable.IndicatorProgressView_ipProgEndColor, -1);
        if (progColor1 != -1 && progColor2 != -1) {
            gradientColors = new int[] { progColor1, progColor2 };
        } else {
            gradientColors = null;
        }
        // 进度值
        progress = ta.getInteger(R.styleable.IndicatorProgressView_ipProgress, 0);

        ta.recycle();
    }

    /**
     * 动态设置梯度进度条颜色
     */
    public void setProgColor(@ColorRes int[] colorId) {
        // Fewer than 2 colours is ignored. The gradient uses the current measured width; the next
        // measure builds it again from these colours.
        if (colorId != null && colorId.length >= 2) {
            gradientColors = new int[colorId.length];
            for (int i = 0; i < colorId.length; i++) {
                gradientColors[i] = ContextCompat.getColor(getContext(), colorId[i]);
            }
            gradient = null;
            progressPaint.setShader(
                    new LinearGradient(0, 0, 0, getMeasuredWidth(), gradientColors, null, Shader.TileMode.MIRROR));
            invalidate();
        }

    }
}
