/*
 * Mutable holder with one getter and setter per field and no checks. Every field starts as false
 * or null until a setter runs. Readers should test isSucces first, because the address and
 * coordinate fields are null unless the sender fills them.
 */
package com.bratevex.xkkspy.event;

/**
 * Result of a location fix from NetworkLocationUtils: on success the Geocoder address, its city and
 * district, and the coordinates as text; on failure only msg.
 */
public class AltitudeEvent {
    private boolean succes;
    private String msg;
    private String address;
    private String city;
    private String district;
    /**
     * Coordinates are stored as text, so a reader must parse them before doing any arithmetic.
     */
    private String latitude;
    private String longitude;

    public boolean isSucces() {
        return succes;
    }

    public void setSucces(boolean succes) {
        this.succes = succes;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
