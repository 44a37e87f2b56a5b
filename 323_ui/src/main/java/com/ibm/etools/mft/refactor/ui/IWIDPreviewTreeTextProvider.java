package com.ibm.etools.mft.refactor.ui;

/**
 * Defines the interface for the text of a custom preview tree node element
 * 
 */
public interface IWIDPreviewTreeTextProvider {
	
	public final static String copyright = "Licensed Material - Property of Sample Vendor  5724-I66 (C) Copyright Sample Vendor 2005, 2011 - All Rights Reserved. " + //$NON-NLS-1$
										   "Note to U.S. Government Users Restricted Rights - " +  //$NON-NLS-1$
										   "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    /**
     * Text shown for the custom node in the refactoring preview tree.
     */
    public String getText();
}
