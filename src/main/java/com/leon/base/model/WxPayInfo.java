package com.leon.base.model;

/**
 * Data of WxPayInfoEntity (a WeChat order). Nothing in the app reads its members.
 */
public class WxPayInfo {
}
