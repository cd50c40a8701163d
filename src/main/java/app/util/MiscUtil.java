/*
 * Collects small helpers: zero padding, byte-order swaps of hex strings through HexCodec,
 * substring slicing, string reversal, hiding the soft keyboard and a two-second vibration.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class MiscUtil {


    /**
     * Pads on the left, so ("7F", 4) gives "007F". A string already that long or longer is
     * returned unchanged.
     */
    public static String padLeft(String src, int length) {
        while (src.length() < length) {
            src = "0" + src;
        }
        return src;
    }

    /**
     * Swaps the two bytes of a 16-bit hex value. Input that doesn't decode to exactly two bytes is
     * returned as given.
     */
    public static String reverseBytes16(String hex) {
        byte[] bytes = HexCodec.hexToBytes(hex);
        if (bytes.length != 2) {
            return hex;
        }
        byte[] newData = new byte[2];
        newData[0] = bytes[1];
        newData[1] = bytes[0];

        return HexCodec.bytesToHex(newData);
    }

    /**
     * Reverses the four bytes of a 32-bit hex value. Input that doesn't decode to exactly four
     * bytes is returned as given.
     */
    public static String reverseBytes32(String hex) {
        byte[] bytes = HexCodec.hexToBytes(hex);
        if (bytes.length != 4) {
            return hex;
        }
        byte[] newData = new byte[4];
        newData[0] = bytes[3];
        newData[1] = bytes[2];
        newData[2] = bytes[1];
        newData[3] = bytes[0];

        return HexCodec.bytesToHex(newData);
    }

    public static String substringByLength(String str, int from, int length) {
        return str.substring(from, from + length);
    }

    /**
     * from counts back from the last character, so ("abcdef", 1, 2) starts at 6-1-1=4 and gives
     * "ef".
     */
    public static String substringFromEnd(String str, int from, int length) {
        int startPos = str.length() - 1 - from;
        return str.substring(startPos, startPos + length);
    }

    public static void hideKeyboard(Context mContext, View editText) {
        // mContext must be an Activity, or the cast throws ClassCastException.
        InputMethodManager imm = (InputMethodManager) ((Activity) mContext).getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static String reverseString(String str) {
        return new StringBuilder(str).reverse().toString();
    }

    @SuppressLint("MissingPermission")
    public static void vibrate2(Context mContext) {
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(2000);
    }
}
