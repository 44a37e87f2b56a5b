/*
 * Carries the outcome of a connection as an event whose integer code 1, -1 or 0 means connected,
 * failed or disconnected. Three predicates test the code, and toString spells it out alongside the
 * event source.
 */
package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;

import java.util.EventObject;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class CMPConnectionEvent extends EventObject implements ICMPModelConstants, IAdminConsoleConstants {

	private static final long serialVersionUID = -1788446286053777130L;

	public static final String copyright =	"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Fixed at construction; any code other than 1, -1 or 0 makes all three predicates return
	 * false.
	 */
	private int value;

	public CMPConnectionEvent(Object source, int value) {
		super(source);
		this.value = value;
	}

	public boolean isConnectionOK() {
		if (1 == value) {
			return true;
		}
		return false;
	}
	
	public boolean isConnectionFailed() {
		if (-1 == value) {
			return true;
		}
		return false;
	}

	public boolean isDisconnection() {
		if (value == 0) {
			return true;
		}
		return false;
	}
	
	public String toString() {
		// Turning dots into slashes lets lastSegment yield the simple class name, e.g.
		// com.ibm.x.CMPConnectionEvent gives CMPConnectionEvent.
		IPath path = new Path(this.getClass().getName().replace('.', '/'));
		StringBuffer msg = new StringBuffer(path.lastSegment());
		msg.append('[');
		switch (value) {
			case 1 :
				msg.append("CONNECTION_OK"); //$NON-NLS-1$
				break;
			case -1 :
				msg.append("CONNECTION_FAILED"); //$NON-NLS-1$
				break;
			case 0 :
				msg.append("DISCONNECTION"); //$NON-NLS-1$
				break;
			// An unknown code adds no label, giving e.g. CMPConnectionEvent[:source].
			default :
				break;
		}
		msg.append(":"); //$NON-NLS-1$
		msg.append(getSource());
		msg.append(']');
		return msg.toString();
	}
}
