/*
 * Shows orders in four tabs over a ViewPager; each page is an OrderListFragment whose "index"
 * argument picks which orders it lists. A cursor image under the tabs is sized to one tab's width
 * and centered in it. The page-change and tab-click listeners are helper classes given this
 * activity, and they use selectTab to keep the tab highlight in step and to call onResume on that
 * page's fragment. onCreate runs views first, then fragments (which set up the cursor through
 * initData), then listeners.
 */
package com.braletra.beiji.app.activity;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.app.adapter.TabPagerAdapter;
import com.braletra.beiji.app.base.BaseFragmentActivity;
import com.braletra.beiji.app.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseFragmentActivity {
    private TextView[] tabTextViews;
    private int[] tabIds = {R.id.tab_immediate, R.id.tab_to_pay, R.id.tab_to_fahuo, R.id.tab_to_shouhuo};
    private List fragments;
    private TabPagerAdapter pagerAdapter;

    ViewPager viewPager;
    ImageView cursorImage;
    int cursorWidth = 0;
    int cursorOffset = 0;
    /**
     * Static, and reset to 0 each time initData runs.
     */
    public static int selectedIndex = 0;

    /**
     * Clears every tab and selects one, then calls onResume on that page's fragment so it reloads;
     * the size check skips the call if the fragment does not exist yet.
     */
    void selectTab(int index) {
        for (int i = 0; i < tabTextViews.length; i++) {
            tabTextViews[i].setSelected(false);
        }
        tabTextViews[index].setSelected(true);
        if (index < fragments.size()) {
            ((Fragment) fragments.get(index)).onResume();
        }
    }

    private void createFragments() {
        for (int i = 0; i < tabTextViews.length; i++) {
            Fragment fragment = new OrderListFragment();
            Bundle bundle = new Bundle();
            // Tab 0 passes 5; tabs 1, 2 and 3 pass 0, 1 and 2.
            if (i == 0) {
                bundle.putInt("index", 5);
            } else {
                bundle.putInt("index", i - 1);
            }

            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    @Override
    protected void initViews() {
        tabTextViews = new TextView[tabIds.length];
        for (int i = 0; i < tabTextViews.length; i++) {
            tabTextViews[i] = (TextView) findViewById(tabIds[i]);
            tabTextViews[i].setTag(i);
            tabTextViews[i].setOnClickListener(new MyOrderTagClickListener(this));
        }
        viewPager = (ViewPager) findViewById(R.id.viewPager_App);
    }

    @Override
    protected void initFragments() {
        // Runs first to set up the cursor; it divides by tabTextViews.length, so initViews must
        // already have run.
        initData();
        fragments = new ArrayList<Fragment>();
        createFragments();
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The first tab is highlighted directly instead of through selectTab, so no fragment
        // onResume is called here.
        tabTextViews[0].setSelected(true);
    }

    /**
     * 初始化动画
     */
    @Override
    public void initData() {
        selectedIndex = 0;
        cursorImage = (ImageView) findViewById(R.id.cursor_image_catalog);
        cursorWidth = BitmapFactory
                .decodeResource(getResources(), R.drawable.anim_cursor)
                .getWidth();

        // The cursor view is one tab wide: screenWidth / 4.
        LinearLayout.LayoutParams cursorLayoutParams = new LinearLayout.LayoutParams(
                BeiJiApp.screenWidth / tabTextViews.length, LinearLayout.LayoutParams.WRAP_CONTENT);
        cursorImage.setLayoutParams(cursorLayoutParams);
        // Centers the bitmap in one tab, e.g. screen 1080, tab 270, bitmap 90 gives (270 - 90) / 2
        // = 90.
        cursorOffset = (BeiJiApp.screenWidth / tabTextViews.length - cursorWidth) / 2;

        Matrix matrix = new Matrix();
        // Moves the drawn cursor right by cursorOffset so it starts under the middle of the first
        // tab.
        matrix.postTranslate(cursorOffset, 0);
        cursorImage.setImageMatrix(matrix);
    }

    protected void initListeners() {
        // 返回
        bindBackButton();
        viewPager.setOnPageChangeListener(new MyOrderPageListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.myorder_activity);
        setTitleText("");

        initViews();
        initFragments();
        initListeners();
    }
}
