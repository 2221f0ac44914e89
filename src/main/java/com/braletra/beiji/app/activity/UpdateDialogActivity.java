/*
 * Runs the update dialog: onCreate sets the layout, then calls initViews, initData and
 * bindListeners in that order. initData sizes the window from the screen and compares the intent's
 * "version" extra with the version stored in the "config" preferences. A match shows an
 * already-latest layout with a single acknowledge button, and any difference shows the new version
 * and remark. Confirm then starts the UpdateManager download and hides the content, while cancel
 * calls cancel on the downloader and finishes.
 */
package com.braletra.beiji.app.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonFlat;
import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.app.base.BaseActivity;
import com.braletra.beiji.net.PreferenceStore;
import com.braletra.beiji.net.UpdateManager;

/**
 * 软件升级页面
 */
public class UpdateDialogActivity extends BaseActivity implements View.OnClickListener {
	private TextView versionText;
	private ProgressBar progressBar;
	private ButtonFlat cancelButton;
	private ButtonFlat confirmButton;
	private TextView remarkText;
	private TextView statusText;
	private LinearLayout contentLayout;
	private ImageView iconImage;

	private PreferenceStore configStore;
	private UpdateManager downloader;
	/**
	 * Set in initData: false when the versions match, so confirm just closes; true otherwise.
	 */
	private boolean needUpdate;
	
	protected void initViews() {
		versionText = (TextView) findViewById(R.id.versionNumber);
		progressBar = (ProgressBar) findViewById(R.id.bar);
		confirmButton = (ButtonFlat) findViewById(R.id.updateOk);
		cancelButton = (ButtonFlat) findViewById(R.id.updateCancel);
		remarkText = (TextView) findViewById(R.id.remark);
		statusText = (TextView) findViewById(R.id.schedule);
		contentLayout = (LinearLayout) findViewById(R.id.layoutView);
		iconImage = (ImageView) findViewById(R.id.icon);
	}

	protected void initData() {
		configStore = new PreferenceStore(this, "config");
		remarkText.setText(getIntent().getStringExtra("remark"));
		
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Width is five sixths of the screen in integer math, e.g. 1080 px gives 900; each branch
		// below sets the height.
		params.width = BeiJiApp.screenWidth * 5 / 6;
		
		downloader = new UpdateManager(progressBar, statusText, this);
		String latestVersion = getIntent().getStringExtra("version");
		String currentVersion = configStore.getString("version");
		// Only an exact string match counts as up to date; any other value, including a missing
		// version extra, takes the update branch.
		if (currentVersion.equals(latestVersion)) {
			// Integer division: a 1920 px screen gives 3840 / 11 = 349 px.
			params.height = BeiJiApp.screenHeight * 2 / 11;
			getWindow().setAttributes(params);
			versionText.setText("已经是最新版本，无需更新！");
			contentLayout.setGravity(Gravity.CENTER);
			progressBar.setVisibility(View.GONE);
			remarkText.setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);
			findViewById(R.id.icon).setVisibility(View.GONE);
			cancelButton.setText("知道了");
			cancelButton.setBackgroundColor(getResources().getColor(R.color.blue_off));
			needUpdate = false;
		} else {
			// A 1920 px screen gives 480 px.
			params.height = BeiJiApp.screenHeight * 1 / 4;// 默认4分屏
			getWindow().setAttributes(params);
			versionText.setText("新版本：" + getIntent().getStringExtra("version"));
			needUpdate = true;
		}
	}

	protected void bindListeners() {
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.updateOk:
			if (needUpdate) {
				// Confirm is hidden after starting, so the download cannot be started twice, and
				// cancel is relabelled to stop it.
				downloader.startDownload();
				contentLayout.setVisibility(View.GONE);
				iconImage.setVisibility(View.GONE);
				confirmButton.setVisibility(View.GONE);
				cancelButton.setText("取消下载");
			} else {
				this.finish();
			}
			break;
		// Cancel calls the downloader's cancel in both modes, even when no download was started,
		// before closing.
		case R.id.updateCancel:
			downloader.cancel();
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_update);
		initViews();
		initData();
		bindListeners();
	}
}
