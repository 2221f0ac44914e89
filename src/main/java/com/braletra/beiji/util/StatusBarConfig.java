package com.braletra.beiji.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ViewConfiguration;

/**
 * Geometry of the system bars, read from the platform's dimen resources.
 */
class StatusBarConfig
{
    /**
     * All sizes are pixels read once at construction, so a configuration change needs a new
     * instance.
     */
    private final int     statusBarHeight;

    private final int     navBarHeight;

    private final int     navBarWidth;

    private final boolean navBarSupported;

    /**
     * False only on a phone in landscape, where the navigation tint goes on the right.
     */
    private final boolean navigationAtBottom;

    /**
     * The translucency flags only decide which bars SystemBarTintManager tints; the geometry is the
     * same either way.
     */
    StatusBarConfig(Activity activity, boolean translucentStatus, boolean translucentNavigation)
    {
        Resources res = activity.getResources();
        Configuration config = res.getConfiguration();
        boolean portrait = config.orientation == Configuration.ORIENTATION_PORTRAIT;
        // On tablets (smallest width 600dp and up) the navigation bar stays at the bottom.
        navigationAtBottom = config.smallestScreenWidthDp >= 600 || portrait;
        // Zero when the platform has no such dimen.
        statusBarHeight = getDimension(res, "status_bar_height");
        navBarSupported = hasNavBar(activity);
        // Both bar sizes are 0 when there is no navigation bar, so tint views sized by them take
        // no room.
        navBarHeight = navBarSupported ? getDimension(res, portrait ? "navigation_bar_height"
                : "navigation_bar_height_landscape") : 0;
        navBarWidth = navBarSupported ? getDimension(res, "navigation_bar_width") : 0;
    }

    private static int getDimension(Resources res, String name)
    {
        // Looked up by name in the android package. An id of 0 means the dimen is absent, which
        // gives a size of 0.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    private static boolean hasNavBar(Context context)
    {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // Without the config resource, a bar is assumed whenever the device has no permanent menu
        // key.
        if (id == 0)
        {
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
        // qemu.hw.mainkeys overrides the resource: "1" means hardware keys and no bar, "0" a bar.
        if ("1".equals(SystemBarTintManager.mainKeysProp))
        {
            return false;
        }
        if ("0".equals(SystemBarTintManager.mainKeysProp))
        {
            return true;
        }
        return res.getBoolean(id);
    }

    boolean isNavBarSupported()
    {
        return navBarSupported;
    }

    int getStatusBarHeight()
    {
        return statusBarHeight;
    }

    boolean isNavigationAtBottom()
    {
        return navigationAtBottom;
    }

    int getNavBarWidth()
    {
        return navBarWidth;
    }

    int getNavBarHeight()
    {
        return navBarHeight;
    }
}
