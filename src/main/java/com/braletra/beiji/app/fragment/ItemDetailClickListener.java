/*
 * Opens DetailActivity for a tapped row of the goods list fragment, handing over that row's id.
 */
package com.braletra.beiji.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.braletra.beiji.app.activity.DetailActivity;

class ItemDetailClickListener implements AdapterView.OnItemClickListener {

    final GoodsListFragment owner;

    ItemDetailClickListener(GoodsListFragment goodsListFragment) {
        this.owner = goodsListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent itemDetail = new Intent(owner.getActivity(), DetailActivity.class);
        // The adapter's row id, not the list position, is what reaches the detail screen, as a
        // long extra.
        itemDetail.putExtra("", id);
        owner.startActivity(itemDetail);
    }

}
