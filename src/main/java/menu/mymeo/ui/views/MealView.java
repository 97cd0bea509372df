/*
 * Horizontal-layout view with one TextView that shows a meal's name, localized for the default
 * locale, and returns that text from toString.
 */
package menu.mymeo.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import menu.mymeo.core.model.Meal;

public class MealView extends LinearLayout {

    TextView meal;
    private boolean editing=false;
    /**
     * Loaded from the app's assets for each instance. It is applied only in onFinishInflate, which
     * the framework calls after inflating the view from XML.
     */
    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Black.ttf");

    public MealView(Context context) {
        super(context);
        meal = new TextView(context);
        addView(meal);
    }

    @Override
    public void onFinishInflate(){
        super.onFinishInflate();

        meal.setTypeface(typeface);

    }

    public void bind(Meal m){
        // The locale key is in Locale.toString form, such as "en_US", and "name" picks the field
        // to localize.
        meal.setText(m.getLocalization("name", Locale.getDefault().toString()));
    }

	@Override
	public String toString(){
		return meal.getText().toString();
	}
	
}
