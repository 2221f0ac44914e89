package com.custom.vg.list;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomListViewTest {

    @Test
    public void itemsWrapOntoNewLinesAndClicksGiveTheirPosition() {
        final Context context = RuntimeEnvironment.getApplication();
        CustomListView list = new CustomListView(context, null);
        list.setDividerWidth(10);
        list.setDividerHeight(5);
        list.setAdapter(new CustomAdapter() {
            @Override
            public int getCount() {
                return 6;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View chip = new View(context);
                chip.setLayoutParams(new ViewGroup.LayoutParams(100, position == 3 ? 60 : 40));
                chip.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
                return chip;
            }
        });
        final int[] clicked = {-1};
        list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clicked[0] = position;
            }
        });

        list.measure(View.MeasureSpec.makeMeasureSpec(330, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 330, list.getMeasuredHeight());

        int[][] expected = {{0, 0}, {110, 0}, null, {220, 0}, {0, 65}, {110, 65}};
        for (int i = 0; i < expected.length; i++) {
            if (expected[i] != null) {
                assertEquals("left of " + i, expected[i][0], list.getChildAt(i).getLeft());
                assertEquals("top of " + i, expected[i][1], list.getChildAt(i).getTop());
            }
        }
        assertEquals(105, list.getMeasuredHeight());

        list.getChildAt(4).performClick();
        assertEquals(4, clicked[0]);
    }
}
