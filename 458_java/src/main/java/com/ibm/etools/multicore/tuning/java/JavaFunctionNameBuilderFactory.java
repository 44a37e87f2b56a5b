/*
 * Hands the extension registry the single shared JavaFunctionNameBuilder, so every extension
 * created here reuses one lazily built instance.
 */
package com.ibm.etools.multicore.tuning.java;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExecutableExtensionFactory;

public class JavaFunctionNameBuilderFactory implements IExecutableExtensionFactory {
	
	public Object create() throws CoreException {
		return JavaFunctionNameBuilder.getInstance();
	}
}
