package com.leon.base.shield;

/**
 * 屏蔽或关闭事件
 * **/
public class ShieldCloseAdEvent {
}
