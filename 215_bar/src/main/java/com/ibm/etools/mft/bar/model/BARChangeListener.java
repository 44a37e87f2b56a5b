/*
 * Callback contract for archive changes: implementers receive archiveChanged with a BARChangeEvent
 * that carries the changed archive file and an operation code.
 */
package com.ibm.etools.mft.bar.model;

public interface BARChangeListener {

	public static final String copyright = "Licensed Material - Property of Example Vendor " + //$NON-NLS-1$
	"5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	public void archiveChanged(BARChangeEvent event);
}
