package com.ibm.etools.mft.navigator.interfaces;

/**
 * The selection arrives as Object, so implementers must check its type before casting.
 */
public interface INavigatorSelectionChangedListener {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Respond to selection change in the Broker Resource Navigator viewer.
	 * 
	 * @param newSelection the new viewer selection
	 */
	public void navigatorSelectionChanged(Object newSelection); 
	
	
}
