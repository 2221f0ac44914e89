/*
 * Maps the three tab radio buttons to ClockActivity page indexes 0 to 2 through selectPage. Any
 * other checked id is ignored.
 */
package com.braletra.beiji.app.activity;

import android.widget.RadioGroup;

import com.braletra.beiji.R;

class ClockRadioListener implements RadioGroup.OnCheckedChangeListener {

    final ClockActivity activity;

    ClockRadioListener(ClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // R.id values are compile-time constants in an app module, which lets them serve as switch
        // labels.
        switch (checkedId) {
            case R.id.tab_one:
                activity.selectPage(0);
                break;
            case R.id.tab_two:
                activity.selectPage(1);
                break;
            case R.id.tab_three:
                activity.selectPage(2);
                break;
        }
    }
}
