package com.sellanor.freeunlimitedvpn.All_ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.sellanor.freeunlimitedvpn.R;

import java.util.ArrayList;

/**
 * Centered stack of circle views that grow and fade in staggered waves that repeat without end.
 */
public class RippleBackground extends RelativeLayout {
    public Paint ripplePaint;
    public AnimatorSet animatorSet;
    public ArrayList<RippleView> ripples = new ArrayList();
    public float rippleRadius;
    public float rippleStrokeWidth;

    public RippleBackground(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RippleBackground(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (!isInEditMode()) {
            // The indices read below must match the order of R.styleable.RippleBackground.
            // Reordering that array silently swaps the values read here.
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RippleBackground);
            int color = typedArray.getColor(0, ContextCompat.getColor(context, R.color.ripple_color));
            this.rippleStrokeWidth = typedArray.getDimension(6, getResources().getDimension(R.dimen.rippleStrokeWidth));
            this.rippleRadius = typedArray.getDimension(3, getResources().getDimension(R.dimen.rippleRadius));
            // Duration and the delay between ripples are in milliseconds. The duration defaults to
            // 3000 and the delay to the duration shared out among the ripples.
            int duration = typedArray.getInt(2, 3000);
            int rippleCount = typedArray.getInt(4, 6);
            int delay = typedArray.getInt(1, duration / Math.max(1, rippleCount));
            float rippleScale = typedArray.getFloat(5, 2.0f);
            int rippleType = typedArray.getInt(7, 0);
            // Every attribute is read before this line; the TypedArray must not be used after
            // recycle.
            typedArray.recycle();
            this.ripplePaint = new Paint();
            this.ripplePaint.setAntiAlias(true);
            // Type 0 draws filled circles, any other type draws outlined circles
            if (rippleType == 0) {
                // With no stroke, the circle fills the whole rippleRadius and the view size is
                // just twice the radius.
                this.rippleStrokeWidth = 0.0f;
                this.ripplePaint.setStyle(Paint.Style.FILL);
            } else {
                this.ripplePaint.setStyle(Paint.Style.STROKE);
            }
            this.ripplePaint.setColor(color);
            // Each ripple view is a square of side 2 * (radius + stroke). For example, radius 64
            // and stroke 4 give 136 px.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) ((this.rippleRadius + this.rippleStrokeWidth) * 2.0f), (int) ((this.rippleRadius + this.rippleStrokeWidth) * 2.0f));
            // All ripples sit stacked at the center.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            this.animatorSet = new AnimatorSet();
            this.animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            ArrayList<Animator> animators = new ArrayList<>();
            // A rippleCount of 0 or less adds no views and leaves the set empty.
            for (int index = 0; index < rippleCount; index++) {
                RippleView rippleView = new RippleView(context);
                addView(rippleView, layoutParams);
                this.ripples.add(rippleView);
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleView, View.SCALE_X, new float[]{1.0f, rippleScale});
                // Repeats forever, and restarts from scale 1.0 on each cycle.
                scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
                scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);
                // The start delay applies once, before the first cycle. With the defaults, six
                // ripples start 500 ms apart, so they run between each other's cycles.
                scaleXAnimator.setStartDelay((long) (index * delay));
                scaleXAnimator.setDuration((long) duration);
                scaleXAnimator.setInterpolator(new AccelerateInterpolator());
                animators.add(scaleXAnimator);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleView, View.SCALE_Y, new float[]{1.0f, rippleScale});
                scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
                scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);
                scaleYAnimator.setStartDelay((long) (index * delay));
                scaleYAnimator.setDuration((long) duration);
                scaleYAnimator.setInterpolator(new AccelerateInterpolator());
                animators.add(scaleYAnimator);
                // Opacity falls from 1 to 0 over the same span, so each circle has faded out by
                // the time it reaches rippleScale.
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleView, View.ALPHA, new float[]{1.0f, 0.0f});
                alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
                alphaAnimator.setRepeatMode(ValueAnimator.RESTART);
                alphaAnimator.setStartDelay((long) (index * delay));
                alphaAnimator.setDuration((long) duration);
                alphaAnimator.setInterpolator(new AccelerateInterpolator());
                animators.add(alphaAnimator);
            }
            // The constructor only builds the set; nothing here starts it.
            this.animatorSet.playTogether(animators);
        }
    }

    /**
     * Reads the outer paint, radius and stroke at draw time, so changing those fields affects
     * every ripple.
     */
    public class RippleView extends View {
        public RippleView(Context context) {
            super(context);
            // The view draws nothing until its visibility is changed.
            setVisibility(INVISIBLE);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // The circle is centered in the view, at radius plus stroke, with radius rippleRadius
            // minus stroke. Radius 64 and stroke 4 give a 60 px circle centered at (68, 68).
            float center = RippleBackground.this.rippleRadius + RippleBackground.this.rippleStrokeWidth;
            canvas.drawCircle(center, center, RippleBackground.this.rippleRadius - RippleBackground.this.rippleStrokeWidth, RippleBackground.this.ripplePaint);
        }
    }
}
