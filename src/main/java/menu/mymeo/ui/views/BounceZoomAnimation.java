/*
 * Scale animation that, with linear timing, zooms a view through a damped sine bounce that starts
 * and ends at normal size. The bounce pivots around a point whose coordinates are multiplied by
 * getScaleFactor.
 */
package menu.mymeo.ui.views;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public class BounceZoomAnimation extends Animation {

	/**
	 * Defaults to the top-left corner when the duration-only constructor is used.
	 */
	private float pivotX = 0f;
	private float pivotY = 0f;
	
	public BounceZoomAnimation(long duration){
		setInterpolator(new LinearInterpolator());
		setDuration(duration);
	}
	
	public BounceZoomAnimation(long duration, float pivotX, float pivotY) {
		this(duration);
		this.pivotX = pivotX;
		this.pivotY = pivotY;
	}

	@Override
    protected void applyTransformation(float interpolatedTime,
            Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        double scale = calculateValue(interpolatedTime);
		// setScale overwrites the transformation matrix with a uniform scale about the scaled
		// pivot.
		transformation.getMatrix().setScale((float)scale, (float)scale, getScaleFactor()*pivotX, getScaleFactor()*pivotY);
    }

	// Damped sine bounce: three arcs of decreasing amplitude around scale 1
	private static double calculateValue(float progress) {
		// For example, progress 1/3 gives sin(π/2)/3 + 1 = 4/3, the peak. Progress 7/9 gives
		// sin(7π/2)·2/9 + 1 = 7/9, a dip below normal size. Progress 17/18 gives 1 + 2/27.
		// Progress 2/3, 8/9 and 1 all give exactly 1, so the pieces join without jumps.
		if (progress <= 2f/3f) {
			return Math.sin(3 * Math.PI * progress / 2) / 3 + 1;
		} else {
			return progress <= 8f/9f ? Math.sin(9 * Math.PI * progress / 2) * 2 / 9 + 1
					: Math.sin(9 * Math.PI * progress) * 2 / 27 + 1;
		}
	}
	
}
