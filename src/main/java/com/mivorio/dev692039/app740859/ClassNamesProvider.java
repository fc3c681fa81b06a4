/*
 * Marker interface that adds nothing to the one method of ClassNamesSource.
 */
package com.mivorio.dev692039.app740859;

public interface ClassNamesProvider extends ClassNamesSource {
}
