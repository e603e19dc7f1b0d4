/*
 * Records an array of Long values, starting empty, and renders them with ArrayUtil.join using a
 * comma separator.
 */
package net.symetra.mobile.droid.model.module.history;

import net.symetra.mobile.droid.util.ArrayUtil;

public class PhotoCaptureHistory extends BaseHistory<Long[]> {
    @Override
    public void initEmptyOption() {
        this.option = new Long[0];
    }

    @Override
    public String toString() {
        return ArrayUtil.join(this.option, ",");
    }
}
