/*
 * Lets the user pick a place on a Baidu map. It gets a device location, centers the map on it and
 * reverse-geocodes that point, and keyword searches in one fixed city fill a separate list.
 * onCreate must run findViews, initComponents and bindListeners in that order, because the
 * listeners attach to views and to SDK objects made in the first two steps. onResume asks for a
 * location, and onReceiveLocation acts on a fix only while the shared static ApiUrls.counter is 2,
 * which requestLocation sets. Results come back through listener classes that hold this activity
 * and call showNearbyResults and showSearchResults.
 */
package com.braletra.beiji.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lidroid.xutils.util.LogUtils;
import com.braletra.beiji.R;
import com.braletra.beiji.app.adapter.PoiSearchAdapter;
import com.braletra.beiji.app.base.BaseActivity;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.net.LocationHelper;

import java.util.ArrayList;
import java.util.List;

public class ChooseMapAddressActivity extends BaseActivity
  implements BDLocationListener
{

  private GeoCoder geoCoder;
  private ImageView backIcon;
  private MapView mapView;
  /**
   * Holds the last fix whose type was GPS, network or offline; it is assigned only in
   * onReceiveLocation.
   */
  BDLocation currentLocation;
  PoiSearch poiSearch;
  EditText keywordInput;
  PoiSearchAdapter nearbyAdapter;
  PoiSearchAdapter searchAdapter;
  ImageView markerImage;
  ImageView confirmButton;
  Animation markerAnimation;
  ImageView clearButton;
  InputMethodManager inputMethodManager;
  LatLng selectedLatLng;
  BaiduMap baiduMap;
  List<PoiInfo> nearbyItems;
  /**
   * Holds one selection flag per item in the matching list. A new array is made with each new list
   * and handed to a new adapter, so its length matches that list.
   */
  boolean selectedNearby[];
  boolean selectedSearch[];
  List<PoiInfo> searchItems;
  LinearLayout searchBar;
  LinearLayout resultPanel;
  private ListView nearbyListView;
  private ListView searchListView;
  private LocationClient locationClient;
  /**
   * Set true each time a reverse-geocode request is sent; the result arrives through the
   * GeoCodeListener registered in bindListeners.
   */
  boolean reverseGeocoding;
  int selectedNearbyIndex;
  int selectedSearchIndex;

  public ChooseMapAddressActivity()
  {
    super();
    // The nearby index starts at -1, while the search index starts at 0 and is reset to 0 by each
    // new search list.
    selectedNearbyIndex = -1;
    selectedSearchIndex = 0;
  }

  // 显示头部信息
  private View createHeaderView(BDLocation bdlocation)
  {
    View view = LayoutInflater.from(this).inflate(R.layout.map_address_header, null);
    TextView textView = (TextView)view.findViewById(R.id.imageView1);
    String s = bdlocation.getLocationDescribe();
    // The description needs at least 3 characters for the substring bounds; a 10-character text
    // keeps the 7 characters at indices 1 to 7.
    if (s != null)
    {
      // 去掉首字符和末尾两个字符
      textView.setText(s.substring(1, s.length() - 2));
    }
    return view;
  }

  // 根据坐标反查地理地址
  void reverseGeocode(LatLng latlng)
  {
    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latlng));
    reverseGeocoding = true;
  }

  // 在北京市内按关键字搜索地点
  void searchPoi(String s)
  {
    // Asks for only the first page, with up to 30 results; the reply reaches
    // ChooseMapPoiSearchListener.
    poiSearch.searchInCity(new PoiCitySearchOption().city("\u5317\u4EAC").keyword(s).pageNum(0).pageCapacity(30));
  }

  void showNearbyResults(List list)
  {
    // The list is cleared even when the new list is null. The existing adapter wraps this same
    // nearbyItems list, so the notify at the end then shows it empty.
    nearbyItems.clear();
    if (list != null)
    {
      nearbyItems.addAll(list);
      selectedNearby = new boolean[nearbyItems.size()];
      for (int i = 0; i < selectedNearby.length; i++)
      {
        selectedNearby[i] = false;
      }
      // A new adapter is built because the flags array it holds was just replaced.
      nearbyAdapter = new PoiSearchAdapter(this, nearbyItems, selectedNearby);
      nearbyListView.setAdapter(nearbyAdapter);
    }
    if (nearbyAdapter != null)
    {
      nearbyAdapter.notifyDataSetChanged();
    }
  }

  void showSearchResults(List list)
  {
    // Unlike showNearbyResults, a null list keeps the previous search results in place.
    if (list != null)
    {
      searchItems.clear();
      searchItems.addAll(list);
      selectedSearchIndex = 0;
      selectedSearch = new boolean[searchItems.size()];
      for (int i = 0; i < selectedSearch.length; i++)
      {
        selectedSearch[i] = false;
      }
      searchAdapter = new PoiSearchAdapter(this, searchItems, selectedSearch);
      searchListView.setAdapter(searchAdapter);
      searchAdapter.notifyDataSetChanged();
    }
    if (searchAdapter != null)
    {
      searchAdapter.notifyDataSetChanged();
    }
  }

  // 初始化地图
  private void initMap()
  {
    mapView.showZoomControls(false);
    mapView.showScaleControl(false);
    baiduMap = mapView.getMap();
    // Limits zoom to levels 16 through 20, so the user cannot zoom out past level 16.
    baiduMap.setMaxAndMinZoomLevel(20F, 16F);
  }

  // 隐藏搜索面板并收起软键盘
  final void hideSearchPanel()
  {
    searchBar.setVisibility(View.GONE);
    resultPanel.setVisibility(View.GONE);
    findViewById(R.id.command_new_address_nearby).setVisibility(View.VISIBLE);
    searchBar.requestFocus();
    // The soft keyboard is closed through the keyword field's window token, since that field is
    // where typing happens.
    inputMethodManager.hideSoftInputFromWindow(keywordInput.getWindowToken(), 0);
  }

  final void requestLocation()
  {
    // Setting the shared counter to 2 tells onReceiveLocation that the next fix should recenter
    // the map and start a reverse geocode.
    ApiUrls.counter = 2;
    // If the client is missing or not started, no fix is requested. A stopped client is started
    // instead, and a null client only gets the log line.
    if ((locationClient == null) || (!locationClient.isStarted()))
    {
      LogUtils.i("----------\u53D1\u9001\u5B9A\u4F4D\u8BF7\u6C42\u5931\u8D25---------");
      if (locationClient != null)
      {
        locationClient.start();
      }
    } else
    {
      LogUtils.i("----------\u53D1\u9001\u5B9A\u4F4D\u8BF7\u6C42---------");
      locationClient.requestLocation();
    }
  }

  protected void findViews()
  {
    // These lookups need the layout from setContentView in onCreate, so they must run after it.
    mapView = (MapView)findViewById(R.id.mapView);
    keywordInput = (EditText)findViewById(R.id.editText);
    nearbyListView = (ListView)findViewById(R.id.listView3);
    clearButton = (ImageView)findViewById(R.id.imageView3);
    backIcon = (ImageView)findViewById(R.id.imageView0);
    searchBar = (LinearLayout)findViewById(R.id.linearLayout2);
    resultPanel = (LinearLayout)findViewById(R.id.linearLayout3);
    searchListView = (ListView)findViewById(R.id.listView2);
    confirmButton = (ImageView)findViewById(R.id.imageView2);
    markerImage = (ImageView)findViewById(R.id.imageView1);
  }

  protected void initComponents()
  {
    initMap();
    locationClient = LocationHelper.createLocationClient(this);
    poiSearch = PoiSearch.newInstance();
    geoCoder = GeoCoder.newInstance();
    inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
    nearbyItems = new ArrayList();
    searchItems = new ArrayList();
    // The animation gets its listener in bindListeners, which depends on this load having run
    // first.
    markerAnimation = AnimationUtils.loadAnimation(this, R.anim.marker_text_anim);
  }

  protected void bindListeners()
  {
    findViewById(R.id.command_new_address_nearby).setOnClickListener(new OpenSearchClickListener(this));
    findViewById(R.id.button6).setOnClickListener(new MapRelocateClickListener(this));
    searchListView.setOnItemClickListener(new PoiListItemClickListener(this));
    nearbyListView.setOnItemClickListener(new AddressResultItemClickListener(this));
    backIcon.setOnClickListener(new ChooseMapBackClickListener(this));
    clearButton.setOnClickListener(new ClearKeywordClickListener(this));
    keywordInput.addTextChangedListener(new KeywordTextWatcher(this));
    // The listeners are set after initComponents, since baiduMap, geoCoder, poiSearch and
    // markerAnimation are created there.
    baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
    markerAnimation.setAnimationListener(new MarkerAnimationListener(this));
    geoCoder.setOnGetGeoCodeResultListener(new GeoCodeListener(this));
    poiSearch.setOnGetPoiSearchResultListener(new ChooseMapPoiSearchListener(this));
    confirmButton.setOnClickListener(new ConfirmAddressClickListener(this));
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.activity_choose_map);
    findViews();
    initComponents();
    bindListeners();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // The client is stopped only if it was started. The map view, POI search and geocoder are
    // always released and are assumed to exist from initComponents.
    if ((locationClient != null) && (locationClient.isStarted()))
    {
      locationClient.stop();
    }
    mapView.onDestroy();
    poiSearch.destroy();
    geoCoder.destroy();
  }

  @Override
  protected void onPause()
  {
    mapView.onPause();
    super.onPause();
  }

  @Override
  public void onReceiveLocation(BDLocation bdlocation)
  {
    // A failed fix (no permission, no network) has no place: the map and the current place stay.
    if (bdlocation.getLocType() != BDLocation.TypeGpsLocation && bdlocation.getLocType() != BDLocation.TypeNetWorkLocation
        && bdlocation.getLocType() != BDLocation.TypeOffLineLocation)
    {
      return;
    }
    currentLocation = bdlocation;
    // When the counter is not 2, the fix is stored but the map is not moved.
    if (ApiUrls.counter == 2)
    {
      // The header is added only when there is none yet, so repeated fixes do not stack headers on
      // the search list.
      if (searchListView.getHeaderViewsCount() == 0)
      {
        searchListView.addHeaderView(createHeaderView(bdlocation));
      }
      LatLng latlng = new LatLng(bdlocation.getLatitude(), bdlocation.getLongitude());
      baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latlng));
      confirmButton.setVisibility(View.VISIBLE);
      // Reverse-geocodes the new center, which sets reverseGeocoding and delivers the address
      // through GeoCodeListener.
      reverseGeocode(latlng);
    }
  }

  @Override
  protected void onResume()
  {
    mapView.onResume();
    super.onResume();
    // Runs after onStart has started the client if needed, so each return to the foreground
    // normally asks for a new fix.
    requestLocation();
  }

  @Override
  protected void onStart()
  {
    super.onStart();
    if ((locationClient != null) && (!locationClient.isStarted()))
    {
      locationClient.start();
      LogUtils.i("---------\u5B9A\u4F4D\u670D\u52A1\u542F\u52A8---------");
    }
  }
}
