package com.ibm.etools.mft.bar.model;

import com.ibm.etools.mft.bar.internal.model.BrokerArchiveIOFile;

/**
 * Event passed to BARChangeListener instances; it carries only the archive that changed, so
 * listeners re-read its state themselves.
 */
public class BARChangeEvent {

	public static final String copyright = "Licensed Material - Property of Example Vendor " + //$NON-NLS-1$
	"5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	BrokerArchiveIOFile fBARFile;
	
	public BARChangeEvent(BrokerArchiveIOFile bar) {
		super();
		fBARFile=bar;
	}
	// Added for this build: the kind of change (the 2015 archive model's fireBrokerArchiveChangeEvent(int):
	// 0 add, 2 property or comment change, 3 rename, 4 delete).
	private int fOperation;

	public BARChangeEvent(BrokerArchiveIOFile bar, int operation) {
		this(bar);
		fOperation = operation;
	}

	public int getOperation() {
		return fOperation;
	}

	public BrokerArchiveIOFile getBrokerArchiveFile() {
		return fBARFile;
	}

}
