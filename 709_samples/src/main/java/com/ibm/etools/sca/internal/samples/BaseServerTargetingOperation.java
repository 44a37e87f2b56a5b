/*
 * Adapts the server-targeting base to the IOperation interface, so the no-argument execute runs
 * the targeting without a progress monitor.
 */
package com.ibm.etools.sca.internal.samples;

import com.ibm.ccl.ua.wizards.IOperation;

import org.eclipse.core.runtime.CoreException;

public abstract class BaseServerTargetingOperation extends SetServerTargetOperation implements IOperation {

    public BaseServerTargetingOperation() {
    }

    public void execute() throws CoreException {
		execute(null);
	}
}
