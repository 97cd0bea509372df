package menu.mymeo.core.data.model;

/**
 * Base of every backend answer: its status, such as "ok", "error" or "offline".
 */
public class MyMeoResponse {
	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
