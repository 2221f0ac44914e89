/*
 * Searches a merchant's goods by keyword and keeps earlier keywords as a tappable history stored
 * in preferences under "search_history". search trims the input, records it in that store,
 * URL-encodes it into the query and sends the request with GoodsListCallback. showResults fills or
 * hides the result section from the list it is given. showSearchHome and showSearching switch the
 * screen between the scroll view and loadingLayout, and showEmptyResult reports a search with no
 * matches. Text changes, editor actions, clearing and history taps go to listener objects that get
 * this activity and use its fields.
 */
package com.braletra.beiji.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.custom.vg.list.CustomListView;
import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.app.adapter.GoodsAdapter;
import com.braletra.beiji.app.adapter.StringListAdapter;
import com.braletra.beiji.app.base.BaseActivity;
import com.braletra.beiji.app.costom.MyListView;
import com.braletra.beiji.app.costom.StretchScrollView;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.net.PreferenceStore;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.util.DensityUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SearchGoodsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private StretchScrollView scrollView;
    private CustomListView historyListView;
    private MyListView resultListView;

    private LinearLayout resultLayout;
    private LinearLayout loadingLayout;

    AutoCompleteTextView searchInput;

    List historyList;
    StringListAdapter historyAdapter;
    private GoodsAdapter resultAdapter;
    private List resultList;

    PreferenceStore searchHistory;

    LinearLayout emptyLayout;
    private TextView emptyText;
    TextView loadingText;

    TextView clearHistoryButton;
    ImageView clearButton;

    /**
     * True when the last showResults call received at least one item.
     */
    boolean hasResults;


    /**
     * Every search uses the same fixed progress text.
     */
    private void requestSearch(String url) {
        RequestHelper.getRequest(this, url, new GoodsListCallback(this), "稍等，搜索中...");
    }

    /**
     * Always clears first, so each search replaces the previous results instead of adding to them.
     * Null or empty content hides the result section.
     */
    void showResults(List content) {
        resultList.clear();
        if (content == null || content.size() <= 0) {
            hasResults = false;
            resultLayout.setVisibility(View.GONE);
        } else {
            hasResults = true;
            resultLayout.setVisibility(View.VISIBLE);
            resultList.addAll(content);
        }
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * showSearching runs even for blank input, so a blank search hides the scroll view without
     * sending any request.
     */
    final void search() {

        showSearching();

        Editable input = searchInput.getText();

        String searchUrl = ApiUrls.merchantKeysUrl + BeiJiApp.merchantId;
        // For example, "  tea " becomes "tea", is stored in the history if new, and is sent as
        // merchantKeysUrl + merchantId + "&keys=tea". If encoding failed, the request would go out
        // without the keys parameter.
        if (input != null && input.toString().trim().length() > 0) {
            searchHistory.putIfAbsent(input.toString().trim(), "BeiJi");
            try {
                searchUrl += "&keys=" + URLEncoder.encode(input.toString().trim(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            LogUtils.i("--------home_search_url-----------" + searchUrl);
            showLoading();
            requestSearch(searchUrl);
        }

    }

    /**
     * Refreshes the history adapter before showing the layout; the hint text appears only when the
     * history has entries.
     */
    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        if (historyAdapter != null) {
            historyAdapter.refresh();
        }
        if (historyList.size() > 0 && loadingText.getVisibility() != View.VISIBLE) {
            loadingText.setVisibility(View.VISIBLE);
        }

    }

    private void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }


    final void showEmptyResult() {
        String searchKey = searchInput.getText().toString();
        // The keyword shown is the raw input text, not the trimmed one used in the query.
        emptyText.setText("暂时没搜到”" + searchKey + "“的相关商品");
        emptyLayout.setVisibility(View.VISIBLE);
    }

    final void showSearchHome() {
        hideLoading();
        emptyLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    final void showSearching() {
        scrollView.setVisibility(View.GONE);
        showLoading();
    }

    protected void initViews() {
        loadingLayout = (LinearLayout) findViewById(R.id.search_history_layout);
        scrollView = (StretchScrollView) findViewById(R.id.search_scroll);
        resultLayout = (LinearLayout) findViewById(R.id.search_result_layout);
        historyListView = (CustomListView) findViewById(R.id.search_history_list);
        clearHistoryButton = (TextView) findViewById(R.id.search_history_clear);
        resultListView = (MyListView) findViewById(R.id.search_result_list);
        clearButton = (ImageView) findViewById(R.id.search_goods_clear);
        searchInput = (AutoCompleteTextView) findViewById(R.id.search_goods_input);
        emptyLayout = (LinearLayout) findViewById(R.id.search_empty_layout);
        emptyText = (TextView) findViewById(R.id.search_empty_text);
        loadingText = (TextView) findViewById(R.id.hint_text);
    }

    protected void initData() {
        searchHistory = new PreferenceStore(this, "search_history");
        // The history keywords are the store's keys, and the clear button is shown only when at
        // least one exists.
        historyList = searchHistory.getAllKeys();
        historyAdapter = new StringListAdapter(this, historyList);
        // Sets 10 dp gaps between history items in both directions.
        historyListView.setDividerHeight(DensityUtil.dpToPx(10));
        historyListView.setDividerWidth(DensityUtil.dpToPx(10));
        historyListView.setAdapter(historyAdapter);

        if (historyList.size() > 0) {
            clearHistoryButton.setVisibility(View.VISIBLE);
        }

        resultList = new ArrayList();
        resultAdapter = new GoodsAdapter(this, resultList);

        resultListView.setAdapter(resultAdapter);

        // The screen starts in the searching state, with the scroll view hidden.
        showSearching();

    }

    protected void initListeners() {
        findViewById(R.id.backButton).setOnClickListener(new SearchGoodsCloseListener(this));
        clearHistoryButton.setOnClickListener(new SearchHistoryClearListener(this));
        clearButton.setOnClickListener(new SearchGoodsClearTextListener(this));
        searchInput.addTextChangedListener(new SearchGoodsTextWatcher(this));
        searchInput.setOnEditorActionListener(new SearchGoodsEditorActionListener(this));

        searchHistory.setListener(new SearchHistoryAddedListener(this));
        historyListView.setOnItemClickListener(new SearchHistoryClickListener(this));
        historyListView.setOnItemLongClickListener(new SearchItemLongClickListener(this));

        resultListView.setOnItemClickListener(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);

        initViews();
        initData();
        initListeners();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only clicks from the result list act; each one opens DetailActivity with the adapter's
        // row id and type 2.
        switch (parent.getId()) {
            case R.id.search_result_list:
                LogUtils.i("------id------>" + id);
                Bundle bundle = new Bundle();
                bundle.putLong("id", id);
                bundle.putInt("type", 2);
                Intent intent = new Intent(this, DetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            default:
                break;
        }
    }
}
