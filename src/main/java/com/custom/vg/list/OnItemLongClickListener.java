/*
 * Long-press callback for one item, matching AdapterView's long-click listener signature,
 * including its boolean result.
 */
package com.custom.vg.list;

import android.view.View;
import android.widget.AdapterView;

public interface OnItemLongClickListener {

    boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
}
