package net.symetra.mobile.droid.lib.types.base;

import net.symetra.mobile.droid.App;

/** Shared values for the lib.types helpers that extend it. */
public class Constants {
    protected static final String[] MONTHS = {"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};

    protected static final Object iLog = App.Log;
}
