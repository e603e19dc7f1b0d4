/*
 * Records a single string option, starting as an empty string, and returns it unchanged from
 * toString.
 */
package net.symetra.mobile.droid.model.module.history;

public class StringHistory extends BaseHistory<String> {

    @Override
    public void initEmptyOption() {
        this.option = "";
    }

    @Override
    public String toString() {
        return this.option;
    }
}
