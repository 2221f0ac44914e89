package com.braletra.beiji.model;

/**
 * User profile holder. Most fields have only setters here, so values written to them cannot be
 * read back through this class.
 */
public class UserInfo {

	private String userName;
	private String nickName;
	private String mobile;
	private String email;
	private String birthday;
	private String address;
	private String avatarUrl;
	private String province;
	private String city;
	private String district;
	/**
	 * Defaults to 0, so a profile that never calls setGender reports "男" rather than "不详".
	 */
	private int gender;
	private String school;
	private String company;
	private String signature;
	private String hobby;
	private String occupation;
	private String wechat;
	private String weibo;
	private String hometown;
	private String zipCode;
	private String remark;

	/**
	 * Maps gender codes to display names: 0 gives "男", 1 gives "女", and 2 or any other value falls
	 * back to "不详".
	 */
	public String getGenderName() {
		// The default covers codes outside 0–2, such as -1 or 3, so the result is never null.
		String name = "不详";
		switch (gender) {
		case 0:
			name = "男";
			break;
		case 1:
			name = "女";
			break;
		case 2:
			name = "不详";
			break;

		default:
			break;
		}
		return name;
	}


	public void setGender(int gender2) {
		gender = gender2;
	}

	public void setCity(String city2) {
		city = city2;
	}

	public String getWechat() {
		return wechat;
	}

	public void setProvince(String province2) {
		province = province2;
	}

	public String getWeibo() {
		return weibo;
	}

	public void setDistrict(String district2) {
		district = district2;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setSchool(String school2) {
		school = school2;
	}

	public String getNickName() {
		return nickName;
	}

	public void setCompany(String company2) {
		company = company2;
	}

	public String getMobile() {
		return mobile;
	}

	public void setSignature(String signature2) {
		signature = signature2;
	}

	public void setHobby(String hobby2) {
		hobby = hobby2;
	}

	public void setOccupation(String occupation2) {
		occupation = occupation2;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	public void setWeibo(String weibo) {
		this.weibo = weibo;
	}

	public void setHometown(String hometown) {
		this.hometown = hometown;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setAvatarUrl(String avatar) {
		avatarUrl = avatar;
	}

	public void setNickName(String nickname) {
		nickName = nickname;
	}

	public void setUserName(String account) {
		userName = account;
	}

	public void setMobile(String phone) {
		mobile = phone;
	}

	public void setEmail(String email2) {
		email = email2;
	}

	public void setBirthday(String birthday2) {
		birthday = birthday2;
	}

	public void setAddress(String address2) {
		address = address2;
	}

}
