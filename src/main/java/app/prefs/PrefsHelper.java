/*
 * Static wrappers that read and write values in one private SharedPreferences file, "LEDPREFS".
 * Missing keys come back as -1 for ints, null for strings and false for booleans, so a stored -1
 * cannot be told apart from an absent int.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    public static int getInt2(String value, Context context) {
        return context.getSharedPreferences("LEDPREFS", Context.MODE_PRIVATE).getInt(value, -1);
    }

    public static String getString2(String value, Context context) {
        return context.getSharedPreferences("LEDPREFS", Context.MODE_PRIVATE).getString(value, null);
    }
    
    /**
     * commit writes synchronously and blocks the calling thread until the file is saved.
     */
    public static void putInt(String str, int i, Context context) {
        SharedPreferences.Editor edit = context.getSharedPreferences("LEDPREFS", Context.MODE_PRIVATE).edit();
        edit.putInt(str, i);
        edit.commit();
    }

    /**
     * Unlike the other writers, the Context comes first here.
     */
    public static void putString(Context context, String key,String value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("LEDPREFS", Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static boolean getBoolean2(String value, Context context) {
        return context.getSharedPreferences("LEDPREFS", Context.MODE_PRIVATE).getBoolean(value, false);
    }

    /**
     * apply queues the write asynchronously, so an immediate read in this process sees the new
     * value but the disk write may lag.
     */
    public static void putBoolean(String str, boolean i, Context context) {
        SharedPreferences.Editor edit = context.getSharedPreferences("LEDPREFS", Context.MODE_PRIVATE).edit();
        edit.putBoolean(str, i);
        edit.apply();
    }
}
