package com.ibm.etools.sfm.flow.event;

/**
 * The interface for a listener for ScreenInvokeCreationChangeEvents.
 */
public interface ScreenInvokeCreationChangeListener {

	/**
	 * Copyright notice.
	 */
	public final static String copyright="Licensed Materials - Property of Example Vendor AIMCSFM00 5724T07 " +
	"(C) Copyright Example Vendor 2005, 2008 All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
	"ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$	
	
	/**
	 * Notify the listener that a ScreenInvokeCreation has changed.
	 * @param event The event which describes the change.
	 */
	void screenInvokeCreationChanged(ScreenInvokeCreationChangeEvent event);
}
