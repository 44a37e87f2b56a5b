/*
 * Callback interface through which a listener is told of a new selection.
 */
package com.ibm.etools.mft.navigator.interfaces;

public interface INavigatorSelectionChangedListener {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	
	/**
	 * The selection arrives as a plain Object, so implementations check its type themselves.
	 */
	public void navigatorSelectionChanged(Object sel); 
}
