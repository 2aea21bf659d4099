/*
 * Wraps one drawable and turns it about a pivot. start schedules run through the host callback,
 * and each run advances the angle, invalidates and reschedules itself while running is set, so
 * stop only clears the flag and unschedules. The state holds the wrapped drawable, the pivot and
 * the timing. Bounds, alpha, filter, opacity and size go to the wrapped drawable, and its
 * invalidate and schedule calls are relayed to this wrapper's own host.
 */
package app.widget.progress.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Turns its drawable about the pivot one step at a time: frameCount steps to a full turn, one
 * every frameDuration ms, while it runs.
 */
public class AnimatedRotateDrawable extends Drawable implements Drawable.Callback, Runnable, Animatable {

    public static class AnimatedRotateState {
        public Drawable drawable;
        public boolean pivotXRelative;
        public float pivotX;
        public boolean pivotYRelative;
        public float pivotY;
        public int frameCount;
        public int frameDuration;

        /**
         * With a null source every field keeps its default and drawable stays null. The copied
         * drawable is shared, not cloned, and its callback is pointed at owner so its redraws and
         * schedules come through this wrapper.
         */
        public AnimatedRotateState(AnimatedRotateState source, Drawable.Callback owner, Resources res) {
            if (source != null) {
                drawable = source.drawable;
                pivotXRelative = source.pivotXRelative;
                pivotX = source.pivotX;
                pivotYRelative = source.pivotYRelative;
                pivotY = source.pivotY;
                frameCount = source.frameCount;
                frameDuration = source.frameDuration;
            }
            if (drawable != null && owner != null) {
                drawable.setCallback(owner);
            }
        }
    }

    public final AnimatedRotateState state;
    public float currentDegrees;
    public boolean running;

    public AnimatedRotateDrawable(AnimatedRotateState state, Resources res) {
        this.state = new AnimatedRotateState(state, this, res);
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable drawable = state.drawable;
        Rect bounds = drawable.getBounds();
        // A relative pivot is a fraction of the bounds: pivotX 0.5 on bounds 100 px wide gives 50,
        // which rotate then shifts by bounds.left.
        float px = state.pivotXRelative ? bounds.width() * state.pivotX : state.pivotX;
        float py = state.pivotYRelative ? bounds.height() * state.pivotY : state.pivotY;
        // Restoring to the saved count keeps the rotation off whatever the canvas draws next.
        int saved = canvas.save();
        canvas.rotate(currentDegrees, px + bounds.left, py + bounds.top);
        drawable.draw(canvas);
        canvas.restoreToCount(saved);
    }

    @Override
    public void start() {
        // The guard stops a second start from launching another chain of scheduled steps.
        if (!running) {
            running = true;
            nextFrame();
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public void nextFrame() {
        // Unscheduling first leaves at most one pending step, so repeated calls don't speed the
        // turn up.
        unscheduleSelf(this);
        scheduleSelf(this, SystemClock.uptimeMillis() + state.frameDuration);
    }

    @Override
    public void run() {
        // With frameCount 12 each step adds 30 degrees, and the modulo turns 360 back into 0.
        currentDegrees = (currentDegrees + 360.0f / state.frameCount) % 360.0f;
        invalidateSelf();
        if (running) {
            nextFrame();
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        state.drawable.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return state.drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return state.drawable.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        state.drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        state.drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return state.drawable.getOpacity();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
