/*
 * Market screen for the current merchant. It pairs a left category list with a sticky-header goods
 * list, and adds a menu strip and an empty panel for the no-network and no-merchant cases.
 * onCreateView binds views, builds adapters over shared lists and wires the listeners. onResume
 * calls loadData when this fragment's tab is current, and loadData either requests all goods with
 * a GoodsRefreshCallback or reloads only the cart counts. showData fills menus, categories and
 * goods from a response, and a "market_refresh" broadcast reloads the counts.
 */
package com.braletra.beiji.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.app.activity.DetailActivity;
import com.braletra.beiji.app.activity.HomeActivity;
import com.braletra.beiji.app.adapter.CategoryAdapter;
import com.braletra.beiji.app.adapter.StickyGoodsAdapter;
import com.braletra.beiji.app.base.BaseFragment;
import com.braletra.beiji.app.costom.sticklistview.StickyHeaderChangedListener;
import com.braletra.beiji.app.costom.sticklistview.StickyListHeadersListView;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.model.CartSummary;
import com.braletra.beiji.model.Shop;
import com.braletra.beiji.model.SwipeMenu;
import com.braletra.beiji.model.Tag;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsFragment extends BaseFragment implements View.OnTouchListener,
		AdapterView.OnItemClickListener, StickyHeaderChangedListener {

	LinearLayout categoryContainer;
	ImageView categoryArrow;

	StickyListHeadersListView stickyListView;
	SwipeRefreshLayout refreshLayout;

	CategoryAdapter categoryAdapter;
	StickyGoodsAdapter goodsAdapter;

	/**
	 * These lists are handed to the adapters in initAdapters, so every change here must be
	 * followed by notifyDataSetChanged. categoryList feeds both adapters, and checkedFlags holds
	 * one Boolean per category.
	 */
	List categoryList;
	List checkedFlags;
	List goodsList;

	/**
	 * Index of the single category flagged true in checkedFlags. setCategories and
	 * onStickyHeaderChanged keep it in step.
	 */
	int selectedIndex;

	private ListView listView;
	private ImageView categoryIcon;
	private TextView categoryName;

	private LinearLayout contentLayout;
	private LinearLayout emptyLayout;
	private ImageView emptyIcon;
	private TextView emptyText;
	private TextView emptyButton;
	private BroadcastReceiver refreshReceiver;
	/**
	 * Indexed by a menu's view type, so showData needs view types from 0 to 3. Any other value
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private int[] categoryIcons = new int[] { R.drawable.menu_deliver,
			R.drawable.menu_flash, R.drawable.menu_pick, R.drawable.menu_order };

	/**
	 * Inflates one menu row with the given icon and name and appends it to categoryContainer.
	 */
	private void addCategoryView(int icon, String name) {
		final View item = LayoutInflater.from(getActivity()).inflate(
				R.layout.category_view_item, null);
		((ImageView) item.findViewById(R.id.category_icon)).setImageResource(icon);
		((TextView) item.findViewById(R.id.category_title)).setText(name);
		categoryContainer.addView(item);
	}

	/**
	 * Needs network and a merchant id that is not null, empty or "null"; when goodsLoaded is set
	 * only counts reload, otherwise all goods reload.
	 */
	void loadData(String message) {
		if (NetworkUtil.isNetworkAvailable()) {
			// The literal "null" is tested because MerchantLoadCallback can store that string as
			// the merchant id.
			if (BeiJiApp.merchantId != null && !BeiJiApp.merchantId.equals("null")
					&& !BeiJiApp.merchantId.equals("")) {
				if (BeiJiApp.goodsLoaded) {
					loadCounts();
				} else {
					loadMerchantGoods(message);
				}
			} else {
				showNoMerchant();
			}
		} else {
			showNoNetwork();
		}
	}

	/**
	 * Flags the first category as selected and the rest as not, then appends the categories.
	 * checkedFlags is rebuilt, but categoryList is not cleared here. A null list changes nothing;
	 * an empty list clears the flags and keeps the old selectedIndex.
	 */
	private void setCategories(List categories) {
		if (categories != null) {
			checkedFlags.clear();
			for (int i = 0; i < categories.size(); i++) {
				if (i == 0) {
					checkedFlags.add(new Boolean(true));
					selectedIndex = 0;
				} else {
					checkedFlags.add(new Boolean(false));
				}
			}
			categoryList.addAll(categories);
			categoryAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Clears both lists first so a failed request does not leave stale rows; goodsLoaded is reset
	 * until the response arrives.
	 */
	private void loadMerchantGoods(String message) {
		categoryList.clear();
		goodsList.clear();
		categoryAdapter.notifyDataSetChanged();
		goodsAdapter.notifyDataSetChanged();
		BeiJiApp.goodsLoaded = false;
		final String url = ApiUrls.superMarketUrl + BeiJiApp.merchantId;
		LogUtils.i("----merchant_Url---->" + url);
		RequestHelper.getRequest(getActivity(), url, new GoodsRefreshCallback(
				this), message);
	}

	/**
	 * Stops the refresh spinner and swaps the content for the empty panel with no-network art.
	 * Clearing goodsLoaded makes the next loadData fetch all goods again.
	 */
	private void showNoNetwork() {
		this.refreshLayout.setRefreshing(false);
		BeiJiApp.goodsLoaded = false;
		contentLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		emptyIcon.setImageResource(R.drawable.bg_no_network);
		emptyText.setText(R.string.market_no_network);
		emptyButton.setText(R.string.market_click_retry);
	}

	/**
	 * Does nothing when parsing yields null. The first menu fills the fixed header icon, name and
	 * arrow, and each later menu is inflated as an extra row.
	 */
	final void showData(String response) {
		CartSummary summary = ResponseParser.parseHomePage(response);
		if (summary != null) {
			contentLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			List menus = summary.getActivities();
			if (menus != null && menus.size() > 0) {
				// Old rows are removed only when the response has menus, so an empty or missing
				// menu list keeps the previous rows.
				categoryContainer.removeAllViews();
				for (int i = 0; i < menus.size(); i++) {
					SwipeMenu menu = (SwipeMenu) menus.get(i);
					if (i == 0) {
						categoryIcon.setImageResource(categoryIcons[menu
								.getViewType()]);
						categoryName.setText(menu.getName());
						categoryArrow.setVisibility(View.VISIBLE);
					} else {
						addCategoryView(
								categoryIcons[menu.getViewType()],
								menu.getName());
					}
				}
			}
			// This Tag list feeds both panes. The loop below iterates it directly, so it must not
			// be null here.
			List goods = summary.getCategories();
			setCategories(goods);
			List shops = new ArrayList();
			// Groups goods in category order. For each tag in turn, every item whose getSendPrice
			// equals that tag's id is collected. For example, tags with ids 5 then 2 put all items
			// with value 5 before those with 2. An item matching no tag is dropped, and an item
			// matching two tags with the same id is added twice.
			for (Tag tag : (List<Tag>) goods) {
				if (summary.getGoods() != null) {
					for (Shop shop : (List<Shop>) summary.getGoods()) {
						if (tag.getId() == shop.getSendPrice()) {
							shops.add(shop);
						}
					}
				}
			}
			goodsList.addAll(shops);
			goodsAdapter.notifyDataSetChanged();
			// Cart counts are requested only after the goods are in the adapter.
			loadCounts();
		}
	}

	/**
	 * Shows the same empty panel as showNoNetwork, with location art and a select prompt. Unlike
	 * showNoNetwork, it leaves goodsLoaded unchanged.
	 */
	private void showNoMerchant() {
		this.refreshLayout.setRefreshing(false);
		contentLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		emptyIcon.setImageResource(R.drawable.bg_no_merchat);
		emptyText.setText(R.string.market_no_location);
		emptyButton.setText(R.string.market_click_select);
	}

	/**
	 * Builds the cart-list URL with the account id and type=0 when logged in, and with the device
	 * id and type=1 otherwise, then appends the merchant id. For example, a guest on device d with
	 * merchant m gets cartListUrl + "d&type=1&merchantId=m".
	 */
	final void loadCounts() {
		String url = ApiUrls.cartListUrl;
		if (BeiJiApp.isLoggedIn()) {
			url += BeiJiApp.accountId;
			url += ("&type=0");
		} else {
			url += BeiJiApp.deviceId;
			url += ("&type=1");
		}
		url += ("&merchantId=" + BeiJiApp.merchantId);
		LogUtils.i("----------countList_url-------->" + url);
		// The request is skipped while initAdapters has not yet created the goods adapter.
		if (this.goodsAdapter != null)
			RequestHelper.requestWithMethod(getActivity(), Request.Method.GET, url,
					new NumListCallback(this), null);
	}

	/**
	 * Both adapters get the same categoryList, so the left list and the goods list read one set of
	 * categories. Must run after bindViews, whose fields it uses.
	 */
	protected void initAdapters() {
		refreshLayout.setColorSchemeResources(R.color.main_blue,
				R.color.main_green, R.color.main_orange, R.color.main_red);
		this.categoryList = new ArrayList();
		this.checkedFlags = new ArrayList();
		this.categoryAdapter = new CategoryAdapter(getActivity(),
				this.categoryList, this.checkedFlags);
		this.listView.setAdapter(this.categoryAdapter);
		this.goodsList = new ArrayList();
		this.stickyListView.setOnItemClickListener(this);
		this.stickyListView.setOnStickyHeaderChangedListener(this);
		this.stickyListView.setDrawingListUnderStickyHeader(true);
		this.stickyListView.setAreHeadersSticky(true);
		// This listener removes itself on the first touch; see onTouch.
		this.stickyListView.setOnTouchListener(this);
		this.goodsAdapter = new StickyGoodsAdapter(getActivity(), this.goodsList,
				this.categoryList);
		this.stickyListView.addHeaderView(LayoutInflater.from(getActivity())
				.inflate(R.layout.sticky_head, null));
		this.stickyListView.setAdapter(this.goodsAdapter);
		this.stickyListView.setDividerHeight(1);
		this.stickyListView.setDivider(getResources().getDrawable(
				R.drawable.divide_bg));
	}

	/**
	 * Looks up every view the other methods use. It must run before initAdapters and
	 * bindListeners, which dereference these fields.
	 */
	protected void bindViews(View view) {
		this.categoryContainer = ((LinearLayout) view
				.findViewById(R.id.category_container));
		this.categoryIcon = ((ImageView) view.findViewById(R.id.category_icon));
		this.categoryName = ((TextView) view
				.findViewById(R.id.category_title));
		this.categoryArrow = ((ImageView) view
				.findViewById(R.id.category_arrow));
		this.listView = ((ListView) view.findViewById(R.id.left));
		this.refreshLayout = ((SwipeRefreshLayout) view
				.findViewById(R.id.refresh_layout));
		this.stickyListView = ((StickyListHeadersListView) view
				.findViewById(R.id.slhl_view));
		this.contentLayout = ((LinearLayout) view
				.findViewById(R.id.content));
		this.emptyLayout = ((LinearLayout) view
				.findViewById(R.id.empty_view));
		this.emptyButton = ((TextView) view.findViewById(R.id.button));
		this.emptyIcon = ((ImageView) view.findViewById(R.id.empty_icon));
		this.emptyText = ((TextView) view
				.findViewById(R.id.empty_text));
	}

	/**
	 * Keeps the left list in step with scrolling. When the header at the top has the id of a
	 * category other than the selected one, the flag moves to that category and the left list
	 * scrolls to it. For example, with category 0 selected and a header id matching category 2,
	 * flags[0] becomes false, flags[2] becomes true and selectedIndex becomes 2. If no category
	 * matches, the selection stays.
	 */
	public void onStickyHeaderChanged(StickyListHeadersListView listView,
			View headerView, int position, long headerId) {
		for (int i = 0; i < categoryList.size(); i++) {
			if (((Tag) categoryList.get(i)).getId() == headerId
					&& i != selectedIndex) {
				checkedFlags.set(selectedIndex, new Boolean(false));
				checkedFlags.set(i, new Boolean(true));
				this.categoryAdapter.notifyDataSetChanged();
				this.listView.setSelection(i);
				selectedIndex = i;
			}
		}
	}

	/**
	 * Attaches handlers to the empty-panel button, left-list taps, pull-to-refresh and the
	 * category arrow. Needs the views from bindViews.
	 */
	protected void bindListeners() {
		this.emptyButton.setOnClickListener(new BackClickListener(this));
		this.listView.setOnItemClickListener(new LeftItemClickListener(this));
		this.refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
		this.categoryArrow.setOnClickListener(new ExpandToggleListener(this));
	}

	/**
	 * Order matters: views are bound before the adapters use them, and listeners are attached once
	 * both exist.
	 */
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_home,
				container, false);
		bindViews(view);
		initAdapters();
		bindListeners();
		this.refreshReceiver = new RefreshReceiver(this);
		// Registered here and unregistered in onDestroyView, so a view made again registers one
		// receiver, not one more.
		getActivity().registerReceiver(this.refreshReceiver,
				new IntentFilter("market_refresh"));
		return view;
	}

	public void onDestroyView() {
		super.onDestroyView();
		if (this.refreshReceiver != null)
			getActivity().unregisterReceiver(this.refreshReceiver);
	}

	/**
	 * Opens the detail screen, passing the row id reported for the tapped position as the goods
	 * id.
	 */
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		final Intent intent = new Intent(getActivity(),
				DetailActivity.class);
		intent.putExtra("id", id);
		startActivity(intent);
	}

	/**
	 * Loads only when this fragment's "index" argument matches HomeActivity.currentTab, so tabs
	 * that are not current make no request. The arguments bundle must be set.
	 */
	public void onResume() {
		super.onResume();
		if (HomeActivity.currentTab == getArguments().getInt("index")) {
			loadData("数据加载中...");
		}
	}

	/**
	 * Removes itself on the first touch and returns false, so the list still handles that touch.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		v.setOnTouchListener(null);
		return false;
	}
}
