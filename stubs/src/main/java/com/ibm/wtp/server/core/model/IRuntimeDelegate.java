/*
 * Stand-in for the maker's early server tooling core (com.ibm.wtp.server.core.model), which no registry
 * serves: the part of a server runtime that its runtime type provides.
 */
package com.ibm.wtp.server.core.model;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public interface IRuntimeDelegate {

	/** Whether the runtime is usable; OK by default. */
	default IStatus validate() {
		return Status.OK_STATUS;
	}
}
