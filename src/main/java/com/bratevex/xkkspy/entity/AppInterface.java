/*
 * Holds app-level identifiers, registration values and credentials as string fields, plus a nested
 * AppShield of named string lists. Every accessor is a plain getter or setter with no validation,
 * so any field never set reads as null. AppInterfaceResult carries an instance of this class as
 * its data payload.
 */
package com.bratevex.xkkspy.entity;

public class AppInterface {

    private String wxAppSecret;
    private String wxAppID;
    private String appId;
    private String productId;
    private String adSparkId;
    private String umAppId;
    private String vivoAppId;
    private String singPassword;
    /**
     * Stored as given, like the other strings; nothing here checks its format or whether it is
     * empty.
     */
    private String registerCode;
    private String alias;

    /**
     * A nested object of named string lists; it stays null until setAppShieldEntity is called, so
     * callers must check before reading its lists.
     */
    private AppShield appShieldEntity;

    public String getRegisterCode() {
        return registerCode;
    }

    public void setRegisterCode(String registerCode) {
        this.registerCode = registerCode;
    }

    /**
     * Returns the raw stored string; no masking or transformation happens here.
     */
    public String getSingPassword() {
        return singPassword;
    }

    public void setSingPassword(String singPassword) {
        this.singPassword = singPassword;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }


    public String getVivoAppId() {
        return vivoAppId;
    }

    public void setVivoAppId(String vivoAppId) {
        this.vivoAppId = vivoAppId;
    }

    public String getUmAppId() {
        return umAppId;
    }

    public void setUmAppId(String umAppId) {
        this.umAppId = umAppId;
    }

    public String getAdSparkId() {
        return adSparkId;
    }

    public void setAdSparkId(String adSparkId) {
        this.adSparkId = adSparkId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getWxAppID() {
        return wxAppID;
    }

    public void setWxAppID(String wxAppID) {
        this.wxAppID = wxAppID;
    }

    public String getWxAppSecret() {
        return wxAppSecret;
    }

    public void setWxAppSecret(String wxAppSecret) {
        this.wxAppSecret = wxAppSecret;
    }

    public AppShield getAppShieldEntity() {
        return appShieldEntity;
    }

    /**
     * Stores the reference as passed, so later changes to that AppShield object are visible
     * through this instance.
     */
    public void setAppShieldEntity(AppShield appShieldEntity) {
        this.appShieldEntity = appShieldEntity;
    }
}
