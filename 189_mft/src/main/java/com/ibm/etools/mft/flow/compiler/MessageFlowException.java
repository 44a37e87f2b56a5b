/*
 * Checked exception that carries an Eclipse IStatus, so callers can recover the status that
 * describes a failure; the no-argument super call leaves the exception's message and cause unset.
 */
package com.ibm.etools.mft.flow.compiler;

import org.eclipse.core.runtime.IStatus;

public class MessageFlowException extends Exception {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	IStatus status;

	public MessageFlowException(IStatus status) {
		super();
		this.status = status;
	}

	public IStatus getStatus() {
		return status;
	}

}
