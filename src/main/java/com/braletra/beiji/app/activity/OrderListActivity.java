/*
 * Lists the user's orders for one state taken from the "state" extra, with pull-to-refresh and a
 * "refresh_order" broadcast receiver. requestOrders resets to page 1 and clears orderList, then
 * either fetches through fetchOrderList or shows the no-network screen. Each response goes to
 * OrderListCallback, which holds this activity. showOrders appends a batch of carts or shows the
 * empty screen. orderList is the list given to orderAdapter, so it is changed in place and then
 * followed by notifyDataSetChanged.
 */
package com.braletra.beiji.app.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.app.adapter.OrderStatusAdapter;
import com.braletra.beiji.app.base.BaseActivity;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.model.Cart;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity showing a list of orders.
 */
public class OrderListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Loaded orders.
     */
    List<Cart> orderList;

    /**
     * Order list view.
     */
    private ListView listView;

    /**
     * Refresh layout.
     */
    SwipeRefreshLayout refreshLayout;

    /**
     * Adapter for the order list.
     */
    OrderStatusAdapter orderAdapter;

    /**
     * View shown when the list is empty.
     */
    private LinearLayout emptyLayout;

    /**
     * Created and registered at the end of onCreate, after the views and data exist, and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver refreshReceiver;


    /**
     * The state value indexes this array, both for the title in initData and for the empty message
     * in showOrders; state 5, all orders, has no entry.
     */
    private String[] stateNames = new String[] {
            "待支付",
            "待配送",
            "配送中"
    };

    /**
     * Page number sent as the "current" parameter; requestOrders puts it back to 1 before each
     * reload.
     */
    private int page;

    /**
     * Values 0 to 2 index stateNames and 5 means all orders; any other value makes the title
     * lookup in initData throw.
     */
    private int state;



    /**
     * Clears before fetching, so a reload never appends to old rows. The no-network branch stops
     * the refresh spinner itself because no request is made.
     */
    void requestOrders(String loadingMsg) {
        page = 1;
        orderList.clear();
        if (NetworkUtil.isNetworkAvailable()) {
            fetchOrderList(loadingMsg);
        } else {
            refreshLayout.setRefreshing(false);
            ((ImageView) findViewById(R.id.image_view)).setImageResource(R.drawable.img_order_no_network);
            ((TextView) findViewById(R.id.hint_text)).setText(R.string.order_no_network);
            ((TextView) findViewById(R.id.button)).setText(R.string.order_reload);

            showOrders(null);
        }
    }

    void showOrders(List carts) {
        // An empty batch while rows are already shown changes nothing, so a later empty page keeps
        // the list. Only an empty overall list brings up the empty screen.
        if (carts == null || carts.size() <= 0) {
            if (orderList.size() <= 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                ((ImageView)findViewById(R.id.image_view)).setImageResource(R.drawable.img_order_empty);
                ((TextView) findViewById(R.id.hint_text)).setText(state == 5 ? "你还没有订单" : "你还没有" + stateNames[state] + "的订单");
                ((TextView) findViewById(R.id.button)).setText(R.string.action_go_shopping);
            }
        } else {
            emptyLayout.setVisibility(View.GONE);
            // The adapter is given the states of this batch only, while orderList keeps accumulating
            // rows.
            List states = new ArrayList();
            for (int i = 0; i < carts.size(); i ++) {
                states.add(((Cart)carts.get(i)).getQuantity());
            }
            orderList.addAll(carts);
            orderAdapter.setStatuses(states);
            orderAdapter.notifyDataSetChanged();
        }
    }

    private void fetchOrderList(String loadingMsg) {
        // For example, page 1 and state 2 give orderListUrl + accountId + "&current=1&state=2",
        // while state 5 leaves out the state parameter.
        String url = ApiUrls.orderListUrl + BeiJiApp.accountId + "&current=" + page;
        if (state != 5) {
            url += "&state=" + state;
        }
        LogUtils.i("--------order_list_url------->" + url);

        RequestHelper.getRequest(this, url, new OrderListCallback(this), loadingMsg);
    }

    @Override
    public void onRefresh() {
        requestOrders(null);
    }

    protected void findViews() {
        listView = (ListView) findViewById(R.id.list_view);
        emptyLayout = (LinearLayout) findViewById(R.id.layout_empty);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);
    }

    protected void initData() {
        // This defaults to 5, all orders, when the extra is missing.
        state = getIntent().getIntExtra("state", 5);
        page = 1;

        // For example, state 1 puts stateNames[1] before the suffix, and state 5 uses the
        // all-orders label.
        setTitleText((state == 5 ? "全部" : stateNames[state]) + "订单");

        orderList = new ArrayList();

        refreshLayout.setColorSchemeResources(R.color.refresh_red, R.color.refresh_orange, R.color.refresh_green, R.color.refresh_blue);


        orderAdapter = new OrderStatusAdapter(this, orderList);



        listView.setAdapter(orderAdapter);

        // The first load passes a loading message, while pull-to-refresh passes null.
        requestOrders("加载中...");
    }

    protected void initListeners() {
        bindBackButton();
        findViewById(R.id.button).setOnClickListener(new OrderListButtonListener(this));
        listView.setOnItemClickListener(new OrderListItemClickListener(this));

        refreshLayout.setOnRefreshListener(this);//刷新界面的监听器
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_dummy_order);

        findViews();
        initData();
        initListeners();
        refreshReceiver = new OrderListRefreshReceiver(this);
        registerReceiver(refreshReceiver, new IntentFilter("refresh_order"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that stopped before the receiver was created.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }

}
