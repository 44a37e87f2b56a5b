/*
 * Declares an empty abstract class; it holds no state or behavior.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.data;

public abstract class FilterArgumentsManagerUtil {
}
