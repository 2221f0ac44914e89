/*
 * Runs the app's main screen: four tabs, each backed by a fragment that is created once and then
 * shown or hidden rather than replaced. onCreate finds the tab buttons first, then creates the
 * fragments, starts a version check and attaches a badge to the third tab button, and last
 * registers a broadcast receiver. A tab click goes to showFragment, which updates the selection
 * state and the static currentTab that onClick uses to ignore repeat taps. Each onResume requests
 * the cart list so the badge callback can update its count, and the back key uses a two-press exit
 * whose flag is reset by a helper thread and handler.
 */
package com.braletra.beiji.app.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.app.base.BaseFragmentActivity;
import com.braletra.beiji.app.costom.BadgeView;
import com.braletra.beiji.app.fragment.GoodsFragment;
import com.braletra.beiji.app.fragment.HomeFragment;
import com.braletra.beiji.app.fragment.MineFragment;
import com.braletra.beiji.app.fragment.ShopCartFragment;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.net.RequestHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseFragmentActivity implements
        View.OnClickListener {

    /**
     * Static, so it is shared by every reader of HomeActivity.currentTab and outlives this
     * instance; onClick compares against it to skip the tab already shown.
     */
    public static int currentTab = 0;

    /**
     * Index order is shared: tabIds[i], tabButtons[i], fragmentClasses[i] and fragments.get(i) all
     * refer to the same tab, so reorder them together.
     */
    private int[] tabIds = {R.id.radio_button0, R.id.radio_button1, R.id.radio_button2, R.id.radio_button3};
    /**
     * Holds the third radio button (radio_button2), which initFragments uses as the badge's target
     * view.
     */
    public static RadioButton tabButton;
    public BadgeView badgeView;

    private RadioButton[] tabButtons;

    /**
     * Each class is created by newInstance in initFragments, so it needs an accessible no-arg
     * constructor.
     */
    private Class[] fragmentClasses = new Class[]{HomeFragment.class, GoodsFragment.class, ShopCartFragment.class, MineFragment.class};
    private List fragments;

    private BroadcastReceiver tabReceiver;

    /**
     * Sets exactly the button at index as selected and clears the others; an index outside 0..3
     * leaves every button cleared.
     */
    private void selectTab(int index) {
        for (int i = 0; i < tabIds.length; i++) {
            if (i == index) {
                tabButtons[i].setSelected(true);
            } else {
                tabButtons[i].setSelected(false);
            }
        }
    }


    /**
     * Guests and users get different identifiers: a logged-in user sends accountId with type=0, a
     * guest sends deviceId with type=1, and merchantId is appended in both cases, e.g. cartListUrl
     * + deviceId + "&type=1&merchantId=" + merchantId. Nothing is sent while merchantId is null,
     * and hasAnimation is passed on to BadgeUpdateCallback.
     */
    void refreshCartBadge(boolean hasAnimation) {
        if (BeiJiApp.merchantId != null) {
            String cart_url = ApiUrls.cartListUrl;
            if (BeiJiApp.isLoggedIn()) {
                cart_url += BeiJiApp.accountId + "&type=0";
            } else {
                cart_url += BeiJiApp.deviceId + "&type=1";
            }
            cart_url += "&merchantId=" + BeiJiApp.merchantId;

            RequestHelper.getRequest(HomeActivity.this, cart_url,
                    new BadgeUpdateCallback(HomeActivity.this, hasAnimation), null);
        }
    }

    /**
     * One transaction shows the fragment at position and hides the other three, and also records
     * currentTab. onResume is called on the shown fragment by hand because show and hide do not
     * resume it. fragments must already be filled by initFragments.
     */
    final void showFragment(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragmentClasses.length; i++) {
            Fragment fragment = (Fragment) fragments.get(i);
            if (i == position) {
                selectTab(position);
                fragmentTransaction.show(fragment);
                currentTab = position;
                fragment.onResume();
            } else {
                fragmentTransaction.hide(fragment);
            }
        }
        // Unlike commit, this does not throw if the activity state has already been saved, but the
        // change may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void registerTabReceiver() {
        // HomeReceiver is given this activity so it can act on the three actions below; the
        // receiver is unregistered in onDestroy and on the exit path of onKeyDown.
        tabReceiver = new HomeReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.braletra.dyh.gridtospec_flag");
        intentFilter.addAction("BACK_HOME_FRAGMENT");
        intentFilter.addAction("refreshCount");
        registerReceiver(tabReceiver, intentFilter);
    }

    private void checkVersion() {
        // 获取版本号
        RequestHelper.getRequest(this, ApiUrls.versionUrl, new VersionCheckCallback(this), null);
    }

    @Override
    protected void initViews() {
        // Each button's click goes to this activity's onClick.
        tabButtons = new RadioButton[tabIds.length];
        for (int i = 0; i < tabIds.length; i++) {
            tabButtons[i] = (RadioButton) findViewById(tabIds[i]);
            tabButtons[i].setOnClickListener(this);
        }
        tabButton = (RadioButton) findViewById(R.id.radio_button2);

    }

    @Override
    protected void initFragments() {
        checkVersion();

        badgeView = new BadgeView(this);
        // tabButton is set in initViews, so initViews must run before this method.
        badgeView.setTargetView(tabButton);
        badgeView.setBadgeGravity(Gravity.TOP | Gravity.CENTER);
        int width = (int) getResources().getDimension(R.dimen.ETValueFive);
        int height = (int) getResources().getDimension(R.dimen.ETValueFour);
        // Puts the badge at the top center of the cart tab, moved by two dimension resources.
        badgeView.setBadgeMargin(width, height, 0, 0);

        fragments = new ArrayList<Fragment>();
        for (int i = 0; i < fragmentClasses.length; i++) {
            try {
                Fragment fragment = (Fragment) fragmentClasses[i].newInstance();
                // Each fragment is added hidden in its own transaction; commit only schedules the
                // work, so the "index" argument set just after is in place before the fragment is
                // attached.
                getSupportFragmentManager().beginTransaction().add(R.id.contentLayout, fragment)
                        .hide(fragment).commit();
                Bundle bundle = new Bundle();
                bundle.putInt("index", i);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Opens on the first tab.
        showFragment(0);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        // Maps the clicked view's id to its tab index; a click on the tab already shown plays no
        // animation and runs no transaction.
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == view.getId() && i != currentTab) {
                view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.button_click_anim));
                showFragment(i);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);

        // Order matters: initViews sets tabButton, which initFragments needs for the badge.
        initViews();
        initFragments();
        initData();
        registerTabReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tabReceiver != null) {
            unregisterReceiver(tabReceiver);
        }
    }

    /**
     * True from the first back press until the reset that ExitFlagResetRunnable and
     * ResetFlagHandler perform.
     */
    boolean exitPressed = false;
    Handler handler = new ResetFlagHandler(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The first back press shows a toast, starts the reset thread and sets the flag; a second
        // press while the flag is set kills the process. super.onKeyDown is never called, and
        // every key returns false.
        if ((KeyEvent.KEYCODE_BACK == keyCode)) {
            LogUtils.i("---mIsSecond------------------->" + exitPressed);
            if (!exitPressed) {
                Toast.makeText(HomeActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
                new Thread(new ExitFlagResetRunnable(HomeActivity.this)).start();
                exitPressed = true;
            } else {
                if (tabReceiver != null) {
                    unregisterReceiver(tabReceiver);
                }
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the count without animation each time the screen comes back to the front.
        refreshCartBadge(false);
    }
}
