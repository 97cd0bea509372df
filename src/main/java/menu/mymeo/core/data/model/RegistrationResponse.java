package menu.mymeo.core.data.model;

import java.util.Arrays;

/**
 * Carries the messages returned with a registration reply; toString prints them with
 * Arrays.toString.
 */
public class RegistrationResponse extends MyMeoResponse {
	
	private MyMeoResponseMessage[] messages;

	public MyMeoResponseMessage[] getMessages() {
		return messages;
	}

	public void setMessages(MyMeoResponseMessage[] messages) {
		this.messages = messages;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("RegistrationResponse[messages=");
		sb.append(Arrays.toString(messages));
		sb.append("]");
		return sb.toString();
	}
	
	/**
	 * Gives each message text followed by a newline, so the texts "a" and "b" give "a\nb\n". A
	 * null or empty array gives "".
	 */
	public String getAllMessages() {
		String s = "";
		if (messages != null && messages.length != 0) {
			StringBuffer sb = new StringBuffer();
			for (MyMeoResponseMessage m : messages) {
				sb.append(m.getText());
				sb.append("\n");
			}
			s = sb.toString();
		} 
		
		return s;
	}
	
}
