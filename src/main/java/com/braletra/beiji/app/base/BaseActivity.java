/*
 * Supplies a shared frame for plain activities: onCreate installs activity_base and caches its
 * title text, back button and content container, and subclass layouts are then added into that
 * container with inflateContent. Every helper here works through those cached views. They must
 * therefore run only after BaseActivity.onCreate has returned, or the fields are still null.
 */
package com.braletra.beiji.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braletra.beiji.R;

public abstract class BaseActivity extends Activity {

    protected TextView titleView;
    protected ImageView backButton;
    protected RelativeLayout contentContainer;


    /**
     * 填充布局到RelativeLayout中
     */
    protected void inflateContent(int layoutRes) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflating with a null root drops the layout's own root layout parameters, so the
        // MATCH_PARENT params below decide its size in the container.
        View layoutView = inflater.inflate(layoutRes, null);
        contentContainer.addView(layoutView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * BaseActivity never calls these empty hooks itself; a subclass must invoke them.
     */
    protected void initViews() {}

    protected void initData() {}

    protected void initListeners() {}

    protected void setOnClickListenerById(int id, final View.OnClickListener listener) {
        // An id missing from the current layout makes findViewById return null, so this throws.
        findViewById(id).setOnClickListener(listener);
    }

    public void launchActivity(Bundle bundle, Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 设置返回按钮的点击事件
     */
    protected void setBackClickListener(final View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    /**
     * 设置标题文字
     */
    protected void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * 绑定返回按钮事件，默认为finish该Activity
     */
    protected void bindBackButton() {
        backButton.setOnClickListener(new FinishActivityListener(this));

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
