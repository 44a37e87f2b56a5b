package com.ibm.etools.webfacing.core.extensions;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

/**
 * 
 *This interface acquire the WebSphereAS and WebFacing plugin ID
 *
 * @WebFacing
 */
public interface IAddWebFacingSupport {

	/**
	 * <p>
	 * This method acquire the plugin ID. It will be used to check if we need to call this action.
	 * @param <none>
	 * @return java.lang.String - plugin ID, e.g. "com.ibm.etools.webtools.wizard"
	 * <p>
	 * @WebFacing
	 */
	public java.lang.String getPluginID();

	/**
	 * <p>
	 * This method acquire the superseed plugin ID. It will be used to check if we need to call this action.
	 * @param <none>
	 * @return array of plugin ID, e.g. "com.ibm.etools.webtools.wizard"
	 * <p>
	 * @WebFacing
	 */
	public String[] getSuperseedPlugins();

	/**
	 * <p>
	 * Is this project compatible with this plugin
	 * @param project , project type.
	 * This method should be called when the action is selected from the menu
	 * @return true or flase, depends if this project has ProjectType compatible with the plugin.
	 * <p>
	 * @WebFacing
	 */
	public boolean isEnabledCapableForProject(IProject project);
	
	/**
	 * <p>
	 * An internal method to storing the selected project.
	 * This method should be called when the action is selected from the menu
	 * @return void.
	 * <p>
	 * @WebFacing
	 */
	public void selectionChanged(IAction arg0, ISelection arg1);
	
}
