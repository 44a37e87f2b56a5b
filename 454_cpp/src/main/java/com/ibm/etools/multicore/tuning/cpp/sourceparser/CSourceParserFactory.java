/*
 * Hands the platform's extension mechanism the single shared CSourceParser, since its constructor
 * is private and only getInstance supplies it.
 */
package com.ibm.etools.multicore.tuning.cpp.sourceparser;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExecutableExtensionFactory;

public class CSourceParserFactory implements IExecutableExtensionFactory {
	public Object create() throws CoreException {
		return CSourceParser.getInstance();
	}
}
