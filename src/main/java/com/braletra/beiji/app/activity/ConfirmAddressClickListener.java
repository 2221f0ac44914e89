/*
 * Builds the delivery address when the map page's confirm button is tapped, then asks the user to
 * confirm it in a dialog. The source is the POI chosen in the search list, or the activity's
 * currentLocation when reverseGeocoding is set. Coordinates, city and an area text go into a
 * result Intent, which ConfirmDialogClickListener returns only on agreement.
 */
package com.braletra.beiji.app.activity;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.search.core.PoiInfo;
import com.braletra.beiji.R;
import com.braletra.beiji.util.DialogUtil;

class ConfirmAddressClickListener implements View.OnClickListener {

    final ChooseMapAddressActivity activity;

    ConfirmAddressClickListener(ChooseMapAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        String area = null;
        String name = null;
        if (!activity.reverseGeocoding) {
            PoiInfo info = activity.searchItems.get(activity.selectedSearchIndex);
            intent.putExtra("lat", info.location.latitude);
            intent.putExtra("lng", info.location.longitude);
            // 创建地名
            name = info.name;
            area = info.address;
            // The name is appended here when absent, so the later plainName check adds nothing
            // more in this branch.
            if (!area.contains(name)) {
                area += name;
            }
            intent.putExtra("city", info.city);
        } else {
            if (activity.currentLocation != null) {
                intent.putExtra("lat", activity.currentLocation.getLatitude());
                intent.putExtra("lng", activity.currentLocation.getLongitude());
                // 创建地名
                name = activity.currentLocation.getPoiList().get(0).getName();
                area = activity.currentLocation.getAddress().address;
                intent.putExtra("city", activity.currentLocation.getCity());
            }
        }
        // 尚无可用的位置信息
        if (name == null || area == null) {
            // Returning here leaves no dialog shown and the activity open.
            return;
        }
        // 排除·
        String plainName = name.replaceAll("[·]", "");
        if (!area.contains(plainName) && !area.contains(name)) {
            area += plainName;
        }
        // For example, "中国X路" becomes "X路".
        if (area.startsWith("中国")) {
            area = area.substring(2);
        }
        intent.putExtra("area", area);
        String msg = "设置" + area + "为送货地址?";
        DialogUtil.createDialog(activity, msg, new int[]{R.string.sure, R.string.cancel},
                new ConfirmDialogClickListener(this, intent)).show();
    }
}
