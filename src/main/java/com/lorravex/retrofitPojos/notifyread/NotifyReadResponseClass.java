package com.lorravex.retrofitPojos.notifyread;

/**
 * Declares nothing, so parsing keeps no state.
 */
public class NotifyReadResponseClass {
}
