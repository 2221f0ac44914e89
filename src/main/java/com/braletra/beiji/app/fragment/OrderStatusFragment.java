/*
 * Draws the progress trace for one order as up to five status slots joined by connector lines.
 * requestStatus fetches the traces for the "orderId" argument. parseOrderStatus then chooses which
 * slots to show from the trace count and the order's "state" argument, and calls setStatusStates,
 * which fills each slot through setItemState. For states 9 and 10 the last trace goes in the fifth
 * slot and the slots in between stay hidden.
 */
package com.braletra.beiji.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.R;
import com.braletra.beiji.app.base.BaseFragment;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.model.Banner;
import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.net.StringCallback;
import com.braletra.beiji.util.ToastUtil;

import java.util.List;
import java.util.Map;

public class OrderStatusFragment extends BaseFragment {

    private LinearLayout container;
    /**
     * Each five-slot array is filled by index in initViews; lineImages has six entries, and the
     * sixth is set only by parseOrderStatus.
     */
    private LinearLayout[] statusLayouts;
    private ImageView[] imageViews, lineImages;
    private int[] layoutIds = { R.id.layout_status0, R.id.layout_status1,
            R.id.layout_status2, R.id.layout_status3, R.id.layout_status4 },
            imageIds = { R.id.image_view0, R.id.image_view1, R.id.image_view2,
                    R.id.image_view3, R.id.image_view4 }, lineIds = { R.id.image_line0, R.id.image_line1,
                    R.id.image_line2, R.id.image_line3, R.id.image_line4, R.id.image_line5 },
            textIds = { R.id.text_view0, R.id.text_view1, R.id.text_view3,
                    R.id.text_view4, R.id.text_view5 };
    private TextView[] statusTexts;
    private TextView nameView, priceView;
    /**
     * Trace list of Banner objects from the last successful response; setItemState reads it, so it
     * must be set before any slot is drawn.
     */
    private List orderItems;

    /**
     * State 0 hides the slot at index and state 1 shows it; other values leave the slot unchanged.
     */
    private void setItemState(int state, int index) {
        // Every call makes the container visible, so the zero-trace case has to hide it after all
        // slots are set.
        container.setVisibility(View.VISIBLE);
        switch (state) {
        case 0:
            imageViews[index].setVisibility(View.GONE);
            lineImages[index].setVisibility(View.GONE);
            statusLayouts[index].setVisibility(View.GONE);
            statusTexts[index].setVisibility(View.GONE);
            break;
        case 1:
            imageViews[index].setVisibility(View.VISIBLE);
            lineImages[index].setVisibility(View.VISIBLE);
            statusLayouts[index].setVisibility(View.VISIBLE);
            statusTexts[index].setVisibility(View.VISIBLE);
            // The last trace's code is written first as a fallback, then replaced by the trace at
            // the same index when one exists; with three traces and slot 4 shown, index 4 is past
            // the list, so that slot shows trace 2, the latest.
            statusTexts[index].setText(((Banner) orderItems.get(orderItems.size() - 1)).getCode());
            if (index < orderItems.size()) {
                statusTexts[index].setText(((Banner) orderItems.get(index)).getCode());
                // The third trace also fills the name and price views, from its getIcon and
                // getDesc values.
                if (index == 2 && orderItems.size() > 2) {
                    nameView.setText(((Banner) orderItems.get(index)).getIcon());
                    priceView.setText(((Banner) orderItems.get(index)).getDesc());
                }
            }
            break;
        }
        // Connector 3 is switched on after every slot, so a caller that needs it hidden must hide
        // it after setStatusStates returns.
        lineImages[3].setVisibility(View.VISIBLE);
    }

    private void setStatusStates(int one, int two, int three, int four,
            int five) {
        setItemState(one, 0);
        setItemState(two, 1);
        setItemState(three, 2);
        setItemState(four, 3);
        setItemState(five, 4);
    }

    @SuppressWarnings("unchecked")
    private void parseOrderStatus(String response) {
        Map map = ResponseParser.parseOrderTraces(response);
        if (map.get("code").equals("200")) {
            orderItems = (List) map.get("list");
            LogUtils.i("----------------size------>" + orderItems.size());
            // A missing state defaults to -1, which takes the ordinary sequential layout.
            int type = this.getArguments().getInt("state", -1);
            // Counts above 4 match no case and leave the views as they were.
            switch (orderItems.size()) {
            case 0:
                setStatusStates(0, 0, 0, 0, 0);
                container.setVisibility(View.GONE);
                break;
            case 1:
                setStatusStates(1, 0, 0, 0, 0);
                break;
            case 2:
                // For states 9 and 10 the final trace jumps to slot 4: with two traces, slots 0
                // and 4 show, connectors 0 and 3 are hidden and connector 5 is shown in their
                // place.
                if (type == 9 || type == 10) {
                    setStatusStates(1, 0, 0, 0, 1);
                    lineImages[0].setVisibility(View.GONE);
                    lineImages[3].setVisibility(View.GONE);
                    lineImages[5].setVisibility(View.VISIBLE);
                } else
                    setStatusStates(1, 1, 0, 0, 0);
                break;
            case 3:
                if (type == 9 || type == 10) {
                    setStatusStates(1, 1, 0, 0, 1);
                    lineImages[1].setVisibility(View.GONE);
                    lineImages[3].setVisibility(View.GONE);
                    lineImages[5].setVisibility(View.VISIBLE);
                } else
                    setStatusStates(1, 1, 1, 0, 0);
                break;
            case 4:
                if (type == 9 || type == 10) {
                    setStatusStates(1, 1, 1, 0, 1);
                    lineImages[2].setVisibility(View.GONE);
                    lineImages[3].setVisibility(View.GONE);
                    lineImages[5].setVisibility(View.VISIBLE);
                } else
                    setStatusStates(1, 1, 1, 1, 0);
                break;
            }
        } else {
            ToastUtil.showToast((String) map.get("msg"));
        }
    }

    private void requestStatus() {
        // The order id is appended directly onto the operation URL base.
        String url = ApiUrls.orderOperationUrl
                + getArguments().getString("orderId");
        LogUtils.i("-----------URL_ORDER_OPERATION-------------->" + url);
        RequestHelper.getRequest(getActivity(), url, new StringCallback() {

            @Override
            public void onResponse(String response) {
                parseOrderStatus(response);
            }
        }, "");
    }

    @Override
    protected void initData() {
        // The request starts as soon as the view is created, so the views must already be bound
        // because the callback writes into them.
        requestStatus();
    }

    @Override
    protected void initViews(View view) {
        container = (LinearLayout) view.findViewById(R.id.layout_container);
        statusLayouts = new LinearLayout[layoutIds.length];
        for (int i = 0; i < layoutIds.length; i++)
            statusLayouts[i] = (LinearLayout) view.findViewById(layoutIds[i]);
        imageViews = new ImageView[imageIds.length];
        for (int i = 0; i < imageIds.length; i++)
            imageViews[i] = (ImageView) view.findViewById(imageIds[i]);
        lineImages = new ImageView[lineIds.length];
        for (int i = 0; i < lineIds.length; i++)
            lineImages[i] = (ImageView) view.findViewById(lineIds[i]);
        statusTexts = new TextView[textIds.length];
        for (int i = 0; i < textIds.length; i++)
            statusTexts[i] = (TextView) view.findViewById(textIds[i]);
        nameView = (TextView) view.findViewById(R.id.text_view2);
        priceView = (TextView) view.findViewById(R.id.text_view23);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_order_status, container,
                false);
        if (view != null) {
            // Annotation injection runs first, then initViews binds the views by id itself.
            ViewUtils.inject(this, view);
            initViews(view);
            initData();
            setListeners();
        }
        return view;
    }
}
