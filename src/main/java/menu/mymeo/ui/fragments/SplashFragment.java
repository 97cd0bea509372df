/*
 * Plays the splash animation and tells a hosting activity that implements SplashCallback when it
 * starts and ends. onCreateView reads timings from integer resources, fades the red background to
 * transparent and slides both logos left by the screen width with an anticipate-overshoot motion,
 * starting the bottom logo later. Only the end of the background fade triggers onSplashFinished,
 * so the logo slides may still be running at that point, depending on the resource timings. The
 * fragment also returns false from isActionBarShown.
 */
package menu.mymeo.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import menu.mymeo.R;
import menu.mymeo.ui.android.fragments.BaseFragment;

@SuppressWarnings("unused")
public class SplashFragment extends BaseFragment
{
    /**
     * Implemented by the hosting activity, if at all; both methods are called only while that
     * activity is not finishing.
     */
    public interface SplashCallback
    {
        void onSplashStarted();

        void onSplashFinished();
    }

    @InjectView(R.id.logo_top) ImageView logoTop;

    @InjectView(R.id.logo_bottom) ImageView logoBottom;

    @InjectView(R.id.red_bg) View redBg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        ButterKnife.inject(this, view);

        Activity activity = getActivity();
        // instanceof is already false for null; isFinishing skips the callback while the activity
        // is closing.
        if (activity != null && activity instanceof SplashCallback && !activity.isFinishing())
        {
            ((SplashCallback) activity).onSplashStarted();
        }

        // background alpha animation timings
        long backgroundAlphaAnimationDelay =
            getResources().getInteger(R.integer.splash_background_alpha_animation_delay);
        // These integers feed ViewPropertyAnimator setDuration and setStartDelay, which take
        // milliseconds.
        long backgroundAlphaDuration =
            getResources().getInteger(R.integer.splash_background_alpha_duration);

        // logo translation timings
        long logoTranslationDuration =
            getResources().getInteger(R.integer.splash_logo_translation_duration);
        long logoTranslationDelay =
            getResources().getInteger(R.integer.splash_logo_translation_delay);
        // Added to the top logo's delay: e.g. a 300 ms delay plus a 100 ms delta starts the bottom
        // logo at 400 ms.
        long logoBottomTranslationDelta =
            getResources().getInteger(R.integer.splash_logo_bottom_translation_delta);

        // Display width in pixels; both logos end at its negative, e.g. -1080 on a 1080-pixel-wide
        // display, moving them a full screen width left of their laid-out position.
        WindowManager wm = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        // background animation
        redBg.animate().alpha(0)
            .setDuration(backgroundAlphaDuration)
            .setListener(new AnimatorListenerAdapter()
            {
                // Fires after the start delay plus the duration; getActivity is read again because
                // by then the fragment may be detached, in which case it returns null and no
                // callback fires.
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    // Set to GONE after fading, so the transparent background stops taking layout
                    // space and drawing.
                    redBg.setVisibility(View.GONE);

                    if (getActivity() != null && getActivity() instanceof SplashCallback
                        && !getActivity().isFinishing())
                    {
                        ((SplashCallback) getActivity()).onSplashFinished();
                    }
                }
            })
            .setStartDelay(backgroundAlphaAnimationDelay);

        int base =
            getResources()
                .getInteger(
                    R.integer.splash_logo_anticipate_overshoot_interpolator_tension_base);

        // getFraction multiplies a percent fraction by base and a parent-relative fraction by 1.
        // The result is the interpolator's tension, and the extra tension of 1.0 passed below
        // leaves it unscaled.
        float tension =
            getResources()
                .getFraction(
                    R.fraction.splash_logo_anticipate_overshoot_interpolator_tension, base, 1);

        // top logo animation
        logoTop.animate().translationX(-width)
            .setDuration(logoTranslationDuration)
            .setInterpolator(new AnticipateOvershootInterpolator(tension, 1.0f))
            .setStartDelay(logoTranslationDelay);

        // bottom logo animation
        logoBottom.animate().translationX(-width)
            .setDuration(logoTranslationDuration)
            .setInterpolator(new AnticipateOvershootInterpolator(tension, 1.0f))
            .setStartDelay(logoTranslationDelay + logoBottomTranslationDelta);

        return view;
    }

    /**
     * Overrides BaseFragment hooks: the splash reports no action bar and supplies the home menu
     * resource.
     */
    @Override
    public boolean isActionBarShown()
    {
        return false;
    }

    @Override
    public int getMenuRes()
    {
        return R.menu.menu_home;
    }

}
