/*
 * Carries a device id and a resolution string, both set once in the constructor, with no getters.
 */
package com.lorravex.retrofitPojos.DeviceRequestAndResponse;

public class DeviceInformationRequestPojo {
    String device_id;
    String resolution;

    public DeviceInformationRequestPojo(String device_id, String resolution) {
        this.device_id = device_id;
        this.resolution = resolution;
    }
}
