package com.braletra.beiji.net;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import com.lidroid.xutils.util.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsObserver extends ContentObserver {

	private Activity activity = null;
	private String code = "";
	private EditText inputField = null;

	private boolean handled; //避免继续监听到短信提取码，clear输入框
	
	public SmsObserver(Activity activity, Handler handler,EditText inputField) {
		super(handler);
		this.activity = activity;
		this.inputField = inputField;
	}

	public String extractCode(String text, int codeNum) {
		// Matches exactly codeNum letters or digits not touching another letter or digit. With 4,
		// "PIN: 4821." yields 4821, but in "Your PIN 4821" the word "Your" is found first.
		String patternCoder = "(?<![a-zA-Z0-9])([a-zA-Z0-9]{"+codeNum+"})(?![a-zA-Z0-9])";
		Pattern pattern = Pattern.compile(patternCoder);
		Matcher matcher = pattern.matcher(text);
		
		String code = null;
		if (matcher.find()) {
			code = matcher.group(0);

		}
		// Null when nothing matches.
		return code;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		
		// Once a code is filled in, later inbox changes are ignored for this observer's lifetime.
		if(!handled){
			LogUtils.i("------\u76d1\u542c\u5230\u77ed\u4fe1\u6539\u53d8\u4e86----");
			// 读取收件箱中的未读短信
			Cursor cursor = activity.managedQuery(
					Uri.parse("content://sms/inbox"), new String[] {
							"_id", "address", "body", "read" }, "read=?",
							new String[] { "0" }, "date desc");
			
			if (cursor != null) {
				cursor.moveToFirst();
				// Only the newest unread message is examined, because of the "date desc" order.
				if (cursor.moveToFirst()) {
					String smsbody = cursor.getString(cursor
							.getColumnIndex("body"));
					code = extractCode(smsbody,4);
					
					if (code != null) {
						inputField.setText(code);
						handled = true;
					}
				}
			}
		}
		
	}
}
