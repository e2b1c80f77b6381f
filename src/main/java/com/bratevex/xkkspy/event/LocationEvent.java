package com.bratevex.xkkspy.event;

/**
 * A successful fix. NetworkLocationUtils posts it; EventBus also hands it to AltitudeEvent
 * subscribers, so CompassActivity and CompassFragment both get the address.
 */
public class LocationEvent extends AltitudeEvent {
}
