/*
 * Shows one tab of the user's orders, filtered by the order state from the "index" argument, in a
 * swipe-to-refresh list with loading and empty views. refreshOrders resets the page and the list,
 * then either calls requestOrders or shows a no-network placeholder. The response feeds
 * showOrders, which appends the orders and hands their status values to the adapter. The first
 * load happens in onResume only while this fragment's tab is the one selected in MyOrderActivity,
 * and a "refresh_order" broadcast reloads it at any time. Tapping an order opens
 * OrderDetailActivity with its id and status.
 */
package com.braletra.beiji.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.R;
import com.braletra.beiji.app.activity.MyOrderActivity;
import com.braletra.beiji.app.activity.OrderDetailActivity;
import com.braletra.beiji.app.adapter.OrderStatusAdapter;
import com.braletra.beiji.app.base.BaseFragment;
import com.braletra.beiji.model.Cart;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.util.NetworkUtil;
import com.braletra.beiji.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderListFragment extends BaseFragment {

    /**
     * page is the requested page and is reset to 1 by refreshOrders; state is the filter taken
     * from the "index" argument, where 5 means every order.
     */
    private int page, state;
    private ListView listView;
    private LinearLayout emptyLayout;
    SwipeRefreshLayout refreshLayout;
    private TextView emptyButton;
    OrderStatusAdapter adapter;
    /**
     * Raw list of Cart objects backing the adapter; responses append to it and refreshOrders
     * clears it.
     */
    List orders;
    private BroadcastReceiver receiver;
    LinearLayout loadingLayout;
    /**
     * Set on the first server response, so onResume does not fetch again on later resumes.
     */
    boolean loaded;
    /**
     * Indexed by state in the empty hint, so any state other than 5 must be 0 to 2.
     */
    private String[] stateNames = { "", "", "" };

    @SuppressWarnings("unchecked")
    private void showOrders(List list) {
        // A null list and an empty list both take the empty-view branch.
        if (list != null && list.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // Each order's getQuantity value is collected in list order as that order's status, so
            // status i lines up with order i for the click handler.
            List<Integer> items = new ArrayList<Integer>();
            for (int i = 0; i < list.size(); i++) {
                items.add(((Cart) list.get(i)).getQuantity());
            }
            orders.addAll(list);
            adapter.setStatuses(items);
            adapter.notifyDataSetChanged();
        } else {
            // The empty view's button text is set to go_shop here; the click listener reads that
            // label to decide what the button does.
            emptyLayout.setVisibility(View.VISIBLE);
            ((ImageView) emptyLayout.findViewById(R.id.image_view))
                    .setImageResource(R.drawable.img_wddd_hint);
            String text = state == 5 ? "" : stateNames[state] + "";
            ((TextView) emptyLayout.findViewById(R.id.hint_text)).setText(""
                    + text);
            ((TextView) emptyLayout.findViewById(R.id.button))
                    .setText(R.string.go_shop);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unchecked")
    private void refreshOrders(boolean needProgress) {
        if (needProgress)
            loadingLayout.setVisibility(View.VISIBLE);
        else
            loadingLayout.setVisibility(View.GONE);
        // Starting again from page 1 with a cleared list keeps the append in showOrders from
        // duplicating rows already shown.
        page = 1;
        orders.clear();
        if (NetworkUtil.isNetworkAvailable()) {
            requestOrders();
        } else {
            // showOrders(null) first shows the empty layout, then the lines below overwrite its
            // image, hint and button with the no-network variant, so the button becomes a
            // reconnect action.
            showOrders(null);
            refreshLayout.setRefreshing(false);
            refreshLayout.setVisibility(View.GONE);
            ((ImageView) emptyLayout.findViewById(R.id.image_view))
                    .setImageResource(R.drawable.meeting_hint);
            ((TextView) emptyLayout.findViewById(R.id.hint_text))
                    .setText(R.string.no_net_connection);
            ((TextView) emptyLayout.findViewById(R.id.button))
                    .setText(R.string.re_connect);
        }

    }

    @SuppressWarnings("unchecked")
    private void requestOrders() {
        // The URL is the order list base plus the account id and page number; for example page 1
        // with state 2 ends in &current=1&state=2.
        String url = ApiUrls.orderListUrl + BeiJiApp.accountId + "&current="
                + page;
        // state 5 lists every order, so no state filter is sent
        if (state != 5)
            url += "&state=" + state;
        LogUtils.i("--------order_list_url------->" + url);
        RequestHelper.getRequest(getActivity(), url, new StringCallback() {

            @Override
            public void onResponse(String response) {
                // The loading view and the swipe spinner are cleared on every response, whether or
                // not the server reports success.
                if (loadingLayout.getVisibility() == View.VISIBLE)
                    loadingLayout.setVisibility(View.GONE);
                loaded = true;
                refreshLayout.setRefreshing(false);
                refreshLayout.setVisibility(View.VISIBLE);
                Map map = ResponseParser.parseCoupons(response);
                // Only code "200" shows the list; any other code keeps the current rows and toasts
                // the server's msg.
                if (map.get("code").equals("200")) {
                    List list = (List) map.get("list");
                    showOrders(list);
                } else {
                    ToastUtil.showToast((String) map.get("msg"));
                }
            }
        }, null);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        // The arguments must carry "index"; initData has to run after initViews because it uses
        // refreshLayout and listView.
        state = getArguments().getInt("index");
        orders = new ArrayList();
        refreshLayout.setColorSchemeResources(R.color.red, R.color.orange,
                R.color.green, R.color.blue);
        adapter = new OrderStatusAdapter(getActivity(), orders);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.list_view);
        emptyLayout = (LinearLayout) view.findViewById(R.id.layout_empty);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        emptyButton = (TextView) view.findViewById(R.id.button);
        loadingLayout = (LinearLayout) view.findViewById(R.id.layout_loading);
    }

    @Override
    protected void setListeners() {
        emptyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button's current label picks its action: go_shop sends BACK_HOME_FRAGMENT
                // and closes the activity, and any other label, such as the reconnect text,
                // reloads with the loading view.
                if (((TextView) v).getText().equals(
                        getResources().getString(R.string.go_shop))) {
                    getActivity().sendBroadcast(
                            new Intent("BACK_HOME_FRAGMENT"));
                    getActivity().finish();
                } else
                    refreshOrders(true);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @SuppressWarnings("unchecked")
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Taps at positions that have no status entry are ignored.
                if (position < adapter.getStatuses().size()) {
                    Bundle bundle = new Bundle();
                    // The detail screen receives the Cart's getName value as "orderId" and the
                    // status collected in showOrders as "state".
                    bundle.putString("orderId", ((Cart) orders.get(position)).getName());
                    LogUtils.i("-----orderId----------------"
                            + ((Cart) orders.get(position)).getName());
                    bundle.putInt("state", (Integer) adapter.getStatuses().get(
                            position));
                    launchActivity(bundle, getActivity(), OrderDetailActivity.class);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A swipe reloads without the full loading overlay, since the swipe spinner
                // already shows progress.
                refreshOrders(false);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_order_list, container,
                false);
        // Views are bound first because initData and setListeners both use them.
        initViews(view);
        initData();
        setListeners();
        // A receiver is registered each time the view is created and unregistered in
        // onDestroyView, so each view holds one registration.
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("refresh_order"))
                    refreshOrders(true);
            }
        };
        getActivity().registerReceiver(receiver,
                new IntentFilter("refresh_order"));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (receiver != null)
            getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("----------onResume-------");
        // Maps the state to its tab position: state 5 is tab 0 and state n is tab n+1, so state 2
        // is tab 3.
        int index = state == 5 ? 0 : state + 1;
        // Loads only for the selected tab and only until the first response arrives; later reloads
        // come from a swipe, the button or the broadcast.
        if (getActivity() != null && index == MyOrderActivity.selectedIndex
                && !loaded)
            refreshOrders(true);
    }
}
