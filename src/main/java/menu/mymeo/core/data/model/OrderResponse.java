package menu.mymeo.core.data.model;

/**
 * Answer to a sent order: the id the backend gave it.
 */
public class OrderResponse extends MyMeoResponse {
	private String id;

	public String getId() {
		return id;
	}

	public String toString() {
		return "OrderResponse[status=" + getStatus() + ",id=" + id + "]";
	}
}
