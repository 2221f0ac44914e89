/*
 * Binds one order row for OrderStatusAdapter. bindOrder resets the row's texts and buttons, then
 * maps the order's status from adapter.statuses to a four-step progress display and status texts.
 * It adds one image per URL and tags the pay and action buttons with the position for
 * PayClickListener and ActionClickListener. items and statuses are parallel lists read at the same
 * position. CancelCallback changes the cancel, delivery, pay and action views directly after a
 * successful cancel, matching case 9 here.
 */
package com.braletra.beiji.app.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.util.DensityUtil;
import com.braletra.beiji.model.Cart;

import java.util.List;

class OrderStatusHolder {
	final OrderStatusAdapter adapter;
    private TextView titleText;
    private TextView priceText;
    // 进度步骤
    private ImageView step1Icon, step1Bar, step2Icon, step2Bar, step3Icon, step3Bar, step4Icon;
    private TextView step1Label, step2Label, step3Label, step4Label;
    
    // 操作
    private LinearLayout actionBar;
    private LinearLayout imageContainer;
    /**
     * These views are package-visible so CancelCallback can switch the row to its cancelled look
     * without a rebind.
     */
    TextView cancelStatusText;
    TextView deliveryStatusText;
    TextView actionButton, payButton;

    public OrderStatusHolder(OrderStatusAdapter adapter, View view) {
        this.adapter = adapter;
        // 初始化视图
        step1Label = (TextView)view.findViewById(R.id.step_label1);
        step2Label = (TextView)view.findViewById(R.id.step_label2);
        step3Label = (TextView)view.findViewById(R.id.step_label3);
        step4Label = (TextView)view.findViewById(R.id.step_label4);
        
        step1Icon = (ImageView)view.findViewById(R.id.step_dot1);
        step1Bar = (ImageView)view.findViewById(R.id.step_line1);
        step2Icon = (ImageView)view.findViewById(R.id.step_dot2);
        step2Bar = (ImageView)view.findViewById(R.id.step_line2);
        step3Icon = (ImageView)view.findViewById(R.id.step_dot3);
        step3Bar = (ImageView)view.findViewById(R.id.step_line3);
        step4Icon = (ImageView)view.findViewById(R.id.step_dot4);
        
        imageContainer = (LinearLayout)view.findViewById(R.id.order_image_container);
        titleText = (TextView)view.findViewById(R.id.order_title);
        priceText = (TextView)view.findViewById(R.id.order_price);
        actionButton = (TextView)view.findViewById(R.id.order_btn);
        payButton = (TextView)view.findViewById(R.id.order_pay_btn);
        cancelStatusText = (TextView) view.findViewById(R.id.order_status);
        deliveryStatusText = (TextView) view.findViewById(R.id.order_status1);
        actionBar = (LinearLayout) view.findViewById(R.id.order_btn_container);
    }
    
    /**
     * Each argument is a step state of 0, 1 or 2 as applyStepStyle reads it. The fourth step has
     * no bar after it, so null is passed for its bar.
     */
    private void setStepStates(int state1, int state2, int state3, int state4) {
    	applyStepStyle(state1, step1Label, step1Icon, step1Bar);
    	applyStepStyle(state2, step2Label, step2Icon, step2Bar);
    	applyStepStyle(state3, step3Label, step3Icon, step3Bar);
    	applyStepStyle(state4, step4Label, step4Icon, null);
    }
    
    /**
     * State 0 uses the normal colour with a disabled bar. States 1 and 2 both use the selected
     * colour and differ only in the dot image. Any other value matches no case and leaves the
     * step's views as they were.
     */
    private void applyStepStyle(int state, TextView label, ImageView icon, ImageView bar) {
        switch (state) {
        // 未到达
        case 0:
            label.setTextColor(adapter.normalColor);
            icon.setImageResource(R.drawable.dot_nor);
            // bar is null only for the fourth step.
            if(bar!=null) bar.setBackgroundColor(adapter.disabledColor);
            break;
        // 当前
        case 1:
            label.setTextColor(adapter.selectedColor);
            icon.setImageResource(R.drawable.dot_sel);
            if(bar!=null) bar.setBackgroundColor(adapter.selectedColor);
            break;
        // 完成
        case 2:
            label.setTextColor(adapter.selectedColor);
            icon.setImageResource(R.drawable.dot_fin);
            if(bar!=null) bar.setBackgroundColor(adapter.selectedColor);
            break;
        }
    }
    
    // 绑定订单项
    public void bindOrder(int position) {
    	// items must hold Cart objects, or the cast fails.
    	Cart item = (Cart)adapter.items.get(position);
    	// Both status texts start hidden and the action bar visible; each status case below shows
    	// only what it needs.
    	cancelStatusText.setVisibility(View.GONE);
    	deliveryStatusText.setVisibility(View.GONE);
    	actionBar.setVisibility(View.VISIBLE);
    	actionButton.setVisibility(View.VISIBLE);
    	// A row bound before keeps what its order's status set: the texts and the pay button start over.
    	actionButton.setText("取消订单");
    	payButton.setVisibility(View.VISIBLE);
    	// Step 1's label is reset because case 0 changes it to "待支付".
    	step1Label.setText("已下单");
    	// 按订单状态设置进度与按钮
    	if (position < adapter.statuses.size()) {
        	// For example, status 3 marks step 1 done, step 2 current and steps 3 and 4 not
        	// reached, and shows order_status3.
        	switch((Integer) adapter.statuses.get(position)) {
        	case 0:
        		setStepStates(1, 0, 0, 0);
        		step1Label.setText("待支付");
        		break;
        	case 1:
        		setStepStates(2, 0, 0, 0);
        		deliveryStatusText.setVisibility(View.VISIBLE);
        		deliveryStatusText.setText(R.string.order_status1);
        		break;
        	case 2:
        		setStepStates(1, 0, 0, 0);
        		step1Label.setText("已下单");
        		deliveryStatusText.setVisibility(View.VISIBLE);
        		// The weighted width and left gravity set here stay on the delivery view, since no
        		// other case sets them.
        		LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);  
        		deliveryStatusText.setLayoutParams(params);
        		deliveryStatusText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        		deliveryStatusText.setText(R.string.order_status1);
        		payButton.setVisibility(View.GONE);
        		break;
        	case 3:
        		setStepStates(2, 1, 0, 0);
        		deliveryStatusText.setVisibility(View.VISIBLE);
        		deliveryStatusText.setText(R.string.order_status3);
        		break;
        	case 4:
        		setStepStates(2, 2, 1, 0);
        		deliveryStatusText.setVisibility(View.VISIBLE);
        		deliveryStatusText.setText(R.string.order_status4);
        		break;
        	case 5:
        		setStepStates(2, 2, 2, 2);
        		deliveryStatusText.setVisibility(View.VISIBLE);
        		deliveryStatusText.setText(R.string.order_status5);
        		break;
        	// Statuses 9 and 10 differ only in the cancel text. Neither touches the progress
        	// steps, and both set the action text that ActionClickListener reads to open the
        	// delete dialog.
        	case 9://用户已取消
        		cancelStatusText.setVisibility(View.VISIBLE);
        		cancelStatusText.setText(R.string.order_status9);
        		deliveryStatusText.setVisibility(View.GONE);
        		payButton.setVisibility(View.GONE);
        		actionButton.setText("删除订单");
        		break;
        	case 10:
        		cancelStatusText.setVisibility(View.VISIBLE);
        		cancelStatusText.setText(R.string.order_status10);
        		deliveryStatusText.setVisibility(View.GONE);
        		payButton.setVisibility(View.GONE);
        		actionButton.setText("删除订单");
        		break;
        	}
        }
        
        titleText.setText(item.getName());
        // getPrice() is appended as is, with no formatting.
        priceText.setText("￥" + item.getPrice());
        // One image view is added per URL, after the views of an order bound before are removed.
        imageContainer.removeAllViews();
        List<String> imageUrls = item.getItems();
        // getItems() must not be null. Each image is 40 by 50 dp with a 10 dp right margin,
        // converted to pixels through DensityUtil.
        for (int i = 0; i < imageUrls.size(); i++) {
			NetworkImageView imageView = new NetworkImageView(adapter.context);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dpToPx(40), DensityUtil.dpToPx(50));
			params.setMargins(0, 0, DensityUtil.dpToPx(10), 0);
            String photoUrl = imageUrls.get(i);
            imageView.setErrorImageResId(R.drawable.em_default_avatar);
            imageView.setDefaultImageResId(R.drawable.em_default_avatar);
			// A null URL or the literal "null" leaves the default avatar image.
			if (photoUrl != null && !photoUrl.equals("null"))
				imageView.setImageUrl(photoUrl, BeiJiApp.getRequestQueue().getImageLoader());
			imageContainer.addView(imageView, params);
		}
        
        payButton.setTag(position);
        // The listeners find the order through the position tag set just above.
        payButton.setOnClickListener(new PayClickListener(this));
        
        actionButton.setTag(position);
        actionButton.setOnClickListener(new ActionClickListener(this));
    }
}
