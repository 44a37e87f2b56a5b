/*
 * Declares a single callback for attribute-change listeners; its one method takes no arguments and
 * returns nothing, so any data moves through the implementer's own state.
 */
package com.ibm.etools.sfm.language.bidi;

/**
 * An interface implemented by attributes change listeners.
 */
public interface IAttributesChangeListener {
    /* ---------- Copyright ----------------------------------- */
	public static final String copyright =
		"Licensed Materials - Property of Example Corp. " +
		"AIMCSFM00 " +
		"5724T07 " +
		"(C) Copyright Example Corp. 2005, 2008 " +
		"All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public abstract void getAttributes();

}
