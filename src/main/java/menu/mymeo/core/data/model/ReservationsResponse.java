package menu.mymeo.core.data.model;

import java.util.Arrays;

import menu.mymeo.core.model.Reservation;

/**
 * Holds a set of reservations with a total that is kept as a string and not checked against the
 * array length. toString nests the array inside another bracket pair, for example "records=[[r1,
 * r2]]".
 */
public class ReservationsResponse extends MyMeoResponse {
	private String total;
	private Reservation[] records;

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("ReservationsResponse[total=");
		sb.append(total);
		sb.append(",records=[");
		sb.append(Arrays.toString(records));
		sb.append("]");
		return sb.toString();
	}

	public Reservation[] getRecords() {
		return records;
	}

	public void setRecords(Reservation[] records) {
		this.records = records;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
