/*
 * Static entry points for the app's network calls. String requests go either through the Volley
 * queue held by BeiJiApp or through a new xUtils HttpUtils for each call. Each call is paired with
 * a small listener class that closes the optional progress dialog and either forwards the body to
 * a StringCallback or parses a code/msg reply into a ResultCallback. Image calls use the same
 * queue, and loadBitmap checks the disk cache before fetching.
 */
package com.braletra.beiji.net;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.R;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.model.CartParams;
import com.braletra.beiji.util.DialogUtil;

import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.entity.StringEntity;

/**
 * 
 * 网络请求帮助类，负责接受响应结果并显示进度框
 * 
 * 
 */
public class RequestHelper {

	// 图片资源id，按序号选取默认图片
	private static int[] placeholderIds = { R.drawable.img_default_0, R.drawable.img_default_icon,
			R.drawable.img_default_2, R.drawable.img_default_detail, };

	/**
	 * 发送请求
	 * 
	 * @param url
	 *            请求地址
	 * @param method
	 *            请求方式
	 * @param callback
	 *            回调接口
	 */
	public static void requestWithMethod(Context context, int method,
			String url, StringCallback callback, String msg) {
		// A progress dialog is always created but shown only when msg is non-null. With a null msg
		// it is dismissed at once and still handed to the listeners, whose isShowing check then
		// makes their own dismissal do nothing.
		final Dialog pDialog = DialogUtil.showProgressDialog(context, msg);
		if (msg != null) {
			pDialog.show();
		} else {
			pDialog.dismiss();
		}

		StringRequest request = new StringRequest(method, url,
				new DialogResponseListener(pDialog, callback),
				new DialogDismissListener(pDialog));
		// Volley retry policy: 5000 ms initial timeout, one retry, backoff multiplier 1.
		request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 1, 1f));
		BeiJiApp.getRequestQueue().addRequest(request);

	}

	/**
	 * 发送请求
	 * 
	 * @param context
	 *            上下文
	 * @param url
	 *            请求地址
	 * @param params
	 *            请求参数
	 * @param callback
	 *            回调接口
	 */
	public static void postWithParams(final Context context, String url,
			final RequestParams params, final StringCallback callback,
			String msg) {
		final Dialog pDialog = DialogUtil.showProgressDialog(context, msg);
		if (msg != null) {
			pDialog.show();
		} else {
			pDialog.dismiss();
		}

		// A new client is built with a 10000 ms timeout; on failure, DialogToastCallback shows the
		// error text as a toast.
		HttpUtils httpUtils = new HttpUtils(10 * 1000);
		httpUtils.send(HttpMethod.POST, url, params, new DialogToastCallback(
				pDialog, callback, context));
	}

	/**
	 * 发送请求
	 * 
	 * @param context
	 *            上下文
	 * @param url
	 *            请求地址
	 * @param callback
	 *            回调接口
	 */
	public static void postRequest(Context context, String url,
			final StringCallback callback, String msg) {
		final Dialog pDialog = DialogUtil.showProgressDialog(context, msg);
		if (msg != null) {
			pDialog.show();
		} else {
			pDialog.dismiss();
		}

		HttpUtils httpUtils = new HttpUtils(10 * 1000);
		// Unlike postWithParams, a failure here only closes the dialog: the StringCallback is not
		// called and no toast appears.
		httpUtils.send(HttpMethod.POST, url, new DialogResponseCallback(
				pDialog, callback));
	}

	/**
	 * 发送请求
	 * 
	 * @param cartParams
	 *            参数
	 * @param callback
	 *            回调接口
	 */
	public static void editShop(CartParams cartParams,
			final ResultCallback callback) {
		HttpUtils httpUtils = new HttpUtils(10 * 1000);
		RequestParams params = new RequestParams();
		params.setContentType("application/json");
		try {
			params.setBodyEntity(new StringEntity(cartParams.toJson(), "UTF-8"));
		} catch (UnsupportedCharsetException e) {
			// The body is a UTF-8 JSON string from cartParams.toJson. If the charset is refused,
			// no body entity is set and the request is still sent.
			e.printStackTrace();
		}

		// The target is the cart edit address with the params' own path suffix appended.
		// JsonResponseCallback reads the reply, so success means a "code" of "200".
		String url = ApiUrls.cartEditUrl + cartParams.getPathSuffix();
		LogUtils.i("-------editShop_url------------->" + url);
		httpUtils.send(HttpMethod.POST, url, params, new JsonResponseCallback(
				callback));

	}

	/**
	 * 发送图片请求
	 * 
	 * @param url
	 *            请求地址
	 * @param imageView
	 *            图片框
	 * @param placeholderIndex
	 *            默认图片的序号
	 */
	public static void displayImage(String url, ImageView imageView,
			int placeholderIndex) {
		// placeholderIndex is an index into placeholderIds, not a resource id; it must be between
		// 0 and 3, or an ArrayIndexOutOfBoundsException is thrown. The same image serves for both
		// loading and error.
		BeiJiApp.getRequestQueue().getImageLoader().get(url,
				ImageLoader.getImageListener(imageView,
						placeholderIds[placeholderIndex],
						placeholderIds[placeholderIndex]));

	}

	/**
	 * 加载图片
	 * 
	 * @param url
	 *            请求地址
	 * @param callback
	 *            回调接口
	 */
	public static void loadBitmap(String url, final BitmapCallback callback,
			int width, int height) {

		// The disk cache is checked first. On a hit, the callback runs at once on the calling
		// thread and no request is made.
		BitmapCache cache = BitmapCache.getInstance();
		Bitmap image = cache.loadFromDisk(url);
		if (image != null) {
			callback.onBitmapLoaded(image);
		} else {
			// On a miss, Volley decodes the image scaled to at most width by height in ARGB_8888.
			// Success reaches the callback and is then cached, while any error gives the callback
			// the default icon.
			ImageRequest request = new ImageRequest(url,
					new BitmapLoadListener(callback, cache, url), width, height,
					Bitmap.Config.ARGB_8888, new DefaultImageErrorListener(
							callback));
			BeiJiApp.getRequestQueue().addRequest(request);
		}

	}

	/**
	 * 删除购物车商品
	 * 
	 * @param goodsId
	 *            商品id
	 * @param resultCallback
	 *            回调接口
	 */
	public static void deleteShopCartItem(String goodsId,
			ResultCallback resultCallback) {
		String url = ApiUrls.cartDeleteByAccountUrl;
		// Logged-in users are identified by account id with type=0 and others by device id with
		// type=1. For example, account 42 and goodsId 7 append "42&goodsId=7&type=0".
		if (BeiJiApp.isLoggedIn()) {
			url += BeiJiApp.accountId + "&goodsId=" + goodsId + "&type=0";
		} else {
			url += BeiJiApp.deviceId + "&goodsId=" + goodsId + "&type=1";

		}
		LogUtils.i("-------shop_car_delete_url-------->" + url);
		// A null msg means no dialog is shown. Because postRequest drops failures, resultCallback
		// runs only once a reply arrives.
		postRequest(BeiJiApp.getAppContext(), url, new JsonResultCallback(
				resultCallback), null);
	}

	/**
	 * 发送请求
	 * 
	 * @param url
	 *            请求地址
	 * @param callback
	 *            回调接口
	 */
	public static void getRequest(Context context, String url,
			StringCallback callback, String msg) {
		final Dialog pDialog = DialogUtil.showProgressDialog(context, msg);
		if (msg != null) {
			pDialog.show();
		} else {
			pDialog.dismiss();
		}

		// This two-argument StringRequest issues a GET, with the same 5000 ms, one-retry policy as
		// requestWithMethod.
		StringRequest request = new StringRequest(url,
				new DialogStringListener(pDialog, callback),
				new DialogDismissErrorListener(pDialog));
		request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 1, 1f));
		BeiJiApp.getRequestQueue().addRequest(request);
	}

}
