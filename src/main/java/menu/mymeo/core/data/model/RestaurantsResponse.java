package menu.mymeo.core.data.model;

import java.util.Arrays;

import menu.mymeo.core.model.Restaurant;

/**
 * Holds the restaurant array and a total that is kept as a string and not checked against the
 * array length. toString nests Arrays.toString inside another bracket pair, for example
 * "records=[[a, b]]".
 */
public class RestaurantsResponse extends MyMeoResponse {
	private String total;
	private Restaurant[] records;

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("RestaurantsResponse[total=");
		sb.append(total);
		sb.append(",records=[");
		sb.append(Arrays.toString(records));
		sb.append("]");
		return sb.toString();
	}

	public Restaurant[] getRecords() {
		return records;
	}

	public void setRecords(Restaurant[] restaurants) {
		this.records = restaurants;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
