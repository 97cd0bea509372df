/*
 * Shows reservations as rows with the restaurant name, the full start date and time, and a state
 * label with an icon. Rows come from list_reservations_item and are reused through a ViewHolder in
 * the view tag. No event bus is used, so there is nothing to release. Data arrives through the
 * constructor or addAll and is emptied with clear, and each change notifies the list view.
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import menu.mymeo.R;
import menu.mymeo.core.model.Reservation;
import menu.mymeo.ui.utils.DateUtils;

/**
 * Custom adapter for displaying items in a list.
 */
public class ReservationsListAdapter extends BaseAdapter {
	
	/**
	 * Holds the list passed to the two-argument constructor itself rather than a copy, so addAll
	 * and clear change the caller's list too.
	 */
	private ArrayList<Reservation> items;
	
	
	private Context context;
	
	static class ViewHolder {
		@InjectView(R.id.name)
		public TextView nameTV;
		
		@InjectView(R.id.date)
		public TextView dateTV;
		
		@InjectView(R.id.state)
		public TextView stateTV;
		
		@InjectView(R.id.state_icon)
		public FontAwesomeText stateIconIV;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
		
	}
	
	private LayoutInflater inflater;

	public ReservationsListAdapter(Context context,	ArrayList<Reservation> items) {
		this(context);
		this.items = items;
	}
	
	public ReservationsListAdapter(Context context) {
		this.context = context;
		this.items = new ArrayList<Reservation>();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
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
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		
		// Recycled rows reuse the holder stored in their tag. New rows are inflated without being
		// attached to the parent, because the list view adds them itself.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.list_reservations_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		
		Reservation r = items.get(position);
		// The restaurant name is chosen by the string form of the default locale, for example
		// "en_US".
		holder.nameTV.setText(r.getLocalization("restaurant", Locale.getDefault().toString()));
		holder.dateTV.setText(DateUtils.formatFullDateTime(context, r.getStartDate()));
		
		// State codes: "1" is waiting (clock, brand_gray), "2" is accepted (check, brand_success)
		// and "3" is declined (cross, brand_red). Codes 1 and 2 draw the name in brand_red, and
		// code 3 draws it in brand_gray.
		if ("1".equals(r.getState())) {
			holder.nameTV.setTextColor(context.getResources().getColor(R.color.brand_red));
			holder.stateTV.setText(R.string.reservation_state_waiting);
			holder.stateTV.setTextColor(context.getResources().getColor(R.color.brand_gray));
			holder.stateIconIV.setIcon("fa-clock-o");
			holder.stateIconIV.setTextColor(context.getResources().getColor(R.color.brand_gray));
			holder.stateTV.setVisibility(View.VISIBLE);
		} else if ("2".equals(r.getState())) {
			holder.nameTV.setTextColor(context.getResources().getColor(R.color.brand_red));
			holder.stateTV.setText(R.string.reservation_state_accpeted); 
			holder.stateTV.setTextColor(context.getResources().getColor(R.color.brand_success));
			holder.stateIconIV.setIcon("fa-check");
			holder.stateIconIV.setTextColor(context.getResources().getColor(R.color.brand_success));
			holder.stateTV.setVisibility(View.VISIBLE);
		} else if ("3".equals(r.getState())) {
			holder.nameTV.setTextColor(context.getResources().getColor(R.color.brand_gray));
			holder.stateTV.setText(R.string.reservation_state_declined);
			holder.stateTV.setTextColor(context.getResources().getColor(R.color.brand_red));
			holder.stateIconIV.setIcon("fa-times");
			holder.stateIconIV.setTextColor(context.getResources().getColor(R.color.brand_red));
			holder.stateTV.setVisibility(View.VISIBLE);
		} else {
			holder.stateTV.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	public void addAll(Collection<Reservation> reservations) {
		// Items are appended in the collection's iteration order, after the existing ones.
		this.items.addAll(reservations);
		notifyDataSetChanged();
	}

	public void clear() {
		this.items.clear();
		notifyDataSetChanged();
	}

	


}
