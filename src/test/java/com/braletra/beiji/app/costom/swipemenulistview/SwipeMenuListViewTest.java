package com.braletra.beiji.app.costom.swipemenulistview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeMenuListViewTest {

    @Test
    public void rowSwipedSidewaysShowsMenuAndTapReportsPositionMenuAndIndex() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeMenuListView list = new SwipeMenuListView(activity, null);
        list.addHeaderView(new View(activity));
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("a", "b", "c")));
        list.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                for (int i = 0; i < 2; i++) {
                    SwipeMenuItem item = new SwipeMenuItem(activity);
                    item.setBackground(new ColorDrawable(0xffff0000));
                    item.setWidth(100);
                    menu.addMenuItem(item);
                }
            }
        });
        final Object[] clicked = new Object[4];
        list.setOnMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, View view, SwipeMenu menu, int index) {
                clicked[0] = position;
                clicked[1] = view;
                clicked[2] = menu;
                clicked[3] = index;
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // list position 2 is data position 1, after the header
        SwipeMenuLayout row = (SwipeMenuLayout) list.getChildAt(2);
        int y = row.getTop() + row.getHeight() / 2;
        touch(list, MotionEvent.ACTION_DOWN, 400, y);
        for (int x = 380; x >= 100; x -= 40) {
            touch(list, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(list, MotionEvent.ACTION_UP, 100, y);
        assertTrue(row.isOpen());
        assertEquals(200, row.getScrollX());

        // the second button now fills x 380..480
        touch(list, MotionEvent.ACTION_DOWN, 430, y);
        touch(list, MotionEvent.ACTION_UP, 430, y);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicked[0]);
        assertEquals(row, clicked[1]);
        assertEquals(2, ((SwipeMenu) clicked[2]).getMenuItems().size());
        assertEquals(1, clicked[3]);
        assertTrue(!row.isOpen());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
