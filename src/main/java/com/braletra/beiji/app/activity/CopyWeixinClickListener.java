/*
 * Copies a fixed account ID string to the system clipboard as plain text labelled "text", then
 * confirms with a toast that names the same ID.
 */
package com.braletra.beiji.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.braletra.beiji.util.ToastUtil;

class CopyWeixinClickListener implements View.OnClickListener {
    final AboutActivity activity;

    CopyWeixinClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The toast text repeats this ID, so the two strings must be changed together.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "sampleshop"));
        ToastUtil.showToast("微信号sampleshop已复制到剪切板");
    }
}
