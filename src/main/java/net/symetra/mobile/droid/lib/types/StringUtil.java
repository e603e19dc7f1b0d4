package net.symetra.mobile.droid.lib.types;

import android.icu.text.DecimalFormat;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.symetra.mobile.droid.App;
import net.symetra.mobile.droid.lib.types.base.Constants;

/** Class to support string routines */
public class StringUtil extends Constants
{
    private static final String LOG = "StringUtil";

    /**
     * This will validate the entry ("List") type
     *
     * @param listOfAllowableValues: Allowable values
     * @param targetValue            : Target search value
     * @return list exist return true found in the list
     */
    public static boolean inList(String[] listOfAllowableValues, String targetValue)
    {
        return Arrays.asList(listOfAllowableValues).contains(targetValue);
    }

    public static String inputStr(Object input)
    {
        return input == null ? "" : input.toString();
    }

    /**
     * Converts a String to (Bytes)
     *
     * @param pStr: String
     * @return Byte
     */
    public static byte[] toBytesArray(String pStr)
    {
        byte[] pByte;
        try
        {
            pByte = pStr.getBytes();
        } catch (Exception ex)
        {
            App.Log.d(LOG, "", ex);
            pByte = null;
        }
        return pByte;
    }

    /**
     * Converts a Array of bytes to String with Base64 support
     *
     * @param pInputStream: Array of bytes
     * @return String BASE64
     */
    public static String toBase64(byte[] pInputStream)
    {
        String output;
        try
        {
            output = new String(Base64Util.encode(pInputStream));
        } catch (Exception ex)
        {
            App.Log.d(LOG, "", ex);
            output = "";
        }
        return output;
    }

    /**
     * Default extension function for the numbers
     *
     * @param formatting "##.#"
     * @param value:     0.01
     * @return "##.#"
     */
    public static String formatDouble(String formatting, double value)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            return new DecimalFormat(formatting).format(value);
        } else
        {
            return new java.text.DecimalFormat(formatting).format(value);
        }
    }

    /**
     * Converts a Array of bytes to String
     *
     * @param pInputStream: Array of bytes
     * @return String
     */
    public static String toString(byte[] pInputStream)
    {
        String output;
        try
        {
            output = new String(pInputStream);
        } catch (Exception ex)
        {
            App.Log.d(LOG, "", ex);
            output = null;
        }
        return output;
    }

    /**
     * Decodes a Base64 String to bytes
     *
     * @param pInputStream: Base64 String
     * @return decoded bytes
     */
    public static byte[] toByteArray(String pInputStream)
    {
        byte[] output;
        try
        {
            output = Base64Util.decode(pInputStream.getBytes());
        } catch (Exception ex)
        {
            if (iLog != null)
            {
                App.Log.d(LOG, "", ex);
            } else
            {
                App.Log.e(LOG, "toByteArray: iLog was null. ", ex);
            }
            output = null;
        }
        return output;
    }

    public static List<String> toList(String input)
    {
        List<String> list = new ArrayList<>();
        list.add(input);
        return list;
    }

    /**
     * converts Delimited String to (List of String)
     *
     * @param input:     Delimited String
     * @param delimiter: delimiter found in the string
     * @return: List of string
     */
    public static List<String> toList(String input, String delimiter)
    {
        String[] strArr = input.split(delimiter);
        List<String> list = new ArrayList<>();
        for (String strVal : strArr)
        {
            if (strVal.trim().length() > 0)
            {
                list.add(strVal);
            }
        }
        return list;
    }

    /**
     * converts '|' demilited String to (List of String)
     *
     * @param strPipedStr: Pipe Delimited String
     * @return: List of string
     */
    public static List<String> toListPiped(String strPipedStr)
    {
        String[] strArr = strPipedStr.split("\\|");
        List<String> list = new ArrayList<>();
        for (String strVal : strArr)
        {
            if (strVal.trim().length() > 0)
            {
                list.add(strVal);
            }
        }
        return list;
    }

    /**
     * converts SqlServer Date String to UI friendly Date
     *
     * @param CompleteString: database date to be converted
     * @return UI friendly date
     */
    public static String date_set(String CompleteString)
    {
        String Indexdata;
        String date_var = "None";
        if (!(CompleteString.equals(date_var)))
        {
            int idx = CompleteString.contains("_") ? CompleteString.indexOf('_') : CompleteString.length();
            CompleteString = CompleteString.substring(0, idx);
            Indexdata = CompleteString;

            try
            {
                String Month_name = getMonthName(Integer.parseInt(Indexdata.substring(5, 7)) - 1);
                date_var = Indexdata.substring(8, 10) + "-" + Month_name.substring(0, 3) + "-" + Indexdata.substring(2, 4);
            } catch (Exception ex)
            {
                // malformed input keeps "None"
            }
        }
        return date_var;

    }


    /**
     * Get the Month name
     *
     * @param monthNumber:
     * @return String MonthName
     */
    static String getMonthName(int monthNumber)
    {
        String[] months = MONTHS;
        return months[monthNumber];
    }

    /**
     * converts SqlServer Date String to UI friendly Date with suffix
     *
     * @param CompleteString: database date to convert
     * @return DateWithSuffix
     */
    public static String date_set(String CompleteString, String suffix)
    {
        String date_var = "None";
        if (!(CompleteString.equals(date_var)))
        {
            String Indexdata;
            int idx = CompleteString.contains("_") ? CompleteString.indexOf("_") : CompleteString.length();
            CompleteString = CompleteString.substring(0, idx);
            Indexdata = CompleteString;

            int day_index = 11;

            try
            {
                String Month_name = getMonthName(Integer.parseInt(Indexdata.substring(5, 7)) - 1);

                date_var = Indexdata.substring(8, 10) + "-" + Month_name.substring(0, 3) + "-" + Indexdata.substring(2, 4) + " " + suffix + " " + Indexdata.substring(day_index, day_index + 5);
            } catch (Exception ex)
            {
                // malformed input keeps "None"
            }
        }
        return date_var;
    }

    /**
     * converts String to Title case
     *
     * @param CompleteString: String to be converted
     * @param strSplit:       String split characters
     * @param strJoin:        String join characters
     * @return TitleCase
     */
    public static String toTitleCase(String CompleteString, String strSplit, String strJoin)
    {
        String[] tempArr = CompleteString.toLowerCase().split(strSplit);
        for (int i = 0; i < tempArr.length; i++)
        {
            String firstLetter = "";
            String rest = "";
            if (tempArr[i].length() > 0)
            {
                firstLetter = tempArr[i].substring(0, 1).toUpperCase();
            }
            if (tempArr[i].length() > 1)
            {
                rest = tempArr[i].toString().substring(1, tempArr[i].length());
            }
            tempArr[i] = firstLetter + rest;
        }

        String TempString = "";
        for (int i = 0; i < tempArr.length; i++)
        {
            TempString += tempArr[i] + strJoin;
        }
        TempString = TempString.substring(0, TempString.length() - strJoin.length());


        return TempString;
    }

    /**
     * Determine whether input value is numeric value e.g. 11100
     *
     * @param value (input String)
     * @return true or false
     */
    public static boolean isNumber(String value)
    {
        boolean valid;
        try
        {
            double number = Double.parseDouble(value);
            valid = true;
        } catch (Exception ex)
        {
            valid = false;
        }
        return valid;
    }

    public byte[] GetKEY(byte[] KEY, byte[] encryptedWord)
    {
        // Decode the Base64 working bytes
        byte[] baEncryptedWord = toByteArray(toString(encryptedWord));

        // Decoded bytes first, then padded from KEY up to 24 bytes
        byte[] baTempKEY = new byte[24];
        try
        {
            int iBitArrayLen = baEncryptedWord.length;
            int iPos;
            for (iPos = 0; iPos < iBitArrayLen; iPos++)
            {
                baTempKEY[iPos] = baEncryptedWord[iPos];
            }

            if (iBitArrayLen < 24)
            {
                for (int iPos1 = iPos; iPos1 < 24; iPos1++)
                {
                    baTempKEY[iPos1] = KEY[iPos1];
                }
            }

        } catch (Exception ex)
        {
            App.Log.d(LOG, "", ex);

        }

        return baTempKEY;
    }
}
