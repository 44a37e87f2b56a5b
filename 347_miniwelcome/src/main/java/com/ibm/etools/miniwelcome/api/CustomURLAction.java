package com.ibm.etools.miniwelcome.api;

import org.eclipse.core.resources.IProject;

/**
 * Base class for custom URL actions. Implementing this class should run some
 * action or sequence of actions.
 * Clients must override the run(IProject project, String URL) method in this class.
 *
 */
public abstract class CustomURLAction {
	
	/**
	 * Runs the custom URL action.
	 *
	 * @param project the project context
	 * @param URL the URL string carrying the parameters of the action
	 */
	public abstract void run(IProject project, String URL);

}
