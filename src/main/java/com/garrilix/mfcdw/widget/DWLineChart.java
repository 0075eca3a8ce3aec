/*
 * Draws a seven-point line chart: a zero baseline, five labelled horizontal grid lines, a path
 * through the points and a text label under each point. setData stores the value and label lists.
 * Each onDraw then recomputes the top of the scale from the values, the x and y scales from the
 * size cached in onMeasure, and the point positions, in that order, before drawing. Values above
 * 3000 are written back into the caller's list as 3000, and the top of the scale is either 1000 or
 * 3000. Both lists need at least seven entries.
 */
package com.garrilix.mfcdw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : DWLineChart 点位数据统计图
 */
public class DWLineChart extends View {
    private Paint valuePaint, labelPaint, pointPaint, strokePaint,
            highlightPaint;

    private List<Integer> values;
    private List<String> labels;
    /**
     * Top of the y scale: 1000 or 3000 after computeMaxValue.
     */
    private float maxValue;
    /**
     * One 28th of the view width; points are spaced four of these apart.
     */
    private float xScale;
    /**
     * Pixels per unit of value.
     */
    private float yScale;
    private List<PointF> points;

    private Paint fillPaint;
    private float viewHeight;
    private float viewWidth;

    /**
     * Bezier Curve
     */
    private List<PointF> curvePoints;
    private Path curvePath;
    private Paint linePaint;
    /**
     * Space reserved below the zero level, 35dp, set in initPaints; points and grid lines are
     * drawn this far above their raw y.
     */
    private float verticalPadding;
    /**
     * With 6, drawGridLines draws lines at 1/5 up to 5/5 of maxValue.
     */
    int gridCount = 6;
    private Paint gridPaint;

    public DWLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void computePoints() {
        int margin = dpToPx(13);
        if (points == null) {
            points = new ArrayList<>();
        } else {
            points.clear();
        }
        for (int i = 0; i < 7; i++) {
            // x starts one xScale plus a 13dp margin in and steps 4 * xScale. With a 280px width
            // (xScale 10), the points sit at 10, 50, ..., 250 px plus the margin.
            float x = xScale + i * xScale * 4 + margin;
            float value = values.get(i);
            // Value 0 lands verticalPadding above the bottom, and maxValue lands twice the glyph
            // height below the top.
            float y = viewHeight - value * yScale;
            points.add(new PointF(x, y - verticalPadding));
        }
    }


    /**
     * 计算坐标系相关数据
     */
    private void computeScale() {
        Rect bds = new Rect();
        // Height of a sample glyph in the label paint; twice that height is kept free above
        // maxValue.
        labelPaint.getTextBounds("分", 0, 1, bds);
        // Example: height 400, padding 105, glyph height 20 px and maxValue 1000 give (400 - 105 -
        // 40) / 1000 = 0.255 px per unit.
        yScale = (viewHeight - verticalPadding - bds.height() * 2) / maxValue;
        xScale = viewWidth / 28F;
    }

    private void drawCurve(Canvas canvas) {
        if (points == null || points.size() == 0) {
            return;
        }
        if (curvePoints == null) {
            curvePoints = new ArrayList<>();
        } else {
            curvePoints.clear();
        }
        curvePoints.addAll(points);
        curvePath.reset();
        // With controlPadding 0, both control points coincide with the segment's ends, so each
        // cubicTo draws a straight segment between neighbouring points.
        int controlPadding = 0;
        curvePath.moveTo(curvePoints.get(0).x, curvePoints.get(0).y);
        for (int i = 1; i < curvePoints.size(); i++) {
            PointF current = curvePoints.get(i);
            PointF pre = curvePoints.get(i - 1);
            float preControlX = pre.x + controlPadding;
            float preControlY = pre.y + controlPadding;
            PointF next = curvePoints.get(i + 1 < curvePoints.size() ? i + 1 : i);
            float nextControlX = current.x - controlPadding;
            float nextControlY = pre.y == current.y ? pre.y : current.y - controlPadding;
            curvePath.cubicTo(preControlX, preControlY, nextControlX, nextControlY, current.x, current.y);
        }
        canvas.drawPath(curvePath, linePaint);
        // Each label is centred horizontally on its point and drawn 2dp above the bottom edge, so
        // labels needs an entry for every point.
        for (int i = 0; i < curvePoints.size(); i++) {
            float x = curvePoints.get(i).x;
            float y = curvePoints.get(i).y;
            String valueText = String.valueOf(values.get(i));
            Rect valueBds = new Rect();
            valuePaint.getTextBounds(valueText, 0, valueText.length(), valueBds);
            Rect boundSpot = new Rect();
            labelPaint.getTextBounds(labels.get(i), 0, labels.get(i).length(), boundSpot);
            canvas.drawText(labels.get(i),
                    x - boundSpot.width() / 2,
                    viewHeight - dpToPx(2),
                    labelPaint);
        }
    }

    private void drawGridLines(Canvas canvas) {
        Rect bounds = new Rect();
        gridPaint.getTextBounds("0", 0, 1, bounds);
        for (int i = 1; i < gridCount; i++) {
            // Example: maxValue 1000 gives lines at 200, 400, 600, 800 and 1000; the value is cast
            // to int for its label.
            float gridValue = maxValue / (gridCount - 1) * i;
            float y = viewHeight - gridValue * yScale;
            canvas.drawText("" + (int) gridValue,
                    0,
                    y - verticalPadding - bounds.height() / 2,
                    labelPaint);
            // Subtracting verticalPadding puts each line at the height a point of that value would
            // have.
            canvas.drawLine(0, y - verticalPadding, viewWidth, y - verticalPadding, gridPaint);
        }
    }

    private void drawBaseline(Canvas canvas) {
        Rect bounds = new Rect();
        gridPaint.getTextBounds("0", 0, 1, bounds);
        canvas.drawText("0",
                0,
                viewHeight - verticalPadding - bounds.height() / 2,
                labelPaint);
        // The baseline sits 15dp plus half a digit height above the bottom, placed without
        // verticalPadding.
        canvas.drawLine(0, viewHeight - dpToPx(15) - bounds.height() / 2,
                viewWidth,
                viewHeight - dpToPx(15) - bounds.height() / 2, gridPaint);
    }





    private void initPaints() {
        valuePaint = new Paint();
        valuePaint.setColor(Color.parseColor("#B1B1B1"));
        valuePaint.setAntiAlias(true);
        valuePaint.setTextSize(dpToPxInContext(getContext(), 12));
        valuePaint.setStrokeWidth(dpToPxInContext(getContext(), 1));



        highlightPaint = new Paint();
        highlightPaint.setColor(Color.parseColor("#FFBABA"));
        highlightPaint.setAntiAlias(true);


        //普通文字
        labelPaint = new Paint();
        labelPaint.setColor(Color.parseColor("#989898"));
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(dpToPxInContext(getContext(), 11));

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.parseColor("#8BE4D4"));
        strokePaint.setStrokeWidth(dpToPxInContext(getContext(), 2));
        strokePaint.setStyle(Paint.Style.STROKE);


        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.FILL);




        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(0x50FFFFFF);
        fillPaint.setStyle(Paint.Style.FILL);
        verticalPadding = dpToPx(35);


        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#41AC8F"));
        linePaint.setStrokeWidth(dpToPxInContext(getContext(), 3));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeCap(Paint.Cap.ROUND);
        gridPaint.setColor(Color.parseColor("#DDDDDD"));
        gridPaint.setStrokeWidth(dpToPx(0.5f));



        curvePath = new Path();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: computeScale divides by maxValue, computePoints uses both scales, and
        // computeMaxValue caps the values before points are placed.
        if (values != null  && labels != null) {
            maxValue = computeMaxValue(values);
            computeScale();
            computePoints();
            drawBaseline(canvas);
            drawGridLines(canvas);
            drawCurve(canvas);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for the compute and draw methods; both are 0 before the first measure.
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
    }

    public int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 13dp at density 2.75 gives
        // 35.75 + 0.5 = 36.25, so 36.
        return (int) (dp * density + 0.5f);
    }


    public int dpToPxInContext(Context ctx, float dp) {
        float density = ctx.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Reads exactly the first seven values and tracks the largest before capping. A largest value
     * of 800 gives 1000 and 1500 gives 3000. A value of 4200 also gives 3000, and that entry is
     * written back as 3000, so the list must allow set.
     */
    public float computeMaxValue(List<Integer> values) {
        maxValue = 0;
        int length = 7;
        for (int i = 0; i < length; i++) {
            Integer value = values.get(i);
            if (maxValue < value){
                maxValue = value;
            }
            if (value > 3000){
                values.set(i, 3000);

            }
        }
        if (maxValue <= 1000){
            maxValue = 1000;
        } else {
            maxValue = 3000;

        }
        return maxValue;
    }

    /**
     * Both lists are stored even when null or empty, but a redraw is requested only when both have
     * entries; onDraw skips drawing while either is null.
     */
    public void setData(List<Integer> values, List<String> labels){
        this.values = values;
        this.labels = labels;
        if (this.values != null&& this.values.size() > 0){
            if (this.labels != null && this.labels.size() > 0){
                invalidate();
            }
        }
    }
}
