/*
 * Shows a list of orders, one row per order with its number, creation time and a state icon. Rows
 * are inflated from list_orders_item and reused through a ViewHolder kept in the view tag. Both
 * constructors get the event Bus from the application's injector and register the adapter, so
 * onDestroy must be called to unregister it. The list can be swapped, appended to or cleared, and
 * each change notifies the attached list view.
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

import com.beardedhen.androidbootstrap.FontAwesomeText;
import com.squareup.otto.Bus;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import menu.mymeo.R;
import menu.mymeo.core.model.Order;
import menu.mymeo.ui.MyMeoApplication;

import timber.log.Timber;

/**
 * Custom adapter for displaying items in a list.
 */
public class OrdersAdapter extends BaseAdapter {
	
	/**
	 * The constructors and replaceWith store the caller's list itself rather than a copy, so add,
	 * addAll and clear also change that list.
	 */
	private List<Order> items;
	
	@Inject Bus bus;
	
	private Context context;
	
	static class ViewHolder {
		@InjectView(R.id.name)
		public TextView nameTV;
		
		@InjectView(R.id.state)
		public FontAwesomeText stateTV;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
		
	}
	
	private LayoutInflater inflater;
	
	private DateFormat df;

	public OrdersAdapter(Context context, List<Order> items) {
		this(context);
		this.items = items;
	}
	
	public OrdersAdapter(Context context) {
		this.context = context;
		this.items = new ArrayList<Order>();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Injection must come before register, because bus stays null until MyMeoApplication fills
		// it and the next line would then fail.
		MyMeoApplication.get(context).inject(this);
		bus.register(this);
		// This time-only formatter follows the device locale and its 12/24-hour setting.
		df = android.text.format.DateFormat.getTimeFormat(context);
	}
	
	public void replaceWith(List<Order> items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	public void onDestroy() {
		bus.unregister(this);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return this.items.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change whenever items are added, removed or replaced.
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Order m = this.items.get(position);
		
		ViewHolder holder;
		
		// A recycled row already carries its ViewHolder in the tag, so only new rows are inflated
		// and bound.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.list_orders_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		
		// Example: for id 42 created at 14:05, the text is the order string, then "#42", then the
		// time_at string, then "14:05", separated by single spaces.
		String name = String.format("%s #%s %s %s", context.getString(R.string.order), m.getId(), context.getString(R.string.time_at), df.format(m.getCreated()));
		
		holder.nameTV.setText(name);
		
		// "waiting" maps to a clock icon in brand_gray, "accepted" to a check in brand_success,
		// and "closed" to a cross in brand_red.
		if ("waiting".equals(m.getState())) {
			holder.stateTV.setIcon("fa-clock-o");
			holder.stateTV.setTextColor(context.getResources().getColor(R.color.brand_gray));
		} else if ("accepted".equals(m.getState())) {
			holder.stateTV.setIcon("fa-check");
			holder.stateTV.setTextColor(context.getResources().getColor(R.color.brand_success));
		} else if ("closed".equals(m.getState())) {
			holder.stateTV.setIcon("fa-times");
			holder.stateTV.setTextColor(context.getResources().getColor(R.color.brand_red));
		}
		
		return convertView;
	}

	public void add(Order item) {
		this.items.add(item);
		notifyDataSetChanged();
	}

	public void addAll(List<Order> items) {
		Timber.d("Add all");
		this.items.addAll(items);
		notifyDataSetChanged();
	}
	
	public void addAll(Order[] items) {
		Timber.d("add all");
		// A null array is ignored and no change notification is sent.
		if (items != null) { 
			this.items.addAll(Arrays.asList(items));
			notifyDataSetChanged();
		}
	}

	public void clear() {
		Timber.d("clear");
		this.items.clear();
		notifyDataSetChanged();
	}

	


}
