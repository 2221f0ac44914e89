/*
 * Shows the account's delivery addresses in a swipe-menu list, with an add button and per-row menu
 * actions handled by listener objects that hold this activity. The public static needRefresh flag
 * decides whether onResume reloads, and other code can set it. initData sets it true, so the first
 * onResume always loads. When the activity is launched with type 1, row taps are also handled, by
 * ReceiverAddressItemClickListener.
 */
package com.braletra.beiji.app.activity;

import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.app.adapter.AddressAdapter;
import com.braletra.beiji.app.base.BaseActivity;
import com.braletra.beiji.app.costom.swipemenulistview.SwipeMenuListView;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.model.Address;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.util.NetworkUtil;
import com.braletra.beiji.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ReceiverAddressActivity extends BaseActivity {

    List<Address> addressList;

    private LinearLayout addAddressButton;

    private SwipeMenuListView addressListView;

    private LinearLayout emptyLayout;

    AddressAdapter addressAdapter;

    public static boolean needRefresh;

    private int type;

    /**
     * Posts to addressListUrl + accountId with ReceiverAddressListCallback. When offline it only
     * shows a toast and leaves the current rows as they are.
     */
    void loadAddresses(String loadingMsg) {
        if (NetworkUtil.isNetworkAvailable()) {
            RequestHelper.requestWithMethod(this, Request.Method.POST, ApiUrls.addressListUrl + BeiJiApp.accountId, new ReceiverAddressListCallback(this), loadingMsg);
        } else {
            ToastUtil.showToast(R.string.toast_no_network);
        }
    }


    protected void findViews() {
        addAddressButton = (LinearLayout) findViewById(R.id.address_add);
        addressListView = (SwipeMenuListView) findViewById(R.id.address_list);
        emptyLayout = (LinearLayout) findViewById(R.id.address_empty);
    }

    protected void initData() {
        // getExtras() must not be null here, so the caller must pass at least one extra. A missing
        // "type" gives -1, which leaves row taps unhandled.
        type = getIntent().getExtras().getInt("type", -1);
        needRefresh = true;
        addressList = new ArrayList();
        addressListView.setCloseInterpolator(new AccelerateDecelerateInterpolator());
        addressListView.setOpenInterpolator(new AccelerateDecelerateInterpolator());
        // The list shows emptyLayout in its place whenever the adapter is empty.
        addressListView.setEmptyView(emptyLayout);
        addressAdapter = new AddressAdapter(this, addressList);
        addressListView.setAdapter(addressAdapter);
        addressListView.setMenuCreator(new ReceiverAddressMenuCreator(this));
    }

    protected void initListeners() {
        addressListView.setOnMenuItemClickListener(new ReceiverAddressMenuItemListener(this));
        if (type == 1) {
            addressListView.setOnItemClickListener(new ReceiverAddressItemClickListener(this));
        }
        bindBackButton();
        addAddressButton.setOnClickListener(new ReceiverAddressAddClickListener(this));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_receiver_address);
        setTitleText("收货地址");
        findViews();
        initData();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            loadAddresses("请稍后...");
        }
    }
}
