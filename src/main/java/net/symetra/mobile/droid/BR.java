/*
 * Holds integer ids for binding variables: _all is 0 and dashboardItem is 1.
 */
package net.symetra.mobile.droid;

public class BR {
  public static final int _all = 0;

  public static final int dashboardItem = 1;
}
