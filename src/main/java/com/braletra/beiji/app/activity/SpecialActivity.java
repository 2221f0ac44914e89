/*
 * Shows one activity's goods as a paged grid, with pull-to-refresh, load-more, a search panel and
 * a category list. onCreate runs initViews, initData and bindListeners in that order, and initData
 * sends the first page request. itemId picks the source: -1 pages through the activity's goods
 * with loadGoodsList; any other value pages through that item with loadItemList. Each source has
 * its own page counter and total. Search sends one keyword request without paging, and the back
 * key closes an open search panel before closing the screen.
 */
package com.braletra.beiji.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.app.adapter.GoodsListAdapter;
import com.braletra.beiji.app.adapter.SimpleTextAdapter;
import com.braletra.beiji.app.base.BaseSpecialActivity;
import com.braletra.beiji.app.base.CartListListener;
import com.braletra.beiji.app.costom.LoadMoreCallback;
import com.braletra.beiji.app.costom.MyGridView;
import com.braletra.beiji.app.costom.MyScrollView;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.model.Tag;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.net.UiUtils;
import com.braletra.beiji.util.DialogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SpecialActivity extends BaseSpecialActivity implements SwipeRefreshLayout.OnRefreshListener,
		AdapterView.OnItemClickListener, LoadMoreCallback {
	private MyGridView goodsGrid;// 商品列表
	ImageView bannerImage;
	TextView titleText;
	private ListView categoryListView; // 分类列表
	LinearLayout footerContainer;

	MyGridView searchGrid;// 搜索结果
	private LinearLayout searchPanel;// 搜索面板
	AutoCompleteTextView searchInput;
	ImageView clearSearchButton;

	TextView emptyText;// 没有商品空提示
	TextView hintText;// 加载提示文字
	LinearLayout footerView;// 底部加载更多布局
	LinearLayout emptyView;// 无商品时空提示布局
	private MyScrollView mainScroll;// 商品列表滚动视图
	MyScrollView searchScroll;// 搜索列表滚动视图
	SwipeRefreshLayout refreshLayout;

	GoodsListAdapter goodsAdapter;
	GoodsListAdapter searchAdapter;
	SimpleTextAdapter categoryAdapter;
	/**
	 * Read from the launching intent's "activityId" extra in initData and sent as the activityId
	 * parameter in every request URL.
	 */
	private String activityId;
	/**
	 * -1 means no item filter, so refresh and load-more use the goods pages; any other value
	 * switches them to item pages and adds an itemId parameter.
	 */
	long itemId = -1;
	
	/**
	 * Item paging starts at page 1; loadMore stops advancing once currentItemPage reaches
	 * totalItemPages.
	 */
	int currentItemPage = 1;
	int totalItemPages;

	/**
	 * Goods paging works the same way, and updateFooter compares these two values to pick the
	 * footer state.
	 */
	private int currentGoodsPage = 1;
	int totalGoodsPages;

	/**
	 * Set only by showSearchPanel and hideSearchPanel, so the back key can hide the panel before
	 * finishing.
	 */
	boolean searchVisible;

	List goodsItems;
	List initialGoods;
	List categoryList;
	Dialog loadingDialog;

	/**
	 * Replaces the contents in place rather than swapping the list, because both grid adapters
	 * hold this same list; null simply empties it. Only the search adapter is notified here.
	 */
	void setGoodsList(List items) {
		goodsItems.clear();
		if (items != null) {
			goodsItems.addAll(items);
		}
		searchAdapter.notifyDataSetChanged();
	}

	/**
	 * Reduces the categories to the single all-goods entry with id -1; refresh and the goods
	 * branch of loadMore call it before each goods request.
	 */
	private void resetCategories() {
		categoryList.clear();
		Tag category = new Tag();
		category.setId(-1);
		category.setName("全部商品");
		categoryList.add(category);
	}

	/**
	 * 清空搜索输入框
	 */
	final void clearSearchInput() {
		searchInput.setText("");
	}

	/**
	 * Builds the item-page URL from the goods-activity base, merchant id, activityId and current
	 * page, adding itemId only when set. Example: itemId 7 on page 2 ends with
	 * "&current=2&itemId=7".
	 */
	final void loadItemList() {
		StringBuilder sb = new StringBuilder();
		sb.append(ApiUrls.goodsActivityUrl).append(BeiJiApp.merchantId)
				.append("&activityId=").append(activityId).append("&current=")
				.append(currentItemPage);
		if (itemId != -1) {
			sb.append("&itemId=").append(itemId);
		}
		LogUtils.i("--------item_url-----------"+sb.toString());
		RequestHelper.getRequest(this, sb.toString(), new ItemListCallback(
				this), null);
	}

	/**
	 * 搜索商品
	 */
	final void searchGoods() {
		// Before the request, the refresh list and empty views are hidden and the search scroll is
		// shown; the search grid also stays hidden here.
		Editable keyword = searchInput.getText();
		refreshLayout.setVisibility(View.GONE);
		searchScroll.setVisibility(View.VISIBLE);
		emptyText.setVisibility(View.GONE);
		searchGrid.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		StringBuilder sb = new StringBuilder();
		sb.append(ApiUrls.goodsActivityUrl).append(BeiJiApp.merchantId)
				.append("&activityId=")
				.append(activityId);
		// The keyword is trimmed and UTF-8 encoded, so " milk " becomes "&keys=milk"; a blank
		// keyword adds no keys parameter.
		if (keyword != null && keyword.toString().trim().length() > 0) {
			try {
				sb.append("&keys=").append(
						URLEncoder.encode(keyword.toString().trim(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is a charset every Java platform must support, so this branch does not run
				// in practice.
				e.printStackTrace();
			}
		}
		if (itemId!=-1) {
			sb.append("&itemId=").append(itemId);
		}
		LogUtils.i("--------search_url-----------"+sb.toString());
		// Unlike the paged loads, search sends no "&current=" page and shows a "loading" dialog.
		RequestHelper.getRequest(this, sb.toString(), new SearchListCallback(
				this), "加载中...");
	}

	final void showSearchPanel() {
		searchPanel.setVisibility(View.VISIBLE);
		searchVisible = true;
	}

	/**
	 * Hides the keyboard before hiding the panel and clearing searchVisible.
	 */
	final void hideSearchPanel() {
		// 隐藏键盘
		UiUtils.hideKeyboard(this);

		searchPanel.setVisibility(View.GONE);
		searchVisible = false;
	}

	/**
	 * Uses the home activity base URL rather than the goods one and never adds itemId; only the
	 * activity and goods page select the data.
	 */
	private void loadGoodsList() {
		StringBuilder sb = new StringBuilder();
		sb.append(ApiUrls.homeActivityUrl).append(BeiJiApp.merchantId)
				.append("&activityId=").append(activityId).append("&current=")
				.append(currentGoodsPage);
		LogUtils.i("----------GoodsList_url-------->" + sb.toString());
		RequestHelper.getRequest(this, sb.toString(), new SpecialPageCallback(
				this), null);
	}

	/**
	 * Shows the loading bar while goods pages remain, e.g. page 2 of 5, and the end text
	 * otherwise; only the goods counter is checked, not the item one.
	 */
	final void updateFooter() {
		if (footerView != null && currentGoodsPage < totalGoodsPages) {
			footerView.findViewById(R.id.loadingBar).setVisibility(
					View.VISIBLE);
			footerView.findViewById(R.id.loadEndText).setVisibility(View.GONE);
		} else {
			footerView.findViewById(R.id.loadingBar).setVisibility(View.GONE);
			footerView.findViewById(R.id.loadEndText).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Empties the shared list first, then restarts at page 1 on whichever source itemId selects.
	 */
	@Override
	public void onRefresh() {
		goodsItems.clear();
		if (itemId==-1) {
			currentGoodsPage = 1;
			resetCategories();
			loadGoodsList();
		}else{
			currentItemPage = 1;
			loadItemList();
		}
	}

	/**
	 * Only looks up views; it must run before initData, which uses them.
	 */
	public void initViews() {
		bannerImage = (ImageView) findViewById(R.id.bannerImage);
		goodsGrid = (MyGridView) findViewById(R.id.goodsGrid);
		searchGrid = (MyGridView) findViewById(R.id.searchGrid);
		mainScroll = (MyScrollView) findViewById(R.id.mainScroll);
		searchScroll = (MyScrollView) findViewById(R.id.searchScroll);
		footerContainer = (LinearLayout) findViewById(R.id.footerContainer);
		titleText = (TextView) findViewById(R.id.titleText);
		categoryListView = (ListView) findViewById(R.id.categoryList);
		searchPanel = (LinearLayout) findViewById(R.id.searchPanel);
		clearSearchButton = (ImageView) findViewById(R.id.searchButton);
		searchInput = (AutoCompleteTextView) findViewById(R.id.searchInput);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
		footerView = (LinearLayout) findViewById(R.id.footerView);
		emptyView = (LinearLayout) findViewById(R.id.emptyView);
		hintText = (TextView) findViewById(R.id.hintText);
		emptyText = (TextView) findViewById(R.id.emptyText);
	}

	/**
	 * Gives the base class a ProductListCallback bound to this screen as its cart listener.
	 */
	@Override
	protected CartListListener createCartListener() {
		return new ProductListCallback(this);
	}

	/**
	 * Sets up lists and adapters, shows the loading dialog and starts the first goods load; it
	 * needs the views from initViews.
	 */
	public void initData() {		
		LogUtils.i("------"+mainScroll);
		mainScroll.smoothScrollTo(0, 20);
		mainScroll.setFooterView(footerView);
		// activityId has to be read here, before loadGoodsList at the end builds its URL from it.
		activityId = getIntent().getStringExtra("activityId");
		refreshLayout.setColorSchemeResources(R.color.blue_off,
				R.color.green_light, R.color.orange_light, R.color.red_light);
		goodsItems = new ArrayList();
		categoryList = new ArrayList();
		// categoryList must exist before this call, which seeds the all-goods entry the adapter
		// shows.
		resetCategories();
		categoryAdapter = new SimpleTextAdapter(this, categoryList);
		categoryListView.setAdapter(categoryAdapter);
		// The dialog is shown before the first request and is not dismissed anywhere in this
		// class.
		loadingDialog = DialogUtil.showProgressDialog(this, "加载中...");
		loadingDialog.show();
		// Both adapters share goodsItems, so the main grid and search grid always show the same
		// rows.
		goodsAdapter = new GoodsListAdapter(this, goodsItems,cartIcon);
		searchAdapter = new GoodsListAdapter(this, goodsItems,cartIcon);
		goodsGrid.setAdapter(goodsAdapter);
		searchGrid.setAdapter(searchAdapter);
		loadGoodsList();
	}

	/**
	 * Both scroll views report to this activity's loadMore, and both grids open details through
	 * onItemClick.
	 */
	public void bindListeners() {
		// 后退按钮【上一级】
		SpecialBackClickListener backClickListener = new SpecialBackClickListener(this);
		findViewById(R.id.searchBack).setOnClickListener(backClickListener);
		// 搜索框
		findViewById(R.id.searchToggle).setOnClickListener(new SpecialToggleClickListener(this));
		// 下拉刷新
		refreshLayout.setOnRefreshListener(this);
		// 自动加载更多监听
		mainScroll.setOnLoadListener(this);
		searchScroll.setOnLoadListener(this);
		goodsGrid.setOnItemClickListener(this);
		searchGrid.setOnItemClickListener(this);
		clearSearchButton.setOnClickListener(new SpecialClearSearchClickListener(this));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchInput.addTextChangedListener(new SpecialSearchTextWatcher(this));
		categoryListView.setOnItemClickListener(new CategoryItemClickListener(this));
	}

	/**
	 * Returns false without a request when the current page has reached its total, e.g. page 3 of
	 * 3. Otherwise it advances the counter for the source itemId selects, requests that page and
	 * returns true; the goods branch also resets the categories.
	 */
	@Override
	public boolean loadMore() {
		if (itemId==-1) {
			if (currentGoodsPage >= totalGoodsPages) {
				return false;
			}
			currentGoodsPage++;
			resetCategories();
			loadGoodsList();
		}else{
			if (currentItemPage>=totalItemPages) {
				return false;
			}
			currentItemPage++;
			loadItemList();
		}
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.activity_festival);
		initViews();
		initData();
		bindListeners();
	}

	/**
	 * Passes the adapter's row id as the long "id" extra; the position is not used.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		Intent detailIntent = new Intent(this, DetailActivity.class);
		detailIntent.putExtra("id", id);
		startActivity(detailIntent);
	}

	/**
	 * Back hides an open search panel, and otherwise finishes; false is returned for every key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (searchVisible) {
				hideSearchPanel();
			} else {
				finish();
			}
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Price info is reloaded on resume only once a merchant id is known.
		if (BeiJiApp.merchantId!=null) {
			loadPriceInfo(false);
		}
	}
}
