// Part of the replacement for Baidu's place search server (com.baidu.mapapi.search): the small list
// of places that PoiSearch and GeoCoder search, and the lookups they use.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceList {
    // name | address | city | latitude | longitude (GCJ-02) | uid
    private static final String[] ROWS = {
        "天安门|北京市东城区东长安街|北京市|39.9087|116.3975|bj01",
        "故宫博物院|北京市东城区景山前街4号|北京市|39.9163|116.3972|bj02",
        "中国国家博物馆|北京市东城区东长安街16号|北京市|39.9051|116.4014|bj03",
        "王府井百货大楼|北京市东城区王府井大街255号|北京市|39.9145|116.4109|bj04",
        "前门大街|北京市东城区前门大街|北京市|39.8967|116.3980|bj05",
        "北京站|北京市东城区毛家湾胡同甲13号|北京市|39.9029|116.4270|bj06",
        "西单大悦城|北京市西城区西单北大街131号|北京市|39.9105|116.3734|bj07",
        "北海公园|北京市西城区文津街1号|北京市|39.9254|116.3896|bj08",
        "天坛公园|北京市东城区天坛路甲1号|北京市|39.8822|116.4066|bj09",
        "南锣鼓巷|北京市东城区南锣鼓巷|北京市|39.9370|116.4034|bj10",
        "雍和宫|北京市东城区雍和宫大街12号|北京市|39.9473|116.4175|bj11",
        "三里屯太古里|北京市朝阳区三里屯路19号|北京市|39.9354|116.4547|bj12",
        "国贸商城|北京市朝阳区建国门外大街1号|北京市|39.9088|116.4597|bj13",
        "北京西站|北京市丰台区莲花池东路118号|北京市|39.8949|116.3220|bj14",
        "中关村广场|北京市海淀区中关村大街|北京市|39.9836|116.3162|bj15",
        "颐和园|北京市海淀区新建宫门路19号|北京市|39.9999|116.2755|bj16",
        "外滩|上海市黄浦区中山东一路|上海市|31.2400|121.4900|sh01",
        "南京路步行街|上海市黄浦区南京东路|上海市|31.2355|121.4800|sh02",
        "人民广场|上海市黄浦区人民大道|上海市|31.2304|121.4737|sh03",
        "东方明珠|上海市浦东新区世纪大道1号|上海市|31.2397|121.4998|sh04",
        "上海虹桥站|上海市闵行区申贵路1500号|上海市|31.1946|121.3206|sh05",
        "天津站|天津市河北区新纬路1号|天津市|39.1365|117.2101|tj01",
        "天津之眼|天津市红桥区三岔河口永乐桥|天津市|39.1532|117.1805|tj02",
    };

    private static final List<PoiInfo> PLACES = new ArrayList<PoiInfo>();

    static {
        for (String row : ROWS) {
            String[] f = row.split("\\|");
            PLACES.add(new PoiInfo(f[0], f[1], f[2], f[5],
                    new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]))));
        }
    }

    private PlaceList() {
    }

    // The places of a city ("北京" or "北京市") whose name or address holds the keyword, in list order.
    // A search needs a keyword, so an empty one finds nothing.
    public static List<PoiInfo> inCity(String city, String keyword) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        if (city == null || keyword == null || keyword.isEmpty()) {
            return found;
        }
        for (PoiInfo place : PLACES) {
            if (cityName(place.city).equals(cityName(city))
                    && (place.name.contains(keyword) || place.address.contains(keyword))) {
                found.add(place);
            }
        }
        return found;
    }

    public static PoiInfo byUid(String uid) {
        for (PoiInfo place : PLACES) {
            if (place.uid.equals(uid)) {
                return place;
            }
        }
        return null;
    }

    // At most max places within radius metres of the point, nearest first.
    public static List<PoiInfo> nearest(final LatLng point, double radius, int max) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (PoiInfo place : PLACES) {
            if (distance(point, place.location) <= radius) {
                found.add(place);
            }
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distance(point, a.location), distance(point, b.location));
            }
        });
        return found.size() > max ? found.subList(0, max) : found;
    }

    private static String cityName(String city) {
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    // Metres, on a flat projection around the two points (close enough within a city).
    private static double distance(LatLng a, LatLng b) {
        double x = Math.toRadians(b.longitude - a.longitude) * Math.cos(Math.toRadians((a.latitude + b.latitude) / 2));
        double y = Math.toRadians(b.latitude - a.latitude);
        return 6371000 * Math.sqrt(x * x + y * y);
    }
}
