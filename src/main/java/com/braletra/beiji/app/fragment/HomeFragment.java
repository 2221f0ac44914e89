/*
 * Runs the home screen: it locates the device with a Baidu LocationClient, asks for the merchant
 * at that fix, loads the banner and home data, and hosts three GoodsListFragment tabs under a
 * sliding indicator. onCreateView calls findViews, initData and bindListeners in that order,
 * because initData works on the views found. Locating is a loop: startLocating clears loaded and
 * starts LocationPollTask, which posts message 0 to HomeHandler every five seconds. Each message
 * calls requestLocation until onReceiveLocation accepts a fix and sets loaded. The static
 * tabIndex, location, addressId and city are shared with other classes; GoodsRefreshReceiver reads
 * tabIndex to pick the tab that reloads.
 */
package com.braletra.beiji.app.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.app.activity.LocationAddressActivity;
import com.braletra.beiji.app.activity.SpecialActivity;
import com.braletra.beiji.app.adapter.ViewListPagerAdapter;
import com.braletra.beiji.app.base.BaseFragment;
import com.braletra.beiji.app.costom.MyScrollView;
import com.braletra.beiji.app.costom.MySwipeRefreshLayout;
import com.braletra.beiji.app.costom.MyViewPager;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.model.Notification;
import com.braletra.beiji.net.LocationHelper;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.util.DensityUtil;
import com.braletra.beiji.util.DialogUtil;
import com.braletra.beiji.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class HomeFragment extends BaseFragment implements BDLocationListener, View.OnClickListener{
	
	
	/**
	 * Index of the visible goods tab, from 0 to 2. slideIndicator reads it as the tab being left,
	 * and showFragment sets it to the tab it shows.
	 */
	public static int tabIndex;

	private TextView titleView;

	private MyScrollView scrollView;

	private LinearLayout topLayout;

	private LinearLayout middleLayout;

	private LinearLayout bottomLayout;

	private RelativeLayout indicatorContainer;

	private ImageView indicatorLeft;

	private ImageView indicatorRight;

	/**
	 * Width in pixels of the img_classify_tab bitmap, followed by the margin that centers it
	 * within a third of the screen. With a 1080 px screen and a 200 px bitmap the offset is (360 -
	 * 200) / 2 = 80, so one tab step, offset * 2 + width, is 360 px.
	 */
	private int indicatorWidth;
	private int indicatorOffset;

	MySwipeRefreshLayout refreshLayout;
	
	LinearLayout emptyLayout;

	private ImageView errorIcon;

	private TextView errorTitle;

	private TextView errorMessage;

	private LinearLayout footerView;

	/**
	 * The three GoodsListFragments in tab order. addFragments fills the list, removeAllFragments
	 * empties it, and showFragment indexes it by tab position.
	 */
	private List fragments;
	
	/**
	 * Banner page whose dot is green. setDotSelected writes it, and HomeHandler message 1 scrolls
	 * the pager to it.
	 */
	int currentDot = 0;
	public static BDLocation location;
	/**
	 * Cleared by each startLocating. Set from the picker's addressId extra when the picker returns
	 * result code 3.
	 */
	public static String addressId;
	private ImageView cityIcon;
	
	private LocationClient locationClient;
	
	/**
	 * City of the accepted fix or of the picked address. While it is null, openCityPicker sends a
	 * fixed default city.
	 */
	public static String city;
	
	
	/* 轮播banner */
	MyViewPager bannerPager;
	LinearLayout dotsLayout;
	ViewListPagerAdapter adapter;
	List bannerViews;
	ImageView[] dots;

	List activities;

	/** 活动图标和活动文字*/
	private ImageView searchIcon;
	ImageView[] tabIcons;
	TextView[] tabTexts;
	
	private int[] activityIconIds = { R.id.tab_icon1, R.id.tab_icon2,
			R.id.tab_icon3, R.id.tab_icon4 };
	private int[] activityTextIds = { R.id.tab_text1, R.id.tab_text2,
			R.id.tab_text3, R.id.tab_text4 };
	
	private int[] tabTitleIds = {R.id.tab_title1, R.id.tab_title2, R.id.tab_title3};
	private int[] tabLabelIds = {R.id.tab_label1, R.id.tab_label2, R.id.tab_label3};
	
	TextView[] tabTitles;
	TextView[] tabLabels;
	
	Dialog loadingDialog;//加载提示框

	/**
	 * Page number for each tab, all starting at 1. refreshHome resets the visible tab's entry to 1
	 * before reloading.
	 */
	int[] loadedPages;
	/**
	 * True once a usable fix has been accepted. It ends the LocationPollTask loop, makes
	 * onReceiveLocation ignore further fixes, and lets refreshHome reload data instead of locating
	 * again.
	 */
	boolean loaded;
	/**
	 * Number of locating attempts so far. startLocating zeroes it, and HomeHandler increments it
	 * for each message 0.
	 */
	int retryCount;//定位次数

	private Timer timer;

	boolean bannerLoaded;
	
	boolean inScope;

	/**
	 * Built with the no-argument Handler constructor, so it delivers messages on the looper of the
	 * thread that creates the fragment. LocationPollTask posts to it from its own thread.
	 */
	Handler handler = new HomeHandler(this);
	
	/**
	 * 异步请求行政区域内的商户
	 */
	private void requestMerchants(double lat, double lng, int type) {
		// Coordinates are appended as Java doubles: lat 39.9, lng 116.4 and type 0 give
		// "lat=39.9&lng=116.4&type=0". A fix passes type 0. A picked address passes its own type,
		// and -1 coordinates when the extras are missing.
		String url = ApiUrls.merchantIdUrl+"lat="+lat+"&lng="+lng + "&type="+type;
			
		LogUtils.i("-----merchantId_url------>" + url);
		// MerchantLoadCallback receives the reply.
		RequestHelper.getRequest(getActivity(), url, new MerchantLoadCallback(this), null);
	}
	
	
	/**
	 * Moves both indicator images from the current tab's x to the target tab's x, where each step
	 * is indicatorOffset * 2 + indicatorWidth. With a 360 px step, going from tab 0 to tab 2
	 * translates from 0 to 720 px, and going from 2 to 1 runs from 720 to 360.
	 */
	void slideIndicator(final int position){
		
		Animation animation = null;
		
		switch (position) {
		case 0:
			if(tabIndex == 1){
				animation = new TranslateAnimation(indicatorOffset * 2
						+ indicatorWidth, 0, 0, 0);
			}else if(tabIndex == 2){
				animation = new TranslateAnimation((indicatorOffset * 2
						+ indicatorWidth) * 2, 0, 0, 0);
			}
			break;
		case 1:
			if (tabIndex == 0) {
				animation = new TranslateAnimation(0, indicatorOffset * 2
						+ indicatorWidth, 0, 0);
			} else if (tabIndex == 2) {
				animation = new TranslateAnimation((indicatorOffset * 2
						+ indicatorWidth) * 2, indicatorOffset * 2
						+ indicatorWidth, 0, 0);
			}
			break;
		case 2:
			if (tabIndex == 0) {
				animation = new TranslateAnimation(0, (indicatorOffset * 2
						+ indicatorWidth) * 2, 0, 0);
			} else if (tabIndex == 1) {
				animation = new TranslateAnimation(indicatorOffset * 2
						+ indicatorWidth, (indicatorOffset * 2
						+ indicatorWidth) * 2, 0, 0);
			}
			break;
		}
		
		// Both images share one animation instance, and SlideAnimationListener is given the target
		// position.
		if(animation != null){
			
		animation.setFillAfter(true);// True:图片停在动画结束位置
		animation.setDuration(200);
		indicatorLeft.startAnimation(animation);
		indicatorRight.startAnimation(animation);
			animation.setAnimationListener(new SlideAnimationListener(this, position));
		} else {
			// No animation means the target is already the current tab, or lies outside 0 to 2, so
			// the current tab is simply shown again.
			showFragment(tabIndex);
		}
	}

	/**
	 * 异步网络请求加载数据
	 */
	void loadHomeData(boolean showTip) {
		
		// A missing merchant id, or the literal text "null", stops the dialog and the spinner and
		// shows the no-channel texts in the empty layout. No request is sent in that case.
		if (BeiJiApp.merchantId == null || BeiJiApp.merchantId.equals("null")) {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}

			refreshLayout.setRefreshing(false);
			refreshLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			errorIcon.setImageResource(R.drawable.img_empty_area);
			errorTitle.setText(R.string.text_no_channel);
			errorMessage.setText(R.string.text_no_channel_hint);
			return;
		}

		//刷新商品数量
		Intent intent = new Intent("Dummy_refreshGoods");
		// Each GoodsRefreshReceiver whose tab index equals tabIndex clears its goods and reloads
		// from page 1.
		getActivity().sendBroadcast(intent);
		
		// 加载banner图片
		this.loadBanner();

		// 首页数据
		String url = ApiUrls.homeUrl + BeiJiApp.merchantId;
		LogUtils.i("-----------home_url----------" + url);
		// The merchant id is appended unencoded to homeUrl, and showTip is handed to
		// HomeDataCallback.
		RequestHelper.getRequest(getActivity(), url, new HomeDataCallback(this, showTip), null);
	}

	/**
	 * Stores the new dot at dots[index] and appends it to dotsLayout, so the array must be
	 * allocated first and dots must be added in index order. Each dot is 10 dp square with 3 px
	 * side margins, and only index 0 starts green.
	 */
	final void addDot(ImageView[] dots, int index) {
		int dotSize = DensityUtil.dpToPx(10);
		ImageView dot = new ImageView(getActivity());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
		params.setMargins(3, 0, 3, 0);
		dots[index] = dot;
		if (index == 0) {
			dots[index].setImageDrawable(getResources().getDrawable(
					R.drawable.green_dot));
		} else {
			dots[index].setImageDrawable(getResources().getDrawable(
					R.drawable.white_dot));
		}
		dot.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		dotsLayout.addView(dot, params);
	}

	/**
	 * In one transaction, shows the tab at position and hides the others. It then updates tabIndex
	 * and the title highlights, calls the tab's onResume directly, and hides the shared footer. A
	 * position outside the list hides every tab and leaves tabIndex unchanged.
	 */
	void showFragment(int position) {

		FragmentTransaction transaction = getFragmentManager().beginTransaction();

		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = (Fragment) fragments.get(i);

			if (i == position) {
				transaction.show(fragment);
				tabIndex = position;
				updateTabSelection();
				fragment.onResume();
				footerView.setVisibility(View.GONE);
			} else {
				transaction.hide(fragment);
			}
		}
		// commitAllowingStateLoss does not throw when the activity's state has already been saved,
		// which a plain commit would.
		transaction.commitAllowingStateLoss();
	}
	
	/**
	 * 请求定位信息
	 */
	void requestLocation(boolean show) {
		// onReceiveLocation drops any fix while counter is not 1, so setting it here admits the
		// fix this request produces.
		ApiUrls.counter = 1;
		
		if (show && loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		
		// A client that is not running, for example after onStop, is started rather than asked for
		// a fix.
		if (locationClient != null && locationClient.isStarted()) {
			LogUtils.i("----------发送定位请求成功---------");
			locationClient.requestLocation();
		} else {
			LogUtils.i("----------发送定位请求失败---------");
			if(locationClient != null){
				
				locationClient.start();
			}
		}
	}

	/**
	 * Records position in currentDot and turns only that dot green. A position outside dots leaves
	 * every dot white.
	 */
	final void setDotSelected(int position) {
		currentDot = position;
		for (int i = 0; i < dots.length; i++) {
			if (position == i) {
				dots[i].setImageDrawable(getResources().getDrawable(
						R.drawable.green_dot));
			} else {
				dots[i].setImageDrawable(getResources().getDrawable(
						R.drawable.white_dot));
			}
		}
	}

	private void initIndicatorWidth() {

		// Selection restarts at the first tab, which matches the matrix below that places both
		// indicators under tab 0.
		tabIndex = 0;
		// 滑动条宽度
		indicatorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.img_classify_tab).getWidth();
		// offset that centers the indicator within one third of the screen
		indicatorOffset = (BeiJiApp.screenWidth / 3 - indicatorWidth) / 2;
		// ImageView设置成动画初始位置
		Matrix matrix = new Matrix();
		matrix.postTranslate(indicatorOffset, 0);
		indicatorLeft.setImageMatrix(matrix);
		indicatorRight.setImageMatrix(matrix);
	}

	/**
	 * Pull-to-refresh: reloads the home data from page 1.
	 */
	final void refreshHome() {
		// Before any location has arrived, a refresh restarts locating instead of
		// loading.
		if (loaded) {
			
			// Reloading needs a network. Without one, the error screen replaces the list and the
			// spinner stops.
			if (!NetworkUtil.isNetworkAvailable()) {
				showNetworkError();
				return;
			}
			
			// The visible tab starts again from page 1, and loadHomeData runs with showTip false.
			loadedPages[tabIndex] = 1;
			loadHomeData(false);
		} else {
			// No fix has been accepted yet, so a pull starts a new locating cycle.
			startLocating();
		}
	}

	/**
	 * 显示网络错误
	 */
	private void showNetworkError() {
		// Uses the same empty layout as the no-channel state, with network-error texts. Tapping
		// the message runs ToggleClickListener.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		refreshLayout.setRefreshing(false);
		refreshLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		errorIcon.setImageResource(R.drawable.img_neterror);
		errorTitle.setText(R.string.net_error);
		errorMessage.setText(R.string.text_tap_to_refresh);
	}

	final void updateTabSelection() {

		refreshLayout.requestFocus();

		// The loop runs to tabTitleIds.length, so findViews must have filled tabTitles and
		// tabLabels first.
		for (int i = 0; i < tabTitleIds.length; i++) {
			if (i == tabIndex) {
				tabTitles[i].setSelected(true);
				tabLabels[i].setSelected(true);
			} else {
				tabTitles[i].setSelected(false);
				tabLabels[i].setSelected(false);
			}
		}
	}

	/**
	 * 移除所有Fragment
	 */
	final void removeAllFragments() {
		// Each fragment is removed in its own transaction. The list is then cleared so it matches
		// the fragment manager again and addFragments can rebuild the tabs.
		if (fragments.size() > 0) {
			for (int i = 0; i < fragments.size(); i++) {
				Fragment fragment = (Fragment) fragments.get(i);
				getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
			}
			fragments.clear();
		}
	}

	/**
	 * Adds the three goods list fragments, initially hidden
	 */
	final void addFragments() {
		// Always three, matching loadedPages and the three tab titles. Each gets its index through
		// the arguments bundle.
		for (int i = 0; i < 3; i++) {
			// Every tab receives the same footerView, which showFragment hides on each tab switch.
			Fragment fragment = new GoodsListFragment(footerView);
			Bundle bundle = new Bundle();
			bundle.putInt("index", i);
			fragment.setArguments(bundle);
			// Each tab is added hidden; showFragment later reveals one of them.
			getFragmentManager().beginTransaction().add(R.id.goods_content, fragment)
					.hide(fragment).commitAllowingStateLoss();
			fragments.add(fragment);
		}
	}

	/**
	 * Without a network, only the error screen is shown. Otherwise the locating state is reset
	 * before the poll thread starts, because that thread loops while loaded is false and
	 * retryCount is below 6.
	 */
	final void startLocating() {
		if (!NetworkUtil.isNetworkAvailable()) {
			this.showNetworkError();
			return;
		}

		addressId = null;
		// 重试
		loaded = false;
		titleView.setText("定位中...");
		retryCount = 0;
		new Thread(new LocationPollTask(this)).start();
	}

	/**
	 * The location client is created before startLocating so that requestLocation has a client to
	 * ask. Tab page numbers start at 1, and the indicator is placed at tab 0.
	 */
	@Override
	protected void initData() {
		//开启定位
		locationClient = LocationHelper.createLocationClient(this);
		// 请求焦点
		scrollView.requestFocus();
		scrollView.smoothScrollTo(0, 20);

		scrollView.setSections(topLayout, middleLayout, indicatorContainer, bottomLayout);
		scrollView.setFooterView(footerView);

		refreshLayout.setColorSchemeResources(R.color.btn_yellow,
				R.color.btn_orange, R.color.soup_blue, R.color.text_light_grey);
		// The refresh spinner stops 120 dp down.
		refreshLayout.setProgressViewEndTarget(false, DensityUtil.dpToPx(120));
		//初始化轮播图广告
		bannerViews = new ArrayList();
		adapter = new ViewListPagerAdapter(bannerViews);
		bannerPager.setAdapter(adapter);

		loadingDialog =  DialogUtil.showProgressDialog(getActivity(), "拼命加载中...");
		fragments = new ArrayList();
		//存放每个tab点击的状态
		loadedPages = new int[3];
		for (int i = 0; i < loadedPages.length; i++) {
			loadedPages[i] = 1;
		}
		startLocating();

		initIndicatorWidth();
		
		}

	@Override
	protected void findViews(View main) {
		titleView = (TextView) main.findViewById(R.id.location);
		scrollView = (MyScrollView) main.findViewById(R.id.scroll_content);
		topLayout = (LinearLayout) main.findViewById(R.id.top_section);
		middleLayout = (LinearLayout) main.findViewById(R.id.middle_section);
		bottomLayout = (LinearLayout) main.findViewById(R.id.bottom_section);
		indicatorContainer = (RelativeLayout) main.findViewById(R.id.tab_header);
		cityIcon = (ImageView) main.findViewById(R.id.city_icon);
		bannerPager = (MyViewPager) main.findViewById(R.id.adv_pager);
		dotsLayout = (LinearLayout) main.findViewById(R.id.points_layout);
		searchIcon = (ImageView) main.findViewById(R.id.iga_more);
		tabIcons = new ImageView[activityIconIds.length];
		tabTexts = new TextView[activityTextIds.length];
		for (int i = 0; i < activityIconIds.length; i++) {
			tabIcons[i] = (ImageView) main.findViewById(activityIconIds[i]);
			tabTexts[i] = (TextView) main.findViewById(activityTextIds[i]);
			// Icon taps go to onClick, which opens the matching entry from activities.
			tabIcons[i].setOnClickListener(this);
		}
		tabTitles = new TextView[tabTitleIds.length];
		tabLabels = new TextView[tabLabelIds.length];
		for (int i = 0; i < tabTitleIds.length; i++) {
			tabTitles[i] = (TextView) main.findViewById(tabTitleIds[i]);
			// The title and label of each tab carry the tab's index as their tag.
			tabTitles[i].setTag(i);
			tabTitles[i].setOnClickListener(new CategoryClickListener(this));
			tabLabels[i] = (TextView) main.findViewById(tabLabelIds[i]);
			tabLabels[i].setTag(i);
			tabLabels[i].setOnClickListener(new SubCategoryClickListener(this));
			
		}
		indicatorLeft = (ImageView) main.findViewById(R.id.indicator_left);
		indicatorRight = (ImageView) main.findViewById(R.id.indicator_right);
		refreshLayout = (MySwipeRefreshLayout) main.findViewById(R.id.swiperefresh);
		emptyLayout = (LinearLayout) main.findViewById(R.id.empty_layout);
		errorIcon = (ImageView) main.findViewById(R.id.error_icon);
		errorTitle = (TextView) main.findViewById(R.id.error_title);
		errorMessage = (TextView) main.findViewById(R.id.error_message);
		footerView = (LinearLayout) main
				.findViewById(R.id.footer_loading_view_container);
	}

	@Override
	protected void bindListeners() {
		errorMessage.setOnClickListener(new ToggleClickListener(this));
		bannerPager.setOnPageChangeListener(new PageChangeListener(this));
		
		/* 页面展开到顶部，松开开始刷新数据列表 */
		refreshLayout.setOnRefreshListener(new FragmentRefreshListener(this));
		/* 当页面展开到底部，松手开始加载下一个栏目 */
		scrollView.setOnLoadListener(new LoadMoreListener(this));

		searchIcon.setOnClickListener(new SearchClickListener(this));
		titleView.setOnClickListener(new CityTitleClickListener(this));
		cityIcon.setOnClickListener(new CityIconClickListener(this));
	}
	public void openCityPicker() {
		Intent intent = new Intent(getActivity(), LocationAddressActivity.class);
		if(city != null)
			intent.putExtra("city",city);
		else
			intent.putExtra("city","北京");
		// Request code 1 identifies the picker's result in onActivityResult.
		startActivityForResult(intent, 1);
	}
	public void loadBanner() {
		//加载图片
		LogUtils.i("-------------URL_HOME_BANNER------------" + ApiUrls.bannerUrl);
		RequestHelper.getRequest(getActivity(), ApiUrls.bannerUrl, new BannerLoadCallback(this), null);
	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
		
		// Result 2 starts locating again. Result 3 carries a picked address.
		if (requestCode == 1 && resultCode == 2) {
			this.startLocating();
		}
		
		if (requestCode == 1 && resultCode == 3) {
			String area = intent.getStringExtra("name");
			if(titleView != null)
				titleView.setText(area);
			
			// 更新城市地址
			city = intent.getStringExtra("city");
			addressId = intent.getStringExtra("addressId");
				loadingDialog.show();
				// Coordinates default to -1 and type to 0 when the extras are missing. The dialog
				// is shown while the merchant request runs.
				this.requestMerchants(intent
						.getDoubleExtra("lat", -1), intent.getDoubleExtra("lng",
						-1), intent.getIntExtra("type", 0));
		}
	}

	@Override
	public void onClick(View view) {
		for (int i = 0; i < activityIconIds.length; i++) {
			// The entries come with the home page: before it (locating, or it failed) a tap opens nothing.
			if (activityIconIds[i] == view.getId() && activities != null && i < activities.size()) {
				Intent intent = new Intent(getActivity(), SpecialActivity.class);
				// Icon i opens entry i of activities, and the entry's name is sent as activityId.
				intent.putExtra("activityId",
						((Notification) activities.get(i)).getName());
				startActivity(intent);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// findViews must run before initData and bindListeners, because both use the views it
		// finds.
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		findViews(view);
		initData();
		bindListeners();
		
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The dialog is dismissed and dropped, and a running client is stopped.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
		}
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {

		// There are two gates: counter must be 1, as set by requestLocation, and no fix may have
		// been accepted yet in this locating cycle.
		if (ApiUrls.counter != 1) {
			return;
		}
		
		if (loaded) {
			return;
		}

		// A failed fix (no permission, no network) still arrives, without a place: the retries go on.
		if (bdLocation == null || bdLocation.getLocType() != BDLocation.TypeGpsLocation
				&& bdLocation.getLocType() != BDLocation.TypeNetWorkLocation
				&& bdLocation.getLocType() != BDLocation.TypeOffLineLocation) {
			return;
		}

		loaded = true;
		location = bdLocation;
		LogUtils.i("----------进入定位结果回调-----------------");
		if (bdLocation != null) {
			//详细地址信息
			String desc = bdLocation.getLocationDescribe();
			if (desc != null) {
				// Drops the first character and the last two, so a 10-character description
				// becomes 7 characters. A description shorter than three characters makes
				// substring throw.
				String result = desc.substring(1, desc.length() - 2);
				if(titleView != null)
					titleView.setText(result);
			}
			//请求商户id
			this.requestMerchants(bdLocation.getLatitude(), bdLocation.getLongitude(), 0);
			city = bdLocation.getCity();
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		// Forwards the resume only to the visible tab, and only once the tab list exists.
		if(fragments != null && tabIndex < fragments.size()){
			((Fragment)fragments.get(tabIndex)).onResume();
		}
	}


	@Override
	public void onStart() {
		// 自动轮播
		timer = new Timer();  
		// A new Timer is created on each start, because onStop cancels the old one and a cancelled
		// Timer cannot schedule again. BannerTimerTask first runs after 1 s, then every 5 s.
		timer.schedule(new BannerTimerTask(this), 1000,5000); 
		super.onStart();
		//开启定位
		if (locationClient != null && !locationClient.isStarted()) {
			// Restarts the client that onStop stopped.
			locationClient.start();
			LogUtils.i("---------定位服务启动---------");
		}
	}


	@Override
	public void onStop() {
		super.onStop();
		timer.cancel();
		locationClient.stop();
	}


	
}
