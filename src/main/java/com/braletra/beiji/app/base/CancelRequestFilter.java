package com.braletra.beiji.app.base;

/**
 * Volley request filter that cancels every request it is offered and returns true for all of them.
 */
class CancelRequestFilter implements com.android.volley.RequestQueue.RequestFilter {
    final BaseSpecialActivity activity;

    CancelRequestFilter(BaseSpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean apply(com.android.volley.Request<?> request) {
        request.cancel();
        return true;
    }
}
