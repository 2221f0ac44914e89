package com.braletra.beiji.app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Fragment counterpart of BaseActivity. The hooks are empty and are not called here: each
 * subclass overrides the ones it needs and calls them itself from onCreateView.
 */
public abstract class BaseFragment extends Fragment {

    protected void initViews(View view) {
    }

    protected void findViews(View view) {
    }

    protected void initData() {
    }

    protected void setListeners() {
    }

    protected void bindListeners() {
    }

    /**
     * A null bundle adds no extras. The context is only used to build the Intent, while this
     * fragment is the one that starts it.
     */
    public void launchActivity(Bundle bundle, Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Fragment.startActivity needs the fragment attached to an activity. Called while
        // detached, it throws.
        startActivity(intent);
    }
}
