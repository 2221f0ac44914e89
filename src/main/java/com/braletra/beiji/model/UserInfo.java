/*
 * Holds a user's account profile as strings plus an integer gender code, filled in through
 * setters. Only the id, mobile, nickname and the two picture fields have getters; the rest,
 * including the token and card fields, can be set but not read back through this class. The gender
 * code is exposed only as a display label through getGenderName.
 */
package com.braletra.beiji.model;

public class UserInfo {

	private String accountType;
	private String id;
	private String mobile;
	private String registerTime;
	private String status;
	private String token;
	private String nickname;
	private String cardType;
	private String cardNo;
	private String code;
	private int gender;
	private String deviceToken;
	private String entity;
	private String ext1;
	private String ext2;
	private String ext3;
	private String pic;
	private String picLarge;
	private String picMini;
	private String realName;
	private String updateTime;

	/**
	 * Maps the gender code to a label: 0 gives 男 (male) and 1 gives 女 (female). Any other value,
	 * such as 2, -1 or 7, ends up with 不详 (unknown), because that label is set before the switch
	 * and the default branch leaves it unchanged.
	 */
	public String getGenderName() {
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


	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getPic() {
		return pic;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getPicLarge() {
		return picLarge;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getNickname() {
		return nickname;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public String getId() {
		return id;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}

	public String getMobile() {
		return mobile;
	}

	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}

	public void setExt2(String ext2) {
		this.ext2 = ext2;
	}

	public void setExt3(String ext3) {
		this.ext3 = ext3;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setPicLarge(String picLarge) {
		this.picLarge = picLarge;
	}

	public void setPicMini(String picMini) {
		this.picMini = picMini;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	/**
	 * Stores the given phone number in the field that getMobile returns.
	 */
	public void setMobile(String phone) {
		mobile = phone;
	}

	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
