/*
 * Contains no data; the only information is its class.
 */
package com.leon.base.event;

public class SplashAdCloseEvent {
}
