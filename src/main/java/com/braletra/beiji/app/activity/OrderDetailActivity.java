/*
 * Shows one order in two swiped pages, a status page and a detail page, and both receive the same
 * extras bundle from the launching intent. initData builds the fragment list, then positions the
 * tab cursor from the list size, then attaches the pager adapter and marks the status tab
 * selected. Page changes, tab taps and the contact button are handled by listener objects that get
 * this activity and can reach the shared tab views, pager, cursor fields and currentIndex.
 * clickPhone opens the dialer with the text of whichever view it is given.
 */
package com.braletra.beiji.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braletra.beiji.R;
import com.braletra.beiji.app.adapter.TabPagerAdapter;
import com.braletra.beiji.app.base.BaseFragmentActivity;
import com.braletra.beiji.app.fragment.OrderDetailFragment;
import com.braletra.beiji.app.fragment.OrderStatusFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseFragmentActivity {

    TextView statusTab;
    TextView detailTab;

    ViewPager contentPager;
    private TabPagerAdapter pagerAdapter;
    private List fragmentList;
    private TextView contactButton;

    /**
     * cursorWidth is the cursor bitmap's width in pixels, and cursorOffset is its left margin
     * within one tab's slot.
     */
    int cursorWidth = 0;
    int cursorOffset = 0;
    ImageView cursorImage;

    /**
     * Index of the page the cursor sits under; initCursor resets it to 0 to match the selected
     * status tab.
     */
    int currentIndex = 0;

    /**
     * Both fragments share one Bundle object, and the list order (status, then detail) is the page
     * order.
     */
    private void addFragments(Bundle bundle) {

        Fragment statusFragment = new OrderStatusFragment();

        statusFragment.setArguments(bundle);

        fragmentList.add(statusFragment);

        Fragment detailFragment = new OrderDetailFragment();
        detailFragment.setArguments(bundle);
        fragmentList.add(detailFragment);

    }

    /**
     * setCancelable(false) stops back and outside taps from closing the dialog, so only the close
     * button's listener dismisses it. The content view is the root layout taken from the inflated
     * view.
     */
    final void showContactDialog() {

        final Dialog dialog = new Dialog(this, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_contact_phone, null);

        view.findViewById(R.id.dialog_close).setOnClickListener(new OrderDetailDialogDismissListener(this, dialog));
        LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.dialog_contact_root);

        dialog.setCancelable(false);

        dialog.setContentView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        dialog.show();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call, so
     * no call permission is needed.
     */
    public void clickPhone(View view) {
        String phoneNumber = ((TextView)view).getText().toString();
        Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    protected void initViews() {
        statusTab = (TextView) findViewById(R.id.order_detail_tab_status);
        detailTab = (TextView) findViewById(R.id.order_detail_tab_detail);
        contentPager = (ViewPager) findViewById(R.id.order_detail_pager);
        contactButton = ((TextView) findViewById(R.id.order_detail_contact));

    }

    protected void initData() {

        Bundle bundle = getIntent().getExtras();

        fragmentList = new ArrayList();

        addFragments(bundle);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList);

        // Runs after addFragments because the cursor offset divides by the list size.
        initCursor();

        contentPager.setAdapter(pagerAdapter);

        statusTab.setSelected(true);
    }

    public void initCursor() {

        currentIndex = 0;

        cursorImage = (ImageView) findViewById(R.id.cursor);

        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.img_order_detail_cursor).getWidth();// 获取图片宽度

        DisplayMetrics dm = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Centres the cursor in the first tab slot, whose width is the screen width divided by the
        // page count. For example, 1080 px, 2 pages and a 200 px cursor give (540 - 200) / 2 =
        // 170. An empty list here would divide by zero.
        cursorOffset = (dm.widthPixels / fragmentList.size() - cursorWidth) / 2;

        Matrix matrix = new Matrix();

        matrix.postTranslate(cursorOffset, 0);

        cursorImage.setImageMatrix(matrix);
    }

    protected void initListeners() {
        bindBackButton();

        contactButton.setOnClickListener(new OrderDetailContactListener(this));
        contentPager.setOnPageChangeListener(new OrderDetailPageListener(this));
        statusTab.setOnClickListener(new OrderDetailFirstTabListener(this));
        detailTab.setOnClickListener(new OrderDetailSecondTabListener(this));

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(R.layout.activity_order_detail);

        setTitleText("查看订单");

        initViews();
        initData();
        initListeners();
    }

}
