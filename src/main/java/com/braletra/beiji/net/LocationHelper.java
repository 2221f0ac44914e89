/*
 * Creates a location client on the application context and registers the caller's listener on it.
 * It then applies high-accuracy settings: GPS on, gcj02 coordinates, and address, location
 * description and POI results. Finally it starts the client and returns it to the caller.
 */
package com.braletra.beiji.net;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.braletra.beiji.app.BeiJiApp;

public class LocationHelper {
	public static LocationClient createLocationClient(
			BDLocationListener bdLocationListener) {
		LocationClient locationClient = new LocationClient(
				BeiJiApp.getAppContext());
		locationClient.registerLocationListener(bdLocationListener);
		LocationClientOption option = new LocationClientOption();
		// 设置定位模式为高精度
		option.setLocationMode(LocationMode.Hight_Accuracy);
		// 设置返回的定位结果坐标系
		option.setCoorType("gcj02");
		// 设置需要地址信息
		option.setIsNeedAddress(true);
		// 设置使用gps
		option.setOpenGps(true);
		// Simulated GPS positions are not accepted.
		option.setEnableSimulateGps(false);
		// 设置需要位置语义化结果
		option.setIsNeedLocationDescribe(true);
		// 设置需要POI结果
		option.setIsNeedLocationPoiList(true);

		locationClient.setLocOption(option);
		locationClient.start();
		return locationClient;
	}
}
