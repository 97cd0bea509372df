/*
 * Shows a form for booking a table at a restaurant whose name, address and id arrive in the
 * fragment arguments, and submits it through ReservationsService. onCreateView binds views,
 * services and argument fields, prepares the date and time pickers, prefills the name from
 * preferences and resets the create button. The picker callbacks write into startCalendar, which
 * updateDates() renders and onCreateClick() converts to epoch seconds. While a request runs, the
 * create button is disabled; it is restored when the result or error arrives on the main thread. A
 * success also posts a ReservationsListEvent on the bus.
 */
package menu.mymeo.ui.fragments;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.text.DateFormat;
import java.util.Calendar;

import javax.inject.Inject;

import menu.mymeo.R;
import menu.mymeo.core.data.model.VisitResponse;
import menu.mymeo.core.data.rx.EndlessObserver;
import menu.mymeo.core.data.services.ReservationsService;
import menu.mymeo.core.utils.JavaUtils;
import menu.mymeo.ui.MyMeoApplication;
import menu.mymeo.ui.android.fragments.BaseFragment;
import menu.mymeo.ui.events.ReservationsListEvent;
import menu.mymeo.ui.utils.BundleInjector;
import menu.mymeo.ui.utils.InjectBundle;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ReservationEditorFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {


    /**
     * Read once when the fragment is constructed, so both pickers open on that moment.
     */
    final Calendar calendar = Calendar.getInstance();
    /**
     * Holds the chosen start and starts at construction time. Only the date and the hour and
     * minute fields are changed later, so seconds and milliseconds keep their construction values.
     */
    final Calendar startCalendar = Calendar.getInstance();
    final Calendar endCalendar = Calendar.getInstance();
    public static final String DATEPICKER_TAG = "datepicker";
    public static final String TIMEPICKER_TAG = "timepicker";

    boolean pickingDate = true;
    boolean pickingTime = true;


    @InjectView(R.id.restaurant_name) TextView restaurantNameTV;
    @InjectView(R.id.restaurant_address) TextView restaurantAddressTV;
    @InjectView(R.id.name) EditText nameET;
    @InjectView(R.id.start_date) EditText startDateET;
    @InjectView(R.id.duration) EditText durationET;
    @InjectView(R.id.no_of_people) EditText peopleET;
    @InjectView(R.id.phone) EditText phoneET;
    @InjectView(R.id.note) EditText noteET;
    @InjectView(R.id.start_date_date) BootstrapButton startDateDateV;
    @InjectView(R.id.start_date_time) BootstrapButton startDateTimeV;
    @InjectView(R.id.create) Button createBT;


    @Inject
    ReservationsService reservationService;
    /**
     * Filled from getArguments() by BundleInjector in onCreateView, so these are unset before that
     * call.
     */
    @InjectBundle String restaurantName;
    @InjectBundle String restaurantAddress;
    @InjectBundle int restaurantId;


    DateFormat dateFormat;
    DatePickerDialog datePickerDialog;
    TimePickerDialog timePickerDialog;
    Subscription createReservationSub;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_reservation_editor, container, false);
        // Views are bound first because every later step writes to them. BundleInjector must run
        // before restaurantName and restaurantAddress are shown.
        ButterKnife.inject(this, v);
        MyMeoApplication.get(getActivity()).inject(this);
        BundleInjector.inject(this, getArguments());

        dateFormat = android.text.format.DateFormat.getDateFormat(getActivity());


        // Passing this makes the fragment the receiver of onDateSet. The month comes straight from
        // Calendar and so is zero-based.
        datePickerDialog = DatePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR), // Initial year selection
                calendar.get(Calendar.MONTH), // Initial month selection
                calendar.get(Calendar.DAY_OF_MONTH), // Initial day selection
                false);

        // The clock layout follows the device's 24-hour setting.
        timePickerDialog = TimePickerDialog.newInstance(this,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                android.text.format.DateFormat.is24HourFormat(getActivity()),
                false);


        restaurantNameTV.setText(restaurantName);
        restaurantAddressTV.setText(restaurantAddress);


        String firstName = prefs.getString("menu.mymeo.identity.firstName", "");
        String lastName = prefs.getString("menu.mymeo.identity.lastName", "");
        // The name is prefilled when at least one part is non-empty, joined with a single space.
        if(!JavaUtils.empty(firstName) || !JavaUtils.empty(lastName))
            nameET.setText(String.format("%s %s", firstName, lastName));


        updateDates();


        // Puts the create button into its enabled, ready state before any request exists.
        buttonRevert();

        return v;
    }


    @OnClick(R.id.create)
    void onCreateClick() {
        Timber.d("new reservation");
        String name = nameET.getText().toString();
        String phone = phoneET.getText().toString();
        // Milliseconds become whole seconds as a decimal string; for example, 90500 ms becomes
        // "90".
        String startDate = startCalendar.getTimeInMillis() / 1000 + "";
        String dur = durationET.getText().toString();
        // duration is entered in hours and sent in seconds; defaults to one hour
        int duration = 3600;
        try {
            // Input "2" gives 7200. Empty or non-numeric text, or a fraction such as "1.5", throws
            // and keeps the 3600 default.
            duration = Integer.parseInt(dur) * 3600;
        } catch (Exception ex) {
        }
        String people = peopleET.getText().toString();
        String note = noteET.getText().toString();


        // The button is disabled before subscribing, so a second tap cannot send a duplicate while
        // the request is pending.
        buttonWait();


        // The call runs on the io scheduler and its results arrive on the main thread, where the
        // Toasts and button changes are allowed. The subscription is kept so onDestroyView can
        // cancel it.
        createReservationSub = reservationService.create(restaurantId + "", name, phone, startDate, duration + "", people, note)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EndlessObserver<VisitResponse>() {

                    @Override
                    public void onNext(VisitResponse res) {

                        // Only the status string "error" counts as failure. Any other status,
                        // including null, is shown as success.
                        if ("error".equals(res.getStatus())) {
                            Toast.makeText(getActivity(), getString(R.string.failed_reservation_create), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.success_reservation_created), Toast.LENGTH_SHORT).show();
                            // refresh list of user's reservations
                            bus.post(new ReservationsListEvent());
                        }

                        buttonRevert();
                        Timber.d("Response: %s", res);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Timber.e(e.getMessage());

                        // Without this the button would stay disabled and showing the sending text
                        // after a failed request.
                        buttonRevert();
                    }
                });
    }


    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        Timber.d("START DATE");
        // Hour and minute are left untouched, so picking a date after a time keeps the chosen
        // time.
        startCalendar.set(Calendar.YEAR, year);
        startCalendar.set(Calendar.MONTH, month);
        startCalendar.set(Calendar.DATE, day);
        updateDates();
    }


    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        Timber.d("START TIME");
        // Date fields are left untouched, so picking a time after a date keeps the chosen day.
        startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        startCalendar.set(Calendar.MINUTE, minute);
        updateDates();
    }


    void updateDates() {
        // Both buttons render the same instant, one as a date with year and one as a time,
        // formatted for the device's locale.
        startDateDateV.setText(DateUtils.formatDateTime(getActivity(),
                startCalendar.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
        startDateTimeV.setText(DateUtils.formatDateTime(getActivity(),
                startCalendar.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_TIME));
    }


    @OnClick(R.id.start_date_date)
    void onStartDateDateSet() {
        datePickerDialog.setVibrate(true);
        // Years outside 1985 to 2028 cannot be selected in the picker.
        datePickerDialog.setYearRange(1985, 2028);
        datePickerDialog.setCloseOnSingleTapDay(false);
        datePickerDialog.show(getFragmentManager(), DATEPICKER_TAG);
    }


    @OnClick(R.id.start_date_time)
    void onStartDateTimeSet() {
        timePickerDialog.setVibrate(true);
        timePickerDialog.setCloseOnSingleTapMinute(false);
        timePickerDialog.show(getFragmentManager(), TIMEPICKER_TAG);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels delivery to this fragment once its views are gone, so the callbacks do not touch
        // released views. The field is null if nothing was sent yet.
        if (createReservationSub != null) {
            createReservationSub.unsubscribe();
        }
    }


    private void buttonRevert() {
        createBT.setEnabled(true);
        createBT.setBackgroundResource(R.drawable.button_success);
        createBT.setText(getString(R.string.create_reservation));
    }


    private void buttonWait() {
        createBT.setText(getString(R.string.sending));
        // While a request is pending, the background is a colour resource; buttonRevert puts the
        // drawable back.
        createBT.setBackgroundResource(R.color.button_success_pressed_bg);
        createBT.setEnabled(false);
    }
}
