/*
 * Builds a shop screen with a bottom cart bar and a slide-up cart panel that subclasses fill
 * through inflateContent. onCreate binds the views, creates badges, animations and the subclass
 * cart listener, wires click and animation listeners, and registers a broadcast receiver, in that
 * order. loadPriceInfo requests cart totals, and its handler refreshes cartCount, the badges and
 * the price bar; openCartPanel requests the cart detail, whose handler fills the list and starts
 * the show animation. The animating and panelOpen flags, set by the animation listeners, decide
 * whether panel taps open or close anything. onDestroy unregisters the receiver and cancels queued
 * requests.
 */
package com.braletra.beiji.app.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.app.activity.CompleteOrderActivity;
import com.braletra.beiji.app.activity.LoginActivity;
import com.braletra.beiji.app.adapter.CartAdapter;
import com.braletra.beiji.app.costom.BadgeView;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.net.UiUtils;
import com.braletra.beiji.util.DensityUtil;
import com.braletra.beiji.util.DialogUtil;

public abstract class BaseSpecialActivity extends Activity {


    protected RelativeLayout contentContainer;
    protected TextView settleButton;
    private TextView priceText;
    /**
     * Package-private so the listener and response-handler classes in this package can read and
     * replace them.
     */
    ListView goodsList;
    LinearLayout cartPanel;
    Animation showAnimation;
    private Animation hideAnimation;
    private LinearLayout bottomBar;
    private BadgeView cartBadge;
    public ImageView cartIcon;
    private BadgeView panelCartBadge;
    private ImageView panelCartIcon;
    private TextView collapseButton;
    CartAdapter cartAdapter;
    /**
     * 购物车列表中item的数量
     */
    public int cartCount;
    /**
     * 起送价
     */
    public double minOrderPrice;
    /**
     * 商家是否营业中
     */
    boolean inBusiness;

    /**
     * animating is true while the show animation runs, and it blocks openCartPanel. panelOpen is
     * true after the show animation ends and false from the moment the hide animation starts.
     */
    boolean animating;
    boolean panelOpen;
    /**
     * Created in onCreate on the main thread, so runnables posted to it from DelayedRunnable run
     * on the main thread where views may be touched.
     */
    Handler uiHandler;
    /**
     * 购物车列表改变后的回调接口
     */
    CartListListener cartListListener;
    /**
     * Kept so onDestroy can unregister the same receiver instance that registerCartReceiver
     * registered.
     */
    private BroadcastReceiver actionReceiver;

    private void bindViews() {
        contentContainer = (RelativeLayout) findViewById(R.id.contentContainer);


        settleButton = (TextView) findViewById(R.id.settleButton);
        priceText = (TextView) findViewById(R.id.priceTextView);

        goodsList = (ListView) findViewById(R.id.shopCarList);
        cartPanel = (LinearLayout) findViewById(R.id.bottomPanel);
        bottomBar = (LinearLayout) findViewById(R.id.bottomBar);
        panelCartIcon = (ImageView) findViewById(R.id.orderIcon);
        collapseButton = (TextView) findViewById(R.id.expandButton);
        cartIcon = (ImageView) findViewById(R.id.cartIcon);
    }

    /**
     * Both button arguments go to DialogUtil as one array; clicks go to CheckoutClickListener,
     * which acts only on the button1 id.
     */
    final void showConfirmDialog(String msg, int positiveButton, int negativeButton) {
        final Dialog dialog = DialogUtil.createDialog(this,
                msg, new int[]{positiveButton, negativeButton},
                new CheckoutClickListener(this));
        dialog.show();
    }

    /**
     * 设置结算按钮价值变化和动画的过程效果
     */
    private void initBadgesAndAnimations() {
        // createCartListener is abstract and runs here during onCreate, so a subclass
        // implementation cannot rely on fields its own onCreate sets after calling super.
        cartListListener = createCartListener();
        int offset = (int) getResources().getDimension(
                R.dimen.cart_badge_margin);

        cartBadge = new BadgeView(this);
        cartBadge.setBadgeBackground(50, getResources().getColor(
                R.color.refresh_red));

        cartBadge.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
        cartBadge.setBadgeMargin(0, offset, offset, 0);
        // setTargetView needs cartIcon, so bindViews must run before this method.
        cartBadge.setTargetView(cartIcon);

        panelCartBadge = new BadgeView(this);
        panelCartBadge.setBadgeBackground(50, getResources().getColor(
                R.color.refresh_red));
        panelCartBadge.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
        panelCartBadge.setBadgeMargin(0, offset, offset, 0);

        panelCartBadge.setTargetView(panelCartIcon);

        uiHandler = new Handler();

        showAnimation = AnimationUtils.loadAnimation(this,
                R.anim.push_bottom_in);
        hideAnimation = AnimationUtils.loadAnimation(this,
                R.anim.push_bottom_out);
    }

    private void registerCartReceiver() {
        actionReceiver = new CartActionReceiver(this);
        IntentFilter filter = new IntentFilter();

        filter.addAction("closeGouWuChe");
        filter.addAction("setGouWuDaiHeight");
        filter.addAction("com.braletra.dyh.gridtospec_flag");
        // Only these three actions reach CartActionReceiver; the registration lasts until
        // onDestroy.
        registerReceiver(actionReceiver, filter);
    }

    private void bindListeners() {
        // 购物车
        cartIcon.setOnClickListener(new CartIconClickListener(this));
        // 清空购物车
        findViewById(R.id.clearCartButton).setOnClickListener(new ClearCartClickListener(this));
        // 进入/退出购物车动画
        showAnimation.setAnimationListener(new ShowAnimationListener(this));
        // Only these two listeners write the animating and panelOpen flags.
        hideAnimation.setAnimationListener(new HideAnimationListener(this));
        collapseButton.setOnClickListener(new CollapseButtonClickListener(this));
        panelCartIcon.setOnClickListener(new PanelCartIconClickListener(this));
        // 结算
        settleButton.setOnClickListener(new SettleClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_special_base);
        // Order matters: bindViews fills the view fields the badges need, and
        // initBadgesAndAnimations creates the animations that bindListeners attaches listeners to;
        // swapping them leaves null references.
        bindViews();

        initBadgesAndAnimations();
        bindListeners();
        registerCartReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(actionReceiver);
        // The filter cancels each request in the app-wide queue, not only those started here.
        BeiJiApp.getRequestQueue().cancelAll(new CancelRequestFilter(this));
    }



    void goToCheckout() {
        // Checkout needs a logged-in user; otherwise the login screen opens instead and checkout
        // is not started.
        if (BeiJiApp.isLoggedIn()) {
            startActivity(new Intent(this, CompleteOrderActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * The settle button is enabled only when the cart total is strictly greater than
     * minOrderPrice, so a total equal to it still shows the threshold text.
     */
    protected void updatePriceBar(double total) {
        settleButton.setVisibility(View.VISIBLE);
        // 购物车当前总零售价和起送价进行对比
        if (total > minOrderPrice) {
            // Example with minOrderPrice 20: a total of 20.5 shows ￥20.50 and makes the button
            // clickable, while a total of exactly 20 clears the price and shows the threshold
            // text.
            priceText.setText("￥"
                    + String.format("%.2f", total));
            settleButton.setClickable(true);
            // Within this method the settle button and the bar always get opposite clickable
            // states.
            bottomBar.setClickable(false);
            // 判断商家当前是否营业
            if (inBusiness) {
                settleButton.setText("选好了");
                settleButton.setBackgroundResource(R.drawable.bg_settle_btn_open);
                settleButton.setTextColor(getResources().getColor(
                        R.color.white));
            } else {
                // The button stays clickable while closed, so SettleClickListener shows the
                // closed-shop dialog instead of going to checkout.
                settleButton.setBackgroundResource(R.drawable.bg_settle_btn_closed);
                settleButton.setTextColor(getResources().getColor(
                        R.color.settle_text_closed));
                settleButton.setText("休息中");
            }
        } else {
            priceText.setText("");
            // The text uses the static BeiJiApp.freeShippingThreshold, not minOrderPrice.
            settleButton.setText("满" + BeiJiApp.freeShippingThreshold + "元免运费");
            bottomBar.setClickable(true);
            settleButton.setClickable(false);
            settleButton
                    .setBackgroundColor(getResources().getColor(
                            R.color.white));
            settleButton.setTextColor(getResources().getColor(
                    R.color.settle_text_disabled));
        }

    }

    protected void inflateContent(int layoutRes) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // With a null root the layout's own root params are ignored; the MATCH_PARENT params below
        // size it.
        View layoutView = inflater.inflate(layoutRes, null);
        contentContainer.addView(layoutView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Called once from onCreate; the listener it returns receives each item list that a successful
     * price response parses.
     */
    protected abstract CartListListener createCartListener();

    /**
     * 刷新购物车小角标
     *
     * @param animate 小角标的数量是否需要动画
     */
    protected void updateCartBadge(boolean animate) {
        // Only a positive count makes the cart icon tappable; at zero or below the empty icon
        // shows and the bar takes clicks instead.
        if (cartCount > 0) {
            cartIcon.setClickable(true);
            bottomBar.setClickable(false);
            cartIcon.setImageResource(R.drawable.ic_cart_full);
            if (animate) {
                // 购物车列表展开时，同步更新角标
                panelCartBadge.animateBadgeCount(cartCount, panelOpen);
                // The two badges receive opposite flags, panelOpen and its negation, so exactly
                // one of these calls gets true.
                cartBadge.animateBadgeCount(cartCount, !panelOpen);
            } else {
                panelCartBadge.setBadgeCount(cartCount);
                cartBadge.setBadgeCount(cartCount);
            }

            // While the panel is open the icon badge stays hidden; onPanelHidden restores it.
            if (panelOpen) {
                cartBadge.setVisibility(View.GONE);
            } else {
                cartBadge.setVisibility(View.VISIBLE);
            }
        } else {
            cartIcon.setClickable(false);
            bottomBar.setClickable(true);
            cartIcon.setImageResource(R.drawable.ic_cart_empty);
            cartBadge.setVisibility(View.GONE);

        }
    }

    /**
     * 加载购物车总零售价
     *
     * @param animate 是否需要对购物车角标变化的数字进行动画显示
     */
    public void loadPriceInfo(final boolean animate) {
        // Example: a logged-in user yields the base URL + accountId + &type=0 + &merchantId= and
        // the merchant id, while a guest uses deviceId with &type=1.
        String url = ApiUrls.cartListUrl;
        if (BeiJiApp.isLoggedIn()) {
            url += BeiJiApp.accountId + "&type=0";
        } else {
            url += BeiJiApp.deviceId + "&type=1";
        }
        url += "&merchantId=" + BeiJiApp.merchantId;

        LogUtils.i("--------price_url--------" + url);

        // The handler keeps animate and, on a 200 code, rewrites cartCount, inBusiness,
        // minOrderPrice and the price bar.
        RequestHelper.getRequest(this, url, new PriceResponseHandler(this, animate), null);
    }

    protected void hideCartPanel() {
        // HideAnimationListener calls onPanelHidden when the animation ends.
        cartPanel.startAnimation(hideAnimation);
        // The arrow animation runs alongside the slide-out; neither waits for the other.
        final Animation arrowChangeAnimation = AnimationUtils
                .loadAnimation(this, R.anim.arrow_rotate_down);

        collapseButton.startAnimation(arrowChangeAnimation);

    }

    protected void openCartPanel() {
        // Opening is asynchronous: the panel appears only after loadCart's response reaches
        // ShopCarResponseHandler, which starts the show animation.
        if (!animating) {
            loadCart();

        }
    }

    protected void onPanelHidden() {
        // Runs from HideAnimationListener when the slide-out ends and reverses the view changes
        // onPanelShown makes, with the badge shown only when cartCount is positive.
        collapseButton.setClickable(false);
        int padding = (int) getResources().getDimension(
                R.dimen.cart_price_padding_left);
        priceText.setPadding(padding, 0, 0, 0);
        if (cartCount > 0) {
            cartBadge.setVisibility(View.VISIBLE);
        } else {
            cartBadge.setVisibility(View.GONE);
        }
        cartIcon.setVisibility(View.VISIBLE);

        cartPanel.setVisibility(View.GONE);
        collapseButton.setVisibility(View.GONE);

        bottomBar.setBackgroundResource(R.drawable.bg_cart_bar_closed);
    }

    protected void onPanelShown() {
        // Reached through DelayedRunnable and PanelShownRunnable about 240 ms after the show
        // animation starts, on the main thread via uiHandler.
        collapseButton.setClickable(true);
        final Animation arrowChangeAnimation = AnimationUtils
                .loadAnimation(this, R.anim.arrow_rotate_up);
        collapseButton.startAnimation(arrowChangeAnimation);
        cartBadge.setVisibility(View.GONE);
        cartIcon.setVisibility(View.GONE);
        // Padding here is a fixed 15 dp converted to pixels, while onPanelHidden reads a dimension
        // resource.
        int padding = DensityUtil.dpToPx(15);
        priceText.setPadding(padding, 0, 0, 0);
        collapseButton.setVisibility(View.VISIBLE);
        cartPanel.setVisibility(View.VISIBLE);

        bottomBar
                .setBackgroundResource(R.drawable.bg_cart_bar_open);
    }

    /**
     * 加载购物车列表
     */
    protected void loadCart() {
        // Built like the price URL in loadPriceInfo but from the detail endpoint; the GET response
        // goes to ShopCarResponseHandler.
        String url = ApiUrls.cartListDetailUrl;

        if (BeiJiApp.isLoggedIn()) {
            url += BeiJiApp.accountId + "&type=0";
        } else {
            url += BeiJiApp.deviceId + "&type=1";
        }
        url += "&merchantId=" + BeiJiApp.merchantId;

        RequestHelper.requestWithMethod(this, Request.Method.GET, url, new ShopCarResponseHandler(this), null);
    }

    protected void adjustListHeight() {
        // Caps the panel at three fifths of the screen; multiplying before dividing keeps integer
        // precision, e.g. 1920 * 3 / 5 = 1152.
        int maxHeight = BeiJiApp.screenHeight * 3 / 5;
        int listHeight = UiUtils.measureListViewHeight(goodsList);
        ViewGroup.LayoutParams lp = cartPanel.getLayoutParams();

        // Example with maxHeight 1152: a 1300 px list is clamped to 1152, while a 600 px list gets
        // 600 plus the cart_panel_extra_height dimension.
        if (listHeight > maxHeight) {
            lp.height = maxHeight;
            cartPanel.setLayoutParams(lp);
        } else {
            lp.height = (int) getResources().getDimension(
                    R.dimen.cart_panel_extra_height)
                    + listHeight;
            cartPanel.setLayoutParams(lp);
        }
    }
}
