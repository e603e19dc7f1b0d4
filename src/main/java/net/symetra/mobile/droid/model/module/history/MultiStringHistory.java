/*
 * Records several selected strings, starting from an empty array. optionContains uses exact,
 * case-sensitive equality and returns false when there are no options. toString joins the options
 * with a comma through ArrayUtil.join.
 */
package net.symetra.mobile.droid.model.module.history;

import net.symetra.mobile.droid.util.ArrayUtil;

public class MultiStringHistory extends BaseHistory<String[]> {
    @Override
    public void initEmptyOption() {
        this.option = new String[0];
    }

    public boolean optionContains(String targetOption) {
        if (this.option.length > 0) {
            for (String optionText : this.option) {
                if (optionText.equals(targetOption)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public String toString() {
        return ArrayUtil.join(this.option, ",");
    }
}
