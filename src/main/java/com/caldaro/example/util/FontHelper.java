package com.caldaro.example.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

public class FontHelper {

    /**
     * Using reflection to override default typeface
     *
     * @param context         to work with assets
     * @param defaultFontName to be overridden
     * @param customFontFileNameInAssets custom font file name
     */
    public static void overrideFont(Context context, String defaultFontName, String customFontFileNameInAssets) {
        try {
            final Typeface customFontTypeface = Typeface.createFromAsset(context.getAssets(), customFontFileNameInAssets);

            // defaultFontName must name a static field of Typeface. Replacing that field affects
            // the whole process.
            final Field defaultFontTypefaceField = Typeface.class.getDeclaredField(defaultFontName);
            defaultFontTypefaceField.setAccessible(true);
            defaultFontTypefaceField.set(null, customFontTypeface);
        } catch (Exception e) {
            Log.d("font matters : ", "Can not set custom font " + customFontFileNameInAssets + " instead of " + defaultFontName);
        }
    }
}
