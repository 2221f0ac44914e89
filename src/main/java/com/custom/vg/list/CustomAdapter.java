package com.custom.vg.list;

import android.view.View;
import android.view.ViewGroup;

/**
 * The items of a CustomListView, one view per position.
 */
public abstract class CustomAdapter {
    /**
     * Set by CustomListView.setAdapter; until then refresh does nothing.
     */
    private CustomListView listView;

    public abstract int getCount();

    public abstract View getView(int position, View convertView, ViewGroup parent);

    /**
     * Rebuilds the list's items after the data changed.
     */
    public void refresh() {
        if (listView != null) {
            listView.bindItems();
        }
    }

    void setListView(CustomListView listView) {
        this.listView = listView;
    }
}
