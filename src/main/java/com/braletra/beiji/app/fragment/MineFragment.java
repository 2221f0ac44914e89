/*
 * Drives the user-center tab. It shows the stored user name and avatar, puts order-count badges on
 * four order tabs, and sends taps to the order lists, returns, help, address, about and login
 * screens. onCreateView injects the annotated views and click handlers, then builds the badges and
 * the name listener. onResume reloads user info only when this fragment's index equals
 * HomeActivity.currentTab. That reload ends by requesting order counts, which OrderBadgeCallback
 * passes back through setBadge. Actions that need an account first check both network and login,
 * and fall back to gotoLogin.
 */
package com.braletra.beiji.app.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.app.activity.AboutActivity;
import com.braletra.beiji.app.activity.HelpActivity;
import com.braletra.beiji.app.activity.HomeActivity;
import com.braletra.beiji.app.activity.LoginActivity;
import com.braletra.beiji.app.activity.MyOrderActivity;
import com.braletra.beiji.app.activity.OrderListActivity;
import com.braletra.beiji.app.activity.ReceiverAddressActivity;
import com.braletra.beiji.app.activity.TuiHuoActivity;
import com.braletra.beiji.app.base.BaseFragment;
import com.braletra.beiji.app.costom.BadgeView;
import com.braletra.beiji.app.costom.CircleImageView;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.util.DensityUtil;
import com.braletra.beiji.util.NetworkUtil;
import com.braletra.beiji.util.ToastUtil;
import com.braletra.beiji.net.PreferenceStore;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.net.UiUtils;

public class MineFragment extends BaseFragment {

	@ViewInject(R.id.image_user_avatar)
	CircleImageView avatarView;
	@ViewInject(R.id.text_user_name)
	TextView nameView;
	private final String placeholder = "";
	private BadgeView[] badgeViews;
	private RadioButton[] tabButtons;
	/**
	 * The order of these ids sets each badge's index: OrderBadgeCallback writes body key "1" to
	 * index 0 and so on up to key "4" at index 3.
	 */
	private int[] tabIds = { R.id.waitpay_layout, R.id.waitgo_layout, R.id.doing_layout, R.id.scan_layout };
	private PreferenceStore prefs;

	public void bindNameClick() {
		nameView.setOnClickListener(new MineClickListener(this));
	}

	/**
	 * Fills tabButtons and badgeViews at matching indexes, one per id. setBadge and
	 * loadOrderCounts index badgeViews, so this must run before loadUserInfo.
	 */
	public void bindTabs(View v) {
		tabButtons = new RadioButton[tabIds.length];
		badgeViews = new BadgeView[tabIds.length];
		for (int i = 0; i < tabIds.length; i++) {
			tabButtons[i] = (RadioButton) v.findViewById(tabIds[i]);
			BadgeView badgeView = new BadgeView(getActivity());
			badgeView.setTargetView(tabButtons[i]);
			// Badge sizes are given in dp and converted to pixels for the screen's density.
			badgeView.setBadgeBackground(DensityUtil.dpToPx(15), getResources().getColor(R.color.chat_time_tv));
			badgeView.setTextColor(getResources().getColor(R.color.white));
			badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
			badgeView.setBadgeMargin(0, DensityUtil.dpToPx(2), DensityUtil.dpToPx(8), 0);
			badgeViews[i] = badgeView;
		}
	}

	@OnClick(R.id.scan_layout)
	public void clickBackShop(View v) {
		Intent intent = new Intent(getActivity(), TuiHuoActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.doing_layout)
	public void clickGoing(View v) {
		openOrderList(2);
	}

	@OnClick(R.id.item_help)
	public void clickHelpItem(View view) {
		Intent intent = new Intent(getActivity(), HelpActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.waitpay_layout)
	public void clickWaitPay(View v) {
		openOrderList(0);
	}

	@OnClick(R.id.waitgo_layout)
	public void clickWaitGo(View v) {
		openOrderList(1);
	}

	@OnClick(R.id.item_all_order)
	public void clickAllOrderItem(View view) {
		// Both network and login are required. If either fails, gotoLogin runs, and it shows a
		// network error instead of the login screen when the device is offline.
		if (NetworkUtil.isNetworkAvailable() && BeiJiApp.isLoggedIn()) {
			Intent intent = new Intent(getActivity(), MyOrderActivity.class);
			startActivity(intent);
		} else {
			gotoLogin();
		}
	}

	@OnClick(R.id.text_item_address)
	public void clickAddressItem(View view) {
		Bundle bundle = new Bundle();
		if (NetworkUtil.isNetworkAvailable() && BeiJiApp.isLoggedIn()) {
			bundle.putInt("type", 0);
			launchActivity(bundle, getActivity(), ReceiverAddressActivity.class);
		} else {
			gotoLogin();
		}
	}

	@OnClick(R.id.item_suggest)
	public void clickSuggestItem(View view) {
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse(placeholder));
		startActivity(intent);
	}

	@OnClick(R.id.item_about)
	public void clickAboutItem(View view) {
		startActivity(new Intent(getActivity(), AboutActivity.class));
	}

	private void loadOrderCounts() {
		// Guests send no request; all four badges are hidden instead.
		if (BeiJiApp.isLoggedIn()) {
			String url = ApiUrls.countOrderUrl + BeiJiApp.accountId;
			RequestHelper.getRequest(getActivity(), url, new OrderBadgeCallback(this), null);
		} else {
			for (int i = 0; i < tabIds.length; i++) {
				badgeViews[i].setVisibility(View.GONE);
			}
		}
	}

	final void setBadge(int qty, int index) {
		// A count of zero or less hides the badge rather than showing 0. index must be 0 to 3, the
		// range of badgeViews.
		if (qty > 0) {
			badgeViews[index].setBadgeCount(qty);
		} else {
			badgeViews[index].setVisibility(View.GONE);
		}
	}

	private void loadUserInfo() {
		// Preferences are read again on each call, so a name saved at login shows on the next
		// resume.
		prefs = new PreferenceStore(getActivity().getApplicationContext(), "userInfo");
		String name = prefs.getString("userName");
		String url = prefs.getString("");
		if (BeiJiApp.isLoggedIn()) {
			// The avatar path is used only when it is non-null, non-empty and not the text "null";
			// otherwise the default avatar shows.
			if (url != null && !url.equals("") && !url.equals("null")) {
				// A cached bitmap shows at once. Otherwise a 75 dp square image is fetched from
				// imageBaseUrl plus the path, and AvatarLoadCallback caches it and shows it.
				Bitmap cachedBitmap = UiUtils.getCachedBitmap(url);
				if (cachedBitmap != null) {
					avatarView.setImageBitmap(cachedBitmap);
				} else {
					int size = DensityUtil.dpToPx(75);
					RequestHelper.loadBitmap(ApiUrls.imageBaseUrl + url, new AvatarLoadCallback(this, url), size, size);
				}
			} else {
				avatarView.setImageResource(R.drawable.ic_default_avatar);
			}
			nameView.setText(name);
		} else {
			nameView.setText("");
			avatarView.setImageResource(R.drawable.ic_default_avatar);
		}
		// This also runs for guests, so their badges get hidden.
		loadOrderCounts();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The arguments must carry an "index" int; a fragment whose index is not the current tab
		// skips the reload.
		if (HomeActivity.currentTab == getArguments().getInt("index")) {
			loadUserInfo();
		}
	}

	/**
	 * orderType goes out as the "state" extra: the wait-pay tab sends 0, wait-go sends 1 and doing
	 * sends 2.
	 */
	private void openOrderList(int orderType) {
		if (NetworkUtil.isNetworkAvailable() && BeiJiApp.isLoggedIn()) {
			Intent intent = new Intent(getActivity(), OrderListActivity.class);
			intent.putExtra("state", orderType);
			startActivity(intent);
		} else {
			gotoLogin();
		}
	}

	final void gotoLogin() {
		if (NetworkUtil.isNetworkAvailable()) {
			startActivity(new Intent(getActivity(), LoginActivity.class));
		} else {
			ToastUtil.showToast(R.string.error_network);
		}
	}

	public void setupListeners() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mine, container, false);
		// inject must run first, because it fills nameView, which bindNameClick uses.
		if (view != null) {
			ViewUtils.inject(this, view);
			bindTabs(view);
			setupListeners();
			bindNameClick();
		}
		return view;
	}
}
