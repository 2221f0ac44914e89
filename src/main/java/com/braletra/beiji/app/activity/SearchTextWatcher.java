/*
 * Runs a city POI search on every text change in the address search box, using the city passed in
 * the activity's intent and asking for the first page of up to 30 results.
 */
package com.braletra.beiji.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;

class SearchTextWatcher implements TextWatcher {
    final LocationAddressActivity activity;

    SearchTextWatcher(LocationAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.clearButton.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        // A change at position 0 that inserts nothing, such as clearing the whole box, hides the
        // spinner again; the search below still runs.
        if (start == 0 && count == 0) {
            activity.progressBar.setVisibility(View.GONE);
        }
        String city = activity.getIntent().getStringExtra("city");
        activity.poiSearch.searchInCity((new PoiCitySearchOption())
                    .city(city)
                    .keyword(activity.searchInput.getText().toString())
                    .pageNum(0).pageCapacity(30));

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
