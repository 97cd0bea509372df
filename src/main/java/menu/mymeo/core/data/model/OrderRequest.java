package menu.mymeo.core.data.model;

import java.util.HashMap;
import java.util.List;

/**
 * Builds the order payload: a note, plus a map from each item's id, as a string, to its meal id,
 * quantity and related id.
 */
public class OrderRequest {
	String note;
	HashMap<String, APIOrderItem> items; 
	
	public OrderRequest() {
		items = new HashMap<String, APIOrderItem>();
	}
	
	/**
	 * Items that share an id overwrite earlier ones in the map, so the last one wins. A null list
	 * throws NullPointerException in the loop.
	 */
	public static OrderRequest create(List<OrderItem> items, String note) {
		OrderRequest or = new OrderRequest();
		
		for (OrderItem oi: items) {
			APIOrderItem aoi = new APIOrderItem();
			aoi.id = ""+oi.getMealId();
			aoi.quantity = ""+oi.getQuantity();
			aoi.related = oi.getRelatedId();
			or.items.put(""+oi.getId(), aoi);
		}
		or.note = note;
		
		return or;
	}
	
	static class APIOrderItem {
		public String id;
		public String quantity;
		public String related;
	}
}
