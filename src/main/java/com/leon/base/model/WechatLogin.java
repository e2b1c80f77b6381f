/*
 * Gson fills it from the data of the user/wechatLogin reply. HttpUtils.wechatLogin copies all six
 * fields into SPUtils, and the stored token later goes in the token header of order and
 * session-ending calls.
 */
package com.leon.base.model;

/**
 * Data of WechatLoginResult: the signed-in user and the session tokens.
 */
public class WechatLogin {

    private String userId;
    private String userName;
    private String userAvatar;
    private String userRemark;
    private String token;
    private String refreshToken;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
