/*
 * Single-method hook run before a module change goes ahead.
 */
package net.symetra.mobile.droid.helper.module;

public interface CallbackExecutor {
    public void execute();
}
