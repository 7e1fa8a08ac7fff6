package com.lanlevel.app.fragment.userinfo;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Writes the picked date into the birthday field as year/month/day.
 */
class SlashDateSetListener
        implements DatePickerDialog.OnDateSetListener {
    final UserEditInfoFragment$9 owner;

    SlashDateSetListener(UserEditInfoFragment$9 owner)
    {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker datepicker, int year, int month, int dayOfMonth)
    {
        owner.this$0.birthday.setText((new StringBuilder().append(year).append("/").append(month + 1).append("/").append(dayOfMonth).toString()));
    }
}
