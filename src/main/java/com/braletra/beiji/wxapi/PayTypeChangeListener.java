/*
 * Maps the checked payment radio button to the activity's payType and changes the pay button label
 * to match.
 */
package com.braletra.beiji.wxapi;

import android.widget.RadioGroup;

import com.braletra.beiji.R;

class PayTypeChangeListener implements RadioGroup.OnCheckedChangeListener
{
    final WXPayEntryActivity activity;

    PayTypeChangeListener( WXPayEntryActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged( RadioGroup group, int checkedId )
    {
        String data = "立即支付";
        // The wx button sets 1, order_pay_info_pay_type_ali sets 0, and place-order sets 2 with
        // the label "立即下单". An unknown id keeps the old payType but resets the label to "立即支付".
        switch ( checkedId )
        {
            case R.id.order_pay_info_pay_type_wx:
                activity.payType = 1;
                break;
            case R.id.order_pay_info_pay_type_ali:
                activity.payType = 0;
                break;
            case R.id.order_pay_info_pay_type_place_order:
                activity.payType = 2;
                data = "立即下单";
                break;
        }
        activity.payButton.setText( data );
    }
}
