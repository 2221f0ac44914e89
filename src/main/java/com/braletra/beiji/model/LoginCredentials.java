package com.braletra.beiji.model;

/**
 * 登陆认证模型
 */
public class LoginCredentials  {

    /**
     * 账号
     */
    private String account;


    /**
     * 密码
     */
    private String password;

    public String getAccount() {
        return account;
    }


    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * The password can be set but has no getter.
     */
    public void setPassword(String password) {
        this.password = password;
    }
}
