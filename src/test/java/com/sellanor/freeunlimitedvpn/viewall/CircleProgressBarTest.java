/*
 * Measures, lays out and draws CircleProgressBar onto an offscreen bitmap to check drawing with
 * and without a progress drawable and after both indeterminate switches.
 */
package com.sellanor.freeunlimitedvpn.viewall;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sellanor.freeunlimitedvpn.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testutil.AppTest;

public class CircleProgressBarTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Gives the view an exact size in both directions, lays it out at the origin and draws into an
     * ARGB_8888 bitmap of that size, so measure, layout and draw all run as they would on screen.
     */
    private static void layOutAndDraw(CircleProgressBar bar, int size) {
        int spec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        bar.measure(spec, spec);
        bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());
        bar.draw(new Canvas(Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void theProgressIsDrawnThroughACopyOfTheViewsSize() {
        // Only the progress drawable is set; after drawing, the progress bitmap is expected to be
        // as wide as the view, 120 pixels.
        CircleProgressBar bar = new CircleProgressBar(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cpb_progress_drawable, "@drawable/ic_star").build());
        bar.setProgress(25);

        layOutAndDraw(bar, 120);
        assertEquals(120, bar._progressBitmap.getWidth());
    }

    @Test
    public void aBarWithoutDrawablesIsMeasuredAndDrawnInEitherMode() {
        CircleProgressBar bar = new CircleProgressBar(app, Robolectric.buildAttributeSet().build());
        // Switching indeterminate on and then off runs both mode changes on a view with no
        // drawables.
        bar.setIndeterminate(true);
        bar.setIndeterminate(false);

        layOutAndDraw(bar, 120);
        assertEquals(120, bar.getMeasuredWidth());
    }
}
