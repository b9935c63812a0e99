/*
 * Shows a date picker dialog that opens on the date held in its own Calendar. When the user
 * confirms, it stores the chosen date there and writes it as text to the target TextView.
 * setDateViewObject must be called before the user confirms, since onDateSet writes to that view.
 */
package com.dalrebex.Utility;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date dialog that writes the picked date into a TextView as "MMM-yyyy" (e.g. "Jan-2024"), or
 * "dd-MMM-yyyy" when asked for the day too. The picked date is kept in getCalander().
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private TextView dateView;
    private boolean withDay;
    /**
     * Starts at the current date and time; a pick changes only year, month and day, so the
     * creation time of day stays in it.
     */
    private Calendar calendar = Calendar.getInstance();

    public DatePickerFragment() {
    }

    public void setDateViewObject(TextView dateView, boolean withDay) {
        this.dateView = dateView;
        this.withDay = withDay;
    }

    public Calendar getCalander() {
        return calendar;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built from the calendar each time the dialog is created, so reopening starts on the last
        // picked date.
        return new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        calendar.set(year, month, dayOfMonth);
        // The calendar is set before the text, because the text change makes callers read it.
        dateView.setText(new SimpleDateFormat(withDay ? "dd-MMM-yyyy" : "MMM-yyyy", Locale.ENGLISH).format(calendar.getTime()));
    }
}
