package com.leon.base.model;

/**
 * Data of WechatConfigResult. Nothing in the app reads its members.
 */
public class WechatConfig {
}
