/*
 * Shows the guide pages in a ViewPager: buildPages makes one page per drawable in imageIds, each
 * decoded with the screen width and height as the requested size, and onCreate sets the adapter
 * once. The first three pages are plain center-cropped images; the fourth inflates a layout whose
 * start button gets a StartHomeClickListener.
 */
package com.braletra.beiji.app.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.app.adapter.ObjectListPagerAdapter;
import com.braletra.beiji.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用的引导页
 */
public class WelcomeActivity extends Activity {
	private ViewPager viewPager;// 用来存放引导页面(xml界面)
	/**
	 * Array order is page order. buildPages gives the start button to index 3, so adding images
	 * would leave that button on the fourth page rather than the last.
	 */
	private int[] imageIds = new int[] { R.drawable.welcome01, R.drawable.welcome02, R.drawable.welcome03, R.drawable.welcome04 };
	private ObjectListPagerAdapter pagerAdapter;

	/**
	 * 加载压缩后的bitmap
	 * 
	 * @param resId     资源id
	 * @return          压缩后的bitmap
	 */
	private Bitmap loadScaledBitmap(int resId) {
		return BitmapUtils.decodeSampledResource(resId, BeiJiApp.screenWidth, BeiJiApp.screenHeight);
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);
	}
	
	private void setupPager(){
		pagerAdapter = new ObjectListPagerAdapter(buildPages());
		viewPager.setAdapter(pagerAdapter);
	}
	
	private void initListeners() {
	}
	
	private List buildPages(){
		List pages=new ArrayList();
		for (int i = 0; i < imageIds.length; i++) {
			// Index 3 is the last of the four images, so only the final page carries the start
			// button.
			if (i == 3) {
				View view=LayoutInflater.from(this).inflate(R.layout.last_guide_pager, null);
				((ImageView) view.findViewById(R.id.guideImage)).setImageBitmap(loadScaledBitmap(imageIds[i]));
				view.findViewById(R.id.startHome).setOnClickListener(new StartHomeClickListener(this));
				pages.add(view);
			}else{
				ImageView imageView=new ImageView(this);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageBitmap(loadScaledBitmap(imageIds[i]));
				pages.add(imageView);
			}
		}
		return pages;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		initViews();
		setupPager();
		initListeners();
	}
}
