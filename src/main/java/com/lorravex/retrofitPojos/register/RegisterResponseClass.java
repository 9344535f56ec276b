package com.lorravex.retrofitPojos.register;

/**
 * Field-less, so parsing a reply keeps nothing.
 */
public class RegisterResponseClass {
}
