/*
 * Draws a circular progress indicator in one of two modes. In determinate mode the progress
 * drawable is first drawn through a darkening filter as a track. It is then drawn again at full
 * color into an offscreen bitmap sized in onSizeChanged, where a pie wedge for the unfinished part
 * is erased before the bitmap is laid over the track; setProgress and setMax keep that wedge's
 * angle in _sweepAngle. In indeterminate mode the indeterminate drawable is either started as an
 * Animatable on the next draw or has its level driven by a repeating alpha animation read in
 * onDraw. Attach, detach, visibility and mode changes start and stop that animation.
 */
package com.sellanor.freeunlimitedvpn.viewall;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import app.widget.progress.drawable.AnimatedRotateDrawable;
import com.sellanor.freeunlimitedvpn.R;

public class CircleProgressBar extends View {

    /**
     * Multiplies each color channel by 0x44/0xFF and adds 1, so the progress drawable drawn
     * through it in onDraw shows as a dark track under the bright progress copy.
     */
    public static final ColorFilter tintFilter = new LightingColorFilter(0xff444444, 0x00010101);

    /**
     * Set only while onDraw changes the indeterminate drawable's level, so the invalidation that
     * setLevel may raise through invalidateDrawable does not schedule another redraw from inside
     * drawing.
     */
    public boolean _suppressInvalidate;

    /**
     * True only while the constructor applies attributes; postInvalidate is skipped meanwhile.
     */
    public boolean _constructing;

    public int _max = 100;

    public int _progress;

    /**
     * Degrees of the circle still to erase, 0 to 360 once setProgress has run; the starting -1 is
     * outside that range, so the first setProgress call always differs and invalidates.
     */
    public int _sweepAngle = -1;

    public boolean _indeterminate;

    /**
     * Set by startAnimation when the indeterminate drawable is Animatable; onDraw starts it after
     * the next draw and clears the flag.
     */
    public boolean _startPending;

    public Drawable _progressDrawable;

    public Drawable _indeterminateDrawable;

    public Interpolator _interpolator;

    /**
     * Runs from 0 to 1 over 4000 ms and repeats; onDraw reads its alpha as a drawable level.
     */
    public AlphaAnimation _alphaAnimation;

    public Transformation _transformation;

    /**
     * Uptime of the last delayed redraw posted in onDraw, used to throttle indeterminate redraws.
     */
    public long _lastFrameTime;


    /**
     * Set up with the CLEAR mode, so whatever it draws on the offscreen canvas becomes transparent
     * and its color does not matter.
     */
    public Paint _paint;


    /**
     * Same size as the offscreen bitmap, so the erased wedge is centered on the drawable.
     */
    public RectF _arcBounds;


    /**
     * Holds the full-color progress copy before the wedge is erased; null until the view has a
     * positive content size.
     */
    public Bitmap _progressBitmap;


    public Canvas _progressCanvas;


    /**
     * Whichever of the two drawables the current mode draws and measures; swapped by
     * setIndeterminate and the two drawable setters.
     */
    public Drawable _activeDrawable;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            _constructing = true;

            // Indices 0, 1 and 2 of this styleable are read below as the indeterminate flag, the
            // indeterminate drawable and the progress drawable.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExtCircleProgressBar);

            // Setting the progress drawable first makes it the active one, since _indeterminate is
            // still false; its postInvalidate is skipped while _constructing is true.
            _progressDrawable = a.getDrawable(2);
            if (_progressDrawable != null) {
                setProgressDrawable(_progressDrawable);
            }

            _indeterminateDrawable = a.getDrawable(1);
            if (_indeterminateDrawable != null) {
                // Wrap plain bitmaps in a drawable that rotates around the center in 12 steps.
                if (_indeterminateDrawable instanceof BitmapDrawable) {

                    // Relative pivots of 0.5 on both axes place the rotation pivot at the
                    // drawable's center.
                    AnimatedRotateDrawable.AnimatedRotateState mBuilder = new AnimatedRotateDrawable.AnimatedRotateState(null, null, null);
                    mBuilder.drawable = _indeterminateDrawable;
                    mBuilder.pivotXRelative = true;
                    mBuilder.pivotX = 0.5f;
                    mBuilder.pivotYRelative = true;
                    mBuilder.pivotY = 0.5f;
                    mBuilder.frameCount = 12;
                    mBuilder.frameDuration = 100;
                    Resources mResources = getResources();
                    _indeterminateDrawable = new AnimatedRotateDrawable(mBuilder, mResources);
                }
                setIndeterminateDrawable(_indeterminateDrawable);


            }

            _paint = new Paint();
            _paint.setStyle(Paint.Style.FILL);
            _paint.setAntiAlias(true);
            _paint.setColor(0);
            _paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));


            // Only switches mode when the attribute is true; for false the value already matches
            // and the progress drawable set above stays active.
            setIndeterminate(a.getBoolean(0, false));
            _constructing = false;

            a.recycle();
        }
    }


    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();

        int[] state = getDrawableState();

        // Both drawables get the view's state, not just the active one, so the inactive one is
        // already current when the mode switches.
        if (_progressDrawable != null && _progressDrawable.isStateful()) {
            _progressDrawable.setState(state);
        }

        if (_indeterminateDrawable != null && _indeterminateDrawable.isStateful()) {
            _indeterminateDrawable.setState(state);
        }
    }

    public int getMax() {
        return _max;
    }

    public int getProgress() {
        return _progress;
    }


    @Override
    public void invalidateDrawable(Drawable drawable) {
        if (_suppressInvalidate) {
            return;
        }

        if (verifyDrawable(drawable)) {
            // Drawable bounds are in content coordinates, since onDraw translates by the padding,
            // so the dirty rectangle is shifted by padding and scroll into view coordinates.
            Rect dirty = drawable.getBounds();
            int scrollX = getScrollX() + getPaddingLeft();
            int scrollY = getScrollY() + getPaddingTop();

            invalidate(dirty.left + scrollX, dirty.top + scrollY,
                    dirty.right + scrollX, dirty.bottom + scrollY);
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Resumes the indeterminate animation that onDetachedFromWindow stopped.
        if (_indeterminate) {
            startAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (_indeterminate) {
            stopAnimation();
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Drawable d = _activeDrawable;
        if (d != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            long time = getDrawingTime();

            if (!_indeterminate) {
                // Draws the whole drawable darkened as the track, then removes the filter so the
                // copy below is drawn in full color.
                d.setColorFilter(tintFilter);
                d.draw(canvas);
                d.clearColorFilter();

                if (_progressBitmap != null) {
                    // Clears the previous frame's copy, since the wedge erased then may differ
                    // from this frame's.
                    _progressBitmap.eraseColor(0);

                    d.draw(_progressCanvas);
                    // Clear the remaining part of the circle, ending at the top.
                    _progressCanvas.drawArc(_arcBounds, 270 - _sweepAngle, _sweepAngle, true, _paint);
                    // Drawn at 0,0 on the translated canvas, so it lands exactly over the track.
                    canvas.drawBitmap(_progressBitmap, 0, 0, null);
                }
            } else {
                if (_alphaAnimation != null) {
                    // The animation begins on its first call here and loops every 4000 ms; at 1000
                    // ms in, the linear alpha is 0.25 and the level becomes 2500 of the 0 to 10000
                    // level range.
                    _alphaAnimation.getTransformation(time, _transformation);
                    float scale = _transformation.getAlpha();
                    try {
                        _suppressInvalidate = true;
                        d.setLevel((int) (scale * 10000.0f));
                    } finally {
                        _suppressInvalidate = false;
                    }

                    long now = SystemClock.uptimeMillis();
                    if (now - _lastFrameTime >= 200) { // Activity indicator animation: frame rate set to 5 FPS.
                        // A redraw is posted only once 200 ms have passed since the last post, so
                        // extra onDraw calls in between do not stack more delayed redraws.
                        _lastFrameTime = now;
                        postInvalidateDelayed(200);
                    }
                }

                d.draw(canvas);
            }

            canvas.restore();

            // The Animatable is started only after a draw, and the flag keeps it from being
            // started again on every later draw.
            if (_startPending && d instanceof Animatable) {
                ((Animatable) d).start();
                _startPending = false;
            }

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = _activeDrawable;
        if (d != null) {
            // Each side is at least 50 px, even for a drawable with no intrinsic size, which
            // reports -1; padding is added on top before the measure spec decides.
            int dw = Math.max(50, d.getIntrinsicWidth());
            int dh = Math.max(50, d.getIntrinsicHeight());

            dw += getPaddingLeft() + getPaddingRight();
            dh += getPaddingTop() + getPaddingBottom();

            setMeasuredDimension(resolveSize(dw, widthMeasureSpec), resolveSize(dh, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Content width and height; the names refer to the right and bottom edges of bounds that
        // start at 0,0.
        int right = width - getPaddingRight() - getPaddingLeft();
        int bottom = height - getPaddingBottom() - getPaddingTop();


        if (_indeterminateDrawable != null) {
            _indeterminateDrawable.setBounds(0, 0, right, bottom);
        }

        if (_progressDrawable != null) {
            _progressDrawable.setBounds(0, 0, right, bottom);
        }

        // Releases the old offscreen buffer before sizing a new one to the drawables' bounds, so
        // the progress copy lines up with the track; _arcBounds covers that whole bitmap.
        if (_progressBitmap != null) {
            _progressBitmap.recycle();
            _progressBitmap = null;
        }
        // With a zero or negative content size no bitmap is made, and onDraw then draws only the
        // track in determinate mode.
        if (right > 0 && bottom > 0) {
            _progressBitmap = Bitmap.createBitmap(right, bottom, Bitmap.Config.ARGB_8888);
            _progressCanvas = new Canvas(_progressBitmap);
            _arcBounds = new RectF(0, 0, right, bottom);
        }
    }


    @Override
    public void postInvalidate() {
        // Skipped during construction so the drawable setters called there don't post redraws
        // before the view is set up.
        if (!_constructing) {
            super.postInvalidate();
        }
    }


    public synchronized void setIndeterminate(boolean indeterminate) {
        if (indeterminate != _indeterminate) {
            // Swaps which drawable is drawn and measured; the animation only runs in indeterminate
            // mode.
            _indeterminate = indeterminate;

            if (_indeterminate) {
                _activeDrawable = _indeterminateDrawable;
                startAnimation();
            } else {
                // The offscreen buffer that this mode draws through is sized with the view, in
                // onSizeChanged.
                _activeDrawable = _progressDrawable;

                stopAnimation();
            }
        }
    }


    public void setIndeterminateDrawable(Drawable d) {
        if (d != null) {
            // Registers the view as callback so the drawable's own invalidations reach
            // invalidateDrawable.
            d.setCallback(this);
        }
        _indeterminateDrawable = d;

        if (_indeterminate) {
            _activeDrawable = d;
            postInvalidate();
        }
    }


    public synchronized void setMax(int max) {
        // Values of 0 or below are ignored, which keeps setProgress from dividing by zero.
        if (max > 0) {
            if (_max != max) {
                _max = max;
                // Reapplies the current progress so it is clamped to the new maximum and the angle
                // is recomputed; for progress 80 and a new max of 50, progress becomes 50 and the
                // angle 0.
                setProgress(_progress);
            }
        }
    }


    public synchronized void setProgress(int progress) {


        _progress = progress;
        if (_progress > _max) {
            _progress = _max;
        } else if (_progress < 0) {
            _progress = 0;
        }


        // Angle of the unfinished part, truncated by integer division: max 3 and progress 1 give
        // 360 * 2 / 3 = 240; progress 0 gives 360 and progress equal to max gives 0.
        int angle = (360 * (_max - _progress)) / _max;
        if (angle != _sweepAngle) {
            _sweepAngle = angle;
            invalidate();
        }
    }


    public void setProgressDrawable(Drawable d) {
        if (d != null) {
            d.setCallback(this);
            // The new drawable's intrinsic size feeds onMeasure, so layout is requested again.
            requestLayout();
        }
        _progressDrawable = d;

        if (!_indeterminate) {
            _activeDrawable = d;
            postInvalidate();
        }
    }


    @Override
    public void setVisibility(int visibility) {
        // Repeated calls with the same visibility do nothing, so the animation is not restarted.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);

            if (_indeterminate) {
                // Make sure we always call stopAnimation() on GONE and INVISIBLE.
                if ((visibility == GONE) || (visibility == INVISIBLE)) {
                    stopAnimation();
                } else {
                    startAnimation();
                }
            }
        }
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        return (who == _progressDrawable) ||
                (who == _indeterminateDrawable) ||
                super.verifyDrawable(who);
    }


    //region |--Animation--|

    public void startAnimation() {
        // Not started while hidden; setVisibility starts it once the view becomes visible.
        if (getVisibility() != VISIBLE) {
            return;
        }

        // An Animatable drawable animates itself and is only started from onDraw; any other
        // drawable gets a fresh alpha animation that onDraw turns into level changes.
        if (_indeterminateDrawable instanceof Animatable) {
            _startPending = true;
            invalidate();
        } else {
            if (_interpolator == null) {
                _interpolator = new LinearInterpolator();
            }

            // The old transformation and animation are cleared and dropped, so each start begins a
            // new cycle from level 0.
            if (_transformation != null) {
                _transformation.clear();
            }

            if (_alphaAnimation != null) {
                _alphaAnimation.reset();
                _alphaAnimation = null;
            }

            _transformation = new Transformation();
            _alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            _alphaAnimation.setRepeatMode(Animation.RESTART);
            _alphaAnimation.setRepeatCount(Animation.INFINITE);
            _alphaAnimation.setDuration(4000);
            _alphaAnimation.setInterpolator(_interpolator);
            // The start time is taken from the first getTransformation call in onDraw, not from
            // now.
            _alphaAnimation.setStartTime(AlphaAnimation.START_ON_FIRST_FRAME);

            postInvalidate(); // Always invalidate.
        }
    }

    public final void stopAnimation() {
        // With the animation gone, onDraw stops updating the level and stops posting delayed
        // redraws.
        _alphaAnimation = null;
        _transformation = null;
        if (_indeterminateDrawable instanceof Animatable) {
            ((Animatable) _indeterminateDrawable).stop();
            _startPending = false;
        }
    }

    //endregion
}
