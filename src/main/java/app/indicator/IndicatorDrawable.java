/*
 * Draws a track and a progress indicator through a pluggable spec, and animates level changes with
 * a spring. The drawable level, from 0 to 10000, is the target. The spring moves toward it through
 * LEVEL_PROPERTY, which writes progress as a 0 to 1 fraction and invalidates, and draw paints the
 * indicator from 0 to that progress. The spec supplies canvas setup, drawing and intrinsic size.
 * When the animator scale read in setVisible is zero, level changes jump straight to their end
 * value.
 */
package app.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import androidx.core.graphics.ColorUtils;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

public final class IndicatorDrawable<S extends BaseSpec> extends BaseIndicatorDrawable {
    public static final int MAX_LEVEL = 10000;
    public static final float SPRING_STIFFNESS = 50.0f;
    /**
     * Converts between the progress fraction and level units, so the spring runs on the same 0 to
     * 10000 scale as setLevel: progress 0.25 reads as 2500, and a spring value of 7500 writes
     * progress 0.75.
     */
    public static final FloatPropertyCompat<IndicatorDrawable> LEVEL_PROPERTY = new FloatPropertyCompat<IndicatorDrawable>("indicatorLevel") {
        @Override
        public float getValue(IndicatorDrawable indicatorDrawable) {
            return IndicatorDrawable.getLevelFraction(indicatorDrawable) * MAX_LEVEL;
        }

        @Override
        public void setValue(IndicatorDrawable indicatorDrawable, float value) {
            IndicatorDrawable.applyLevelFraction(indicatorDrawable, value / MAX_LEVEL);
        }
    };
    /**
     * Set only in setVisible; while true, onLevelChange skips the spring and sets progress
     * directly.
     */
    public boolean animatorsDisabled = false;
    public float progress;
    
    public IndicatorSpec<S> spec;
    public final SpringForce springForce;
    public final SpringAnimation springAnimation;

    public static float getLevelFraction(IndicatorDrawable indicatorDrawable) {
        return indicatorDrawable.getProgress();
    }

    @NonNull
    public static IndicatorDrawable<CircularIndicator> createCircular(@NonNull Context context, @NonNull CircularIndicator indicator) {
        return new IndicatorDrawable<>(context, indicator, new CircularSpec(indicator));
    }

    public static void applyLevelFraction(IndicatorDrawable indicatorDrawable, float fraction) {
        indicatorDrawable.setProgress(fraction);
    }

    @NonNull
    public static IndicatorDrawable<LinearIndicator> createLinear(@NonNull Context context, @NonNull LinearIndicator indicator) {
        return new IndicatorDrawable<>(context, indicator, new LinearSpec(indicator));
    }

    public IndicatorDrawable(@NonNull Context context, @NonNull BaseSpec indicator, @NonNull IndicatorSpec<S> spec) {
        super(context, indicator);
        setSpec(spec);
        this.springForce = new SpringForce();
        // A spring without bounce does not overshoot, so progress does not pass its target.
        this.springForce.setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY);
        this.springForce.setStiffness(SPRING_STIFFNESS);
        this.springAnimation = new SpringAnimation(this, LEVEL_PROPERTY);
        this.springAnimation.setSpring(this.springForce);
        setInitialProgress(1.0f);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart, boolean animate) {
        boolean changed = super.setVisible(visible, restart, animate);
        // Stiffness is recomputed only here, so a new scale takes effect the next time visibility
        // is set; a scale of 2 gives stiffness 25, a slower spring.
        float scale = AnimatorScale.getScale(AppContext.getContentResolver());
        // A zero scale would divide by zero, so it disables animation instead and keeps the
        // previous stiffness.
        if (scale == 0.0f) {
            this.animatorsDisabled = true;
        } else {
            this.animatorsDisabled = false;
            this.springForce.setStiffness(SPRING_STIFFNESS / scale);
        }
        return changed;
    }

    public final float getProgress() {
        return this.progress;
    }

    @NonNull
    public IndicatorSpec<S> getSpec() {
        return this.spec;
    }

    public void setSpec(@NonNull IndicatorSpec<S> spec) {
        this.spec = spec;
        spec.setDrawable(this);
    }

    public final void setProgress(float progress) {
        this.progress = progress;
        // Invalidating makes each spring frame redraw with the new value.
        invalidateSelf();
    }

    public void setLevelFraction(float fraction) {
        // The cast truncates: a fraction of 0.33333 gives 3333.3, stored as level 3333.
        setLevel((int) (fraction * MAX_LEVEL));
    }

    public void addSpringAnimationEndListener(@NonNull DynamicAnimation.OnAnimationEndListener springEndListener) {
        this.springAnimation.addEndListener(springEndListener);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect rect = new Rect();
        // Drawing is skipped for empty bounds, a hidden drawable or an empty clip, since
        // getClipBounds returns false in that case.
        if (!getBounds().isEmpty() && isVisible() && canvas.getClipBounds(rect)) {
            // save and restore keep the spec's canvas changes from affecting later drawing on the
            // same canvas.
            canvas.save();
            this.spec.prepareCanvas(canvas, getIndicatorSize());
            this.spec.drawTrack(canvas, this.indicator);
            // The indicator spans from 0 to the current progress, in the first palette color with
            // the drawable's alpha applied.
            this.spec.drawIndicator(canvas, this.indicator, 0.0f, getProgress(), ColorUtils.setAlphaComponent(Palette.colors[0], getAlpha()));
            canvas.restore();
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return this.spec.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.spec.getWidth();
    }

    public void removeSpringAnimationEndListener(@NonNull DynamicAnimation.OnAnimationEndListener springEndListener) {
        this.springAnimation.removeEndListener(springEndListener);
    }

    @Override
    public void jumpToCurrentState() {
        // Ends any running spring, then sets progress straight from the level so the drawn state
        // matches the target.
        this.springAnimation.skipToEnd();
        setProgress(((float) getLevel()) / MAX_LEVEL);
    }

    @Override
    public boolean onLevelChange(int level) {
        if (this.animatorsDisabled) {
            this.springAnimation.skipToEnd();
            setProgress(((float) level) / MAX_LEVEL);
        } else {
            // Starting from the drawn progress lets a new target continue mid-animation: at
            // progress 0.2 and new level 8000, the spring runs from 2000 to 8000.
            this.springAnimation.setStartValue(getProgress() * MAX_LEVEL);
            this.springAnimation.animateToFinalPosition(level);
        }
        return true;
    }
}
