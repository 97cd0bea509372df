/*
 * Builds one animation that moves a view and fades it at the same moment. The translate and alpha
 * parts start together, and each runs for its own duration with its own interpolator. The caller's
 * listener is attached to the whole set, not to either part.
 */
package menu.mymeo.ui.android.animations;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

/**
 * An animation combining TranslateAnimation with AlphaAnimation.
 */
public class TranslateAndFadeAnimation extends AnimationSet {
    public TranslateAndFadeAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta,
                                     long translationDuration, Interpolator translationInterpolator, float fromAlpha, float toAlpha, long alphaDuration, Interpolator alphaInterpolator, Animation.AnimationListener animationListener) {
        // Passing false stops the set from sharing one interpolator, so each part keeps the
        // interpolator it was given.
        super(false);

        TranslateAnimation ta = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        ta.setDuration(translationDuration);
        ta.setInterpolator(translationInterpolator);
        // With fill enabled before and after, the view holds its start offset before the move
        // begins and keeps its end offset once it ends.
        ta.setFillEnabled(true);
        ta.setFillBefore(true);
        ta.setFillAfter(true);

        AlphaAnimation aa = new AlphaAnimation(fromAlpha, toAlpha);
        aa.setDuration(alphaDuration);
        aa.setInterpolator(alphaInterpolator);

        addAnimation(ta);
        addAnimation(aa);

        // The same fill rules on the set keep its combined result in place after it finishes.
        setFillEnabled(true);
        setFillBefore(true);
        setFillAfter(true);

        setAnimationListener(animationListener);
    }
}
