package com.ibm.etools.tern.internal.core.modules;

import com.ibm.etools.tern.core.modules.IModuleApprover;

import org.eclipse.core.resources.IProject;

/**
 * The default JS validation module app approver. It will always approve
 * projects. It calls for JSHint module activation
 *
 */
public class DefaultJSValidationModuleApprover implements IModuleApprover {

	/**
	 * Returned as is, without a copy, so callers must not modify it.
	 */
	private static final String[] MODULES = { "jshint" };

	@Override
	public boolean approves(IProject project) {
		// Every project qualifies, so jshint is requested everywhere.
		return true;
	}

	@Override
	public String[] getModuleNames() {

		return MODULES;
	}

}
