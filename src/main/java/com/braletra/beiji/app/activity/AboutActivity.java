/*
 * Shows the about screen inside the base activity's content area and wires its controls. onCreate
 * inflates the layout and sets the title, then runs initViews, initData (both empty) and
 * bindListeners in that order. checkUpdate sends a GET to the version URL, and the reply is
 * handled by a callback that holds this activity.
 */
package com.braletra.beiji.app.activity;

import android.os.Bundle;

import com.braletra.beiji.R;
import com.braletra.beiji.app.base.BaseActivity;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.net.RequestHelper;

public class AboutActivity extends BaseActivity
{
  final void checkUpdate()
  {
    // The callback is given this activity, so the reply is handled against this screen.
    RequestHelper.getRequest(this, ApiUrls.versionUrl, new AboutVersionCallback(this), "\u6B63\u5728\u68C0\u67E5\u66F4\u65B0...");
  }

  protected void initViews()
  {

  }

  protected void initData()
  {
  }

  protected void bindListeners()
  {
    bindBackButton();
    // Both image listeners get this activity, so they can reach its methods such as checkUpdate.
    setOnClickListenerById(R.id.imageView, new AboutClickListener(this));
    setOnClickListenerById(R.id.imageView5, new CopyWeixinClickListener(this));
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    inflateContent(R.layout.activity_about);
    setTitleText("\u5173\u4E8E");
    initViews();
    initData();
    bindListeners();
  }
}
