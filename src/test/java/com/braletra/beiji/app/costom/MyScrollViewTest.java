package com.braletra.beiji.app.costom;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyScrollViewTest {

    @Test
    public void bottomReachedShowsFooterAndLoadsNextPageOnce() {
        Context context = RuntimeEnvironment.getApplication();
        MyScrollView scroll = new MyScrollView(context, null);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        View goods = new View(context);
        content.addView(goods, new LinearLayout.LayoutParams(480, 2000));
        LinearLayout footer = new LinearLayout(context);
        footer.setVisibility(View.GONE);
        content.addView(footer, new LinearLayout.LayoutParams(480, 100));
        scroll.addView(content);
        scroll.setFooterView(footer);
        final int[] pages = {1};
        scroll.setOnLoadListener(new LoadMoreCallback() {
            @Override
            public boolean loadMore() {
                pages[0]++;
                return true;
            }
        });
        layout(scroll);

        scroll.scrollTo(0, 500);
        assertEquals(1, pages[0]);
        scroll.scrollTo(0, 1200);
        assertEquals(2, pages[0]);
        assertEquals(View.VISIBLE, footer.getVisibility());

        // still at the bottom while page 2 is on its way: no second request
        layout(scroll);
        scroll.scrollTo(0, 1300);
        assertEquals(2, pages[0]);

        // page 2 arrived: the new bottom asks for page 3
        goods.setLayoutParams(new LinearLayout.LayoutParams(480, 3000));
        layout(scroll);
        scroll.scrollTo(0, 2000);
        assertEquals(2, pages[0]);
        scroll.scrollTo(0, 2300);
        assertEquals(3, pages[0]);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
