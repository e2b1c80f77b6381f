package com.leon.base.model;

/**
 * Data of RefreshTokenResult. Nothing in the app reads its members.
 */
public class RefreshToken {
}
