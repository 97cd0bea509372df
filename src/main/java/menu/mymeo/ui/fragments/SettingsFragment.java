/*
 * Shows the settings screen, switching between an anonymous panel and a signed-in panel with the
 * user's name, depending on a stored auth token. The three buttons only post events on the Otto
 * bus. Other code performs sign-in, sign-out or registration and answers with SignedInEvent or
 * SignedOutEvent, whose handlers re-read the stored values through refresh. refresh also runs on
 * every onResume, so the panel reflects changes made while the fragment was off screen.
 */
package menu.mymeo.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import menu.mymeo.R;
import menu.mymeo.core.utils.JavaUtils;
import menu.mymeo.ui.MyMeoApplication;
import menu.mymeo.ui.android.fragments.BaseFragment;
import menu.mymeo.ui.events.RegistrationEvent;
import menu.mymeo.ui.events.SignInEvent;
import menu.mymeo.ui.events.SignOutEvent;
import menu.mymeo.ui.events.SignedInEvent;
import menu.mymeo.ui.events.SignedOutEvent;
import menu.mymeo.ui.utils.BundleInjector;
import menu.mymeo.ui.utils.InjectBundle;

@SuppressWarnings("unused")
public class SettingsFragment extends BaseFragment
{
    /**
     * Read from the fragment arguments by BundleInjector and handed on inside SignInEvent when the
     * sign-in button is clicked.
     */
    @InjectBundle boolean finishAfter;

    @InjectView(R.id.anonymous) View anonymousV;

    @InjectView(R.id.signed_in) View signedInV;

    @InjectView(R.id.user) TextView nameTV;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The application inject call comes first, then ButterKnife binds the view fields and
        // click handlers from this view, so refresh in onResume finds them assigned.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        MyMeoApplication.get(getActivity()).inject(this);
        ButterKnife.inject(this, view);
        BundleInjector.inject(this, getArguments());

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        refresh();
    }

    private void refresh()
    {
        // A missing auth key yields the default, and the result is tested with JavaUtils.empty;
        // anything it does not report as empty counts as signed in.
        String auth = prefs.getString("menu.mymeo.auth", "");
        if (JavaUtils.empty(auth))
        {
            anonymousV.setVisibility(View.VISIBLE);
            signedInV.setVisibility(View.GONE);
            nameTV.setText(getString(R.string.unregistered_user));
        }
        else
        {
            String firstName = prefs.getString("menu.mymeo.identity.firstName", "");
            String lastName = prefs.getString("menu.mymeo.identity.lastName", "");
            // Joins the two stored parts with one space, e.g. firstName Ann and lastName Lee show
            // as "Ann Lee".
            nameTV.setText(String.format("%s %s", firstName, lastName));
            anonymousV.setVisibility(View.GONE);
            signedInV.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.sign_in)
    public void onSignIn()
    {
        // The null first argument and finishAfter go to whatever handles SignInEvent; this
        // fragment shows no sign-in form itself.
        bus.post(new SignInEvent(null, finishAfter));
    }

    @OnClick(R.id.sign_out)
    public void onSignOut()
    {
        bus.post(new SignOutEvent());
    }

    @OnClick(R.id.registration)
    public void onRegistration()
    {
        bus.post(new RegistrationEvent());
    }

    /**
     * Otto calls these subscriber methods on registered objects; both ignore the event's payload
     * and re-read the preferences instead.
     */
    @Subscribe
    public void onSignedOut(SignedOutEvent soe)
    {
        refresh();
    }

    @Subscribe
    public void onSignedIn(SignedInEvent sie)
    {
        refresh();
    }
}
