package menu.mymeo.core.data.model;

import menu.mymeo.core.model.RestaurantDetail;

/**
 * Wraps one RestaurantDetail record. toString gives "RestaurantDetailResponse[record=" followed by
 * the record's own text.
 */
public class RestaurantDetailResponse extends MyMeoResponse {
	private RestaurantDetail record;

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("RestaurantDetailResponse[");
		sb.append("record=");
		sb.append(record);
		return sb.toString();
	}

	public RestaurantDetail getRecord() {
		return record;
	}

	public void setRecord(RestaurantDetail restaurant) {
		this.record = restaurant;
	}
}
