/*
 * Renames a flow namespace by moving its contents rather than renaming a folder.
 * queryNewResourceName shows a blocking dialog prefilled with the current text and stores the
 * answer in newName, throwing InterruptedException on Cancel. invokeOperation reads that field and
 * creates the folder path for the new dotted name in the same project. It then moves the
 * namespace's child resources there and deletes the old folder once it is empty. getActionObjects
 * supplies only the first selected element.
 */
package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * FlowRenameNamespaceAction extends RenameResourceAction and knows how to rename
 * flow namespaces by moving their contained resources.
 */
public class FlowRenameNamespaceAction extends RenameResourceAction {

	/** copyright statement */
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// new name by user
	private String newName;

	private static final String PROPERTY_QUALIFIER = "FlowRenameNamespaceAction."; //$NON-NLS-1$

	/**
	 * FlowRenameNamespaceAction constructor.
	 */
	public FlowRenameNamespaceAction(Shell shell) {
		super(shell);
	}

	/**
	 * The validator compares typed names with the selected resource's name and looks for clashing
	 * folders under that resource's project.
	 */
	protected IInputValidator getValidator(Object selectedResource) {
		
	  	class RenameValidator implements IInputValidator {
	  		private IResource resource;
			private FlowNamespace namespace;
	  		private IPath prefix;
	  		
	  		/**
	  		 * The selected object must be a FlowNamespace with a non-null adapted resource, or the
	  		 * cast or getProject call fails.
	  		 */
	  		public RenameValidator(Object r) {
				resource = getAdaptedResource(r);
				namespace = (FlowNamespace)r;
	  			prefix = resource.getProject().getFullPath();
	  		}
		    
			public String isValid(String name) {
				
				// Is the name different? 
				if (resource.getName().equals(name)) {
					return NavigatorMessages.getString(PROPERTY_QUALIFIER + "nameMustBeDifferent");
				}
				
				// Contribute validation of name here
				String res = NavigatorFlowUtils.validateSchemaName(name);
				
				// A non-null result from validateSchemaName is shown as the error before any
				// workspace lookup.
				if (res != null)
					return res;
				
				// does another folder exist in the project with this name?
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
				// Dots become folder separators, e.g. "a.b" in a project at /P checks /P/a/b; any
				// existing resource at that path rejects the name.
				IPath path = prefix.append(name.replace('.', '/'));
				
				// return error if exists
				if (root.exists(path)) {
					return NavigatorMessages.getString(PROPERTY_QUALIFIER + "nameExists");
				}
				
				// return null if not exists
				return null;
			}
	  	}
		return new RenameValidator(selectedResource);
	}
	
	protected String queryNewResourceName(Object resource) throws InterruptedException {

		if (!(resource instanceof FlowNamespace)) {
			return null;
		}
		
		FlowNamespace namespace = (FlowNamespace)resource;
		InputDialog inputDialog = new InputDialog(shell, NavigatorMessages.getString(PROPERTY_QUALIFIER + "inputDialogTitle"), 
						NavigatorMessages.getString(PROPERTY_QUALIFIER + "inputDialogMessage"),
						namespace.getText(),
						getValidator(resource));
		
		inputDialog.setBlockOnOpen(true);
		
		// Cancel throws InterruptedException, while a selection that is not a namespace returns
		// null instead.
		if (inputDialog.open() == InputDialog.CANCEL) {
			throw new InterruptedException();
		}
		
		newName = inputDialog.getValue();
		return newName;
	}

	void invokeOperation(Object selobj, IProgressMonitor monitor) throws CoreException {	
		
		IResource res = getAdaptedResource(selobj);
		if (res == null) return;
		
		// The 1000 work units are split as 100 for creating folders, 850 for moving children and
		// 50 for deleting the old folder.
		monitor.beginTask("", 1000);
			
		// Work happens only when queryNewResourceName stored a non-empty name and the selection is
		// a namespace backed by a container.
		if (newName != null && newName.length() > 0) {
			if (res instanceof IContainer && selobj instanceof FlowNamespace) {
				IContainer sourceFolder = (IContainer)res;
				// Create the folder path for the new name in the same project before
				// moving the files into the folder.
				IProject project = ((IContainer)res).getProject();
				IContainer destFolder = NavigatorFlowUtils.createFolders(newName, project.getFullPath(), new SubProgressMonitor(monitor, 100));
				Object[] children = ((FlowNamespace)selobj).getChildren();
				List lst = new ArrayList(children.length);
				
				for (int i = 0; i < children.length; i++) {
					IResource adaptedResource = getAdaptedResource(children[i]);
					// Children that do not adapt to a resource are left where they are.
					if (adaptedResource != null)
						lst.add(adaptedResource);
				}
				
				if (!lst.isEmpty())
					NavigatorUtils.moveResources(lst, destFolder, new SubProgressMonitor(monitor, 850));
					
				// The old folder is deleted only when it has no members left, so a child that was
				// not moved keeps it. KEEP_HISTORY keeps local history, and FORCE deletes even if
				// the folder is out of sync with the file system.
				if (sourceFolder.members().length == 0)
					sourceFolder.delete(IResource.KEEP_HISTORY|IResource.FORCE, new SubProgressMonitor(monitor, 50));
				
				monitor.done();
			}
		}
	}
	
	/**
	 * Returns a one-element list holding the first selected element, which is null for an empty
	 * selection.
	 */
	protected List getActionObjects() {
		Object selectedObject = getStructuredSelection().getFirstElement();
		
		List lst = new ArrayList(1);
		lst.add(selectedObject);
		
		return lst;
	}
}
