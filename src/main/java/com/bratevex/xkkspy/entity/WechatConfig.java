package com.bratevex.xkkspy.entity;

/**
 * Data of WechatConfigResult. Nothing in the app reads its members.
 */
public class WechatConfig {
}
