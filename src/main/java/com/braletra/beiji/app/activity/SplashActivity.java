/*
 * Shows the launch layout with a fully transparent system-bar tint, opens the "config"
 * preferences, and after 2000 ms hands control to SplashTimerTask, which is given this activity.
 * getVersionName returns the installed package's version name, or null if the package info cannot
 * be read.
 */
package com.braletra.beiji.app.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.braletra.beiji.R;
import com.braletra.beiji.net.PreferenceStore;
import com.braletra.beiji.util.SystemBarTintManager;

import java.util.Timer;

public class SplashActivity extends Activity {
    private SystemBarTintManager splashHelper;
    PreferenceStore configStore = null;

    public String getVersionName() {
        String versionName = null;
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packInfo != null) {
            versionName = packInfo.versionName;
        }
        return versionName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        splashHelper = new SystemBarTintManager(this);
        splashHelper.setTintAlpha(0.0F);

        configStore = new PreferenceStore(this, "config");
        // A Timer runs its task on its own background thread, not the UI thread, once after 2
        // seconds.
        new Timer().schedule(new SplashTimerTask(this), 2000);


    }
}
