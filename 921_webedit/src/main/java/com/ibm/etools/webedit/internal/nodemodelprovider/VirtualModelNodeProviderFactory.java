package com.ibm.etools.webedit.internal.nodemodelprovider;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExecutableExtensionFactory;

/**
 * Lets the extension registry get the node provider through VirtualModelNodeProvider.getInstance()
 * rather than a constructor.
 */
public class VirtualModelNodeProviderFactory implements IExecutableExtensionFactory {

	public Object create() throws CoreException {
		return VirtualModelNodeProvider.getInstance();
	}

}
