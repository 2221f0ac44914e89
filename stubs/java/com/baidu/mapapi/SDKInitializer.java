// Stand-in for the Baidu Map SDK's com.baidu.mapapi.SDKInitializer (the SDK is not served here).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    // The stand-in map needs no global set-up.
    public static void initialize(Context context) {
    }
}
