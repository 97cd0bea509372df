/*
 * Collects an email and password and signs the user in through AuthenticationService, prefilling
 * the email when the fragment arguments carry one. A click on the create button runs the request
 * on an io thread and handles the result on the main thread. An "error" status shows a failure
 * toast. Any other status shows a success toast and posts SignedInEvent on the bus with the
 * response and finishAfter. The pending subscription is cancelled in onDestroyView so a late
 * result is not delivered after the views are gone.
 */
package menu.mymeo.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import javax.inject.Inject;

import menu.mymeo.R;
import menu.mymeo.core.data.model.AuthenticateResponse;
import menu.mymeo.core.data.rx.EndlessObserver;
import menu.mymeo.core.data.services.AuthenticationService;
import menu.mymeo.core.utils.JavaUtils;
import menu.mymeo.ui.MyMeoApplication;
import menu.mymeo.ui.android.fragments.BaseFragment;
import menu.mymeo.ui.events.SignedInEvent;
import menu.mymeo.ui.utils.AndroidUtilities;
import menu.mymeo.ui.utils.BundleInjector;
import menu.mymeo.ui.utils.InjectBundle;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SignInFragment extends BaseFragment
{
    /**
     * Filled in by the MyMeoApplication inject call in onCreateView and null before it.
     */
    @Inject AuthenticationService authenticationService;

    @InjectView(R.id.email) EditText emailET;

    @InjectView(R.id.password) EditText passwordET;

    /**
     * Optional prefill for emailET, applied only when JavaUtils.empty does not report it empty.
     */
    @InjectBundle
    String email;
    /**
     * Holds only the latest request; a second click overwrites the reference, so onDestroyView
     * unsubscribes just that one.
     */
    Subscription signInSub;

    @InjectBundle boolean finishAfter = false;

    public SignInFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_sign_in, container, false);

        ButterKnife.inject(this, v);
        MyMeoApplication.get(getActivity()).inject(this);
        BundleInjector.inject(this, getArguments());

        if (!JavaUtils.empty(email))
        {
            emailET.setText(email);
        }
        return v;
    }

    @OnClick(R.id.create)
    void onSignInClick()
    {
        AndroidUtilities.hideKeyboard(getActivity());

        // The stored registration id is sent along with the credentials; if the key is missing,
        // the default is sent instead.
        String gcmId = prefs.getString("menu.mymeo.regId", "");
        String email = emailET.getText().toString();
        String password = passwordET.getText().toString();

        // subscribeOn moves the request onto the io scheduler, and observeOn brings onNext and
        // onError back to the main thread, where the toasts and the bus post happen.
        signInSub = authenticationService.authenticate(email, password, gcmId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new EndlessObserver<AuthenticateResponse>() {
                @Override
                public void onNext(AuthenticateResponse res) {
                    // Only the exact status "error" counts as failure; any other status, including
                    // null, takes the success branch.
                    if("error".equals(res.getStatus()))
                    {
                        Toast.makeText(getActivity(), getString(R.string.failed_sign_in),
                            Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Toast.makeText(getActivity(), getString(R.string.success_sign_in),
                            Toast.LENGTH_SHORT).show();
                        bus.post(new SignedInEvent(res, finishAfter));
                    }
                    Timber.d("Response: %s", res);
                }

                @Override
                public void onError(Throwable e) {
                    // Request failures arrive here instead of onNext, so no SignedInEvent is
                    // posted and the form keeps its input.
                    e.printStackTrace();
                    Timber.e(e.getMessage());
                    Toast.makeText(getActivity(), getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
                }
            });
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Null when the button was never clicked.
        if (signInSub != null)
        {
            signInSub.unsubscribe();
        }
    }
}
