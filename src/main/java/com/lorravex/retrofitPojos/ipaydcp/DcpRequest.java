package com.lorravex.retrofitPojos.ipaydcp;

public class DcpRequest {
}
