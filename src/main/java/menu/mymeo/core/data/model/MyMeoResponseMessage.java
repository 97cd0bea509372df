package menu.mymeo.core.data.model;

/**
 * One message of a backend answer.
 */
public class MyMeoResponseMessage {
	private String text;

	public String getText() {
		return text;
	}

	public String toString() {
		return text;
	}
}
