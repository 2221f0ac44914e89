package com.braletra.beiji.app.activity;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.util.DialogUtil;
import com.braletra.beiji.net.RequestHelper;

/**
 * Checks the address, adds any remark, then fetches an order token or shows a notice before submitting.
 */
class CompleteOrderSubmitClickListener implements View.OnClickListener {

    final CompleteOrderActivity activity;

    CompleteOrderSubmitClickListener(CompleteOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //判断是否选择过地址
        if (activity.hasAddress) {
            // 给订单添加上备注
            if (activity.remarkEdit.getText().length() > 0) {
                activity.orderParams.setRemark(activity.remarkEdit.getText().toString());
            }

            // On addressUsable an order token is fetched first; OrderTokenCallback continues the
            // flow.
            if (activity.addressUsable) {
                LogUtils.i("----token_url---" + ApiUrls.secureUrl + BeiJiApp.accountId);
                RequestHelper.getRequest(activity, ApiUrls.secureUrl + BeiJiApp.accountId, new OrderTokenCallback(this), "正在同步服务器...");
            } else {
                // 弹出提交提示
                DialogUtil.createDialog(activity, R.string.submit_alert, new int[]{R.string.i_know}, null).show();
            }
        } else {
            DialogUtil.createDialog(activity, R.string.address_alert, new int[]{R.string.i_know}, null).show();
        }

    }
}
