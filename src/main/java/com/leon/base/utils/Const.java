package com.leon.base.utils;

/**
 * Server settings.
 */
public class Const {

    // 服务器地址: the system property "base_url" sets it; tests point it at the stand-in's port
    public static String BASE_URL = System.getProperty("base_url", "http://127.0.0.1:8090");

}
