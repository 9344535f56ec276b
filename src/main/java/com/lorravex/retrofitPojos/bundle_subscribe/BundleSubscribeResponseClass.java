package com.lorravex.retrofitPojos.bundle_subscribe;

/**
 * Declares no fields, so parsing a reply into it keeps nothing.
 */
public class BundleSubscribeResponseClass {
}
