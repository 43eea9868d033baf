/*
 * Contract for getting an array of class names from a Context.
 */
package com.mivorio.dev692039.app744820;

import android.content.Context;

public interface ClassNamesProvider {
    String[] getClassNamesArray(Context context);
}
