/*
 * Single-method contract: execute runs a BLA operation and reports its outcome as an IStatus.
 */
package com.ibm.etools.sca.internal.server.websphere.core.bla.command;

import org.eclipse.core.runtime.IStatus;

public interface IBLACommand {
	IStatus execute();
}
