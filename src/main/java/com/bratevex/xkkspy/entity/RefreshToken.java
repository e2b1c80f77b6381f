package com.bratevex.xkkspy.entity;

/**
 * Data of RefreshTokenResult. Nothing in the app reads its members.
 */
public class RefreshToken {
}
