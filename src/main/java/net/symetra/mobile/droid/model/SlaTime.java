/*
 * Holds three long values, home, personal and vehicle, each zero until set.
 */
package net.symetra.mobile.droid.model;

public class SlaTime {
    public long home;
    public long personal;
    public long vehicle;

}
