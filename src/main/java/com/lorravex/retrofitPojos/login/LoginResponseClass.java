package com.lorravex.retrofitPojos.login;

/**
 * Field-less, so a reply mapped here keeps nothing.
 */
public class LoginResponseClass {
}
