/*
 * Gson container holding a voucher list, which starts out empty.
 */
package net.symetra.mobile.droid.model;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class ListOfVouchers {
    public List<Voucher> vouchers = new ArrayList<>();
}
