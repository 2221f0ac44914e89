/*
 * Opens the help-center page from ApiUrls.questionUrl in a JavaScript-enabled WebView, or shows a
 * no-network toast instead.
 */
package com.braletra.beiji.app.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.braletra.beiji.R;
import com.braletra.beiji.app.base.BaseActivity;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.util.NetworkUtil;
import com.braletra.beiji.util.ToastUtil;

public class HelpActivity extends BaseActivity
{

	private WebView	webView;

	@Override
	protected void initViews()
	{
		webView = (WebView) findViewById(R.id.wv);
	}

	@Override
	protected void initData()
	{
		// JavaScript is enabled before loading so the page's scripts run; while offline nothing
		// loads and the WebView stays blank.
		webView.getSettings().setJavaScriptEnabled(true);
		if (NetworkUtil.isNetworkAvailable())
			webView.loadUrl(ApiUrls.questionUrl);
		else
			ToastUtil.showToast("当前没有网络，请联网后重试！");
	}

	@Override
	protected void initListeners()
	{
		bindBackButton();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.activity_user_help_center);
		setTitleText("帮助中心");
		initViews();
		initData();
		initListeners();
	}
}
