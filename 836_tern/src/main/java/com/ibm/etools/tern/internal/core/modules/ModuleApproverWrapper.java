/*
 * Holds one contributed configuration element and builds the IModuleApprover named by its
 * "approver" attribute when getApprover is called.
 */
package com.ibm.etools.tern.internal.core.modules;

import com.ibm.etools.tern.core.modules.IModuleApprover;
import com.ibm.etools.tern.internal.core.Activator;
import com.ibm.etools.tern.internal.core.Trace;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * The wrapper around the IModuleApprover contributed through the extension
 * point
 * 
 *
 */
public class ModuleApproverWrapper {

	private IConfigurationElement element;

	ModuleApproverWrapper(final IConfigurationElement element) {
		this.element = element;
	}

	public IModuleApprover getApprover() {

		if (element != null) {
			try {

				// A new instance is created on every call. On CoreException the error is traced
				// when error tracing is on, and null is returned.
				Object approver = element
						.createExecutableExtension("approver");
				return (IModuleApprover) approver;

			} catch (CoreException e) {

				if (Trace.ERROR) {
					Activator.getTrace().trace(Activator.PLUGIN_ID,
							e.getMessage(), e);
				}
			}
		}

		return null;
	}

}
