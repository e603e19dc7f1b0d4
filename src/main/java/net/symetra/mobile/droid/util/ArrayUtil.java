package net.symetra.mobile.droid.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.symetra.mobile.droid.App;

import org.json.JSONArray;
import org.json.JSONException;

public class ArrayUtil {

    /**
     * Returns true if array contains val
     * @param array An array of objects
     * @param val the value to search
     * @param <T> Any object type
     * @return true if array contains val
     */
    public static <T> boolean arrayContains(T[] array, T val) {
        for (T o : array) {
            if (o == null ? val == null : o.equals(val)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Join the non-null elements of an array into a String separated by the delimiter.
     * @param elements - Elements to join
     * @param delimiter - Delimiter String
     * @param <T> - Type of elements to join
     * @return Joined String
     */
    public static <T> String join(T[] elements, String delimiter) {
        // Null, empty or all-null input gives "".
        if (elements == null || elements.length == 0){
            return "";
        }

        StringBuilder builder = new StringBuilder();
        int success_output = 0;

        for (T element : elements){
            if (element != null) {
                success_output++;
                // The delimiter goes only before the second and later non-null elements. For
                // example, [a, null, b] with "," gives "a,b".
                if (success_output > 1) {
                    builder.append(delimiter);
                }

                builder.append(element.toString());
            }
        }

        return builder.toString();
    }

    /**
     * Join the non-null elements of a list into a String separated by the delimiter.
     * @param elements - Elements to join
     * @param delimiter - Delimiter String
     * @param <T> - Type of elements to join
     * @return Joined String
     */
    public static <T> String join(List<T> elements, String delimiter) {
        // Null, empty or all-null input gives "".
        if (elements == null || elements.size() == 0){
            return "";
        }

        StringBuilder builder = new StringBuilder();
        int success_output = 0;

        for (T element : elements){
            if (element != null) {
                success_output++;

                if (success_output > 1) {
                    builder.append(delimiter);
                }

                builder.append(element.toString());
            }
        }

        return builder.toString();
    }

    /**
     * Takes a JSONArray formatted String and converts to List of the given Class. All elements of the JSONArray must be of the type given
     * @param clazz Type of elements in List
     * @param jsonArrayString JSONArray formatted String
     * @param <T> Type of elements in List
     * @return List<T> of parsed values.
     */
    public static <T> List<T> jsonArrayStringToList(Class<T> clazz, String jsonArrayString) {
        List<T> ret = new ArrayList<>();
        JSONArray jArray = null;
        try {
            // Input that is not valid JSON is logged and gives an empty list.
            jArray = new JSONArray(jsonArrayString);
        }
        catch (JSONException e) {
            App.Log.e("ArrayUtil", "Error parsing JSONArray: jsonArrayString:\"" + jsonArrayString + "\"", e);
        }

        if (jArray == null) {
            return ret;
        }

        for (int i = 0; i < jArray.length(); i++) {
            Object val = null;
            String temp = null;
            try {
                // Each element is first turned into text. For a String target, nested objects or
                // arrays stay as their JSON text.
                temp = jArray.get(i).toString();
                val = temp;
            }
            catch (JSONException e) {
                App.Log.e("ArrayUtil", "Error accessing JSONArray element at index " + i, e);
            }

            if (val == null) {
                continue;
            }

            // Any target that String can be assigned to, such as Object, keeps the text as is.
            if (!clazz.isAssignableFrom(String.class)) {
                if (clazz.isAssignableFrom((Integer.class))) {
                    // Text that isn't a number throws NumberFormatException out of this method.
                    val = Integer.valueOf(temp);
                }
                else if (clazz.isAssignableFrom(Double.class)) {
                    val = Double.valueOf(temp);
                }
                else if (clazz.isAssignableFrom(Boolean.class)) {
                    // Any text other than "true" (in any case) gives false.
                    val = Boolean.valueOf(temp);
                }
                else if (clazz.isAssignableFrom(Long.class)) {
                    val = Long.valueOf(temp);
                }
                else {
                    throw new IllegalArgumentException("Bad Type. jsonArrayString=\"" + jsonArrayString + "\"");
                }
            }


            if (val != null) {
                ret.add((T) val);
            }
        }

        return ret;
    }

    /**
     * Peforms a jsonArrayStringToList and casts the resulting List to an array of the class given
     * @param clazz Type of elements in array
     * @param jsonArrayString  >JSONArray formatted String
     * @param <T> Type of elements in List
     * @return Array of T of parsed values
     */
    public static <T> T[] jsonArrayStringToArray(Class<T> clazz, String jsonArrayString) {
        List<T> ret = jsonArrayStringToList(clazz, jsonArrayString);
        // Array.newInstance gives a real array of clazz's type.
        return ret.toArray((T[]) Array.newInstance(clazz, ret.size()));
    }

    /**
     * Copies the elements of an ArrayList into a new ArrayList (the elements themselves are not copied)
     * @param original ArrayList to copy
     * @param <T> Type of objects in ArrayList
     * @return copy - Copy of ArrayList.
     */
    public static <T> ArrayList<T> deepCopy(ArrayList<T> original) {
        ArrayList<T> copy = new ArrayList<>();

        for (int i = 0; i < original.size(); i++) {
            copy.add(original.get(i));
        }

        return copy;
    }

    /**
     * Copies the elements of a List into a new List (the elements themselves are not copied)
     * @param original List to copy
     * @param <T> Type of objects in ArrayList
     * @return copy - Copy of List.
     */
    public static <T> List<T> deepCopy(List<T> original) {
        List<T> copy = new ArrayList<>();

        for (int i = 0; i < original.size(); i++) {
            copy.add(original.get(i));
        }

        return copy;
    }

    /**
     * Returns a new array one longer, with newItem last. original is not changed.
     */
    public static <T> T[] add(Class<T> clazz, T[] original, T newItem) {
        List<T> copy = new ArrayList<>(Arrays.asList(original));
        copy.add(newItem);
        return copy.toArray((T[]) Array.newInstance(clazz, copy.size()));
    }

    // Moves the first "Other"/"other" entry to the end of the list.
    public static <T extends Comparable<String>> List<T> ensureOtherAtEnd(List<T> arr){
        if (arr != null) {
            for (T obj : arr) {
                if (obj.compareTo("Other") == 0 || obj.compareTo("other") == 0) {
                    arr.remove(obj);
                    arr.add(obj);
                    // The loop stops right after changing the list, so the iterator never advances
                    // over a modified list.
                    break;
                }
            }
        }

        return arr;
    }
}
