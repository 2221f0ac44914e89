/*
 * Shows one tab's page of merchant goods in a grid. onCreateView binds the views, builds the
 * adapter on an empty list and registers a receiver for two goods actions, in that order. onResume
 * loads the first page only for the fragment whose index is the home tab, and only until loaded is
 * set, then requests cart counts. Replies come back through GoodsPageCallback and
 * GoodsListCountCallback, which work with the package-visible fields. updateEmptyView chooses
 * between the load-more footer and the empty view by comparing currentPage with maxPage.
 */
package com.braletra.beiji.app.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.app.activity.HomeActivity;
import com.braletra.beiji.app.adapter.GoodsListAdapter;
import com.braletra.beiji.app.base.BaseFragment;
import com.braletra.beiji.app.costom.MyGridView;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.net.RequestHelper;

import java.util.ArrayList;
import java.util.List;

public class GoodsListFragment extends BaseFragment{
	private MyGridView gridView;
	/**
	 * onResume requests the first page only while this is false.
	 */
	boolean loaded;
	LinearLayout loadingLayout;
	View footerView;
	private String[] activityIds = { "", "", "" };
	int currentPage = 1;
	/**
	 * This array is static, so every instance shares it. updateEmptyView reads the entry for this
	 * fragment's index.
	 */
	public static int[] maxPage = { 1, 1, 1 };//each tab's page count, by its index
	List goods;//goodsList
	GoodsListAdapter adapter;//goodsList adapter
	int index;//商品对应的tabIndex
	private BroadcastReceiver receiver;
	public GoodsListFragment(){
	}
	@SuppressLint("ValidFragment")
	public GoodsListFragment(View v){
		footerView=v;
	}
	/**
	 * 加载商品数据
	 * @param showLoading
	 */
	void loadGoods(boolean showLoading) {
		loadingLayout.setVisibility(showLoading?View.VISIBLE:View.GONE);
		// With index 0 and currentPage 2, the URL ends in "&activityId=" + activityIds[0] +
		// "&current=2". index must be 0 to 2 to fit the three-entry arrays.
		String url = ApiUrls.goodsActivityUrl + BeiJiApp.merchantId + "&activityId=" + activityIds[index] + "&current=" + currentPage;
		LogUtils.i("----------GoodsList_url-------->" + url);
		RequestHelper.getRequest(getActivity(), url,new GoodsPageCallback(this),null);
	}
	/**
	 * 注册广播
	 */
	private void registerGoodsReceiver(){
		receiver = new GoodsRefreshReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("Dummy_refreshGoods");
		filter.addAction("Dummy_AddGoods");
		getActivity().registerReceiver(receiver, filter);
	}

	final void updateEmptyView() {
		// Load-more shows only while pages remain. On page 1 of 3 it shows; on page 3 of 3 the
		// empty view shows instead.
		if (footerView!=null&&currentPage < maxPage[index]) {
			footerView.findViewById(R.id.load_more_layout).setVisibility(View.VISIBLE);
			footerView.findViewById(R.id.emptyview).setVisibility(View.GONE);
		} else {
			footerView.findViewById(R.id.load_more_layout).setVisibility(View.GONE);
			footerView.findViewById(R.id.emptyview).setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 刷新校区商品数量
	 */
	final void loadMerchantCount(){
		String url = ApiUrls.cartListUrl;
		// Logged-in users are sent by accountId with type 0 and guests by deviceId with type 1.
		// merchantId is appended in both cases.
		if (BeiJiApp.isLoggedIn()) {
			url += BeiJiApp.accountId + "&type=0";
		} else {
			url += BeiJiApp.deviceId + "&type=1";
		}
		url += "&merchantId=" + BeiJiApp.merchantId;
		/** 关键代码 必须加 adapter要刷新添加到购物车的数量*/
		if(adapter!=null){
			RequestHelper.requestWithMethod(getActivity(), Request.Method.GET, url, new GoodsListCountCallback(this), null);
		}
	}

	// 标记对应的第几个Fragment
	protected void setupList() {
		// The arguments must carry an "index" int before the view is created.
		index = getArguments().getInt("index");
		goods = new ArrayList();
		adapter=new GoodsListAdapter(getActivity(), goods, HomeActivity.tabButton);
		gridView.setAdapter(adapter);
		gridView.setFocusableInTouchMode(false);
		gridView.setFocusable(false);
		// Each registration here is paired with the unregister call in onDestroyView.
		registerGoodsReceiver();
	}

	protected void bindViews(View layout) {
		gridView=(MyGridView) layout.findViewById(R.id.gridview);
		loadingLayout=(LinearLayout) layout.findViewById(R.id.load_more_layout);
	}

	protected void bindListeners() {
		gridView.setOnItemClickListener(new ItemDetailClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		// Restored by the system through the empty constructor: the footer sits beside the container.
		if (footerView == null)
			footerView = ((View) container.getParent()).findViewById(R.id.footer_loading_view_container);
		// bindViews must run first, because setupList and bindListeners both use gridView.
		if (view != null) {
			bindViews(view);
			setupList();
			bindListeners();
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		// 取消广播注册
		super.onDestroyView();
		if(receiver!=null){
			getActivity().unregisterReceiver(receiver);
		}
	}

	@Override
	public void onResume() {
			super.onResume();
			// Only the fragment whose index matches the home tab loads, and only until loaded
			// becomes true.
			if(getActivity()!=null&&index == HomeFragment.tabIndex && !loaded) {
				loadGoods(true);
			}
			loadMerchantCount();
	}

}
