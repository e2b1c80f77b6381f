package com.bratevex.xkkspy.entity;

/**
 * Data of WechatLoginResult. Nothing in the app reads its members.
 */
public class WechatLogin {
}
