/*
 * Has no fields or methods, so only the type of an instance carries meaning.
 */
package com.bratevex.xkkspy.event;

public class SaveUserInfoEvent {
}
