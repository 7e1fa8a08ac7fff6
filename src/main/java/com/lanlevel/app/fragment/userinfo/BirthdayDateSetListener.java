package com.lanlevel.app.fragment.userinfo;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Writes the picked date into the birthday field as year-month-day.
 */
class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    final UserEditInfoFragment$8 owner;

    BirthdayDateSetListener(UserEditInfoFragment$8 owner)
    {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker datepicker, int year, int month, int dayOfMonth)
    {
        owner.this$0.birthday.setText((new StringBuilder().append(year).append("-").append(month + 1).append("-").append(dayOfMonth).toString()));
    }
}
