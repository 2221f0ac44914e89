/*
 * Shows a dialog-sized pager of three time lists with a row of radio tabs and a cursor image.
 * onCreate sets the layout, keeps the dialog open on outside touches, finds the views, builds the
 * pages and then binds the listeners. Those listeners get this activity to switch pages and
 * recolor tabs. Any key press sets result code 4 before the default key handling runs.
 */
package com.braletra.beiji.app.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.app.adapter.ObjectListPagerAdapter;
import com.braletra.beiji.app.adapter.TimeListAdapter;
import com.braletra.beiji.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog-style picker with three pages. Page 0 lists sendTimes and pages 1 and 2 both list
 * sendTimesAll.
 */
public class ClockActivity extends BaseActivity
{
	private ViewPager viewPager;
	private ImageView closeButton;
	private LinearLayout container;
	private List pages;
	/**
	 * Tab ids are in page order, so index j here is page j in the pager and in highlightTab.
	 */
	private int tabIds[] = { R.id.tab_one, R.id.tab_two, R.id.tab_three };
	private RadioButton tabButtons[];
	private RadioGroup tabGroup;
	private ObjectListPagerAdapter pagerAdapter;
	ImageView cursorImage;
	int cursorWidth;
	int cursorOffset;
	int currentPage;

	public ClockActivity()
	{
		super();
		cursorWidth = 0;
		cursorOffset = 0;
		currentPage = 0;
	}

	void highlightTab(int i)
	{
		// Colors tab i green and all the others gray; an index outside 0 to 2 leaves every tab
		// gray.
		for (int j = 0; j < tabIds.length; j++)
			if (j == i)
				tabButtons[j].setTextColor(getResources().getColor(R.color.light_green));
			else
				tabButtons[j].setTextColor(getResources().getColor(R.color.gray));

	}

	final void selectPage(int i)
	{
		// Passes true so the pager scrolls smoothly to the page.
		viewPager.setCurrentItem(i, true);
	}

	protected void findViews()
	{
		tabGroup = (RadioGroup) findViewById(R.id.radioGroup);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		tabButtons = new RadioButton[tabIds.length];
		for (int i = 0; i < tabIds.length; i++)
			tabButtons[i] = (RadioButton) findViewById(tabIds[i]);

		closeButton = (ImageView) findViewById(R.id.imageView0);
		container = (LinearLayout) findViewById(R.id.linearLayout1);
	}

	protected void initPager()
	{
		// The container takes 3/4 of the screen width and 21/32 of its height; on a 1080 by 1920
		// screen that is 810 by 1260 pixels.
		container.setLayoutParams(new LinearLayout.LayoutParams(3 * BeiJiApp.screenWidth / 4, 21 * BeiJiApp.screenHeight / 32));
		pages = new ArrayList();
		for (int i = 0; i < 3; i++)
		{
			View view = LayoutInflater.from(this).inflate(R.layout.equipment_layout, null);
			ListView listview = (ListView) view.findViewById(R.id.listView);
			if (i == 0)
			{
				// Only page 0 uses ClockItemClickListener and sendTimes; pages 1 and 2 share the
				// other listener and both list sendTimesAll.
				listview.setOnItemClickListener(new ClockItemClickListener(this));
				listview.setAdapter(new TimeListAdapter(this, CompleteOrderActivity.sendTimes));
			} else
			{
				listview.setOnItemClickListener(new ClockSecondItemClickListener(this));
				listview.setAdapter(new TimeListAdapter(this, CompleteOrderActivity.sendTimesAll));
			}
			// Each list shows its own empty view when it has no items.
			listview.setEmptyView(view.findViewById(R.id.search_history_clear));
			pages.add(view);
		}

		pagerAdapter = new ObjectListPagerAdapter(pages);
		// Must run after the loop, because updateCursor divides by pages.size().
		updateCursor();
		viewPager.setAdapter(pagerAdapter);
	}

	public void updateCursor()
	{
		cursorImage = (ImageView) findViewById(R.id.ivCursor);
		cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.page_indicator).getWidth();
		// Centers the indicator within one tab's width. For an 810-pixel container and 3 pages,
		// each tab is 270 pixels, so a 90-pixel indicator gets an offset of (270 - 90) / 2 = 90.
		cursorOffset = ((3 * BeiJiApp.screenWidth / 4) / pages.size() - cursorWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0.0F);
		cursorImage.setImageMatrix(matrix);
	}

	protected void bindListeners()
	{
		viewPager.setOnPageChangeListener(new ClockPageChangeListener(this));
		closeButton.setOnClickListener(new ClockCancelClickListener(this));
		tabGroup.setOnCheckedChangeListener(new ClockRadioListener(this));
	}

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.activity_clock);
		setFinishOnTouchOutside(false);
		findViews();
		initPager();
		bindListeners();
	}

	@Override
	public boolean onKeyDown(int i, KeyEvent keyevent)
	{
		// Sets result code 4 for every key, not only Back, and then lets the base class handle the
		// key.
		setResult(4, new Intent());
		return super.onKeyDown(i, keyevent);
	}
}
