/*
 * Shows a list of order items, each with a name, a price, a quantity or related marker, and a
 * delete button, and caches each row's views in a ViewHolder tag. Tapping delete does not remove
 * anything here. It posts an OrderItemDeletedEvent with the position and item on the injected Otto
 * bus, and delete(int) does the actual removal. The constructor registers on that bus, so
 * onDestroy must be called to unregister. A single currency symbol, given at construction, is
 * appended to every price.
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
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import menu.mymeo.R;
import menu.mymeo.core.data.model.OrderItem;
import menu.mymeo.core.utils.JavaUtils;
import menu.mymeo.ui.MyMeoApplication;
import menu.mymeo.ui.events.OrderItemDeletedEvent;

import timber.log.Timber;

public class OrderItemsAdapter extends BaseAdapter {
	private Context context;
	private List<OrderItem> items;
	private String symbol;
	/**
	 * When true, items with a related id show the related marker in place of the quantity. It
	 * starts as false.
	 */
	private boolean showRelated = false;
	@Inject Bus bus;

	private LayoutInflater inflater;

	public OrderItemsAdapter(Context context, String symbol) {
		this.context = context;
		this.symbol = symbol;
		this.items = new ArrayList<>();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		MyMeoApplication.get(context).inject(this);
		bus.register(this);
	}

	public OrderItemsAdapter(Context context, String symbol, List<OrderItem> items) {
		this(context, symbol);
		// The caller's list is kept rather than copied, so add, delete, addAll and clear also
		// change that list.
		this.items = items;
	}

	/**
	 * Does not redraw. The new value shows on the next bind or the next notifyDataSetChanged.
	 */
	public void setShowRelated(boolean showRelated) {
		this.showRelated = showRelated;
	}

	public void replaceWith(List<OrderItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

	public void onDestroy() {
		bus.unregister(this);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		@InjectView(R.id.name) public TextView nameTV;
		@InjectView(R.id.price) public TextView priceTV;
		@InjectView(R.id.quantity) public TextView quantityTV;
		@InjectView(R.id.related) public View relatedV;
		@InjectView(R.id.front) public View front;
		@InjectView(R.id.delete) public View deleteBT;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final OrderItem m = items.get(position);
		ViewHolder holder;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.list_order_items_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}

		if (showRelated) {
			// With showRelated on, an item with an empty related id still shows its quantity; for
			// example, a quantity of 2 shows "2x". An item with a related id hides the quantity
			// and shows the related view.
			if (JavaUtils.empty(m.getRelatedId())) {
				holder.relatedV.setVisibility(View.GONE);
				holder.quantityTV.setVisibility(View.VISIBLE);
				holder.quantityTV.setText(m.getQuantity() + "x");
			} else {
				holder.relatedV.setVisibility(View.VISIBLE);
				holder.quantityTV.setVisibility(View.GONE);
			}
		} else {
			holder.relatedV.setVisibility(View.GONE);
			holder.quantityTV.setVisibility(View.VISIBLE);
			holder.quantityTV.setText(m.getQuantity() + "x");
		}

		holder.nameTV.setText(m.getLocalization("name", Locale.getDefault().toString()));
		// The symbol is appended with no space; for example, a price of 4.5 and the symbol "$"
		// give "4.5$".
		holder.priceTV.setText(m.getPrice() + symbol);

		// The listener is replaced on every bind, so a recycled row reports its current position
		// and item.
		holder.deleteBT.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bus.post(new OrderItemDeletedEvent(position, m));
			}
		});
		return convertView;
	}

	public void add(OrderItem item) {
		items.add(item);
		notifyDataSetChanged();
	}

	/**
	 * Removes by index, which shifts later items down. A position out of range throws
	 * IndexOutOfBoundsException.
	 */
	public void delete(int position) {
		items.remove(position);
		notifyDataSetChanged();
	}

	public void addAll(List<? extends OrderItem> items) {
		Timber.d("Add all");
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	/**
	 * Clears the held list in place and redraws, so a list passed to the constructor or to
	 * replaceWith is emptied too.
	 */
	public void clear() {
		Timber.d("Clear");
		items.clear();
		notifyDataSetChanged();
	}

	/**
	 * A null array is ignored and no redraw happens.
	 */
	public void addAll(OrderItem[] items) {
		Timber.d("add all");
		if (items != null) {
			this.items.addAll(Arrays.asList(items));
			notifyDataSetChanged();
		}
	}
}
