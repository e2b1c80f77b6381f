package com.leon.base.model;

/**
 * Data of OaidConfigResult. Nothing in the app reads its members.
 */
public class OaidConfig {
}
