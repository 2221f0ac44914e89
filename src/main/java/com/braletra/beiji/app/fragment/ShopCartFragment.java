/*
 * Shows the shopping cart for the current merchant as a swipe-to-delete list with a header, a
 * running total and a free-shipping hint. loadCart requests the cart for either the logged-in
 * account or the device and hands the reply to ShopCarCallback; updateCart replaces the list
 * contents and recomputes the total. A swipe-menu delete goes through removeItem, which rebuilds
 * the adapter, broadcasts "refreshCount" and recomputes the total. The cart reloads in onResume
 * while its tab is current, and a receiver for merchant changes lives from view creation to view
 * destruction. Submit leads to login or order completion, or first to a minimum-order dialog.
 */
package com.braletra.beiji.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.R;
import com.braletra.beiji.app.activity.CompleteOrderActivity;
import com.braletra.beiji.app.activity.HomeActivity;
import com.braletra.beiji.app.activity.LoginActivity;
import com.braletra.beiji.app.adapter.MerchantAdapter;
import com.braletra.beiji.app.base.BaseFragment;
import com.braletra.beiji.app.costom.swipemenulistview.SwipeMenu;
import com.braletra.beiji.app.costom.swipemenulistview.SwipeMenuCreator;
import com.braletra.beiji.app.costom.swipemenulistview.SwipeMenuItem;
import com.braletra.beiji.app.costom.swipemenulistview.SwipeMenuListView;
import com.braletra.beiji.model.Shop;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.util.DensityUtil;
import com.braletra.beiji.util.DialogUtil;
import com.braletra.beiji.util.NetworkUtil;
import com.braletra.beiji.util.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车fragment
 */
public class ShopCartFragment extends BaseFragment {
    private SwipeMenuListView listView;
    private MerchantAdapter adapter;
    /**
     * Raw list of Shop items shared with the adapter; its contents are replaced in place, so every
     * adapter built here works on this same list object.
     */
    List cartItems;
    LinearLayout emptyLayout;
    TextView submitButton;
    TextView totalView;
    private TextView refreshButton;
    private TextView shippingHint;
    /**
     * Decides whether submit goes straight to checkout or shows the minimum-order dialog first.
     */
    boolean canCheckout;
    private LinearLayout totalLayout;
    private BroadcastReceiver receiver;
    private View headerView;

    /**
     * Removes one row and then recomputes the total; deleteItem on its own leaves the total
     * unchanged.
     */
    void removeItem(int position) {
        deleteItem(position);
        updateTotal();
    }

    @SuppressWarnings("unchecked")
    void updateCart(List list) {

        // The list is cleared even for null or empty input, so an offline load or an empty reply
        // shows the empty view.
        cartItems.clear();
        if (list != null && list.size() > 0) {
            cartItems.addAll(list);
        }
        adapter.notifyDataSetChanged();
        updateTotal();
    }

    private void showMinOrderDialog(String message, int left, int right) {
        DialogUtil.createDialog(getActivity(),
                message, new int[] { left, right }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Only the button with id button2 goes on to checkout; any other button
                        // does nothing here.
                        if (v.getId() == R.id.button2)
                            goToCheckout();
                    }
                }).show();
    }

    private void deleteItem(int position) {
        cartItems.remove(position);
        // After each removal a new adapter is built over the same list and set on the list view.
        adapter = new MerchantAdapter(getActivity(), cartItems, totalLayout);
        listView.setAdapter(adapter);
        notifyCartChanged();
    }

    final void goToCheckout() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // Guests are sent to LoginActivity; only a logged-in user goes straight to
        // CompleteOrderActivity.
        intent = BeiJiApp.isLoggedIn() ? new Intent(
                getActivity(), CompleteOrderActivity.class) : intent;
        startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    private void updateTotal() {
        // The total is the sum over all items of getLng times getId, in BigDecimal; items 12.5×2
        // and 3×1 give 28, shown as 28.0 after rounding to two places.
        BigDecimal total = new BigDecimal(0);
        for (Shop shopCart : (List<Shop>) cartItems) {
            total = total.add(new BigDecimal(shopCart.getLng())
                    .multiply(new BigDecimal(shopCart.getId())));
        }
        // A zero total hides the whole total bar, including the shipping hint.
        if (total.doubleValue() > 0) {
            totalLayout.setVisibility(View.VISIBLE);
            totalView.setText("" + total.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
            // Below the free-shipping threshold the hint shows the shortfall rounded to one
            // decimal; a threshold of 30 with a total of 28 gives 2.0.
            if (total.doubleValue() < BeiJiApp.freeShippingThreshold) {
                shippingHint.setVisibility(View.VISIBLE);
                String diff = String.valueOf(new BigDecimal(
                        BeiJiApp.freeShippingThreshold - total.doubleValue()).setScale(1,
                        BigDecimal.ROUND_HALF_UP).doubleValue());
                SpannableStringBuilder style = new SpannableStringBuilder("" + diff + "");
                style.setSpan(new AbsoluteSizeSpan(14, true), 2, (2 + diff.length()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 2, 2 + diff.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                shippingHint.setText(style);
            } else {
                shippingHint.setVisibility(View.GONE);
            }
        } else
            totalLayout.setVisibility(View.GONE);
    }

    final void loadCart() {
        if (NetworkUtil.isNetworkAvailable()) {
            String url = ApiUrls.cartListDetailUrl;
            // Logged-in users are identified by account id with type=0 and guests by device id
            // with type=1; the merchant id is always added.
            url += BeiJiApp.isLoggedIn() ? BeiJiApp.accountId + "&type=0" :
                    BeiJiApp.deviceId + "&type=1";
            url += "&merchantId=" + BeiJiApp.merchantId;
            LogUtils.i("-------shopCar_url-------" + url);
            // ShopCarCallback receives this fragment and handles the reply.
            RequestHelper.requestWithMethod(getActivity(), Request.Method.GET, url,
                    new ShopCarCallback(this), "");
        } else {
            ((ImageView) emptyLayout.findViewById(R.id.image_view))
                    .setImageResource(R.drawable.meeting_hint);
            ((TextView) emptyLayout.findViewById(R.id.hint_text))
                    .setText(R.string.no_net_connection);
            ((TextView) emptyLayout.findViewById(R.id.button))
                    .setText(R.string.re_connect);
            // Offline, the empty view switches to its no-network variant and the cart is emptied
            // so that view appears.
            updateCart(null);
        }
    }

    private void registerCartReceiver() {
        receiver = new MerchantChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("DELETE_MERCHANT");
        filter.addAction("REFRESH_ORDER_VIEW");
        getActivity().registerReceiver(receiver, filter);
    }

    final void notifyCartChanged() {
        // Broadcasts "refreshCount" with isNeedAnim set to true, then refreshes the list.
        Intent intent = new Intent("refreshCount");
        intent.putExtra("isNeedAnim", true);
        getActivity().sendBroadcast(intent);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        cartItems = new ArrayList();
        adapter = new MerchantAdapter(getActivity(), cartItems, totalLayout);
        // The header view is added before the adapter is set, which is the order a plain ListView
        // requires on older Android versions.
        listView.setEmptyView(emptyLayout);
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getActivity().getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(226,
                        34, 35)));
                // Each row's swipe menu holds this single delete item.
                deleteItem.setIcon(R.drawable.ic_cart_delete);
                deleteItem.setTitle("");
                deleteItem.setTitleColor(getActivity().getResources()
                        .getColor(R.color.white));
                deleteItem.setTitleSize(15);
                deleteItem.setWidth(DensityUtil.dpToPx(70));
                deleteItem.setId(10);
                // add to menu
                menu.addMenuItem(deleteItem);

            }
        };
        listView.setMenuCreator(creator);
    }

    @Override
    protected void initViews(View view) {
        listView = (SwipeMenuListView) view.findViewById(R.id.shop_cart_list_view);
        emptyLayout = (LinearLayout) view.findViewById(R.id.layout_cart_empty);
        refreshButton = (TextView) view.findViewById(R.id.button);
        headerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.app_shop_cart_header, null);
        totalLayout = (LinearLayout) view.findViewById(R.id.layout_total);
        totalView = (TextView) view.findViewById(R.id.total_view);
        submitButton = (TextView) view.findViewById(R.id.submit_button);
        shippingHint = (TextView) view.findViewById(R.id.shipping_hint);
    }

    @Override
    protected void setListeners() {
        refreshButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // When the empty-view button reads no_shop_cart_title it sends BACK_HOME_FRAGMENT;
                // any other text, such as the reconnect label, reloads the cart.
                if (((TextView) v).getText().equals(
                        getActivity().getResources().getString(
                                R.string.no_shop_cart_title))) {
                    getActivity()
                            .sendBroadcast(
                                    new Intent(
                                            "BACK_HOME_FRAGMENT"));
                } else
                    loadCart();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a network, submit only shows a toast and no checkout is attempted.
                if (NetworkUtil.isNetworkAvailable()) {
                    LogUtils.i("" + canCheckout);
                    if (canCheckout)
                        goToCheckout();
                    else {
                        showMinOrderDialog(
                                getResources().getString(
                                        R.string.min_order_amount_hint),
                                R.string.add_more_dishes, R.string.back_to_cart);
                    }
                } else {
                    ToastUtil.showToast(R.string.network_unavailable);
                }
            }
        });

        // Swipe-menu taps are handled by CartMenuItemClickListener with this fragment.
        listView.setOnMenuItemClickListener(new CartMenuItemClickListener(this));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_shop_cart, container,
                false);
        initViews(view);
        initData();
        setListeners();
        // The receiver is registered after the views exist and is unregistered in onDestroyView.
        registerCartReceiver();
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
        // Loads the cart only when the home screen's current tab matches this fragment's "index"
        // argument.
        if (HomeActivity.currentTab == getArguments().getInt("index"))
            loadCart();
    }
}
