/*
 * Wraps one Voucher, which starts as a new empty instance.
 */
package net.symetra.mobile.droid.model;

public class SingleVoucher {
    public Voucher voucher = new Voucher();
}
