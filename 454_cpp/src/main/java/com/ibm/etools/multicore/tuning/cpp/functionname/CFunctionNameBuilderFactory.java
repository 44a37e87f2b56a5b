/*
 * Lets the platform's extension mechanism obtain the shared CFunctionNameBuilder instance through
 * create, rather than building a new one.
 */
package com.ibm.etools.multicore.tuning.cpp.functionname;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExecutableExtensionFactory;

public class CFunctionNameBuilderFactory implements IExecutableExtensionFactory {
	public Object create() throws CoreException {
		return CFunctionNameBuilder.getInstance();
	}
}
