package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.artifacts.IActivObject;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.model.command.ArtifactCommandList;
import com.ibm.etools.mft.admin.model.command.ArtifactElementCommand;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * This class contains the implementation for model commands that apply to IActivObjects
 * 
 */
public abstract class ActivObjectAction extends MBDAElementAction implements ICMPModelConstants {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * When true, isValid also requires every selected element to be deployed; subclasses clear it
	 * in their constructor to act on undeployed elements.
	 */
	protected boolean checkDeployedSelection = true;

	/**
	 * Constructs the action with the given action ID
	 */
	public ActivObjectAction(String thisActionID) {
		super(thisActionID);
	}

	public ActivObjectAction(String thisActionID, int style) {
		super(thisActionID, style);
	}

	/**
	 * Returns the MBDANavigObject cast to an IActivObject
	 */
	protected IActivObject getActivObject() {
		return (IActivObject) getMBDANavigObject();
	}

	public void run() {
		
		final BAWorkbenchModel model = getActionContext().getSelectionModel();
		final MBDAElement element = getMBDAElement();
		
		// only initiate a model change if it can be made on the requested element
		if (MbdaModelUtil.canInitiateCMPChangeOn(element)) {
			final IRunnableWithProgress runnable = new IRunnableWithProgress() {					
				
				// Runs inside the action context's progress runner, so the model reports progress
				// to the monitor handed in here rather than to any earlier one.
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					
					model.setProgressMonitor(monitor);
					// The task is sized at 100 units: 5 up front plus 5 per command, so more than
					// 19 selected elements report past the total.
					monitor.beginTask(USER_ACTION_REQUEST, 100);
					monitor.worked(5); // 5 %
					
					// All per-element commands are gathered into one list so the CMP receives a
					// single request for the whole selection.
					ArtifactCommandList commands = new ArtifactCommandList(true);
					
					for (Iterator i = getStructuredSelection().iterator(); i.hasNext();) {
						// A fresh command is fetched for each selected element, since each one is
						// bound to its own edited element; a null command leaves that element out
						// of the list.
						ArtifactElementCommand command = getCommand();
						if (command != null) {
							// The iterator only advances when a command exists, so a null from
							// getCommand with a non-empty selection keeps the loop on the same
							// element and never ends.
							command.setEditedElement((IMBDAElement) i.next());
							commands.append(command);
							monitor.worked(5);
						}
					}
					
					// An empty selection, or one where every command came back null, sends nothing
					// to the CMP.
					if (!commands.isEmpty()) {
						// The command list is addressed through the element that passed
						// canInitiateCMPChangeOn, even when it holds commands for other selected
						// elements.
						model.sendCommandToCMP((IMBDAElement) element, commands);
					}
					
					monitor.done();
				}
			};
			
			// run asynchronously  
			getActionContext().run(true, false, runnable);
		}
	}

	/**
	 * Called once per selected element; return a new command each time, or null to skip sending.
	 */
	protected abstract ArtifactElementCommand getCommand();
	
	public Object getAdapter(Class clazz) {
		// Adapting to IActivObject hands back the navigator object itself, cast by getActivObject.
		if (clazz == IActivObject.class){
			return getActivObject();
		}	
		return super.getAdapter(clazz);
	}	

	/**
	 * Multiple selected elements are supported
	 * @return always TRUE
	 */
	protected boolean isMultiSelection() {
		return true;
	}

	/**
	 * Returns true if the selection is valid for this action.  This is true if the parent
	 * considers it valid and, when deployed selection is checked, all selected elements are deployed
	 */
	protected boolean isValid() {
		// The parent's checks come first; the deployed check is only applied when
		// checkDeployedSelection is set.
		if (!super.isValid()) return false;
		if (checkDeployedSelection)
			return getActionContext().allSelectionIsDeployed();
		else
			return true;
	}	
}
