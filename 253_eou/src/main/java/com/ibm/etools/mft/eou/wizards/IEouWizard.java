package com.ibm.etools.mft.eou.wizards;

import com.ibm.etools.mft.eou.operations.IEouTask;
import com.ibm.etools.mft.eou.widgets.IEouControl;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.DialogSettings;

/**
 * This interface is the basis for working with the wizard data model.
 * This interface provides a means for use with page systems.
 */

public interface IEouWizard {
	
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	// NL String Request Methods
	public String getResourceString(String inKey);
	/**
	 * args fill the placeholders of the message found under inKey.
	 */
	public String getMessage(String inKey, Object[] args);

	
	// WizardPage Flipping
	public void canFinish(boolean canFinish);
	
	/**
	 * Returns the task list.
	 */
	public List getTaskList();
	
	/**
	 * Returns the task list used for removal purposes.
	 */
	public List getRemovalTaskList();
	
	/**
	 * clear the main task list
	 */
	public void clearTaskList();

	/**
	 * clear the removal task list
	 */
	public void clearRemovalTaskList();

	/**
	 * Add another task to the main task list.
	 * @param task
	 */
	public void addTask(Vector task);
	/**
	 * The task is stored in its argument vector form, not as an object.
	 */
	public void addTask(IEouTask task);
	
	/**
	 * Add another task to the removal task list.
	 * @param task
	 */
	public void addRemovalTask(Vector task);
	public void addRemovalTask(IEouTask task);
	/**
	 * Used to keep the removal list the same length as the main list.
	 */
	public void addNullRemovalTask();

	// Runtime Methods
	
	/**
	 * Return the list of runtime paths for this local server.
	 * Each entry is an Object[2], containing the path's name and value. 
	 * This is a non-recursing call.
	 */
	public List getRuntimePaths(boolean refreshPaths);
	/**
	 * Each entry is {path name, version} and covers only runtimes with a nonzero version.
	 */
	public List getRuntimeVersions();
	/**
	 * Versions are given in the same order as the cached runtime paths.
	 */
	public void setRuntimeVersions(Integer[] versions);
	
	/**
	 * Get the page control named inControlBaseName from the wizard's pages.
	 */
	public IEouControl getPageControl(String inControlBaseName);
	
	/**
	 * Get the persistant settings from the data model.
	 * @return a DialogSettings, containing persistant data.
	 */
	public DialogSettings getPersistantSettings();
	
	// Logging Methods
	
	/**
	 * Log a runtime action to the task log.
	 */
	public void logAction(IStatus status);
		
	/**
	 * Runs one lookup task, picked by id, and returns its results. It returns null for an unknown
	 * id or a failed run.
	 */
	public Object getComboList(int task, Object inVal);
	public Object getSingleTaskResults(int task, Object inVal);

}
