/*
 * Feeds a list with a mixed sequence of categories and meals. Category rows show a thumbnail and a
 * description, and meal rows show prices, order controls and a count badge. Each row's views are
 * cached in a ViewHolder stored as the row's tag and reused when the list recycles the row.
 * Ordering goes through the injected Otto bus: tapping a meal's order button posts a
 * MealSelectedToOrderEvent. The set of selected meal ids and the addingEnabled flag apply to all
 * rows, and each of their setters redraws the list.
 */
package menu.mymeo.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import menu.mymeo.R;
import menu.mymeo.core.model.Category;
import menu.mymeo.core.model.Meal;
import menu.mymeo.core.model.MenuItem;
import menu.mymeo.core.utils.JavaUtils;
import menu.mymeo.ui.MyMeoApplication;
import menu.mymeo.ui.events.MealSelectedToOrderEvent;

import timber.log.Timber;

public class CategoryListAdapter extends BaseAdapter {
	private Context context;
	private List<MenuItem> items;
	/**
	 * Ids of the meals drawn with the pressed background. setSelectedMeals replaces the whole set.
	 */
	private Set<Integer> selectedMeals;
	@Inject Bus bus;

	private LayoutInflater inflater;

	/**
	 * When false, every meal row hides its order buttons and shows the passive price instead. It
	 * starts as true.
	 */
	private boolean addingEnabled = true;

	public CategoryListAdapter(Context context) {
		this.context = context;
		this.items = new ArrayList<MenuItem>();
		this.selectedMeals = new HashSet<Integer>();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Fills bus through the application's object graph. This must come before register, which
		// would otherwise dereference a null field.
		MyMeoApplication.get(context).inject(this);
		bus.register(this);
	}

	public CategoryListAdapter(Context context, List<MenuItem> items) {
		this(context);
		// The caller's list is kept rather than copied, so add, addAll and clear also change that
		// list.
		this.items = items;
	}
	
	/**
	 * Like the list constructor, adopts the given list itself and then redraws.
	 */
	public void replaceWith(List<MenuItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

	/**
	 * Call this when the adapter is discarded, to undo the register done in the constructor.
	 */
	public void onDestroy() {
		bus.unregister(this);
	}

	@Override
	public int getViewTypeCount() {
		// There are two row kinds, matching getItemViewType: 0 for a Category and 1 for anything
		// else. The list hands a recycled row back only to a row of the same kind.
		return 2;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		MenuItem mi = (MenuItem) getItem(position);
		return mi instanceof Category ? 0 : 1;
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so an item's id changes after replaceWith or clear.
		return position;
	}

	/**
	 * Holds every view that either row layout may contain. Fields that are absent from the
	 * inflated layout stay null, which is why all fields except nameTV are optional.
	 */
	static class ViewHolder {
		@InjectView(R.id.name) public TextView nameTV;
		@InjectView(R.id.description)
        @Optional public TextView descriptionTV;
		@InjectView(R.id.desc)
        @Optional public TextView cDescriptionTV;
		@InjectView(R.id.count_corner)
        @Optional public View countCornerV;
		@InjectView(R.id.count)
        @Optional public TextView countTV;
		@InjectView(R.id.category_img)
        @Optional public ImageView categoryImgIV;
		@InjectView(R.id.weight)
        @Optional public TextView amountTV;
		@InjectView(R.id.price)
        @Optional public TextView priceTV;
		@InjectView(R.id.passive_price)
        @Optional public TextView passivePriceTV;
		@InjectView(R.id.order_button)
        @Optional public View orderBT;
		@InjectView(R.id.animated_order_button)
        @Optional public View animatedOrderBT;
		@InjectView(R.id.animated_price)
        @Optional public TextView animatedPriceTV;
		@InjectView(R.id.button_parent)
        @Optional public View buttonParentV;
		@InjectView(R.id.meal_unavailable) @Optional public View unavailableOrderBT;
		@InjectView(R.id.unavailable_price) @Optional public TextView unavailablePriceTV;
        @InjectView(R.id.meal) @Optional public View mealV;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MenuItem mi = items.get(position);
		ViewHolder holder;
		// A recycled row has the same view type as mi, so its tagged holder matches the layout
		// this item needs.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			if (mi instanceof Category) {
				convertView = inflater.inflate(R.layout.list_category_item, parent, false);
			} else {
				convertView = inflater.inflate(R.layout.list_meal_item, parent, false);
			}
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}

		if (mi instanceof Category) {
			final Category c = (Category) mi;
			// The text comes from the item's localization, keyed by field name and the default
			// locale string, for example "name" with "en_US".
			holder.nameTV.setText(c.getLocalization("name", Locale.getDefault().toString()));

            Picasso.with(context)
					.load(JavaUtils.empty(c.getThumbnailPath()) ? null : c.getThumbnailPath())
					.placeholder(R.drawable.white_shape)
					.error(R.drawable.white_shape)
					.resizeDimen(R.dimen.category_thumb_img_width, R.dimen.category_thumb_img_height)
					.centerInside()
					.into(holder.categoryImgIV);

			// Visibility is set in both branches because a recycled row may still carry the
			// previous item's visibility.
			String desc = c.getLocalization("description", Locale.getDefault().toString());
			if (JavaUtils.empty(desc)) {
				holder.cDescriptionTV.setVisibility(View.GONE);
			} else {
				holder.cDescriptionTV.setVisibility(View.VISIBLE);
				holder.cDescriptionTV.setText(desc);
			}
		} else {
			final Meal m = (Meal) mi;
			// Highlighting is decided by meal id. The background is set in both branches, so a
			// recycled row never keeps another meal's highlight.
			if (selectedMeals.contains(m.getId())) {
				holder.mealV.setBackgroundResource(R.color.list_item_bg_color_pressed);
			} else {
				holder.mealV.setBackgroundResource(R.color.list_item_bg_color_normal);
			}
			holder.nameTV.setText(m.getLocalization("name", Locale.getDefault().toString()));

			String desc = m.getLocalization("description", Locale.getDefault().toString());
			if (JavaUtils.empty(desc)) {
				holder.descriptionTV.setVisibility(View.GONE);
			} else {
				holder.descriptionTV.setVisibility(View.VISIBLE);
				holder.descriptionTV.setText(desc);
			}
			holder.amountTV.setText(m.getLocalization("amount", Locale.getDefault().toString()));
			// The same text, the price followed by a space and the symbol text, goes into all four
			// price views. The branches below decide which of them is visible.
			holder.priceTV.setText(m.getPrice() + " " + JavaUtils.toString(m.getSymbol()));
			holder.passivePriceTV.setText(m.getPrice() + " " + JavaUtils.toString(m.getSymbol()));
			holder.animatedPriceTV.setText(m.getPrice() + " " + JavaUtils.toString(m.getSymbol()));
			holder.unavailablePriceTV.setText(m.getPrice() + " " + JavaUtils.toString(m.getSymbol()));

			// A disabled meal shows only the unavailable button and drops its count badge. An
			// enabled meal shows both order buttons and hides the unavailable one.
			if (m.isDisabled()) {
				holder.orderBT.setVisibility(View.GONE);
				holder.animatedOrderBT.setVisibility(View.GONE);
				holder.unavailableOrderBT.setVisibility(View.VISIBLE);
				holder.countCornerV.setVisibility(View.GONE);
				holder.countTV.setVisibility(View.GONE);
			} else {
				holder.orderBT.setVisibility(View.VISIBLE);
				holder.animatedOrderBT.setVisibility(View.VISIBLE);
				holder.unavailableOrderBT.setVisibility(View.GONE);
				// The listener is set again on every bind, so a recycled row posts its current
				// meal together with this row's animated button, button parent and badge.
				final ViewHolder clickHolder = holder;
				holder.orderBT.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						bus.post(new MealSelectedToOrderEvent(m, clickHolder.animatedOrderBT, clickHolder.buttonParentV, clickHolder.countCornerV));
					}
				});

				// The badge appears only for a positive count; for example, a count of 3 shows
				// "3". A count of zero or less hides both badge views.
				if (m.getCount() > 0) {
					holder.countCornerV.setVisibility(View.VISIBLE);
					holder.countTV.setVisibility(View.VISIBLE);
					holder.countTV.setText(String.format("%s", m.getCount()));
				} else {
					holder.countCornerV.setVisibility(View.GONE);
					holder.countTV.setVisibility(View.GONE);
				}
			}
			// This runs after the availability branch: with adding enabled it keeps what that
			// branch showed, otherwise it hides every order button.
			if (addingEnabled) {
				holder.passivePriceTV.setVisibility(View.GONE);
			} else {
				holder.orderBT.setVisibility(View.GONE);
				holder.animatedOrderBT.setVisibility(View.GONE);
				holder.unavailableOrderBT.setVisibility(View.GONE);
				holder.passivePriceTV.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	/**
	 * Appends to the same list that replaceWith or the list constructor may have supplied, then
	 * redraws.
	 */
	public void add(MenuItem item) {
		items.add(item);
		notifyDataSetChanged();
	}

	public void addAll(List<? extends MenuItem> items) {
		Timber.d("Add all");
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	/**
	 * Copies the ids into a new set, so later changes to meals do not affect highlighting, and
	 * duplicate ids collapse into one.
	 */
	public void setSelectedMeals(List<Integer> meals) {
		selectedMeals = new HashSet<Integer>(meals);
		Timber.d("settings selected meals %s", selectedMeals);
		notifyDataSetChanged();
	}

	/**
	 * A null array is ignored and no redraw happens.
	 */
	public void addAll(MenuItem[] items) {
		Timber.d("add all");
		if (items != null) {
			this.items.addAll(Arrays.asList(items));
			notifyDataSetChanged();
		}
	}

	public void enableAdding() {
		Timber.d("enable adding");
		addingEnabled = true;
		notifyDataSetChanged();
	}

	public void disableAdding() {
		Timber.d("disable adding");
		addingEnabled = false;
		notifyDataSetChanged();
	}

	/**
	 * Empties the list without calling notifyDataSetChanged, so the view keeps showing the old
	 * rows until another change triggers a redraw.
	 */
	public void clear() {
		items.clear();
	}

	/**
	 * Relies on MenuItem's equals, so the result depends on how that type defines equality.
	 */
	public boolean contains(MenuItem item) {
		return items.contains(item);
	}
}
