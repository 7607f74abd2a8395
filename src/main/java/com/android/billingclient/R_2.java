/*
 * Holds static int resource identifiers for one xml and two raw resources, in nested holder
 * classes with private constructors.
 */
package com.android.billingclient;

public final class R_2 {

    private R_2() {}

    public static final class xml {
        public static int com_android_billingclient_phenotype = 0x7f170000;

        private xml() {}
    }

    public static final class raw {
        public static int com_android_billingclient_heterodyne_info = 0x7f130001;
        public static int com_android_billingclient_registration_info = 0x7f130002;

        private raw() {}
    }
}
