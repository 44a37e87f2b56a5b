/*
 * Pastes workspace resources from the clipboard into the selected container. isValid reads the
 * clipboard into ivObjects and accepts only when every entry's type equals the selection's type.
 * run takes the target path from the selection's IMBDANavigResource. It copies projects through
 * MBDACopyProjectOperation and copies each other resource in its own WorkspaceModifyOperation.
 * ivObjects is filled only by isValid, so run depends on an earlier isValid call.
 */
package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigResource;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.model.dnd.MBDANavigResourceTransfer;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.ui.actions.CopyResourceAction;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Pastes the clipboard content into the selected container.
 *
 */
public class PasteBAResourceAction extends MBDANavigResourceAction implements ICMPModelConstants {
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private Clipboard ivClipboard;
	private Object[] ivObjects;
	/**
	 * Set in run only when the selection adapts to IMBDANavigResource; otherwise it keeps the path
	 * from an earlier run.
	 */
	IPath ivTargetPath;
	static Class navigResourceClass;
	
	public PasteBAResourceAction(Clipboard clipboard) {
		super("PasteMbdaElementAction");
		this.ivClipboard = clipboard;
	}

	protected boolean isValid() {
		// Types 24 and 21 skip the base check; every other type must pass super.isValid.
		if ((getType() != 24) && 
		    (getType() != 21) &&
		    (!super.isValid()))
			return false;
		
		setPastedElement();
		if (ivObjects == null)
			return false;
		
		try {
			for (int i=0; i<ivObjects.length; i++) {
				Object[] elem = (Object[]) ivObjects[i];
				// Slot 1 of each entry must equal the selection's type exactly; any cast or index
				// failure falls into the catch and disables the action.
				int objectType = ((Integer) elem[1]).intValue();
				
				if (getType() != objectType) 
					return false;		
			}
			
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	public void run() {
		// Get the container to store the resource into.
		IMBDANavigObject selected = getMBDANavigObject();
		IMBDANavigResource navigResource = (IMBDANavigResource) selected.getAdapter(navigResourceClass());

		if (navigResource != null) {
			IResource resource = navigResource.getResource();
			ivTargetPath = resource.getFullPath();
		}				

		for (int i=0; i<ivObjects.length; i++) {
			Object[] elem = (Object[]) ivObjects[i];

			// Slot 2 holds the resource to copy; null entries are skipped.
			IResource pastingResource = (IResource) elem[2];
			        
			if(pastingResource == null)
				continue;
					                
			// Projects go through MBDACopyProjectOperation with the context's shell instead of the
			// path-based copy.
			if (pastingResource.getType() == IResource.PROJECT) {
				IProject pastingProject = (IProject) pastingResource;
				MBDACopyProjectOperation copyProject = new MBDACopyProjectOperation(getActionContext().getShell());							
				copyProject.copyProject(pastingProject);
			}
			else {
				performPasteOnNonProjectResources(pastingResource);
			}
		}
	}

	/**
	 * Copies the given resource into the target path.
	 */
	private void performPasteOnNonProjectResources(final IResource pastingResource) {
		WorkspaceModifyOperation copyOperation = new WorkspaceModifyOperation() {
			public void execute(IProgressMonitor monitor)  {
					// The target is the target path plus the project-relative path, e.g. target
					// /P2 and resource /P1/f/a.msg give /P2/f/a.msg; if that exists,
					// CopyResourceAction.getNewNameFor supplies a new name.
					IPath path = ivTargetPath.append(pastingResource.getProjectRelativePath());
					if (pastingResource.getWorkspace().getRoot().exists(path)) {
						path = CopyResourceAction.getNewNameFor(path, pastingResource.getWorkspace());
				  	}
	
					try {
						// The copy uses IResource.FORCE; a CoreException is shown as an error.
						pastingResource.copy(path, IResource.FORCE, monitor);
					}
					catch (CoreException ex) {
						AdminConsolePluginUtil.openErrorOnException(ex);
					}
			}
		};
		
		getActionContext().run(copyOperation);
	}

	private void setPastedElement() {
		try {
			// A non-array value raises ClassCastException, which is shown as an error while
			// ivObjects keeps its earlier value.
			Object contents = ivClipboard.getContents(MBDANavigResourceTransfer.getInstance());
			if (contents != null)
				ivObjects = (Object[]) contents;
			else
				ivObjects = null;
		}
		catch (ClassCastException e) {
			AdminConsolePluginUtil.openErrorOnException(e);
		}
	}

	/**
	 * The Class object is looked up by name once and cached in the static field; a
	 * ClassNotFoundException is rethrown as NoClassDefFoundError.
	 */
	private static Class navigResourceClass() {
		Class clazz = navigResourceClass;
		if (clazz == null) {
			try {
				clazz = Class.forName("com.ibm.etools.mft.admin.model.artifacts.IMBDANavigResource");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			navigResourceClass = clazz;
		}
		return clazz;
	}
}
