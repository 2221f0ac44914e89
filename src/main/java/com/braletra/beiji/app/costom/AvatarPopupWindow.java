package com.braletra.beiji.app.costom;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braletra.beiji.R;

/**
 * Bottom sheet for choosing where a new avatar comes from: the camera or the gallery. The two
 * choices go to the given listener under their ids; any choice, cancel or a tap outside closes it.
 */
public class AvatarPopupWindow extends PopupWindow implements View.OnClickListener {
	private final View.OnClickListener itemsOnClick;

	public AvatarPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		this.itemsOnClick = itemsOnClick;
		LinearLayout sheet = new LinearLayout(context);
		sheet.setOrientation(LinearLayout.VERTICAL);
		sheet.setBackgroundColor(Color.WHITE);
		addButton(sheet, R.id.avatar_btn_take_photo, "拍照");
		addButton(sheet, R.id.avatar_btn_pick_photo, "从相册选择");
		// The cancel row has no id, so onClick only dismisses and never calls the listener.
		addButton(sheet, View.NO_ID, "取消");
		setContentView(sheet);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// A background drawable is set so that outside touches and the back key dismiss the window
		// on older platform versions.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	private void addButton(LinearLayout sheet, int id, String text) {
		TextView button = new TextView(sheet.getContext());
		button.setId(id);
		button.setText(text);
		button.setGravity(Gravity.CENTER);
		button.setTextSize(16);
		// 15 dp of vertical padding, converted to px, e.g. 45 px at density 3.
		int padding = (int) (15 * sheet.getResources().getDisplayMetrics().density);
		button.setPadding(0, padding, 0, padding);
		button.setOnClickListener(this);
		sheet.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void onClick(View v) {
		// Dismiss comes first, so the sheet is closed whatever the listener then does.
		dismiss();
		if (v.getId() != View.NO_ID) {
			itemsOnClick.onClick(v);
		}
	}
}
