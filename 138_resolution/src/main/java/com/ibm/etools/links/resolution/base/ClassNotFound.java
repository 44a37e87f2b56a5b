/*
 * Failure result naming a class that could not be found; the name is bound into a localized
 * message template each time the message is read.
 */
package com.ibm.etools.links.resolution.base;

import com.ibm.etools.links.resolution.model.ResolutionFailure;
import com.ibm.etools.links.resolution.nls.Messages;

import org.eclipse.osgi.util.NLS;

public class ClassNotFound extends ResolutionFailure {
	private String fullyQualifiedClassName;

	public ClassNotFound(String fullyQualifiedClassName) {
		this.fullyQualifiedClassName = fullyQualifiedClassName;
	}

	public String getMessage() {
		return NLS.bind(Messages.ClassXnotFound, fullyQualifiedClassName);
	}

}
