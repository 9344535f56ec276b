/*
 * Empty class; Gson parsing into it fills no fields.
 */
package com.lorravex.retrofitPojos.DeviceRequestAndResponse;

public class MetaData {
}
