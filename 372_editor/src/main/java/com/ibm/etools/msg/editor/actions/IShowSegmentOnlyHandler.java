/*
 * Declares one callback, setShowSegmentOnly, whose implementers are switched between two display
 * states by a single boolean flag.
 */
package com.ibm.etools.msg.editor.actions;

public interface IShowSegmentOnlyHandler {

	public static final String copyright =
		"Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	public void setShowSegmentOnly(boolean show);
}
