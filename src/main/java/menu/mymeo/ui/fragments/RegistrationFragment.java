/*
 * Collects an email, a name and a password and submits a registration through RegistrationService,
 * together with the device's default locale. The request runs on an I/O thread and its result is
 * shown on the main thread as a dialog. On success it also posts SignInEvent with the entered
 * email on the bus. registrationSub keeps the pending request so onDestroyView can cancel it once
 * the views are gone.
 */
package menu.mymeo.ui.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.Locale;

import javax.inject.Inject;

import menu.mymeo.R;
import menu.mymeo.core.data.model.RegistrationResponse;
import menu.mymeo.core.data.rx.EndlessObserver;
import menu.mymeo.core.data.services.RegistrationService;
import menu.mymeo.ui.MyMeoApplication;
import menu.mymeo.ui.android.fragments.BaseFragment;
import menu.mymeo.ui.events.SignInEvent;
import menu.mymeo.ui.utils.BundleInjector;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class RegistrationFragment extends BaseFragment {
    @Inject
    RegistrationService registrationService;

    @InjectView(R.id.email)
    EditText emailET;

    @InjectView(R.id.first_name)
    EditText firstNameET;
    @InjectView(R.id.last_name)
    EditText lastNameET;
    @InjectView(R.id.password)
    EditText passwordET;

    /**
     * Holds only the most recent request; each click replaces the reference.
     */
    Subscription registrationSub;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_registration, container, false);
        // Views are bound before member and argument injection so the EditText fields exist before
        // any click can read them.
        ButterKnife.inject(this, v);
        MyMeoApplication.get(getActivity()).inject(this);
        BundleInjector.inject(this, getArguments());

        return v;
    }

    @OnClick(R.id.create)
    void onCreateClick() {
        Timber.d("new registration");
        // email is final because the anonymous observer reads it later to build SignInEvent.
        final String email = emailET.getText().toString();
        String firstName = firstNameET.getText().toString();
        String lastName = lastNameET.getText().toString();
        String password = passwordET.getText().toString();

        // The service takes email, password, first name, last name, then the locale string, such
        // as "en_US". This order differs from the field order.
        registrationSub = registrationService.register(email,password, firstName, lastName, Locale.getDefault().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EndlessObserver<RegistrationResponse>() {
                    @Override
                    public void onNext(RegistrationResponse res) {
                        Timber.d("Response: %s", res);
                        // Only a status of exactly "error" counts as failure. In that case the
                        // server's messages are placed in the failure dialog, and any other status
                        // is handled as success.
                        if("error".equals(res.getStatus())) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle(R.string.request_failed);
                            builder.setMessage(String.format(getString(R.string.failed_registration), res.getAllMessages()));
                            builder.setPositiveButton(R.string.ok, null);
                            builder.show();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle(R.string.done);
                            builder.setMessage(String.format(getString(R.string.success_registration_created), res.getAllMessages()));
                            builder.setPositiveButton(R.string.ok, null);
                            builder.show();
                            // Posted right after the dialog is shown, without waiting for the user
                            // to press OK.
                            bus.post(new SignInEvent(email));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Covers transport-level failures. These show a connection message rather
                        // than server messages.
                        e.printStackTrace();
                        Timber.e(e.getMessage());
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(R.string.request_failed);
                        builder.setMessage(getString(R.string.failed_registration_connection));
                        builder.setPositiveButton(R.string.ok, null);
                        builder.show();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when create was never clicked.
        if (registrationSub != null) {
            registrationSub.unsubscribe();
        }
    }
}
