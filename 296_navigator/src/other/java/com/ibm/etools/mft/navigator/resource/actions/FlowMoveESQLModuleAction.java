package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.interfaces.IESQLProcessor;
import com.ibm.etools.mft.navigator.resource.dialogs.ResourceContainerSelectionDialog;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;

/**
 * <code>FlowMoveESQLModuleAction</code> extends ResourceBaseProgressAction
 * and moves an ESQLModule to another ESQL file.
 */
public class FlowMoveESQLModuleAction extends ResourceBaseProgressAction {

	/** copyright statement */
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// destination file from user
	private IFile destination;

	private static final String PROPERTY_QUALIFIER = "FlowMoveESQLModuleAction."; //$NON-NLS-1$

	/**
	 * FlowMoveESQLModuleAction constructor.
	 */
	public FlowMoveESQLModuleAction(Shell shell) {
		super(shell);
	}
	/**
	 * Results from here are passed to invokeOperation.
	 */
	protected List getActionObjects() {
		return getSelectedNonResources();
	}

	String getOperationMessage() {
		return NavigatorMessages.getString(PROPERTY_QUALIFIER + "progress");
	}
	
	/**
	 * Runs once per selected object after run or setDestAndRun has set destination; with no
	 * destination nothing is moved.
	 */
	void invokeOperation(Object selobj, IProgressMonitor monitor) throws CoreException {
		if (destination == null)
			return;
		
		if (!(selobj instanceof ESQLModule)) return;
		
		ESQLModule module = (ESQLModule)selobj;
		// The module's parent element must adapt to the ESQL file that holds it; any other parent
		// leaves the object untouched.
		IResource res = getAdaptedResource(module.getParent());
		
		if (!(res instanceof IFile)) return;
		
		IFile file = (IFile)res;
		
		IESQLProcessor js = NavigatorFlowUtils.getESQLProcessor(); 
		
		// Without an ESQL processor there is nothing to do the edit, so the move is skipped
		// silently.
		if (js == null) {
			return;
		}
		
		// Types 1 and 2 both move as routines and 3 to 5 as constants; any other type value falls
		// through the switch and moves nothing.
		switch(module.getType()) {
			case 0:
				js.moveModuleBetweenResource(file, destination, module.getText());
				break;
			case 1:
				js.moveRoutineBetweenResource(file, destination, module.getText());
				break;
			case 2:
				js.moveRoutineBetweenResource(file, destination, module.getText());
				break;
			case 3:
			case 4:
			case 5:
				js.moveConstantBetweenResource(file, destination, module.getText());
				break;
		};
	}

	/**
	 * Queries the user for the Resource destination.
	 * resType is 1 for a container, 2 for a project and 3 for a file.
	 * @returns the resource
	 *          null if cancelled or the selection does not match resType.
	 */
	protected IResource queryDestination(int resType) {

		IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
		// Only projects with the message flow nature and only .esql files are offered, so a chosen
		// file is an ESQL file.
		ResourceContainerSelectionDialog dialog = new ResourceContainerSelectionDialog(shell, workspace, true, new String[]{"com.ibm.etools.mft.flow.messageflownature"}, resType, new String[]{"*.esql"}, getStructuredSelection(), //$NON-NLS-1$ //$NON-NLS-2$
								NavigatorMessages.getString(PROPERTY_QUALIFIER + "dialogTitle"), //$NON-NLS-1$
								NavigatorMessages.getString(PROPERTY_QUALIFIER + "dialogMessage")); //$NON-NLS-1$
		dialog.open();

      	// A cancelled dialog returns null before the result is read.
      	if (dialog.getReturnCode() == Dialog.CANCEL)
        	return null;

		Object[] result = dialog.getResult();
		if (result == null || result.length <= 0)
		    return null;
		
		// Only the first selected entry is used, and it must match resType or null is returned.
		if (resType == 1 && result[0] instanceof IContainer)
			return (IContainer)result[0];
		else if (resType == 2 && result[0] instanceof IProject)
			return (IProject)result[0];			
			 
		else if (resType == 3 && result[0] instanceof IFile)
			return (IFile)result[0];
			
	  	return null;
	  
	}

  	/**
	 * Performs the action.
	 */
	public void run() {
	  	// prompt user for destination
	  	destination = (IFile)queryDestination(3);
	  	// A cancelled or mismatched choice leaves destination null and the operation never starts.
	  	if (destination == null)
	  		return;
	    super.run();
	}

	public void setDestAndRun(IFile file) {
		// Sets a destination chosen elsewhere and runs the operation
		// through the super's run.
		destination = file;
		
		// A null file here also skips the run, just as a cancelled dialog does in run.
		if (destination == null) {
			return;
		}
		
		super.run();
	}
}
