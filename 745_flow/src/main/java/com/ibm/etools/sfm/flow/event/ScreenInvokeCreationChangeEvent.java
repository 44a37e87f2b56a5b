package com.ibm.etools.sfm.flow.event;

import com.ibm.etools.sfm.flow.common.ScreenInvokeCreation;

/**
 * An event that indicates that a ScreenInvokeCreation changed.
 */
public class ScreenInvokeCreationChangeEvent {
	/**
	 * Copyright notice.
	 */
	public final static String copyright="Licensed Materials - Property of Example Vendor AIMCSFM00 5724T07 " +
	"(C) Copyright Example Vendor 2005, 2008 All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
	"ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * The three constants are the values passed as the changed argument; the constructor does not
	 * check it against them.
	 */
	public static final int SCREENDIALOG = 0;
	public static final int SCREENINTERATION = 1;
	public static final int PRECEDINGNODES = 2;
	
	//The changed ScreenInvokeCreation
	private ScreenInvokeCreation screenInvokeCreation;
	private int changed;
	
	/**
	 * Constructor for ScreenInvokeCreationChangeEvent.
	 */
	public ScreenInvokeCreationChangeEvent(ScreenInvokeCreation screenInvokeCreation, int changed) {
		// Both fields are set once here and never changed, so an event always reports the state it
		// was built with.
		this.screenInvokeCreation=screenInvokeCreation;
		this.changed=changed;
	}
	
	
	/**
	 * Gets the screenInvokeCreation.
	 * @return Returns a ScreenInvokeCreation
	 */
	public ScreenInvokeCreation getScreenInvokeCreation() {
		return this.screenInvokeCreation;
	}
	
	public int getChanged() {
		return this.changed;
	}

}
