/*
 * Static view and file helpers. Two methods size a ListView by measuring every adapter row; one
 * applies the height and the other only returns it. saveBitmap and getCachedBitmap keep a head
 * image on external storage under a file name derived from its URL, so both must be given the same
 * URL.
 */
package com.braletra.beiji.net;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.util.CacheKeyUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 
 * 
 * 界面相关帮助类
 * 
 */
public class UiUtils {

	/**
	 * 
	 * 
	 * 调整ListView的高度，返回调整后的高度
	 * 
	 */
	public static int adjustListViewHeight(ListView listView) {
		// 获取listview的适配器
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			// pre-condition
			return 0;
		}

		// 列表总高度
		int totalHeight = 0;

		// Every row is built fresh through getView with no recycled view and measured with
		// unspecified specs (0, 0), so each row reports its natural height.
		for (int i = 0, len = adapter.getCount(); i < len; i++) {
			// adapter.getCount()返回数据项的数目
			View item = adapter.getView(i, null, listView);
			// 计算子项View 的宽高
			item.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += item.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows: 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 =
		// 304.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (adapter.getCount() - 1));
		listView.setLayoutParams(params);

		return params.height;
	}

	private static Bitmap readBitmapFile(String destDir, String url) {
		Bitmap bitmap = null;
		// destDir is concatenated with no separator, so it must end with one. A missing file or a
		// failed decode yields null.
		File file = new File(destDir + CacheKeyUtils.toCacheKey(url));
		if (file.exists()) {
			bitmap = BitmapFactory.decodeFile(destDir
					+ CacheKeyUtils.toCacheKey(url));
		}
		return bitmap;
	}

	/**
	 * 
	 * 
	 * 将全角字符串转为半角字符串
	 * 
	 */
	public static String toHalfWidth(String str) {
		char[] c = str.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// The ideographic space U+3000 (12288) becomes an ASCII space.
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			// Full-width forms 65281 to 65374 shift down by 65248 to ASCII 33 to 126; for example,
			// full-width '０' (65296) becomes '0' (48). All other characters are kept as they are.
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}

	/**
	 * 
	 * 
	 * 退出软键盘
	 * 
	 */
	public static void hideKeyboard(Activity activity) {

		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when the input method is active and some view has focus,
		// because that view's window token is needed.
		if (imm.isActive()) {
			View focusView = activity.getCurrentFocus();
			if (focusView != null) {
				imm.hideSoftInputFromWindow(focusView.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * 
	 * 
	 * 保存头像
	 * 
	 */
	public static void saveBitmap(Bitmap bitmap, String url) {

		writeBitmapFile(ApiUrls.headImageDir, bitmap, url);

	}

	public static void deleteRecursively(File f) {

		if (f.exists()) {
			// A file is deleted directly. A directory is emptied depth-first and then removed,
			// because File.delete fails on a non-empty directory.
			if (f.isFile()) {
				f.delete();
			} else if (f.isDirectory()) {
				File[] files = f.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteRecursively(files[i]);

				}
			}
			f.delete();
		}

	}

	private static void writeBitmapFile(String destDir, Bitmap bitmap,
			String url) {
		FileOutputStream out = null;
		String status = Environment.getExternalStorageState();
		// Nothing is written unless external storage is mounted. Before each write, everything
		// under BeiJiApp.headPath is deleted and the directory is recreated.
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			deleteRecursively(new File(BeiJiApp.headPath));
			createDirectory(BeiJiApp.headPath);
			File bitmapFile = new File(destDir + CacheKeyUtils.toCacheKey(url));
			try {
				// A failed createNewFile is only logged; opening the stream still tries to create
				// the file.
				bitmapFile.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			try {
				out = new FileOutputStream(bitmapFile);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

	}

	/**
	 * 
	 * 测量ListView的高度
	 * 
	 */
	public static int measureListViewHeight(ListView listView) {
		// 获取listview的适配器
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			// pre-condition
			return 0;
		}
		// 列表总高度
		int totalHeight = 0;

		for (int i = 0, len = adapter.getCount(); i < len; i++) {
			// adapter.getCount()返回数据项的数目
			View item = adapter.getView(i, null, listView);
			// 计算子项View 的宽高
			item.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += item.getMeasuredHeight();
		}

		// This is the same sum as adjustListViewHeight, but the ListView's layout is left
		// unchanged.
		totalHeight = totalHeight
				+ (listView.getDividerHeight() * (adapter.getCount() - 1));

		return totalHeight;
	}

	public static void createDirectory(String path) {

		File destDirFile = new File(path);
		if (!destDirFile.exists()) {
			destDirFile.mkdirs();
		}

	}

	public static Bitmap getCachedBitmap(String url) {

		// Reads from the same directory and URL-derived name that saveBitmap writes to.
		return readBitmapFile(ApiUrls.headImageDir, url);

	}

}
