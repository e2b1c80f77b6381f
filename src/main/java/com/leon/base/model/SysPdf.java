package com.leon.base.model;

/**
 * Entry of SysPdfResult. Nothing in the app reads its members.
 */
public class SysPdf {
}
