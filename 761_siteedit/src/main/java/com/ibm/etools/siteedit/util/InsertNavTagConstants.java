package com.ibm.etools.siteedit.util;

/**
 * The navigation tag constants the insert-navigation constants (extensions.constants.InsertNavConstants)
 * extend. No caller uses a member of it, so it declares none.
 */
public interface InsertNavTagConstants {
}
