/*
 * Checks three custom views by what they draw. The line chart's texts and paths are caught by a
 * recording canvas. The empty-state helper is checked by its inflated layout and callback, and the
 * indicator ring's gradient by pixels read back under native graphics.
 */
package com.garrilix.mfcdw.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrilix.mfcdw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    /** Keeps the text that a view draws, with its x position. */
    static class TextCanvas extends Canvas {
        /**
         * Only the drawText(String, float, float, Paint) overload and drawPath are recorded; any
         * other drawing falls through to Canvas.
         */
        final List<String> texts = new ArrayList<>();
        final List<Float> xs = new ArrayList<>();
        int paths;

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            xs.add(x);
        }

        @Override
        public void drawPath(Path path, Paint paint) {
            paths++;
        }
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Lays the chart out at exactly 1120 by 800 px (280 * 4 wide) and draws it once onto a
     * recording canvas.
     */
    private TextCanvas drawChart(List<Integer> values, List<String> labels) {
        DWLineChart chart = new DWLineChart(activity, null);
        chart.setData(values, labels);
        chart.measure(View.MeasureSpec.makeMeasureSpec(280 * 4, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 280 * 4, 800);
        TextCanvas canvas = new TextCanvas();
        chart.draw(canvas);
        return canvas;
    }

    @Test
    public void lineChartDrawsTheWeekOnItsScale() {
        List<String> week = Arrays.asList("一", "二", "三", "四", "五", "六", "日");
        TextCanvas low = drawChart(new ArrayList<>(Arrays.asList(100, 300, 0, 800, 1000, 200, 500)), week);
        // The baseline, the grid of a 1000 ml axis, then one label under each of the 7 points.
        assertEquals(Arrays.asList("0", "200", "400", "600", "800", "1000", "一", "二", "三", "四", "五", "六", "日"),
                low.texts);
        assertEquals(1, low.paths);
        // Indexes 6 and 7 are the first two day labels; their gap of 4 * 1120 / 28 = 160 px is a
        // seventh of the 1120 px width.
        float step = low.xs.get(7) - low.xs.get(6);
        assertEquals(4 * 280 * 4 / 28f, step, 1f);

        List<Integer> high = new ArrayList<>(Arrays.asList(100, 5000, 0, 800, 1000, 200, 500));
        TextCanvas big = drawChart(high, week);
        // With a 5000 peak the axis stops at 3000 in steps of 600. The last check expects that
        // 5000 in the caller's own list to have been replaced by 3000.
        assertEquals(Arrays.asList("0", "600", "1200", "1800", "2400", "3000"), big.texts.subList(0, 6));
        assertEquals(3000, (int) high.get(1));
    }

    @Test
    public void emptyStateInflatesItsLayoutAndCallsBack() {
        FrameLayout frame = new FrameLayout(activity);
        int[] clicks = {0};
        // A null context inflates nothing into the frame. The lambdas return null because Java
        // must supply the Unit result of a Kotlin function type.
        EmptyStateHelper.INSTANCE.show(null, frame, () -> null);
        assertEquals(0, frame.getChildCount());

        EmptyStateHelper.INSTANCE.show(activity, frame, () -> {
            clicks[0]++;
            return null;
        });
        TextView confirm = frame.findViewById(R.id.tvConfirm);
        assertTrue(confirm.getText().length() > 0);
        confirm.performClick();
        assertEquals(1, clicks[0]);
    }

    private static void layout(View view, int size) {
        int spec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        // requestLayout makes the next measure run even when the size is unchanged.
        view.requestLayout();
        view.measure(spec, spec);
        view.layout(0, 0, size, size);
    }

    /** The colour of a 200 px ring three quarters full at the top (100, 20) and at the bottom (100, 180). */
    private static int[] ends(View ring) {
        // Pixels (100, 20) and (100, 180) lie on the vertical centre line, near the top and bottom
        // of the 200 px bitmap.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(bitmap));
        return new int[] { bitmap.getPixel(100, 20), bitmap.getPixel(100, 180) };
    }

    /**
     * Native graphics mode makes the bitmap hold real drawn pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void indicatorRingKeepsTheColoursItIsGiven_acrossLayouts() {
        IndicatorProgressView ring = new IndicatorProgressView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ipProgStartColor, "#FF0000").addAttribute(R.attr.ipProgEndColor, "#0000FF").build());
        ring.setProgress(75);
        // A weighted row first measures it at no width.
        layout(ring, 0);
        layout(ring, 200);
        int[] ends = ends(ring);
        // After the zero-width pass the given colours are still expected: the top red-led and the
        // bottom blue-led, each more than twice the other channel.
        assertTrue(Color.red(ends[0]) > 2 * Color.blue(ends[0]));
        assertTrue(Color.blue(ends[1]) > 2 * Color.red(ends[1]));

        // The array holds colour resource ids; both ends are expected green-led with no blue.
        ring.setProgColor(new int[] { android.R.color.holo_green_dark, android.R.color.holo_green_light });
        layout(ring, 200);
        ends = ends(ring);
        assertTrue(Color.green(ends[0]) > Color.red(ends[0]) && Color.blue(ends[0]) == 0);
        assertTrue(Color.green(ends[1]) > Color.red(ends[1]) && Color.blue(ends[1]) == 0);

        // A single resource id gives one flat colour, so both points read exactly white.
        ring.setProgColor(android.R.color.white);
        layout(ring, 200);
        assertEquals(Color.WHITE, ends(ring)[0]);
        assertEquals(Color.WHITE, ends(ring)[1]);
    }
}
