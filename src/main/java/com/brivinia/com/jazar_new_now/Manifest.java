/*
 * Exposes the package's custom permission name as a string constant.
 */
package com.brivinia.com.jazar_new_now;

public final class Manifest {
    public static final class permission {
        /**
         * Value is the package name plus the permission suffix.
         */
        public static final String C2D_MESSAGE="com.brivinia.com.jazar_new_now.permission.C2D_MESSAGE";
    }
}
