package com.lorravex.retrofitPojos.device;

public class DeviceResponseClass {
}
