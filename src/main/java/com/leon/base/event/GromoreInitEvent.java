/*
 * Holds one mutable boolean, initSuccess, set by the constructor; setInitSuccess can overwrite it
 * afterward.
 */
package com.leon.base.event;

public class GromoreInitEvent {

    private boolean initSuccess;

    public GromoreInitEvent(boolean initSuccess) {
        this.initSuccess = initSuccess;
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    public void setInitSuccess(boolean initSuccess) {
        this.initSuccess = initSuccess;
    }
}
