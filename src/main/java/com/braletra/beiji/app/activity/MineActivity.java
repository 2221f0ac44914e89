/*
 * Shows the user's profile (avatar, nickname, sex, phone) from the "userInfo" preferences, and
 * fetches from the server any value that is missing. Changing the avatar goes through a popup
 * offering camera or gallery, then the system crop activity, then a Base64 upload; request codes
 * 998, 999 and 1000 link each step's result back to onActivityResult. Field edits and the avatar
 * upload both post to accountUpdateUrl with the account id, and their callbacks are given the
 * bitmap or view to update.
 */
package com.braletra.beiji.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.app.base.BaseActivity;
import com.braletra.beiji.app.costom.AvatarPopupWindow;
import com.braletra.beiji.app.costom.CircleImageView;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.net.PreferenceStore;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.net.UiUtils;
import com.braletra.beiji.util.BitmapUtils;
import com.braletra.beiji.util.DensityUtil;
import com.braletra.beiji.util.NetworkUtil;
import com.braletra.beiji.util.ToastUtil;

import java.io.File;

public class MineActivity extends BaseActivity implements View.OnClickListener {
    PreferenceStore userInfoStore;
    CircleImageView avatarView;
    TextView nameText;
    TextView sexText;

    private LinearLayout avatarLayout;
    private TextView exitButton;
    private TextView phoneText;
    private AvatarPopupWindow photoPopup;

    /**
     * Encodes the bitmap as Base64 and posts it with the account id; AvatarUploadCallback is
     * handed the same bitmap.
     */
    private void uploadAvatar(Bitmap avatar) {
        String imgString = BitmapUtils.bitmapToBase64(avatar);
        RequestParams params = new RequestParams();
        params.addBodyParameter("", BeiJiApp.accountId);
        params.addBodyParameter("", imgString);

        RequestHelper.postWithParams(this, ApiUrls.accountUpdateUrl,
                params, new AvatarUploadCallback(this, avatar), "");
    }


    /**
     * Asks the crop action for a square 1:1 crop scaled to 150x150 and returned inline
     * (return-data true), which onActivityResult reads from the "data" extra under request code
     * 1000.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 1000);
    }

    /**
     * One field name has its value turned into a code: 2 by default, or 0 or 1 when the value
     * matches one of two strings. Every other field sends its value unchanged, and
     * FieldUpdateCallback gets the target view, value and field name.
     */
    void updateField(final TextView targetText, String field, String value) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("", BeiJiApp.accountId);

        if (field.equals("")) {
            int genderCode = 2;
            if (value.equals("")) {
                genderCode = 0;
            } else if (value.equals("")) {
                genderCode = 1;
            }
            params.addBodyParameter(field, String.valueOf(genderCode));
        } else {
            params.addBodyParameter(field, value);
        }

        RequestHelper.postWithParams(this, ApiUrls.accountUpdateUrl,
                params, new FieldUpdateCallback(this, targetText, value, field), "");

    }

    /**
     * This activity is the popup's click listener, so its two buttons arrive in onClick.
     */
    final void showPhotoPopup() {
        photoPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 999);
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to this file under headPath; onActivityResult rebuilds
        // the same path for request code 998, so the two expressions must stay identical.
        Uri imageUri = Uri.fromFile(new File(BeiJiApp.headPath + File.separator + ""));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 998);
    }

    private void dismissPhotoPopup() {
        photoPopup.dismiss();
    }

    @Override
    protected void initViews() {
        exitButton = (TextView) findViewById(R.id.exit_button);
        avatarView = (CircleImageView) findViewById(R.id.avatar_view);
        nameText = (TextView) findViewById(R.id.nickname_text);
        sexText = (TextView) findViewById(R.id.username_text);
        phoneText = (TextView) findViewById(R.id.phone_text);
        avatarLayout = (LinearLayout) findViewById(R.id.avatar_layout);
    }

    @Override
    protected void initData() {
        // avatar
        userInfoStore = new PreferenceStore(getApplicationContext(), "userInfo");
        String avatar = userInfoStore.getString("");
        // A null value, an empty value or the literal "null" all mean no avatar; otherwise the
        // cached bitmap is used, and if there is none the image is loaded from imageBaseUrl +
        // avatar at 75dp square.
        if (avatar == null || avatar.equals("") || avatar.equals("null")) {
            avatarView.setImageResource(R.drawable.icon_avatar_default);
        } else {
            Bitmap avatarBitmap = UiUtils.getCachedBitmap(avatar);
            if (avatarBitmap != null) {
                avatarView.setImageBitmap(avatarBitmap);
            } else {
                RequestHelper.loadBitmap(ApiUrls.imageBaseUrl + avatar,
                        new AvatarCallback(this), DensityUtil.dpToPx(75), DensityUtil.dpToPx(75));
            }
        }

        // nickname
        String nickname = userInfoStore.getString("userName");
        // Same missing-value test as the avatar; a missing nickname is requested from the server
        // and filled in by NicknameLoadCallback.
        if (nickname == null || nickname.equals("null") || nickname.equals("")) {
            RequestHelper.getRequest(this, ApiUrls.accountUpdateUrl + BeiJiApp.accountId,
                    new NicknameLoadCallback(this), null);
        } else {
            nameText.setText(nickname);
        }

        // sex
        String sex = userInfoStore.getString("");
        // Sex is fetched from accountsUrl + accountId when missing, and SexLoadCallback handles
        // it.
        if (sex == null || sex.equals("null") || sex.equals("")) {
            String user_url = ApiUrls.accountsUrl + BeiJiApp.accountId;
            LogUtils.i("------------user_url--------------" + user_url);
            RequestHelper.getRequest(this, user_url,
                    new SexLoadCallback(this), null);
        } else {
            sexText.setText(sex);
        }

        // phone
        phoneText.setText(userInfoStore.getString("phone"));

        // Created last; this activity is passed as the listener for the popup's buttons.
        photoPopup = new AvatarPopupWindow(MineActivity.this, this);

    }

    @Override
    protected void initListeners() {
        // 返回
        bindBackButton();
        // 退出按钮
        exitButton.setOnClickListener(new LogoutClickListener(this));
        // 头像设置
        avatarLayout.setOnClickListener(new AvatarClickListener(this));
        // 昵称设置
        nameText.setOnClickListener(new NicknameEditClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera result: the popup is closed whatever the outcome, but cropping starts only on
        // RESULT_OK, using the file the camera wrote.
        if (requestCode == 998) {
            dismissPhotoPopup();
            if (resultCode == RESULT_OK) {
                cropImage(Uri.fromFile(new File(BeiJiApp.headPath + File.separator + "")));
            }
        }
        // Gallery result: a cancelled pick returns no data, so cropping starts only when a URI
        // came back.
        if (requestCode == 999) {
            dismissPhotoPopup();
            if (null != data) {
                cropImage(data.getData());
            }
        }
        // Crop result: the bitmap is uploaded only when the network is available, otherwise a
        // no-network toast is shown.
        if (requestCode == 1000 && data != null) {
            if (data.hasExtra("data")) {
                Bitmap roundBmp = data.getParcelableExtra("data");
                if (NetworkUtil.isNetworkAvailable()) {
                    uploadAvatar(roundBmp);
                } else {
                    ToastUtil.showToast(R.string.no_net);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Handles only the popup's take-photo and pick-photo buttons.
        switch (view.getId()) {
            case R.id.avatar_btn_take_photo:
                takePhoto();
                break;
            case R.id.avatar_btn_pick_photo:
                pickImageFromGallery();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.user_activity);
        setTitleText("");

        initViews();
        initData();
        initListeners();
    }
}
