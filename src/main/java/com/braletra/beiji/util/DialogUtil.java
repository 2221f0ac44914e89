/*
 * Builds the app's modal dialogs from layouts: a message dialog with one button per title, a
 * progress dialog, and a two-button input dialog. Each method inflates a layout and wires the
 * buttons, found by the id names button1, button2 and so on, to click listeners that dismiss the
 * dialog. It then sizes the window as a fraction of the screen size held by BeiJiApp. None of the
 * methods calls show(), so callers must show the returned dialog themselves.
 */
package com.braletra.beiji.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonFlat;
import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;

public class DialogUtil {
	/**
	 * Both showDialog overloads only fix the message type: a string resource id or a plain string,
	 * which createDialog then handles.
	 */
	public static Dialog showDialog(Context context, int message, int[] buttonTitles, View.OnClickListener listener) {
		return createDialog(context, message, buttonTitles, listener);
	}

	public static Dialog showDialog(Context context, String message, int[] buttonTitles, View.OnClickListener listener) {
		return createDialog(context, message, buttonTitles, listener);
	}

	public static Dialog createDialog(Context context, Object message, int[] buttonTitles, View.OnClickListener listener) {
		LayoutInflater li = LayoutInflater.from(context);
		View dialogView = li.inflate(R.layout.dialog_main, null);
		LinearLayout bolanBlurLayout = (LinearLayout) dialogView.findViewById(R.id.bolanBlurLayout);
		TextView messageText = (TextView) dialogView.findViewById(R.id.message);

		final Dialog simpleDialog = new Dialog(context, R.style.dialog);

		// Any other message type leaves the layout's own text in place.
		if (message instanceof Integer) {
			messageText.setText((int) message);
		} else if (message instanceof String) {
			messageText.setText((String) message);
		}
		
		// Button i+1 is found by the id name "buttonN" in package com.braletra.beiji. dialog_main needs
		// one such view per title, or findViewById returns null and this throws.
		for (int i = 0; i < buttonTitles.length; i++) {
			ButtonFlat button = (ButtonFlat) dialogView.findViewById(BeiJiApp.getAppContext().getResources()
					.getIdentifier("button" + (i + 1), "id", "com.braletra.beiji"));
			button.setVisibility(View.VISIBLE);
			// Every button gets its own DismissClickListener sharing this dialog and the one
			// listener, so that listener tells buttons apart by the clicked view.
			button.setOnClickListener(new DismissClickListener(simpleDialog, listener));
			// The single divider becomes visible once a second button is set, so one title shows
			// no divider.
			if (i > 0) {
				View divider = dialogView.findViewById(R.id.divider);
				divider.setVisibility(View.VISIBLE);
			}
			button.setText(buttonTitles[i]);
		}

		// Not cancelable, so the back key and outside touches don't close it; only a button click
		// does.
		simpleDialog.setCancelable(false);
		simpleDialog.setContentView(bolanBlurLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		WindowManager.LayoutParams params = simpleDialog.getWindow().getAttributes();
		// Multiplying before dividing keeps integer precision: a 1080x1920 screen gives a 900 by
		// 384 pixel window.
		params.height = BeiJiApp.screenHeight * 1 / 5;
		params.width = BeiJiApp.screenWidth * 5 / 6;
		simpleDialog.getWindow().setAttributes(params);
		
		return simpleDialog;
	}
	
	/**
	 * Unlike the message dialog, this one can be cancelled with back. Both window sides use
	 * screenHeight times 3/16, a 360-pixel square on a 1920-pixel-high screen, drawn at 80%
	 * opacity.
	 */
	public static Dialog showProgressDialog(Context context, String message) {

		LayoutInflater li = LayoutInflater.from(context);
		View dialogView = li.inflate(R.layout.common_progress_dialog, null);
		LinearLayout bolanBlurLayout = (LinearLayout) dialogView.findViewById(R.id.bolanBlurLayout);
		((TextView) dialogView.findViewById(R.id.message)).setText(message);

		final Dialog simpleDialog = new Dialog(context, R.style.widget_progressdialog);

		simpleDialog.setCancelable(true);
		simpleDialog.setContentView(bolanBlurLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		WindowManager.LayoutParams params = simpleDialog.getWindow().getAttributes();
		params.height = BeiJiApp.screenHeight * 3 / 16;
		params.width = BeiJiApp.screenHeight * 3 / 16;
		params.alpha = 0.8f;
		simpleDialog.getWindow().setAttributes(params);
		return simpleDialog;
	}

	/**
	 * Create an input dialog
	 * 
	 * @param context
	 *            the context where view located
	 * @param message
	 *            the title of the dialog
	 * @param isHide
	 *            whether the input field is hidden
	 * @param dialogListener
	 *            the click listener on buttons
	 * @return the dialog
	 */
	public static Dialog showInputDialog(Context context, String message, boolean isHide,
			final InputDialogListener dialogListener) {
	
		final Dialog dialog = new Dialog(context, R.style.dialog);

		LayoutInflater li = LayoutInflater.from(context);
		View dialogView = li.inflate(R.layout.dialog_input, null);
		LinearLayout input_dialog = (LinearLayout) dialogView.findViewById(R.id.bolanBlurLayout);
		TextView title_view = (TextView) dialogView.findViewById(R.id.title);
		title_view.setText(message);

		final EditText editText = (EditText) dialogView.findViewById(R.id.editText);
		// Hiding only removes the field from view; the same EditText is still handed to the
		// callback.
		if (isHide) {
			editText.setVisibility(View.GONE);
		}
		// Exactly two buttons, button1 and button2, are shown with the same callback. They keep
		// the layout's own titles, since no text is set here.
		for (int i = 0; i < 2; i++) {
			ButtonFlat button = (ButtonFlat) dialogView.findViewById(BeiJiApp.getAppContext().getResources()
					.getIdentifier("button" + (i + 1), "id", "com.braletra.beiji"));
			button.setVisibility(View.VISIBLE);
			button.setOnClickListener(new EditDialogClickListener(dialog, dialogListener, editText));
		}

		dialog.setCancelable(false);
		dialog.setContentView(input_dialog,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.height = BeiJiApp.screenHeight * 1 / 5;
		params.width = BeiJiApp.screenWidth * 5 / 6;
		dialog.getWindow().setAttributes(params);
		
		return dialog;
	}

}
