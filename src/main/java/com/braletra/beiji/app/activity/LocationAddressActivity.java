/*
 * Lets the user pick a service address from two lists: the account's address list fetched from the
 * server, and POI search suggestions that follow what is typed. initData creates the Baidu
 * PoiSearch and the two adapter-backed lists, and it loads the address list only for logged-in
 * users. initListeners attaches helper listener classes that are each given this activity and work
 * through its package-visible fields. The PoiSearch is released in onDestroy.
 */
package com.braletra.beiji.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.app.adapter.AddressAdapter;
import com.braletra.beiji.app.adapter.PoiListAdapter;
import com.braletra.beiji.app.base.BaseActivity;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.net.RequestHelper;

import java.util.ArrayList;
import java.util.List;

public class LocationAddressActivity extends BaseActivity {
    private LinearLayout backLayout;
    private ImageView backIcon;
    private ListView nearbyList;
    private TextView hintText;

    AutoCompleteTextView searchInput;
    ProgressBar progressBar;
    ImageView clearButton;
    LinearLayout emptyLayout;

    ListView searchResultList;

    List nearbyAddresses;
    AddressAdapter nearbyAdapter;

    List suggestions;
    private PoiListAdapter suggestionAdapter;

    PoiSearch poiSearch;
    InputMethodManager inputMethodManager;

    /**
     * Refills the same list object that was passed to suggestionAdapter, then notifies the
     * adapter; null results just clear the list.
     */
    void updateSuggestions(List results) {
        suggestions.clear();
        if (results != null) {
            suggestions.addAll(results);
        }
        suggestionAdapter.notifyDataSetChanged();
    }

    /**
     * POST with an empty body to addressListUrl + accountId, handled by AddressListCallback; it
     * runs from initData for logged-in users and again when a started screen returns result code
     * 2.
     */
    private void loadNearbyAddresses() {
        String url = ApiUrls.addressListUrl + BeiJiApp.accountId;
        RequestHelper.requestWithMethod(this,
                Request.Method.POST, url, new AddressListCallback(this), "");
    }

    @Override
    protected void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backIcon = (ImageView) findViewById(R.id.backButton4);
        searchInput = (AutoCompleteTextView) findViewById(R.id.search_input);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        clearButton = (ImageView) findViewById(R.id.clear_button);
        nearbyList = (ListView) findViewById(R.id.nearby_list);
        hintText = (TextView) findViewById(R.id.activity_address_notice);
        searchResultList = (ListView) findViewById(R.id.list_search_result);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
    }

    @Override
    protected void initData() {
        // Created here, before initListeners attaches its result listener and before onDestroy
        // destroys it.
        poiSearch = PoiSearch.newInstance();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        nearbyAddresses = new ArrayList();
        nearbyAdapter = new AddressAdapter(this, nearbyAddresses);
        nearbyList.setAdapter(nearbyAdapter);
        suggestions = new ArrayList();
        suggestionAdapter = new PoiListAdapter(this, suggestions);
        searchResultList.setAdapter(suggestionAdapter);
        // Suggestions start after the first character typed.
        searchInput.setThreshold(1);

        // The address list URL uses accountId, so guests get neither the hint nor the request.
        if (BeiJiApp.isLoggedIn()) {
            hintText.setVisibility(View.VISIBLE);
            loadNearbyAddresses();
        } else {
            hintText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        // 附近上门地址
        nearbyList.setOnItemClickListener(new AddressItemClickListener(this));
        // 取消按钮
        backLayout.setOnClickListener(new CancelClickListener(this));
        // 返回
        backIcon.setOnClickListener(new FinishClickListener(this));
        // 输入框
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        // 周边地址
        poiSearch.setOnGetPoiSearchResultListener(new PoiSearchListener(this));
        // 搜索周边的点击
        searchResultList.setOnItemClickListener(new PoiItemClickListener(this));
        // 删除搜索词
        clearButton.setOnClickListener(new ClearSearchClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 triggers a reload; the request code is not checked.
        if (resultCode == 2) {
            loadNearbyAddresses();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.receiver_activity);

        // Order matters: initData needs the views for the adapters, and initListeners needs the
        // poiSearch from initData.
        initViews();
        initData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        poiSearch.destroy();
    }
}
