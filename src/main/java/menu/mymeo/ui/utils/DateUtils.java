/*
 * Turns Unix timestamps into locale-aware text using android.text.format.DateUtils. Timestamps
 * come as strings of seconds, or as Date objects, and the text always shows weekday, date, year
 * and time. Empty or null input yields an empty string. So does any parse or formatting exception,
 * which is logged. The duration variant works out an end timestamp and passes it to the range
 * formatter.
 */
package menu.mymeo.ui.utils;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

import menu.mymeo.core.utils.JavaUtils;

import timber.log.Timber;

public class DateUtils {

    public static String formatFullDateTime(Context context, String timestamp){
        String s = "";
        if(JavaUtils.empty(timestamp))
            s = "";
        else
            try {
                // The string holds seconds, scaled here to milliseconds; for example, "60" becomes
                // 60000 ms. Non-numeric text throws NumberFormatException, which is caught below,
                // leaving s as "".
                long secs = Long.parseLong(timestamp);
                s = android.text.format.DateUtils.formatDateTime(context, secs*1000, android.text.format.DateUtils.FORMAT_SHOW_DATE
                        | android.text.format.DateUtils.FORMAT_SHOW_TIME | android.text.format.DateUtils.FORMAT_SHOW_YEAR
                        | android.text.format.DateUtils.FORMAT_SHOW_WEEKDAY);
            }catch (Exception e){
                Timber.e("wrong date format");
            }
        return s;
    }

    public static String formatFullDateTime(Context context, Date date){
        String s = "";
        if(date == null)
            s = "";
        else
            try {
                // A Date already holds milliseconds, so no scaling is applied here.
                long millis = date.getTime();
                s = android.text.format.DateUtils.formatDateTime(context, millis, android.text.format.DateUtils.FORMAT_SHOW_DATE
                        | android.text.format.DateUtils.FORMAT_SHOW_TIME | android.text.format.DateUtils.FORMAT_SHOW_YEAR
                        | android.text.format.DateUtils.FORMAT_SHOW_WEEKDAY);
            }catch (Exception e){
                Timber.e("wrong date format");
            }
        return s;
    }

    public static String formatFullDateRange(Context context, String start, String end){
        String s = "";
        if(JavaUtils.empty(start))
            s = "";
        else if(JavaUtils.empty(end))
            s = "";
        else
            try {
                long starts = Long.parseLong(start);
                long ends = Long.parseLong(end);
                // Both bounds are scaled from seconds to milliseconds and formatted together as a
                // single range string.
                s = android.text.format.DateUtils.formatDateRange(context,
                        starts*1000, ends*1000,
                        android.text.format.DateUtils.FORMAT_SHOW_DATE
                        | android.text.format.DateUtils.FORMAT_SHOW_TIME
                        | android.text.format.DateUtils.FORMAT_SHOW_YEAR
                        | android.text.format.DateUtils.FORMAT_SHOW_WEEKDAY);
            }catch (Exception e){
                Timber.e("wrong date format");
            }
        return s;
    }

    /**
     * duration is a whole number of seconds added to start, as the reservation editor sends it.
     * For example, start "3600" and duration "7200" give the range 3600 to 10800 seconds.
     */
    public static String formatFullDateRangeByDuration(Context context, String start, String duration){
        String s = "";
        if(JavaUtils.empty(start))
            s = "";
        else if(JavaUtils.empty(duration))
            s = "";
        else
            try {
                long starts = Long.parseLong(start);
                // The duration is parsed as an int, so a value beyond int range throws and the
                // result is "".
                int dur = Integer.parseInt(duration);
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(starts*1000);
                // For example, start "100" and duration "50" put the calendar at 100000 ms, adding
                // 50 seconds gives 150000 ms, and dividing by 1000 gives the end "150". Integer
                // division drops any leftover milliseconds.
                c.add(Calendar.SECOND, dur);
                // The original start string is passed on, so formatFullDateRange parses it again
                // along with the computed end.
                s = formatFullDateRange(context, start, ""+c.getTimeInMillis()/1000);
            }catch (Exception e){
                Timber.e("wrong date format");
            }
        return s;
    }

}
