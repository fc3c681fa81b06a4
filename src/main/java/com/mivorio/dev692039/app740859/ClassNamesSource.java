/*
 * Contract for supplying an array of class names, looked up through a Context.
 */
package com.mivorio.dev692039.app740859;

import android.content.Context;

public interface ClassNamesSource {
    String[] getClassNamesArray(final Context context);
}
