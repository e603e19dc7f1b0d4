/*
 * Runs a wildcard search over BoqItem records off the UI thread and hands the resulting list back
 * on the activity's UI thread through one optional listener. search pads and wraps the text, then
 * queries BoqItemHelper on a new thread. The listener is read when the query finishes, so it
 * should be set before searching.
 */
package net.symetra.mobile.droid.model;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import net.symetra.mobile.droid.helper.BoqItemHelper;
import net.symetra.mobile.droid.helper.interfaces.OnSearchCompleteListener;

public class BillOfQuantitySearcher {
    private BoqItemHelper boqItemHelper;
    private Activity activity;

    public static final int MIN_SEARCH_LENGTH = 3;
    private OnSearchCompleteListener onSearchCompleteListener;

    public BillOfQuantitySearcher(Activity activity) {
        this.activity = activity;
        boqItemHelper = new BoqItemHelper(activity);
    }

    public void search(String searchText, String ... columns) {
        StringBuilder search = new StringBuilder(searchText.trim());
        // Trimmed input shorter than MIN_SEARCH_LENGTH is padded with %; for example "ab" becomes
        // "ab%", and empty text becomes "%%%".
        while (search.length() < MIN_SEARCH_LENGTH) {
            search.append("%");
        }
        // at least MIN_SEARCH_LENGTH characters to search on
        final String finalSearch = search.toString();
        if (finalSearch.length() >= MIN_SEARCH_LENGTH) {
            Thread thread = new Thread(() -> {
                String phrase = parsePhrase(finalSearch);
                List<BoqItem> items = boqItemHelper.getBoqItemsByPhraseNow(phrase);
                // Read once into a local so the UI-thread callback uses the listener present when
                // the query finished.
                final OnSearchCompleteListener listener = onSearchCompleteListener;
                if (listener != null)
                    this.activity.runOnUiThread(() -> {
                        listener.onSearchComplete(items);
                    });
            });
            thread.start();
        } else {
            if (onSearchCompleteListener != null) onSearchCompleteListener.onSearchComplete(new ArrayList<>(0));
        }
    }

    public String parsePhrase(String in) {
        // Wraps both ends, so "ab%" becomes "%ab%%".
        return "%" + in + "%";
    }

    public void setOnSearchCompleteListener(OnSearchCompleteListener onSearchCompleteListener) {
        this.onSearchCompleteListener = onSearchCompleteListener;
    }
}
