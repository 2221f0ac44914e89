/*
 * Shows one product's detail page and handles cart changes for it. onCreate injects the annotated
 * views, finds the rest in bindViews, then initData builds the image and spec pagers, reads the id
 * extra and requests the detail. loadDetail takes the parsed reply and fills the texts, the image
 * carousel with its dots and the countdown badge. editCart sends a CartParams built from the
 * account, merchant and product id. While started, a single-thread scheduler drives the carousel;
 * onDestroy stops it and the countdown Timer.
 */
package com.braletra.beiji.app.activity;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.app.adapter.ObjectListPagerAdapter;
import com.braletra.beiji.app.adapter.ViewListPagerAdapter;
import com.braletra.beiji.app.base.BaseSpecialActivity;
import com.braletra.beiji.app.base.CartListListener;
import com.braletra.beiji.app.costom.ZoomScrollView;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.model.CartItem;
import com.braletra.beiji.model.CartParams;
import com.braletra.beiji.model.Dish;
import com.braletra.beiji.model.Recipient;
import com.braletra.beiji.model.Specification;
import com.braletra.beiji.net.CartAnimator;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.net.UiUtils;
import com.braletra.beiji.util.DensityUtil;
import com.braletra.beiji.util.NetworkUtil;
import com.braletra.beiji.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Product detail screen with an image carousel, two spec pages, a countdown badge and cart
 * actions.
 */
public class DetailActivity extends BaseSpecialActivity
{

	/**
	 * Replaced on every onStart and shut down in onDestroy.
	 */
	private ScheduledExecutorService				scheduler;
	/**
	 * Indexed by the first spec's count, so that count must be 0, 1 or 2; 2 picks the countdown
	 * background and also enables the ticking countdown.
	 */
	private int										iconIds[]		= { R.drawable.icon_shelves_mark,
			R.drawable.discount_mark_text2, R.drawable.countdown_background_icon };
	@ViewInject(R.id.new_product)
	private TextView								brandText;
	private ZoomScrollView							scrollView;
	private RelativeLayout							headerLayout;
	@ViewInject(R.id.price2_west)
	private TextView								priceText;
	@ViewInject(R.id.pager)
	ViewPager										specPager;
	private LinearLayout							loadingLayout;
	private ObjectListPagerAdapter					specAdapter;
	@ViewInject(R.id.discount)
	private TextView								oldPriceText;
	@ViewInject(R.id.old_price)
	private FrameLayout								oldPriceLayout;
	/**
	 * One slot per image URL, rebuilt by buildImageCarousel; with a single image its slot stays
	 * null because no dot is added.
	 */
	ImageView[]										dots;
	/**
	 * Index of the highlighted dot, written by updateDots.
	 */
	int												currentPage;
	@ViewInject(R.id.brand)
	private TextView								validityText;
	private List									specList;
	long											productId;
	List											imageViews;
	/**
	 * Created in initData; loadDetail schedules CountdownTask on it.
	 */
	Timer											countdownTimer;
	String[]										imageUrls;
	int												limitCount;
	@ViewInject(R.id.discount_price_up)
	TextView										reviewText;
	@ViewInject(R.id.category)
	private TextView								countryText;
	@ViewInject(R.id.price1)
	private TextView								specText;
	@ViewInject(R.id.big_price)
	TextView										countdownText;
	@ViewInject(R.id.tags_base)
	private TextView								reviewerText;
	@ViewInject(R.id.my_count)
	TextView										descText;
	@ViewInject(R.id.regular_price)
	TextView										cartCountText;
	@ViewInject(R.id.big_title)
	TextView										specTabText;
	private LinearLayout							stockLayout;
	@ViewInject(R.id.collect)
	ImageView										minusButton;
	@ViewInject(R.id.tags)
	ImageView										plusButton;
	boolean											expandOnClick;
	@ViewInject(R.id.relative_layout)
	TextView										detailTabText;
	ViewPager										imagePager;
	String											expirationTime;
	private LinearLayout							dotsLayout;
	private TextView								outOfStockText;
	private ViewListPagerAdapter					imageAdapter;
	ImageView										indicatorImage;
	/**
	 * Cursor geometry for the spec tabs, set in initTabCursor.
	 */
	int												indicatorBitmapWidth	= 0;
	int												indicatorOffset			= 0;
	int												indicatorIndex			= 0;
	@ViewInject(R.id.expand_layout)
	private LinearLayout							expandLayout;
	@ViewInject(R.id.dish_for_cart_derivative_bottom)
	ImageView										expandIcon;
	CartAnimator									cartAnimator;
	/**
	 * Set after the first carousel build so a later build clears the old dots first.
	 */
	private boolean									imagesLoaded			= false;
	Handler											handler					= new DetailHandler(this);

	@SuppressWarnings("deprecation")
	void loadDetail(String jsonResult)
	{
		// The code entry must exist; only the string 200 fills the page, and anything else keeps
		// the loading layout and shows msg.
		Map<String, Object> resultMap = ResponseParser.parseGoodsDetail(jsonResult);
		if (resultMap.get("code").equals("200"))
		{
			CartItem details = (CartItem) resultMap.get("detail");
			imageUrls = details.getTags();
			buildImageCarousel();
			final Dish dish = details.getDish();
			String dishUrl = dish.getImage();
			// The name gets two leading spaces; the displayed text is trimmed of them and
			// converted to half-width, while the untrimmed builder goes to SpanImageCallback with
			// a 20 by 20 dp bitmap.
			final SpannableStringBuilder spannableId = new SpannableStringBuilder("  "
					+ dish.getDisplayName());
			descText.setText(UiUtils.toHalfWidth(spannableId.toString().trim()));
			// Sort 11, a missing URL or the literal text null skip the bitmap load.
			if (dish.getSort() != 11 && dishUrl != null && !dishUrl.equals("null"))
			{
				RequestHelper.loadBitmap(dishUrl, new SpanImageCallback(this, spannableId), DensityUtil.dpToPx(20), DensityUtil.dpToPx(20));
			}
			SpannableStringBuilder stringBuilder = new SpannableStringBuilder(
					"￥" + dish.getPrice());
			// Only the first character, the ￥ sign, is sized at 18 dip; with price 9.9 the text
			// reads ￥9.9.
			stringBuilder.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			priceText.setText(stringBuilder);
			// A non-zero rating is shown as the old price; zero hides that row.
			if (dish.getRating() != 0.0d)
			{
				oldPriceLayout.setVisibility(View.VISIBLE);
				oldPriceText.setText("￥" + dish.getRating());
			} else
				oldPriceLayout.setVisibility(View.GONE);
			limitCount = dish.getCount();
			Specification[] specifications = dish.getSpecs();
			if (specifications != null && specifications.length > 0)
			{
				// Only the first spec is used: its count picks the icon, its title is the
				// expiration time and its code is the static badge text.
				Drawable countdownIcon = getResources().getDrawable(iconIds[specifications[0].getCount()]);
				countdownIcon.setBounds(0, 0, countdownIcon.getMinimumWidth(),
						countdownIcon.getMinimumHeight());
				countdownText.setCompoundDrawables(countdownIcon, null, null, null);
				countdownText.setVisibility(View.VISIBLE);
				expirationTime = specifications[0].getTitle();
				LogUtils.i("------expirationTime----" + expirationTime);
				// Ticking runs only for count 2 with a title and an existing timer; CountdownTask
				// then starts at once and repeats every 1000 ms.
				if (expirationTime == null || countdownTimer == null || specifications[0].getCount() != 2)
					countdownText.setText(specifications[0].getCode());
				else
				{
					countdownTimer.schedule(new CountdownTask(this), 0, 1000);
				}
			} else
				countdownText.setVisibility(View.GONE);
			brandText.setText(dish.getLabel());
			specText.setText(dish.getCategory());
			countryText.setText(dish.getUnit());
			String origin = dish.getTip();
			// Both null and the text null hide the whole origin row.
			if (origin == null || origin.equals("null"))
				findViewById(R.id.origin).setVisibility(View.GONE);
			else
				validityText.setText(origin);
			Recipient review = details.getShop();
			reviewerText.setText(review.getPhone());

			reviewText.setText(review.getRecipientName());
			// Long review text is clipped to three lines; shorter text hides the expand icon and
			// pads the layout instead.
			if (reviewText.getLineCount() > 3)
				reviewText.setMaxLines(3);
			else
			{
				expandIcon.setVisibility(View.GONE);
				expandLayout.setPadding(DensityUtil.dpToPx(15), 0, DensityUtil.dpToPx(15), 0);
			}
			LogUtils.i("---------库存---------" + dish.getStock());
			// Zero stock swaps the stock controls for the out-of-stock text; any other value,
			// negative included, shows the controls.
			if (dish.getStock() == 0)
			{
				stockLayout.setVisibility(View.GONE);
				outOfStockText.setVisibility(View.VISIBLE);
			} else
			{
				stockLayout.setVisibility(View.VISIBLE);
				outOfStockText.setVisibility(View.GONE);
			}
			loadingLayout.setVisibility(View.GONE);
			scrollView.setVisibility(View.VISIBLE);
		} else
		{
			loadingLayout.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			ToastUtil.showToast((String) resultMap.get("msg"));
		}
	}

	private void addSpecItems(List<View> items)
	{
		// Pages are appended before initTabCursor runs, which divides the screen width by the page
		// count and so needs a non-empty list.
		specList.addAll(items);
		specAdapter.notifyDataSetChanged();
		initTabCursor();
	}

	private void addDot(ImageView[] dots, int i)
	{
		ImageView dot = new ImageView(this);
		dot.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dpToPx(15), DensityUtil.dpToPx(15)));
		dot.setPadding(DensityUtil.dpToPx(5), 0, DensityUtil.dpToPx(5), 0);
		// Only the first dot starts checked; updateDots moves the checked state later.
		dots[i] = dot;
		if (i == 0)
			dot.setImageDrawable(getResources().getDrawable(R.drawable.circle_radius_bg_checked));
		else
			dot.setImageDrawable(getResources().getDrawable(R.drawable.circle_radius_bg));
		dotsLayout.addView(dot);
	}

	/**
	 * operation is sent as the count field and tells the server how to change the cart.
	 */
	private CartParams buildCartRequest(int operation)
	{
		CartParams cartRequest = new CartParams();
		cartRequest.setAccountId(BeiJiApp.accountId);
		cartRequest.setCount(operation);
		cartRequest.setMerchantId(BeiJiApp.merchantId);
		cartRequest.setGoodsId(String.valueOf(productId));
		return cartRequest;
	}

	private void addImages(List<View> images)
	{
		// Views are appended to the existing list before the adapter is told to redraw.
		imageViews.addAll(images);
		imageAdapter.notifyDataSetChanged();
	}

	final void editCart(int operation)
	{
		// The minus button is made unclickable before the request; CartUpdateCallback receives the
		// same operation.
		minusButton.setClickable(false);
		RequestHelper.editShop(buildCartRequest(operation), new CartUpdateCallback(this, operation));
	}

	final void updateDots(int index)
	{
		currentPage = index;
		// Every dot is redrawn, so exactly one shows checked when index is in range.
		for (int i = 0; i < dots.length; i++)
		{
			if (index == i)
				dots[i].setImageDrawable(getResources().getDrawable(R.drawable.circle_radius_bg_checked));
			else
				dots[i].setImageDrawable(getResources().getDrawable(R.drawable.circle_radius_bg));
		}
	}

	final void loadProductDetail()
	{
		String requestText = ApiUrls.goodsDetailUrl + productId;
		LogUtils.i("-----------------detail_url----------------------" + requestText);
		// Without network no request is made and no message is shown.
		if (NetworkUtil.isNetworkAvailable())
			RequestHelper.getRequest(this, requestText, new DetailStringCallback(this), "正在加载,请稍后...");
	}

	private List<View> createPageViews()
	{
		LayoutInflater inflater = LayoutInflater.from(this);
		List<View> pageViews = new ArrayList<View>();
		// 使用inflater.inflate()方法将xml转换为view对象
		pageViews.add(inflater.inflate(R.layout.activity_detail, null));
		// Two pages, so the tab cursor splits the screen width in two.
		pageViews.add(inflater.inflate(R.layout.activity_detail_extention, null));
		return pageViews;
	}

	public void bindViews()
	{
		headerLayout = (RelativeLayout) findViewById(R.id.rel);
		scrollView = (ZoomScrollView) findViewById(R.id.scrollView);
		// The zoom scroll view is given this layout as its header container.
		scrollView.setHeaderContainer(headerLayout);
		imagePager = (ViewPager) findViewById(R.id.header_viewpager);
		dotsLayout = (LinearLayout) findViewById(R.id.viewpager_scrollview_detail);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_indicator);
		outOfStockText = (TextView) findViewById(R.id.scroll_text);
		stockLayout = (LinearLayout) findViewById(R.id.view_line);
	}

	public void initData()
	{
		cartAnimator = new CartAnimator(this);
		countdownTimer = new Timer();
		detailTabText.setSelected(true);
		imageViews = new ArrayList<View>();
		imageAdapter = new ViewListPagerAdapter(imageViews);
		imagePager.setAdapter(imageAdapter);
		specList = new ArrayList<View>();
		specAdapter = new ObjectListPagerAdapter(specList);
		specPager.setAdapter(specAdapter);
		addSpecItems(createPageViews());
		// Extras must be present; a missing id key gives 0 from Bundle.getLong.
		productId = getIntent().getExtras().getLong("id");
		// 加载详情
		loadProductDetail();
	}

	@Override
	protected CartListListener createCartListener()
	{
		return new DetailItemCallback(this);
	}

	@OnClick(R.id.btn_back)
	public void clickBackBtn(View view)
	{
		finish();
	}

	public void initTabCursor()
	{
		indicatorIndex = 0;
		indicatorImage = (ImageView) findViewById(R.id.cursor);
		indicatorBitmapWidth = BitmapFactory.decodeResource(getResources(), R.drawable.text_80_ff)
				.getWidth();
		// Centers the cursor in the first tab: with a 1080 px screen, two pages and an 80 px
		// bitmap, (540 - 80) / 2 = 230 px, using integer division.
		indicatorOffset = (BeiJiApp.screenWidth / specList.size() - indicatorBitmapWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(indicatorOffset, 0);
		indicatorImage.setImageMatrix(matrix);
	}

	public void bindListeners()
	{
		findViewById(R.id.add_to_cart_button).setOnClickListener(new CartAddClickListener(this));
		minusButton.setOnClickListener(new CartRemoveClickListener(this));
		plusButton.setOnClickListener(new DetailCartClickListener(this));
		imagePager.setOnPageChangeListener(new DetailPageListener(this));
		specPager.setOnPageChangeListener(new TabIndicatorListener(this));
		detailTabText.setOnClickListener(new ShowFirstPageListener(this));
		specTabText.setOnClickListener(new ShowSecondPageListener(this));
		expandLayout.setOnClickListener(new ExpandReviewListener(this));
	}

	/**
	 * Builds the image carousel. Dots are added only for more than one image, and old dots are
	 * cleared on a reload.
	 */
	public void buildImageCarousel()
	{
		List<View> goodsImages = new ArrayList<View>();
		// The dot array is reallocated for the current URL count on each build.
		dots = new ImageView[imageUrls.length];
		if (imagesLoaded)
			dotsLayout.removeAllViews();
		for (int i = 0; i < imageUrls.length; i++)
		{
			ImageView imageView = new ImageView(this);
			imageView.setPadding(DensityUtil.dpToPx(90), DensityUtil.dpToPx(45), DensityUtil.dpToPx(90),
					DensityUtil.dpToPx(15));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Each URL gets a thumbnail query appended before loading.
			RequestHelper.displayImage(imageUrls[i] + "?imageMogr2/thumbnail/340x340", imageView, 3);
			goodsImages.add(imageView);
			if (imageUrls.length > 1)
				addDot(dots, i);
		}
		addImages(goodsImages);
		imagesLoaded = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.activity_dish_detail);
		ViewUtils.inject(this);
		bindViews();
		initData();
		bindListeners();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Stops both the carousel ticks and the countdown task.
		if (scheduler != null)
			scheduler.shutdown();
		if (countdownTimer != null)
			countdownTimer.cancel();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs on every resume, after onStart has set up the carousel scheduler.
		loadPriceInfo(false);
	}

	@Override
	public void onStart()
	{
		// A new scheduler each start moves the carousel every 5 seconds after a 1-second delay; the
		// previous start's scheduler is shut down first.
		if (scheduler != null)
			scheduler.shutdown();
		scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.scheduleAtFixedRate(new CarouselTicker(this), 1, 5, TimeUnit.SECONDS);
		super.onStart();
	}
}
