package com.leon.base.model;

/**
 * Data of VipInfoResult. Nothing in the app reads its members.
 */
public class VipInfo {
}
