/*
 * Paints semi-transparent black views behind the status bar and the navigation bar when the
 * activity's window draws under them. The constructor decides which bars are translucent from the
 * theme and the window flags, and asks StatusBarConfig for bar sizes and placement. It then adds
 * one tint view per translucent bar to the decor view. The alpha setters later change those views,
 * and the two flags tell them which views exist.
 */
package com.braletra.beiji.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * Adds tint views behind translucent status and navigation bars
 */
public class SystemBarTintManager
{
    /**
     * Built once in the constructor from the activity and the two translucency flags; it supplies
     * the bar sizes and positions for the tint views.
     */
    private final StatusBarConfig config;

    private boolean            translucentStatus;

    private boolean            translucentNavigation;

    /**
     * Stays null unless translucentStatus is true, which is why the alpha setters check the flag
     * first. navBarView follows translucentNavigation the same way.
     */
    private View               statusBarView;

    private View               navBarView;

    /**
     * Holds the qemu.hw.mainkeys system property, read once at class load. It stays null before
     * KitKat or when the reflective call fails.
     */
    static String              mainKeysProp;

    static
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            // SystemProperties is hidden, so it is read through reflection
            try
            {
                Method getMethod = Class.forName("android.os.SystemProperties").getDeclaredMethod("get",
                        String.class);
                getMethod.setAccessible(true);
                mainKeysProp = (String) getMethod.invoke(null, "qemu.hw.mainkeys");
            }
            catch (Throwable e)
            {
                mainKeysProp = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public SystemBarTintManager(Activity activity)
    {
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();
        // Before KitKat both flags stay false, so no tint view is added and the alpha setters do
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            TypedArray a = activity.obtainStyledAttributes(new int[] { android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation });
            try
            {
                translucentStatus = a.getBoolean(0, false);
                translucentNavigation = a.getBoolean(1, false);
            }
            finally
            {
                a.recycle();
            }

            // Window flags can only turn a flag on, adding to what the theme attributes already
            // set.
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits_status = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((winParams.flags & bits_status) != 0)
            {
                translucentStatus = true;
            }
            final int bits_navigation = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits_navigation) != 0)
            {
                translucentNavigation = true;
            }
        }

        config = new StatusBarConfig(activity, translucentStatus, translucentNavigation);

        // This runs before the init calls, so initStatusBarTint sees the corrected navigation flag
        // when it sets its right margin.
        if (!config.isNavBarSupported())
        {
            translucentNavigation = false;
        }
        if (translucentStatus)
        {
            initStatusBarTint(activity, decorViewGroup);
        }
        if (translucentNavigation)
        {
            initNavBarTint(activity, decorViewGroup);
        }
    }

    private void initStatusBarTint(Context context, ViewGroup decorViewGroup)
    {
        statusBarView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        // When the navigation bar sits at the side, the status tint stops short of it by the bar's
        // width.
        if (translucentNavigation && !config.isNavigationAtBottom())
        {
            params.rightMargin = config.getNavBarWidth();
        }
        statusBarView.setLayoutParams(params);
        // 0x99000000 is black with alpha 0x99, about 60% opaque.
        statusBarView.setBackgroundColor(0x99000000);
        statusBarView.setVisibility(View.VISIBLE);
        decorViewGroup.addView(statusBarView);
    }

    private void initNavBarTint(Context context, ViewGroup decorViewGroup)
    {
        navBarView = new View(context);
        FrameLayout.LayoutParams params;
        if (config.isNavigationAtBottom())
        {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, config.getNavBarHeight());
            params.gravity = Gravity.BOTTOM;
        }
        else
        {
            params = new FrameLayout.LayoutParams(config.getNavBarWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }

        navBarView.setLayoutParams(params);
        navBarView.setBackgroundColor(0x99000000);
        navBarView.setVisibility(View.VISIBLE);
        decorViewGroup.addView(navBarView);
    }

    /**
     * handling the changing of alpha
     */
    public void setTintAlpha(float alpha)
    {
        setStatusBarAlpha(alpha);
        setNavBarAlpha(alpha);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setStatusBarAlpha(float alpha)
    {
        if (translucentStatus)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            {
                // View.setAlpha exists only from Honeycomb on, hence the version check.
                statusBarView.setAlpha(alpha);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setNavBarAlpha(float alpha)
    {
        if (translucentNavigation)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            {
                navBarView.setAlpha(alpha);
            }
        }
    }
}
