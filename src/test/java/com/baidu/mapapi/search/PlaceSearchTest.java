package com.baidu.mapapi.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// These test the replacement alone: the app's Application is not needed.
@Config(application = Application.class)
public class PlaceSearchTest {

    private static List<String> names(List<PoiInfo> places) {
        List<String> names = new ArrayList<String>();
        for (PoiInfo place : places) {
            names.add(place.name);
        }
        return names;
    }

    @Test
    public void cityKeywordSearchPagesAndArrivesLater() {
        final List<PoiResult> results = new ArrayList<PoiResult>();
        PoiSearch search = PoiSearch.newInstance();
        search.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            public void onGetPoiResult(PoiResult result) {
                results.add(result);
            }

            public void onGetPoiDetailResult(PoiDetailResult result) {
            }
        });
        // "站" is in 北京站, 北京西站 and the stations of other cities; the second page of one holds 北京西站.
        search.searchInCity(new PoiCitySearchOption().city("北京").keyword("站").pageNum(1).pageCapacity(1));
        // The keyword is matched against the address too.
        search.searchInCity(new PoiCitySearchOption().city("上海市").keyword("人民大道").pageNum(0).pageCapacity(30));
        search.searchInCity(new PoiCitySearchOption().city("北京").keyword("人民大道").pageNum(0).pageCapacity(30));
        assertEquals(0, results.size());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("北京西站"), names(results.get(0).getAllPoi()));
        assertEquals(List.of("人民广场"), names(results.get(1).getAllPoi()));
        assertNull(results.get(2).getAllPoi());
    }

    @Test
    public void reverseGeocodeGivesNearbyPlacesNearestFirst() {
        final List<ReverseGeoCodeResult> results = new ArrayList<ReverseGeoCodeResult>();
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                results.add(result);
            }
        });
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(39.8970, 116.3982)));
        shadowOf(Looper.getMainLooper()).idle();

        List<String> nearby = names(results.get(0).getPoiList());
        assertEquals(List.of("前门大街", "中国国家博物馆", "天安门"), nearby.subList(0, 3));
        assertFalse(nearby.contains("颐和园"));
        assertFalse(nearby.contains("外滩"));
    }
}
