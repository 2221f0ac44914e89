package com.braletra.beiji.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the button that clears the search box only while the box holds text.
 */
class SpecialSearchTextWatcher implements TextWatcher {

    final SpecialActivity activity;

    SpecialSearchTextWatcher(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // GONE frees the button's layout space. Setting the text from code also triggers this.
        activity.clearSearchButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
