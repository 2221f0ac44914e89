/*
 * Shows short, centered toasts built on the application context. Text toasts reuse one Toast kept
 * in textToast, so a new message replaces the current one instead of queueing another. A second
 * static Toast, created when the class loads, carries the custom layout.
 */
package com.braletra.beiji.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;

public class ToastUtil
{
    private static String lastText;
    /**
     * Set through getToast while toast is still null, so the class starts with one centered, empty
     * toast; showCustomToast later gives it a custom view.
     */
    private static Toast       toast     = getToast();

    protected static Toast textToast = null;
    private static long lastShowTime = 0;
    private static long currentTime = 0;

    private static Toast getToast()
    {
        if (null == toast)
        {
            toast = Toast.makeText(BeiJiApp.getAppContext(), "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        return toast;

    }
    
    static public void showToast(int nResID)
    {

	    showToast(BeiJiApp.getAppContext().getString(nResID));

    }

    
    public static void showCustomToast(Context context){

        LayoutInflater inflater = LayoutInflater.from(context);

		View toastView = inflater.inflate(R.layout.custom_toast,null);

		toast.setView(toastView);

		toast.show();

	}

    public static void showToast(String text) {
        // Null or empty text is ignored; the span sets the whole text to 15 dip.
        if (text != null && text.length() > 0) {
            SpannableString ss = new SpannableString(text);
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
            ss.setSpan(ass, 0, text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (textToast == null) {
                textToast = Toast.makeText(BeiJiApp.getAppContext(), ss, Toast.LENGTH_SHORT);
                textToast.setGravity(Gravity.CENTER, 0, 0);
                textToast.show();
                lastShowTime = System.currentTimeMillis();
            } else {
                currentTime = System.currentTimeMillis();
                // Repeated text just shows the toast again. New text is stored in lastText and
                // swapped into the same toast.
                if (text.equals(lastText)) {
                    if (currentTime - lastShowTime > 0)
                        textToast.show();
                } else {
                    lastText = text;
                    textToast.setText(ss);
                    textToast.show();
                }
            }
            lastShowTime = currentTime;
        }

    }
}
