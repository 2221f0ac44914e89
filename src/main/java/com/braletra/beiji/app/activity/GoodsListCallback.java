/*
 * Parses a goods search reply for SearchGoodsActivity. A code of "200" passes the parsed body list
 * to showResults; any other code shows the server's msg as a toast.
 */
package com.braletra.beiji.app.activity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.braletra.beiji.util.ToastUtil;
import com.braletra.beiji.net.ResponseParser;
import com.braletra.beiji.net.StringCallback;

class GoodsListCallback implements StringCallback {

    final SearchGoodsActivity activity;

    GoodsListCallback(SearchGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            if (jsonObj.getString("code").equals("200")) {
                List list = ResponseParser.parseGoodsList(jsonObj.getJSONArray("body"));
                if (list != null) {
                    activity.showResults(list);
                    // hasResults is read after showResults and picks the view. True shows the
                    // search home; false shows the searching state with the empty result notice.
                    if (activity.hasResults) {
                        activity.showSearchHome();
                    } else {
                        activity.showSearching();
                        activity.showEmptyResult();
                    }
                }
            } else {
                ToastUtil.showToast(jsonObj.getString("msg"));
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing code, msg or body key only prints the stack trace and
            // leaves the screen unchanged.
            e.printStackTrace();
        }
    }
}
