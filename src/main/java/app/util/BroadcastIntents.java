/*
 * Static helpers that keep no state. One wraps a single string extra in a broadcast intent, and a
 * set of append methods builds text piece by piece on one StringBuilder. Two small helpers store a
 * colour preference and form an emoji shape name. Text building starts with builderOf or
 * newBuilder, chains any appendX calls on the returned builder, and ends with finishBuilder to get
 * the String.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import app.prefs.PrefsHelper;
import app.theme.ui.ThemeListFragment;

/**
 * Builds the app's broadcast intents and the text of its SQL statements, and stores colours.
 */
public class BroadcastIntents {

    /** An intent for action carrying value as the string extra key. */
    public static Intent createIntent(String action, String key, String value) {
        // Only one string extra is attached, and a receiver reads it back under the same key.
        return new Intent(action).putExtra(key, value);
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * Appends five pieces in argument order, e.g. newBuilder("a", "b", "=", 3, ";") yields
     * "ab=3;".
     */
    public static StringBuilder newBuilder(String text, String value, String separator, int number, String next) {
        return builderOf(text).append(value).append(separator).append(number).append(next);
    }

    /**
     * Like the other appendX methods it returns the builder it was given, so calls chain; e.g.
     * appendInts(b, 2, "=", 7, ",") adds "2=7,".
     */
    public static StringBuilder appendInts(StringBuilder builder, int first, String separator, int second, String next) {
        return builder.append(first).append(separator).append(second).append(next);
    }

    public static StringBuilder appendIntString(StringBuilder builder, int first, String separator, String second, String next) {
        return builder.append(first).append(separator).append(second).append(next);
    }

    public static StringBuilder appendStrings(StringBuilder builder, String first, String separator, String second, String next) {
        return builder.append(first).append(separator).append(second).append(next);
    }

    public static StringBuilder appendStringInt(StringBuilder builder, String first, String separator, int second, String next) {
        return builder.append(first).append(separator).append(second).append(next);
    }

    /** Appends the last values and returns the whole text. */
    public static String finishBuilder(StringBuilder builder, int first, String separator, String second, String end) {
        // Only this step produces a String; the builder keeps its text and can still be appended
        // to afterwards.
        return builder.append(first).append(separator).append(second).append(end).toString();
    }

    /** Stores color as "#RRGGBB" under key in the LEDPREFS preferences. */
    public static void putColor(ThemeListFragment fragment, int color, Context context, String key) {
        // The colour text comes from the fragment's toHexColor, so fragment must be non-null even
        // though only its conversion is used.
        PrefsHelper.putString(context, key, fragment.toHexColor(color));
    }

    /** The shape name of an emoji: prefix followed by its index, as "emoji3". */
    public static String getShape(String prefix, int index) {
        return prefix + index;
    }
}
