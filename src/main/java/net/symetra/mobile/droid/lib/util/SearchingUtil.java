package net.symetra.mobile.droid.lib.util;

import java.lang.reflect.Field;
import java.util.Comparator;

import net.symetra.mobile.droid.App;

/**
 * Comparator that reads the field called name by reflection from both objects and compares the
 * fields' string forms.
 */
public class SearchingUtil<T> implements Comparator<T> {

    private static final String LOG = "SearchingUtil<T>";

    private String name;
    private String value;

    public SearchingUtil(String name, String value) {
        super();
        this.name = name;
        this.value = value;
    }

    @Override
    public int compare(T spCollectionA, T spCollectionB) {
        int foundCount = 0;

        try {
            // getDeclaredField sees only fields declared on the runtime class, not on
            // superclasses. A missing field or a null value logs and yields 0.
            Field nameA = spCollectionA.getClass().getDeclaredField(name);
            nameA.setAccessible(true);
            String valueA = nameA.get(spCollectionA).toString();

            Field nameB = spCollectionB.getClass().getDeclaredField(name);
            nameB.setAccessible(true);
            String valueB = nameB.get(spCollectionB).toString();

            // Compares the lowercased values, so swapping A and B flips the sign of the result.
            // For example, "Plumbing" against "plumb" is positive and "plumb" against "Plumbing" negative.
            foundCount = valueA.toLowerCase().compareTo(valueB.toLowerCase());
        } catch (Exception ex) {
            App.Log.d(LOG, "compare", ex);
        }

        return foundCount;
    }


}
