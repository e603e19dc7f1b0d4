/*
 * Holds one recorded option; the constructor calls initEmptyOption, so option starts at the
 * subclass's empty value.
 */
package net.symetra.mobile.droid.model.module.history;

public abstract class BaseHistory<T> {
    public T option;

    public BaseHistory() {
        this.initEmptyOption();
    }

    public abstract void initEmptyOption();

    @Override
    public abstract String toString();

}
