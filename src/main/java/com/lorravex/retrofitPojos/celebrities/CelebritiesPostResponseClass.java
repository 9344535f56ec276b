package com.lorravex.retrofitPojos.celebrities;

/**
 * Field-less type, so Gson drops every key of a reply mapped here.
 */
public class CelebritiesPostResponseClass {
}
