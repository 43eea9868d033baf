/*
 * Subtype of ClassNamesProvider that adds no members.
 */
package com.mivorio.dev692039.app744820;

public interface ExtendedClassNamesProvider extends ClassNamesProvider {
}
