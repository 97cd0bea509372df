/*
 * Event carrying an email. The two-argument form delegates to the one-argument form and then sets
 * finishAfter, which otherwise stays false.
 */
package menu.mymeo.ui.events;

public class SignInEvent {
    public String email;

    public boolean finishAfter = false;

    public SignInEvent(String email) {
        this.email = email;
    }

    public SignInEvent(String email, boolean finishAfter) {
        this(email);
        this.finishAfter = finishAfter;
    }
}
