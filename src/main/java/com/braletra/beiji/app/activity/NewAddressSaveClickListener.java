/*
 * Reads the address form on save, builds the insert or update URL, checks the fields and posts the
 * address. With no network it only shows an error toast. The intent extra "flag" chooses the
 * endpoint: 0 adds a new address and 1 edits an existing one.
 */
package com.braletra.beiji.app.activity;

import android.view.View;

import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.util.NetworkUtil;
import com.braletra.beiji.util.ToastUtil;

class NewAddressSaveClickListener implements View.OnClickListener {

	final NewAddressActivity activity;
	
	NewAddressSaveClickListener(NewAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(NetworkUtil.isNetworkAvailable()) {
			// The refresh flag is set before the checks below, so it is already true even when a
			// field then fails.
			ReceiverAddressActivity.needRefresh = true;
			activity.address.setAccountId(BeiJiApp.accountId);
			String name = activity.contactEdit.getText().toString().trim();
			activity.address.setName(name);
			String phone = activity.phoneEdit.getText().toString().trim();
			activity.address.setPhone(phone);
			String area = activity.areaText.getText().toString().trim();
			activity.address.setArea(area);
			String detail = activity.detailEdit.getText().toString().trim();
			activity.address.setAddress(detail);

            String url = null;
			// The address string is appended only after every field has been set, so the URL
			// carries the trimmed values. Any other flag leaves url null.
			switch(activity.getIntent().getIntExtra("flag", -1)) {
			case 0:// 新添加地址
				url = ApiUrls.addressInsertUrl + activity.address.toString();
				activity.successMessage = "";
				activity.progressMessage = "";
				break;
			case 1:// 编辑已存在地址
				url = ApiUrls.addressUpdateUrl + activity.address.toString();
				activity.successMessage = "";
				activity.progressMessage = "";
				break;
			}
			// The order must match hintMessages: name, phone, area, detail. The loop runs to
			// hintMessages.length, so the length of that array decides how many of these fields
			// are checked.
			String[] data = {name, phone, area, detail};
			boolean valid = true;// 输入内容校验结果
			// The loop stops at the first failure, so only one toast appears; e.g. an empty name
			// shows hintMessages[0] even when the phone is also wrong. The phone format is checked
			// only at index 1, after the phone has passed the filled check.
			for(int i=0; i<activity.hintMessages.length; i++) {
				if(!activity.isFilled(data[i])) {
					valid = false;
					ToastUtil.showToast(activity.hintMessages[i]);
					break;
				}
				if(i == 1 && !LoginActivity.isValidPhone(phone)) {
					valid = false;
					ToastUtil.showToast("请填写正确的手机号");
					break;
				}
			}
			if(valid) {
				activity.postAddress(url);
			}
		} else {
			ToastUtil.showToast(R.string.hint_network_exception);
		}
	}

}
