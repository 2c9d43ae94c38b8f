/*
 * Keeps a static Bitmap passed between screens, and reads and writes boolean flags in one private
 * SharedPreferences file.
 */
package com.dalvolix.tweeteditorfortweeter.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

public class Utility {

    public static Bitmap myBitmap;


    public static void saveBooleanInSP(Context context, String name, boolean isBool) {
        // Both methods must use this exact file name, spaces included, to reach the same file.
        // commit writes before it returns.
        SharedPreferences preferences = context.getSharedPreferences(" SHARED_PREFERENCES_NAME ", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(name, isBool);
        editor.commit();
    }

    public static boolean getBooleanFromSP(Context context, String key) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(" SHARED_PREFERENCES_NAME ", Context.MODE_PRIVATE);
        // A key that was never saved reads as false.
        return preferences.getBoolean(key, false);
    }

}
