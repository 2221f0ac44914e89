package com.braletra.beiji.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button while the box holds text. An emptied box goes back from the results to
 * the search history; the search itself starts from the editor action.
 */
class SearchGoodsTextWatcher implements TextWatcher {

    final SearchGoodsActivity activity;

    SearchGoodsTextWatcher(SearchGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // While text is present only the clear button changes. Results stay until the next search
        // is submitted.
        if (s.length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.GONE);
            // This switches back to history on any edit that leaves the box empty, including
            // clearing it from code.
            activity.showSearching();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
