package com.ibm.etools.mft.flow.compiler;

import org.eclipse.core.runtime.IStatus;

/**
 * The property compiler failure under the package this version's compilers name: the flow compiler's
 * exception of 725_etools (com.ibm.etools.flow.compiler), so a handler of either catches both.
 */
public class PropertyCompilerException extends com.ibm.etools.flow.compiler.PropertyCompilerException {

	public PropertyCompilerException(IStatus status) {
		super(status);
	}
}
