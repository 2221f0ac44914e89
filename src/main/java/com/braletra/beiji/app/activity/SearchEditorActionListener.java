/*
 * Starts a goods search when the keyboard's search action fires in SpecialActivity's search box. A
 * non-empty query is first copied, trimmed, into the title.
 */
package com.braletra.beiji.app.activity;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SpecialActivity activity;

    SearchEditorActionListener(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 搜索按钮
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Editable editable = activity.searchInput.getText();
            if (editable != null && editable.length() > 0) {
                // 更新标题
                activity.titleText.setText(editable.toString().trim());
            }
            // 开始搜索
            activity.searchGoods();
        }
        // Returning true for every action, not only search, marks each editor action as handled.
        return true;
    }
}
