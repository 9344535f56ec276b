/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.lorravex;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.lorravex.permission.C2D_MESSAGE";
    }
}
