/*
 * Integer mode values, 0 for includes and 1 for included-by.
 */
package com.ibm.etools.remote.search.ui.view;

public interface IHierarchyConstants {

	public static final int MODE_INCLUDES = 0;
	public static final int MODE_INCLUDED_BY = 1;
}
