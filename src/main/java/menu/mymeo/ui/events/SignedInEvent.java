/*
 * Carries the authentication response from a sign-in, plus a finishAfter flag that is false unless
 * the two-argument constructor sets it.
 */
package menu.mymeo.ui.events;

import menu.mymeo.core.data.model.AuthenticateResponse;

public class SignedInEvent {
    public AuthenticateResponse response;
    public boolean finishAfter = false;

    public SignedInEvent(AuthenticateResponse ar) {
        this.response = ar;
    }

    public SignedInEvent(AuthenticateResponse ar, boolean finishAfter) {
        this.response = ar;
        this.finishAfter = finishAfter;
    }
}
