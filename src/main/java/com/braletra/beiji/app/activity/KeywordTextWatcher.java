package com.braletra.beiji.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Searches the map for the typed keyword; the clear button comes back with the result
 * (ChooseMapPoiSearchListener).
 */
class KeywordTextWatcher implements TextWatcher {

    final ChooseMapAddressActivity activity;

    KeywordTextWatcher(ChooseMapAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear button is hidden on every keystroke and reappears only when a POI result
        // arrives.
        activity.clearButton.setVisibility(View.GONE);
        String keyword = s.toString().trim();
        // Empty or whitespace-only text starts no search.
        if (keyword.length() > 0) {
            activity.searchPoi(keyword);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
