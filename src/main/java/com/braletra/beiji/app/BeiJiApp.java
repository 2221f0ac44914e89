/*
 * Holds app-wide static state and sets it up once per process. onCreate initializes the map SDK,
 * the shared request queue, the application context, the device id, the screen size and the
 * storage folders, then requests the server time. The reply goes through ServerTimeListener to
 * setServerTime, whose first call starts a one-second Timer running ServerTimeTask, so
 * getServerTimeText formats a running server clock without more requests. A zero serverTimeMillis
 * means no reply has arrived yet: syncServerTime sends only then, and getServerTimeText returns
 * null. Other classes read the static fields directly, so appContext, the queue, screen size and
 * paths are set only after onCreate.
 */
package com.braletra.beiji.app;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.android.volley.toolbox.StringRequest;
import com.baidu.mapapi.SDKInitializer;
import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.net.PreferenceStore;
import com.braletra.beiji.net.RequestManager;
import com.braletra.beiji.net.UiUtils;
import com.braletra.beiji.util.DeviceIdUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

public final class BeiJiApp extends Application {

	private static Context appContext;
	/**
	 * These start as relative names. initStoragePaths prefixes them with the storage root, so they
	 * hold full paths only after onCreate.
	 */
	private static String rootDirName = "/BeiJi";
	public static String headPath = "/head";
	public static String imagePath = "/image";
	/**
	 * 服务器时间，以毫秒为单位
	 */
	static volatile long serverTimeMillis = 0;
	public static boolean goodsLoaded = false;
	
	public static String accountId;
	public static String merchantId;
	public static String deviceId;
	public static int screenWidth;
	public static int screenHeight;
	public static double freeShippingThreshold;
	
	public static Context getAppContext() {
		return appContext;
	}
	
	private static RequestManager queue;

	public static RequestManager getRequestQueue() {
		return queue;
	}
	
	/**
	 * 向服务器请求当前时间，用于校准Android本地时间
	 */
	public static void syncServerTime() {
		// Once any reply has set the time, later calls send nothing, because the Timer keeps the
		// value running.
		if(serverTimeMillis == 0) {
			StringRequest request = new StringRequest(ApiUrls.timeUrl, new ServerTimeListener(), new ServerTimeErrorListener());
			queue.addRequest(request);
		}
	}
	
	private static Timer timer;

	/**
	 * The first call starts the one Timer that adds one second per tick to the stored time, so the
	 * value keeps running without another request; later replies only set the time.
	 */
	static synchronized void setServerTime(long time) {
		serverTimeMillis = time;
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new ServerTimeTask(), 0, 1000);
		}
	}
	
	public static String getServerTimeText() {
		String serverTimeText = null;
		if(serverTimeMillis != 0) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			serverTimeText = format.format(new Date(serverTimeMillis));
		}
		return serverTimeText;
	}
	
	public static boolean isLoggedIn()
    {
		PreferenceStore userInfoStore = new PreferenceStore(appContext, "userInfo");
		// This also refreshes the static accountId that the cart click listeners send, even when
		// the check returns false.
		accountId = userInfoStore.getString("accountId");
		String phone = userInfoStore.getString("phone");
		if (!phone.equals("") && !accountId.equals(""))
		return true;
		else
		return false;
    }
	
	private void initStoragePaths() {
		String rootPath = "";
		
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			rootPath = Environment.getExternalStorageDirectory().getPath();
		} else {
			rootPath = this.getFilesDir().getAbsolutePath();
		}
		// This must run only once, since each call prepends the root again. For example, root
		// /sdcard gives /sdcard/BeiJi and /sdcard/BeiJi/head.
		rootDirName = rootPath + rootDirName;
		headPath = rootDirName + headPath;
		imagePath = rootDirName + imagePath;
		
		UiUtils.createDirectory(headPath);
		UiUtils.createDirectory(imagePath);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		LogUtils.customTagPrefix = "BeiJi";// 设置打印tag的前缀
		
		// 在使用 SDK 各组间之前初始化 context 信息，传入 ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
	
		
		queue = RequestManager.getInstance(getApplicationContext());
		appContext = getApplicationContext();
		
		deviceId = DeviceIdUtils.getDeviceId();
		LogUtils.i("-----------手机识别码--------->" + deviceId);
		
		DisplayMetrics dm = getResources().getDisplayMetrics(); 
		screenWidth = dm.widthPixels; 
		screenHeight = dm.heightPixels; 
		LogUtils.i("-------------屏幕宽度---------->" + screenWidth);
		LogUtils.i("-------------屏幕高度---------->" + screenHeight);
		
		initStoragePaths();
		
		// This runs last because it sends through the queue set above.
		syncServerTime();
	}
}
