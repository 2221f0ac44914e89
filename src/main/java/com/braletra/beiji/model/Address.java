/*
 * Holds one address as an xUtils database row, with each field mapped to the column named in its
 * annotation, and renders itself as an ampersand-joined key=value string. Latitude, longitude,
 * role, status and region are boxed types, so they stay null until set.
 */
package com.braletra.beiji.model;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 *
 * 地址模型
 *
 */
@Table(name = "Address")
public class Address implements Serializable {
    @Column(column = "accountId")
    private String accountId;
    @Column(column = "id")
    private String id;
    @Column(column = "name")
    private String name;
    @Column(column = "role")
    private Integer role;
    @Column(column = "phone")
    private String phone;
    @Column(column = "address")
    private String address;
    @Column(column = "province")
    private String province;
    @Column(column = "city")
    private String city;
    @Column(column = "cityCode")
    private String cityCode;
    @Column(column = "area")
    private String area;
    /**
     * status and region default to null rather than 0. region is included in toString but status
     * is not.
     */
    @Column(column = "status")
    private Integer status;
    @Column(column = "region")
    private Integer region;
    //纬度
    @Column(column = "lat")
    private Double lat;
    //经度
    @Column(column = "lnt")
    private Double lnt;


    public String getId() {
        return id;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setLnt(Double lnt) {
        this.lnt = lnt;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getName() {
        return name;
    }

    public void setRegion(Integer region) {
        this.region = region;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getRole() {
        return role;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea() {
        return area;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getRegion() {
        return region;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLnt() {
        return lnt;
    }

    /**
     * Joins area and address with no separator. A null part appears as the text "null", so area
     * "Xicheng" with a null address gives "Xichengnull".
     */
    public String getFullAddress() {
        return getArea() + getAddress();
    }

    @Override
    public String toString() {
        // Only one identifier is written: id when it is non-null, otherwise accountId.
        StringBuilder sb = new StringBuilder();
        if (getId() != null) {
            sb.append("id=" + getId() + "&");
        } else {
            sb.append("accountId=" + getAccountId() + "&");
        }
        // Keys are fixed text and do not all match the column names: cityCode is written as
        // citycode and lnt as lng. Null fields print as null, so an id of "7" and a name of "Home"
        // with nothing else set gives "id=7&name=Home&role=null&...&lat=null".
        sb.append("name=" + getName() + "&")
                .append("role=" + getRole() + "&")
                .append("phone=" + getPhone() + "&")
                .append("province=" + getProvince() + "&")
                .append("city=" + getCity() + "&")
                .append("citycode=" + getCityCode() + "&")
                .append("area=" + getArea() + "&")
                .append("address=" + getAddress() + "&")
                .append("region=" + getRegion() + "&")
                .append("lng=" + getLnt() + "&")
                .append("lat=" + getLat());
        return sb.toString();
    }

}
