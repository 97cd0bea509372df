/*
 * Holds the parsed sign-in answer, with the token, the identity and any messages, on top of the
 * inherited status.
 */
package menu.mymeo.core.data.model;

/**
 * Answer to a sign-in: the auth token and the signed-in identity.
 */
public class AuthenticateResponse extends MyMeoResponse {
	private String auth;
	private Identity identity;
	private MyMeoResponseMessage[] messages;

	public String getAuth() {
		return auth;
	}

	public Identity getIdentity() {
		return identity;
	}

	public MyMeoResponseMessage[] getMessages() {
		return messages;
	}

	/**
	 * id is a long, so it reads 0 when the JSON lacks it, while the name fields read null.
	 */
	public static class Identity {
		private long id;
		private String username;
		private String firstName;
		private String lastName;

		public long getId() {
			return id;
		}

		public String getUsername() {
			return username;
		}

		public String getFirstName() {
			return firstName;
		}

		public String getLastName() {
			return lastName;
		}
	}
}
