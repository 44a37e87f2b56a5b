/*
 * Renames one selected ESQL element inside the file that holds it. run asks for a new name and
 * stores it in newName, and it calls super.run only when a name came back. invokeOperation reads
 * that shared field, resolves the element's parent to an IFile, and passes the old and new names
 * to the ESQL processor's rename method for the element's getType value. newName must therefore be
 * set before the operation runs.
 */
package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.interfaces.IESQLProcessor;
import com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * <code>FlowRenameESQLModuleAction</code> extends ResourceBaseProgressAction
 * and knows to rename modules, constants, procedures, and subroutines in ESQL.
 */
public class FlowRenameESQLModuleAction extends ResourceBaseProgressAction {

	/** copyright statement */
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static final String PROPERTY_QUALIFIER = "FlowRenameESQLModuleAction."; //$NON-NLS-1$

	// new name by user
	private String newName;

	/**
	 * FlowRenameESQLModuleAction constructor.
	 */
	public FlowRenameESQLModuleAction(Shell shell) {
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
         * Builds a validator bound to this element; the dialog treats a null result from isValid
         * as valid and shows any returned string as the error.
         */
        private IInputValidator getValidator(ESQLModule resource) {
        	class RenameValidator implements IInputValidator {
			private ESQLModule module;
			private IContainer namespace;

			/**
			 * The namespace is found two levels up, at the parent of the element's parent. A
			 * DefaultFlowNamespace grandparent yields its own parent as the container, and
			 * otherwise the grandparent's adapted resource is used if it is a container. If
			 * neither applies, namespace stays null.
			 */
			public RenameValidator(ESQLModule resource) {
				module = resource;
				
				// Determine the namespace that contains the module's file
				Object parent = resource.getParent();
				if (parent instanceof AbstractTreeElement) {
					Object grandParent = ((AbstractTreeElement)parent).getParent();
					
					IResource namespaceResource = getAdaptedResource(grandParent);
					if (grandParent instanceof DefaultFlowNamespace) {
						namespace = (IContainer)((DefaultFlowNamespace)grandParent).getParent();
					} else if (namespaceResource instanceof IContainer)
						namespace  = (IContainer)namespaceResource;
				}
			}
								
			public String isValid(String name) {
				
				// Is the name different? 
				if (module.getText().equals(name)) {
					return NavigatorMessages.getString(PROPERTY_QUALIFIER + "nameMustBeDifferent");
				}
				
				// With no namespace or no ESQL processor, any name other than the current one is
				// accepted.
				if (namespace != null) {
					IESQLProcessor js = NavigatorFlowUtils.getESQLProcessor(); 
		
					if (js != null) {
						boolean exists = false;
						// check for existing resources with new name
						switch(module.getType()) {
							case 0:
							case 1:
							case 2:	
								exists = js.hasModuleOrRoutineWithName(namespace, name);
								break;
							case 3:
							case 4:
							case 5:
								exists = js.hasConstantWithName(namespace, name);
								break;
						};
						
						if (exists) {
							return NavigatorMessages.getString(PROPERTY_QUALIFIER + "nameExists");
						}
					}
				}
				
				return null;
			}
		}
		
		return new RenameValidator(resource);
        }

	void invokeOperation(Object selobj, IProgressMonitor monitor) throws CoreException {
		
		if (!(selobj instanceof ESQLModule)) return;
		
		ESQLModule module = (ESQLModule)selobj;
		IResource res = getAdaptedResource(module.getParent());
		
		// Elements whose parent does not adapt to a file are skipped without error.
		if (!(res instanceof IFile)) return;
		
		IFile file = (IFile)res;
		
		IESQLProcessor js = NavigatorFlowUtils.getESQLProcessor(); 
		
		if (js != null) {
			// Types 1 and 2 both use the routine rename and 3 to 5 the constant rename; other
			// types change nothing.
			switch(module.getType()) {
				case 0:
					js.renameModuleInResource(file, module.getText(), newName);
					break;
				case 1:
					js.renameRoutineInResource(file, module.getText(), newName);
					break;
				case 2:
					js.renameRoutineInResource(file, module.getText(), newName);
					break;
				case 3:
				case 4:
				case 5:
					js.renameConstantInResource(file, module.getText(), newName);
					break;
			};
		}
	}

	public void run() {
		
		// Assumes at least one non-resource element is selected, since get(0) throws on an empty
		// list; only the first element is renamed.
		Object module = getActionObjects().get(0);
		
		newName = queryNewModuleName(module);
		
		// InputDialog.getValue is null after Cancel, so cancelling ends the action before any
		// operation starts.
		if (newName == null) {
			return;
		}
		
		super.run();
	} 
	
	/**
	 * Returns null without showing a dialog for anything but an ESQLModule; the dialog starts with
	 * the current name, which fails validation until it is changed.
	 */
	private String queryNewModuleName(Object resource) {

		if (!(resource instanceof ESQLModule)) {
			return null;
		}
		
		ESQLModule module = (ESQLModule)resource;
		
		InputDialog inputDialog = new InputDialog(shell, NavigatorMessages.getString(PROPERTY_QUALIFIER + "inputDialogTitle"), 
						NavigatorMessages.getString(PROPERTY_QUALIFIER + "inputDialogMessage"),
						module.getText(),
						getValidator(module));
		
		inputDialog.setBlockOnOpen(true);
		inputDialog.open();
		
		return inputDialog.getValue();
	}
}
