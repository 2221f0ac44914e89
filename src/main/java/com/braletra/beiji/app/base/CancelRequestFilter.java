/*
 * Matches every request in a Volley queue, cancelling each one as it is tested and returning true,
 * so cancelAll drops all queued requests regardless of tag.
 */
package com.braletra.beiji.app.base;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

class CancelRequestFilter implements RequestQueue.RequestFilter {
    final BaseSpecialActivity activity;

    CancelRequestFilter(BaseSpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean apply(Request<?> request) {
        request.cancel();
        return true;
    }
}
