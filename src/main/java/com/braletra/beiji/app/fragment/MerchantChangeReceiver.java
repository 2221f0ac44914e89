/*
 * Keeps a ShopCartFragment in step with two broadcasts. DELETE_MERCHANT removes the item at the
 * position extra and then calls notifyCartChanged. REFRESH_ORDER_VIEW only calls
 * notifyCartChanged.
 */
package com.braletra.beiji.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lidroid.xutils.util.LogUtils;

class MerchantChangeReceiver extends BroadcastReceiver {
	
	ShopCartFragment owner;
	
	MerchantChangeReceiver(ShopCartFragment owner){
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction().equals("DELETE_MERCHANT")) {//某店铺的cart数据清空
			LogUtils.i("----进入广播DELETE_MERCHANT----");
			// A broadcast without the position extra passes -1 to removeItem.
			int groupPosition = intent.getIntExtra("position", -1);
			
			owner.removeItem(groupPosition);
			
			owner.notifyCartChanged();
		}
		if(intent.getAction().equals("REFRESH_ORDER_VIEW")){
			owner.notifyCartChanged();
		}

	}

}
