package com.lorravex.retrofitPojos.ipaydcp;

/**
 * No fields, so every key in a parsed reply is dropped.
 */
public class DcpResponseClass {
}
