package com.brabevel.yysdk.utils;

import android.content.Context;

/**
 * Finds resource ids by name, so the SDK's code does not depend on the game's R class.
 */
public class MappingDerUtil {

    /** The id of the resource of the given type ("layout", "id", "style", …) and name. */
    public static int getResource(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
