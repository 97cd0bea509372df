package menu.mymeo.core.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * Holds the reply to a visit: its id, the restaurant and table ids, and any messages. The
 * SerializedName annotations make Gson read the two ids from the JSON keys id_restaurants and
 * id_restaurant_tables, while id and messages keep their field names.
 */
public class VisitResponse extends MyMeoResponse {
	
	private String id;
	@SerializedName("id_restaurants")
	private String idRestaurant;
	@SerializedName("id_restaurant_tables")
	private String idRestaurantTable;
	@SerializedName("messages")
	private MyMeoResponseMessage[] messages;

	
	/**
	 * The output is labelled "MenuResponse" and opens brackets after the two ids. For example, ids
	 * 1, 2, 3 and one message m give
	 * "MenuResponse[id=1,idRestaurant=[2,idRestaurantTable=[3],messages=[[m]]".
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("MenuResponse[id=");
		sb.append(id);
		sb.append(",idRestaurant=[");
		sb.append(idRestaurant);
		sb.append(",idRestaurantTable=[");
		sb.append(idRestaurantTable);
		sb.append("]");
		sb.append(",messages=[");
		sb.append(Arrays.toString(messages));
		sb.append("]");


		return sb.toString();
	}

	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	public String getIdRestaurant() {
		return idRestaurant;
	}
	public void setIdRestaurant(String idRestaurant) {
		this.idRestaurant = idRestaurant;
	}
	
	public String getIdRestaurantTable() {
		return idRestaurantTable;
	}
	
	public void setIdRestaurantTable(String idRestaurantTable) {
		this.idRestaurantTable = idRestaurantTable;
	}
	
	public void setMessages(MyMeoResponseMessage[] messages) {
		this.messages = messages;
	}
	public MyMeoResponseMessage[] getMessages() {
		return messages;
	}
}
