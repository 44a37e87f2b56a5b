package com.ibm.etools.tern.core.modules;

import org.eclipse.core.resources.IProject;

/**
 * Implemented by contributions to the ternModuleActivator extension point; every approver that
 * approves a project has all its named modules added to that project.
 */
public interface IModuleApprover {

	/**
	 * Returns the list of names of Tern modules that will be included for the
	 * project
	 * 
	 * @return the list of names of Tern modules that should be included in the
	 *         project
	 */
	String[] getModuleNames();

	/**
	 * Returns true if this module approver approves the project.
	 * 
	 * @param project
	 *            the project that should be enabled with Tern support
	 * @return true if this module approver approves the project and false
	 *         otherwise
	 */
	boolean approves(IProject project);
}
