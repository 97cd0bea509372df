package menu.mymeo.core.data.model;

/**
 * A sent order as the backend knows it; its state is "1" waiting, "2" accepted or "3" declined.
 */
public class OrderDetail {
	private String id;
	private String state;

	public String getState() {
		return state;
	}

	public String toString() {
		return "OrderDetail[id=" + id + ",state=" + state + "]";
	}
}
