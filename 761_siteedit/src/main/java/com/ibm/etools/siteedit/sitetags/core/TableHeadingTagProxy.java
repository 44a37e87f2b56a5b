/*
 * Declares an empty class with no fields or methods.
 */
package com.ibm.etools.siteedit.sitetags.core;

public class TableHeadingTagProxy {
}
