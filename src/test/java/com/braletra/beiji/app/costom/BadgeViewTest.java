package com.braletra.beiji.app.costom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BadgeViewTest {

    @Test
    public void badgeShowsCountOverItsTargetAndHidesAtZero() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout bar = new LinearLayout(context);
        ImageView cartIcon = new ImageView(context);
        bar.addView(cartIcon);
        BadgeView badge = new BadgeView(context);
        badge.setTargetView(cartIcon);
        FrameLayout holder = (FrameLayout) cartIcon.getParent();
        assertSame(holder, badge.getParent());
        assertSame(bar, holder.getParent());

        badge.setBadgeCount(2 + 3, true);
        assertEquals("5", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        badge.setBadgeCount(badge.getBadgeCount() + 1, true);
        assertEquals("6", badge.getText().toString());

        badge.setBadgeCount(0);
        assertEquals(View.GONE, badge.getVisibility());
    }
}
