/*
 * Callback that receives the list of BoqItem results when a search finishes.
 */
package net.symetra.mobile.droid.helper.interfaces;

import java.util.List;

import net.symetra.mobile.droid.model.BoqItem;

public interface OnSearchCompleteListener {
    void onSearchComplete(List<BoqItem> results);
}
