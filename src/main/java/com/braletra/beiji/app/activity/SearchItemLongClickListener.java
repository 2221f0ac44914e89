/*
 * Long-press handler for SearchGoodsActivity's list that does nothing and returns false, so every
 * long press is reported as not consumed.
 */
package com.braletra.beiji.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.custom.vg.list.OnItemLongClickListener;

class SearchItemLongClickListener implements OnItemLongClickListener {

    final SearchGoodsActivity activity;

    SearchItemLongClickListener(SearchGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }
}
