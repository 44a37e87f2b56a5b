package com.ibm.etools.mft.bar.model;

import org.eclipse.core.runtime.IStatus;

/**
 * An Exception object that carries an Eclipse status for Broker Archive operations. 
 */

public class BrokerArchiveException extends Exception {

	/**
	 * Unlike many exceptions, this one sets no message or cause; all detail is carried in the
	 * status object.
	 */
	public static final String copyright = "Licensed Material - Property of Example Vendor " + //$NON-NLS-1$
	"5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Eclipse status information about the operation being performed
	 * or that was last performed on an archive or archive element.
	 */
	IStatus fStatus;
	
	/**
	 * Create a new instance of this exception from the specified Eclipse status object.
	 */
	public BrokerArchiveException(IStatus istatus) {
		super();
		// May be null if the caller passes null; getStatus then returns null.
		fStatus = istatus;
	}

	/**
	 * Return the Eclipse status object about the operation being performed
	 * or that was last performed on an archive or archive element.
	 */
	public IStatus getStatus() {
		return fStatus;
	}
}
