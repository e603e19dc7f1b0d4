/*
 * Declares an empty public class with no fields or methods.
 */
package net.symetra.mobile.droid;

public class DataBindingInfo {}
