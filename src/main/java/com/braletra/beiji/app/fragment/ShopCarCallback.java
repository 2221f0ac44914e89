/*
 * Applies a shopping cart reply, parsed by ResponseParser.parseShopCart, to a ShopCartFragment. On
 * code "200", the empty layout is first given the empty-cart icon and texts. If a FilterState is
 * present, its total, business flag and goods then update the total label, canCheckout, the submit
 * button's look and the cart list. A missing FilterState, or any other code, passes null to
 * updateCart; any other code also shows a fixed toast.
 */
package com.braletra.beiji.app.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.R;
import com.braletra.beiji.model.FilterState;
import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.util.ToastUtil;

import java.math.BigDecimal;
import java.util.Map;

class ShopCarCallback implements StringCallback {

	ShopCartFragment owner;
	
	ShopCarCallback(ShopCartFragment owner){
		this.owner = owner;
	}
	


	@Override
	public void onResponse(String result) {

		Map<String, Object> map = ResponseParser.parseShopCart(result);
		
		Object code = map.get("code");
		
		if(code.equals("200")){
			
			((ImageView) owner.emptyLayout.findViewById(R.id.icon)).setImageResource(R.drawable.img_shopcart_empty);
			((TextView) owner.emptyLayout.findViewById(R.id.title)).setText(R.string.text_empty_msg);
			((TextView) owner.emptyLayout.findViewById(R.id.message)).setText(R.string.text_guide);
			
			FilterState filterState = (FilterState) map.get("shopCar");
			if(filterState != null ){
				// Rounds half up, so 12.345 shows as 12.35. A zero or negative total leaves the
				// previous text unchanged.
				BigDecimal bg = new BigDecimal(filterState.getTotal());
				if(bg.doubleValue() > 0){
					// doubleValue after setScale drops trailing zeros, so a total of 12.50 shows
					// as "￥12.5" and 10 shows as "￥10.0".
					owner.totalView.setText("￥" + bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
				}
				// isInBusiness decides whether checkout is allowed and whether the button reads as
				// open or resting.
				owner.canCheckout = filterState.isInBusiness();
				
				LogUtils.i("----是否首单---" + filterState.isFirstFree());
				if(filterState.isInBusiness()){
					owner.submitButton.setBackgroundResource(R.drawable.bg_btn_orange);
					owner.submitButton.setText("选好了");
					owner.submitButton.setTextColor(owner.getResources().getColor(R.color.bg_white));
				}else{
					owner.submitButton.setBackgroundResource(R.drawable.shop_btn_hui);
					owner.submitButton.setTextColor(owner.getResources().getColor(R.color.text_hui));
					owner.submitButton.setText("休息中");
				}
				
				// The goods from the reply replace the cart contents through updateCart.
				owner.updateCart(filterState.getGoods());
			}else{
				// A success reply without cart state is treated like an empty cart.
				owner.updateCart(null);
			}
		}else{
			// Any code other than "200" shows the same fixed message, whatever the reply's own msg
			// says.
			ToastUtil.showToast("该地没有商户");
			owner.updateCart(null);
		}
	
	}

}
