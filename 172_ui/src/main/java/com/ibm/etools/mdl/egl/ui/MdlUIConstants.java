/*
 * Declares shared layout margin values and a template string for implementing classes.
 */
package com.ibm.etools.mdl.egl.ui;

public interface MdlUIConstants {

	final static String copyright =
		"(c) Copyright Example Co. 2003.";

	final int BUTTON_MARGIN_WIDTH = 8;
	final int COMPOSITE_MARGIN_HEIGHT = 4;

	final static String TEMPLATE = "0";

}
