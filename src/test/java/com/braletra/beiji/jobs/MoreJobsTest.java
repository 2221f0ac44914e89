/*
 * Tests the entries of the "mine" tab and the update dialog on Robolectric against the stub
 * backend. mineTab() stores version 1.0 before starting home, so the version check does not open
 * the dialog, then switches to the fourth tab; each test taps one entry and checks the screen or
 * intent it opens. The update test leaves the version unset instead, so home's check opens the
 * dialog, and it prepares the package manager so that the downloaded file reads as this app signed
 * with the installed key.
 */
package com.braletra.beiji.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import com.braletra.beiji.R;
import com.braletra.beiji.Screens;
import com.braletra.beiji.app.activity.AboutActivity;
import com.braletra.beiji.app.activity.HelpActivity;
import com.braletra.beiji.app.activity.HomeActivity;
import com.braletra.beiji.app.activity.UpdateDialogActivity;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.net.PreferenceStore;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 24-27: about, the update dialog, the help centre, feedback. */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {

	/** The home screen after a start by the splash (which stores the version), on the "mine" tab. */
	private static HomeActivity mineTab() {
		Screens.backend();
		// With a version stored, home's check would otherwise not be the one to open the update
		// dialog, which would come first in the started-activity queue.
		new PreferenceStore(RuntimeEnvironment.getApplication(), "config").setVersion("1.0");
		HomeActivity home = Screens.start(HomeActivity.class, new Intent());
		// The fourth tab button shows the "mine" tab whose entries the tests tap.
		home.findViewById(R.id.radio_button3).performClick();
		// A short run lets the tab's fragment lay out its entries before they are looked up.
		Screens.run(200);
		return home;
	}

	@Test
	public void job24AboutChecksForUpdatesAndCopiesTheAccount() {
		HomeActivity home = mineTab();
		home.findViewById(R.id.item_about).performClick();
		AboutActivity about = Screens.next(home);
		// Tapping the logo runs a version check; with 1.0 stored, the dialog reports that no
		// update is needed.
		about.findViewById(R.id.imageView).performClick();
		assertTrue(Screens.until(() -> shadowOf(about).peekNextStartedActivity() != null));
		UpdateDialogActivity dialog = Screens.next(about);
		assertEquals("已经是最新版本，无需更新！", ((TextView) dialog.findViewById(R.id.versionNumber)).getText().toString());
		// This entry copies the account name to the clipboard and confirms with a toast.
		about.findViewById(R.id.imageView5).performClick();
		ClipboardManager clipboard = about.getSystemService(ClipboardManager.class);
		assertEquals("sampleshop", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("微信号sampleshop已复制到剪切板", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void job25UpdateDialogDownloadsAndInstalls() {
		Screens.backend();
		// External storage must be mounted for the download to be written to it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The phone's package parser, for the downloaded file: this app, signed with the installed key.
		android.app.Application app = RuntimeEnvironment.getApplication();
		PackageManager pm = app.getPackageManager();
		// The same Signature goes to the installed package and to the archive, so their signatures
		// match.
		Signature key = new Signature(new byte[] { 1, 2, 3 });
		shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] { key };
		PackageInfo archive = new PackageInfo();
		archive.packageName = app.getPackageName();
		archive.signatures = new Signature[] { key };
		// The path where the download is expected to land, under external storage.
		File apk = new File(Environment.getExternalStorageDirectory(), "BeiJi/Download/beiji.apk");
		shadowOf(pm).setPackageArchiveInfo(apk.getPath(), archive);
		// No version stored yet: home's version check opens the dialog.
		HomeActivity home = Screens.start(HomeActivity.class, new Intent());
		assertTrue(Screens.until(() -> shadowOf(home).peekNextStartedActivity() != null));
		UpdateDialogActivity dialog = Screens.next(home);
		assertEquals("新版本：1.0", ((TextView) dialog.findViewById(R.id.versionNumber)).getText().toString());
		dialog.findViewById(R.id.updateOk).performClick();
		// The dialog finishes once the download is complete and the install has been started.
		assertTrue(Screens.until(dialog::isFinishing));
		assertEquals("已下载:100%", ((TextView) dialog.findViewById(R.id.schedule)).getText().toString());
		Intent install = shadowOf(dialog).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
		// The whole download, 5000 bytes, is on disk.
		assertEquals(5000, apk.length());
	}

	@Test
	public void job26HelpCentreShowsTheQuestionsPage() {
		HomeActivity home = mineTab();
		home.findViewById(R.id.item_help).performClick();
		HelpActivity help = Screens.next(home);
		WebView page = help.findViewById(R.id.wv);
		// The help page needs JavaScript enabled in its WebView.
		assertTrue(page.getSettings().getJavaScriptEnabled());
		assertEquals(ApiUrls.questionUrl, shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void job27FeedbackOpensTheDialer() {
		HomeActivity home = mineTab();
		home.findViewById(R.id.item_suggest).performClick();
		// The feedback entry opens the dialer rather than a screen of the app.
		assertEquals(Intent.ACTION_DIAL, shadowOf(home).getNextStartedActivity().getAction());
	}
}
