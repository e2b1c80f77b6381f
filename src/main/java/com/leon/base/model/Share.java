/*
 * Plain holder for nine fields with paired getters and setters, with no checks or conversion.
 * Eight fields are strings; the update time is typed Object, so its runtime type depends on what
 * the setter receives. ShareEntity declares the same nine fields and accessors, so values can be
 * copied between the two types field by field.
 */
package com.leon.base.model;

public class Share {
    private String tsInvitationTitle;
    private String tsInvitationImgName;
    private String tsInvitationLink;
    private String tsInvitationContext;
    private String apkRoute;
    private String tsInvitationCreateTime;
    private String tsInvitationRoute;
    private String tsInvitationUId;
    /**
     * Typed Object, so it can hold a String, a number or null. Readers must check its type before
     * casting.
     */
    private Object tsInvitationUpdateTime;

    public String getTsInvitationLink() {
        return tsInvitationLink;
    }

    public void setTsInvitationLink(String tsInvitationLink) {
        this.tsInvitationLink = tsInvitationLink;
    }

    public String getTsInvitationContext() {
        return tsInvitationContext;
    }

    public void setTsInvitationContext(String tsInvitationContext) {
        this.tsInvitationContext = tsInvitationContext;
    }

    public String getApkRoute() {
        return apkRoute;
    }

    public void setApkRoute(String apkRoute) {
        this.apkRoute = apkRoute;
    }

    /**
     * The creation time is kept as text, unlike the update time, so this class does no date
     * parsing.
     */
    public String getTsInvitationCreateTime() {
        return tsInvitationCreateTime;
    }

    public void setTsInvitationCreateTime(String tsInvitationCreateTime) {
        this.tsInvitationCreateTime = tsInvitationCreateTime;
    }

    public String getTsInvitationImgName() {
        return tsInvitationImgName;
    }

    public void setTsInvitationImgName(String tsInvitationImgName) {
        this.tsInvitationImgName = tsInvitationImgName;
    }

    public String getTsInvitationRoute() {
        return tsInvitationRoute;
    }

    public void setTsInvitationRoute(String tsInvitationRoute) {
        this.tsInvitationRoute = tsInvitationRoute;
    }

    public String getTsInvitationTitle() {
        return tsInvitationTitle;
    }

    public void setTsInvitationTitle(String tsInvitationTitle) {
        this.tsInvitationTitle = tsInvitationTitle;
    }

    public String getTsInvitationUId() {
        return tsInvitationUId;
    }

    public void setTsInvitationUId(String tsInvitationUId) {
        this.tsInvitationUId = tsInvitationUId;
    }

    public Object getTsInvitationUpdateTime() {
        return tsInvitationUpdateTime;
    }

    public void setTsInvitationUpdateTime(Object tsInvitationUpdateTime) {
        this.tsInvitationUpdateTime = tsInvitationUpdateTime;
    }
}
