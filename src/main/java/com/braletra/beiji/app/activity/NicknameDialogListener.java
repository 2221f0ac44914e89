/*
 * Receives the nickname dialog's button press and, for button1 with non-empty text, asks the
 * profile screen to update the "nickname" field shown in its name view.
 */
package com.braletra.beiji.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.braletra.beiji.R;
import com.braletra.beiji.util.InputDialogListener;

class NicknameDialogListener implements InputDialogListener {
    final NicknameEditClickListener owner;

    NicknameDialogListener(NicknameEditClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(View v, EditText input) {
        int viewId = v.getId();
        if (viewId == R.id.button1) {
            // Empty input sends nothing, while whitespace-only text has a nonzero length and is
            // sent unchanged.
            if (!TextUtils.isEmpty(input.getText())) {
                owner.activity.updateField(owner.activity.nameText, "nickname", input.getText().toString());
            }
        }
    }
}
