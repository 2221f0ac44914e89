/*
 * Logs a user in by phone number and SMS code. xUtils ViewUtils.inject fills the @ViewInject
 * fields and binds the @OnClick methods, so it must run before initData and initListeners touch
 * those fields. Asking for a code first checks the number, disables the button while a countdown
 * thread runs, and sends a GET; the login button POSTs the phone, code and device id. A content
 * observer on the SMS provider is given the code field; it is registered in initData and
 * unregistered in onDestroy.
 */
package com.braletra.beiji.app.activity;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.app.base.BaseActivity;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.net.PreferenceStore;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.net.SmsObserver;
import com.braletra.beiji.net.UiUtils;
import com.braletra.beiji.util.DensityUtil;
import com.braletra.beiji.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity {

    /**
     * These fields stay null until ViewUtils.inject runs in onCreate.
     */
    @ViewInject(R.id.phoneEditText)
    EditText phoneEditText;
    @ViewInject(R.id.requestCodeButton)
    TextView requestCodeButton;
    @ViewInject(R.id.codeEditText)
    private EditText codeEditText;
    @ViewInject(R.id.agree_protocol_button)
    ImageView clearPhoneButton;

    PreferenceStore userInfoStore;

    private SmsObserver smsObserver;

    /**
     * Created when the activity is built on the main thread, so its messages run on the UI thread;
     * it is the handler the countdown work can post to.
     */
    Handler handler = new CountdownHandler(this);

    public static boolean isValidPhone(String phoneNumber) {
        String expression = "";
        CharSequence inputStr = phoneNumber;
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        return matcher.matches();
    }

    @OnClick(R.id.loginButton)
    private void clickLoginBtn(View view) {
        // login
        String phone = phoneEditText.getText().toString();
        String code = codeEditText.getText().toString();
        String url = ApiUrls.loginUrl + phone + "&smsCode=" + code + "" + BeiJiApp.deviceId;
        LogUtils.i("-----------login_url---->" + ApiUrls.loginUrl + phone);
        // Everything travels in the URL and the body is empty; LoginCallback handles the reply,
        // and the keyboard is hidden once the request is queued.
        RequestHelper.requestWithMethod(this,
                Request.Method.POST, url, new LoginCallback(this), "");
        UiUtils.hideKeyboard(this);
    }

    @OnClick(R.id.agree_protocol)
    private void clickProtocol(View view) {
        // Shows the terms page in a WebView with JavaScript enabled, under a centered title view
        // with 10dp padding above and below.
        AlertDialog.Builder protocol_dialog = new AlertDialog.Builder(
                LoginActivity.this);
        TextView textView = new TextView(LoginActivity.this);
        textView.setPadding(0, DensityUtil.dpToPx(10), 0,
                DensityUtil.dpToPx(10));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(getResources().getColor(R.color.white));
        textView.setTextColor(getResources().getColor(
                R.color.sub_text_color));
        textView.setText("");
        textView.setTextSize(13);

        WebView webView = new WebView(LoginActivity.this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(ApiUrls.termsUrl);
        protocol_dialog.setCustomTitle(textView);
        protocol_dialog.setView(webView);
        protocol_dialog.setNegativeButton("", null);
        protocol_dialog.show();
    }

    @OnClick(R.id.requestCodeButton)
    private void clickRequestCode(View view) {
        String phone = phoneEditText.getText().toString();
        // For a valid number the button is greyed and made unclickable before the countdown thread
        // starts, which blocks repeat requests; an invalid number only shows a toast and leaves
        // the button enabled.
        if (isValidPhone(phone)) {
            UiUtils.hideKeyboard(this);
            requestCodeButton.setBackgroundResource((R.drawable.line_bg_gray));
            requestCodeButton.setClickable(false);
            new Thread(new CountdownRunnable(LoginActivity.this)).start();

            String url = ApiUrls.smsUrl + phone;
            RequestHelper.requestWithMethod(this,
                    Request.Method.GET, url, new SendCodeCallback(this), null);
        } else
            ToastUtil.showToast("请输入正确的手机号");
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // 读取验证码短信
        userInfoStore = new PreferenceStore(getApplicationContext(), "userInfo");
        smsObserver = new SmsObserver(LoginActivity.this,
                new Handler(), codeEditText);
        getContentResolver().registerContentObserver(Uri.parse("content://sms/")
                , true, smsObserver);
    }

    @Override
    protected void initListeners() {
        // 返回
        bindBackButton();
        // 手机号处的叉叉
        phoneEditText.addTextChangedListener(new PhoneTextWatcher(this));
        clearPhoneButton.setOnClickListener(new ClearInputClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.userlogin_activity);
        setTitleText("");
        // Must follow inflateContent so the ids resolve, and come before the init methods that use
        // the injected fields.
        ViewUtils.inject(this);

        initViews();
        initData();
        initListeners();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
        }
    }

}
