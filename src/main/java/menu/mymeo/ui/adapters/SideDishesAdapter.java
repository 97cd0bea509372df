/*
 * Shows a list of meals that can be picked as side dishes, with name, optional description, amount
 * and price, plus a marker for whether each meal is chosen. Chosen meals are tracked as a set of
 * meal ids, changed by toggleSelection or replaced by setSelectedMeals, and every change redraws
 * the list. getSelectedMeals turns those ids back into Meal objects from the current list. The
 * constructor gets the event Bus from the application's injector and registers the adapter, so
 * onDestroy must be called to unregister it.
 */
package menu.mymeo.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Bus;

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

import timber.log.Timber;

/**
 * Custom adapter for displaying items in a list.
 */
public class SideDishesAdapter extends BaseAdapter {
	
	private List<Meal> items;
	
	@Inject Bus bus;
	
	private Context context;
	
	/**
	 * Stores ids rather than positions, so the selection survives reordering or replaceWith. Ids
	 * that are not in the list are kept but never drawn or returned.
	 */
	private Set<Integer> selectedMeals;
	
	private boolean addingEnabled = true;
	
	static class ViewHolder {
		@InjectView(R.id.name)
		public TextView nameTV;
		
		@InjectView(R.id.description)
		public TextView descriptionTV;
		
		@InjectView(R.id.weight)
		public TextView weightTV;
		
		@InjectView(R.id.price)
		public TextView priceTV;
		
		@InjectView(R.id.meal)
		public View mealV;
		
		@InjectView(R.id.selected_indicator)
		public View selectedV;
		
		@InjectView(R.id.not_selected_indicator)
		public View notSelectedV;
		
		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
		
	}
	
	private LayoutInflater inflater;

	
	public SideDishesAdapter(Context context) {
		this.context = context;
		this.items = new ArrayList<Meal>();
		this.selectedMeals = new HashSet<Integer>();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Injection must come before register, because bus stays null until the application
		// injector fills it.
		MyMeoApplication.get(context).inject(this);
		bus.register(this);
	}
	
	public void replaceWith(List<Meal> items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	public void onDestroy() {
		bus.unregister(this);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getViewTypeCount()
	 */
	@Override
	public int getViewTypeCount() {
		// The count must match getItemViewType, which returns 0 for Category items and 1
		// otherwise, because the list view recycles rows only within the same type.
		return 2;
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}
	
	@Override
	public int getItemViewType(int position) {
		
		MenuItem mi = (MenuItem) getItem(position);
		
		if (mi instanceof Category) {
			return 0;
		}
		
		return 1;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}
	
	public Meal getMeal(int position) {
		// The position is shifted by one: position 1 returns the first list item, and position 0
		// throws IndexOutOfBoundsException.
		return this.items.get(position - 1);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Meal m = this.items.get(position);
		
		ViewHolder holder;
		
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.list_side_dish_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		
		
		// Both branches set the background and both indicators, because a recycled row would
		// otherwise still show the previous meal's selection.
		if (selectedMeals.contains(m.getId())) {
			holder.mealV.setBackgroundResource(R.color.list_item_bg_color_pressed);
			holder.selectedV.setVisibility(View.VISIBLE);
			holder.notSelectedV.setVisibility(View.GONE);
		} else {
			holder.mealV.setBackgroundResource(R.color.list_item_bg_color_normal);
			holder.selectedV.setVisibility(View.GONE);
			holder.notSelectedV.setVisibility(View.VISIBLE);
		}

		

		holder.nameTV.setText(m.getLocalization("name", Locale.getDefault().toString()));
		
		String desc = m.getLocalization("description", Locale.getDefault().toString());
		// Text the helper reports as empty is hidden, and other text is made visible again, so a
		// recycled row never keeps stale text or a stale gap.
		if (JavaUtils.empty(desc)) {
			holder.descriptionTV.setVisibility(View.GONE);
		}
		else {
			holder.descriptionTV.setVisibility(View.VISIBLE);
			holder.descriptionTV.setText(desc);
		}
		
		String weight = m.getLocalization("amount", Locale.getDefault().toString());
		if (JavaUtils.empty(weight)) {
			holder.weightTV.setVisibility(View.GONE);
		} else {
			holder.weightTV.setVisibility(View.VISIBLE);
			holder.weightTV.setText(weight);
		}
		
		// Prices below 0.001, including 0 and negatives, hide the price. A price of 12.5 is shown
		// as "12.5" followed by a space and the symbol text.
		if (m.getPrice() < 0.001) {
			holder.priceTV.setVisibility(View.GONE);
		} else {
			holder.priceTV.setVisibility(View.VISIBLE);
			holder.priceTV.setText(m.getPrice() + " " + JavaUtils.toString( m.getSymbol()));
		}
		
		return convertView;
	}

	public void add(Meal item) {
		this.items.add(item);
		notifyDataSetChanged();
	}

	public void addAll(List<Meal> items) {
		Timber.d("Add all");
		this.items.addAll(items);
		notifyDataSetChanged();
	}
	
	public void setSelectedMeals(List<Integer> meals) {
		// Copies the ids into a new set, so duplicates collapse and later changes to the given
		// list do not affect the selection.
		this.selectedMeals = new HashSet<Integer>(meals);
		Timber.d("settings selected meals %s", this.selectedMeals);
		notifyDataSetChanged();
	}
	
	public List<Meal> getSelectedMeals() {
		List<Meal> ret = new ArrayList<Meal>();
		
		// The result follows the set's iteration order, not list order. A meal id appears once for
		// each list entry that has that id.
		for (int mealId: selectedMeals) {
			for (Meal m: items) {
				if (m.getId() == mealId) {
					ret.add(m);
				}
			}
		}
		
		return ret;
	}
	
	public void addAll(Meal[] items) {
		Timber.d("add all");
		// A null array is ignored and no change notification is sent.
		if (items != null) { 
			this.items.addAll(Arrays.asList(items));
			notifyDataSetChanged();
		}
	}

	public void clear() {
		this.items.clear();
		notifyDataSetChanged();
	}

	public void toggleSelection(int mealId) {
		// Set.remove takes an Object, so mealId is boxed and removed by value rather than treated
		// as an index.
		if (selectedMeals.contains(mealId)) {
			selectedMeals.remove(mealId);
		} else {
			selectedMeals.add(mealId);
		}
		
		notifyDataSetChanged();
	}

	


}
