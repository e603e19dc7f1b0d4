package net.symetra.mobile.droid.util;

import java.util.ArrayList;

public class StringUtil {

    /**
     * Sentence capitalization<br>
     * The goal of this case is to capitalize the first letter of each sentence and make all other letters lowercase. Sentences start after a period.<br>
     * The text of a section or a header - has the first letter of the first word capitalized, and the rest in lower case.
     *
     * @param s String to format
     * @return Formatted String
     */
    public static String toSentenceCase(String s) {
        if (s == null) {
            return "";
        } else {
            StringBuilder st = new StringBuilder(s);

            // Starting true makes the first non-space character upper case.
            boolean isPreviousSpace = true;

            for (int i = 0; i < st.length(); i++) {
                if (isPreviousSpace && !Character.isWhitespace(st.charAt(i))) {
                    st.setCharAt(i, Character.toUpperCase(st.charAt(i)));
                } else if (!isPreviousSpace && !Character.isWhitespace(st.charAt(i))) {
                    st.setCharAt(i, Character.toLowerCase(st.charAt(i)));
                }
                // A new sentence starts after '.' and stays open across the spaces that follow it;
                // a space after a letter does not start one. E.g. "hello. wORLD fOO" gives "Hello.
                // World foo".
                if (st.charAt(i) == '.' || isPreviousSpace && Character.isWhitespace(st.charAt(i))) {
                    isPreviousSpace = true;
                } else {
                    isPreviousSpace = false;
                }
            }
            return st.toString();
        }
    }

    /**
     * "All First Caps"<br>
     * This mode of registering aims to capitalize the first letter of each word, and make all other letters lowercase.
     *
     * @param s String to format.
     * @return formatted String.
     */
    public static String toTitleCase(String s) {
        // Null yields "", the same as empty input.
        if (s == null) {
            return "";
        } else {
            boolean charIsSeparator = true;
            StringBuilder st = new StringBuilder(s);
            int i = 0;
            final int l = st.length();

            while (i < l) {
                final char c = st.charAt(i);
                // Only whitespace separates words, so "o'neil-SMITH" gives "O'neil-smith" and
                // "hELLO  wORLD" gives "Hello  World".
                if (charIsSeparator) {
                    if (!Character.isWhitespace(c)) {
                        // Title case differs from upper case for a few digraph letters.
                        st.setCharAt(i, Character.toTitleCase(c));
                        charIsSeparator = false;
                    }
                } else {
                    if (Character.isWhitespace(c)) {
                        charIsSeparator = true;
                    } else {
                        st.setCharAt(i, Character.toLowerCase(c));
                    }
                }
                i++;
            }
            return st.toString();
        }
    }

    public static int getStringAsInt(String number) {
        int number_int = 0;
        try {
            // Null, blank, padded such as " 5", or out-of-range text like "99999999999" all throw
            // NumberFormatException here and give 0, the same as "0".
            number_int = Integer.valueOf(number);
        } catch (NumberFormatException e) {
            // not a number, fall back to 0
        }
        return number_int;
    }

    public static ArrayList<String> breakUpString(String longString, int maxLength) {
        ArrayList<String> pieces = new ArrayList<>();

        int pos = 0;
        int longLength = longString.length();
        // maxLength must be positive, or pos never moves past the start. E.g. "abcdefg" with 3
        // gives "abc", "def", "g"; "" gives an empty list.
        while (pos < longLength) {
            int end = pos + maxLength;
            // Clamps the last piece to the end of the string.
            if (end > longLength) end = longLength;

            String shortString = longString.substring(pos, end);

            pieces.add(shortString);
            pos += maxLength;
        }

        return pieces;
    }
}
