package com.lorravex.retrofitPojos.removephoto;

/**
 * No fields, so all reply keys are discarded.
 */
public class RemovePhotoResponseClass {
}
