package com.braletra.beiji.app.base;

/**
 * Volley request filter that cancels every request it is offered and returns true for all of them.
 */
class CancelRequestFilter implements com.android.volley.t {
    final BaseSpecialActivity activity;

    CancelRequestFilter(BaseSpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(com.android.volley.p request) {
        request.f();
        return true;
    }
}
