/*
 * Gives fragment-hosting activities the same frame as BaseActivity. onCreate loads activity_base
 * and caches the title, back button and content container, which inflateContent, setTitleText and
 * bindBackButton then use, so these helpers need onCreate to have run first.
 */
package com.braletra.beiji.app.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braletra.beiji.R;

public abstract class BaseFragmentActivity extends FragmentActivity {

    protected TextView titleView;
    protected ImageView backButton;
    protected RelativeLayout contentContainer;

    protected void inflateContent(int layoutRes) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View layoutView = inflater.inflate(layoutRes, null);
        contentContainer.addView(layoutView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * None of these empty hooks is called here; subclasses call them as needed.
     */
    protected void initViews() {}

    protected void initFragments() {}

    protected void initData() {}

    protected void setTitleText(String text) {
        titleView.setText(text);
    }
    protected void bindBackButton() {
        // Replaces any earlier click listener on the back button with one that finishes this
        // activity.
        backButton.setOnClickListener(new FinishFragmentActivityListener(this));

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);

        titleView = (TextView) findViewById(R.id.mainTitleTextView);
        backButton = (ImageView) findViewById(R.id.backButton);

        contentContainer = (RelativeLayout) findViewById(R.id.contentContainer);

    }

}
