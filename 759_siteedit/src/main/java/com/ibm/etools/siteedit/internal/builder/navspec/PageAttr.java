package com.ibm.etools.siteedit.internal.builder.navspec;

/**
 * The named values of a page that a navigation specification reads.
 */
public interface PageAttr {
	boolean exists(String name);

	Object get(String name);
}
