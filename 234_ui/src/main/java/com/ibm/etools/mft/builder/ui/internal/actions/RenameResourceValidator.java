package com.ibm.etools.mft.builder.ui.internal.actions;

import com.ibm.etools.mft.builder.ui.navigator.internal.NavigatorMessages;
import com.ibm.etools.mft.builder.ui.navigator.internal.ResourceTreeViewer;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IInputValidator;

/**
 * Input validator for the rename dialog. It returns null when the name is accepted, otherwise a
 * message to show.
 */
public class RenameResourceValidator implements IInputValidator {
	public static final String copyright = "Licensed Material - Property of Example Vendor "+ //$NON-NLS-1$
		"5724-E11, 5724-E26 "+ //$NON-NLS-1$
		"(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. "+ //$NON-NLS-1$
		"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	private IResource resource;
	private ResourceTreeViewer viewer;
	private static final String PROPERTY_QUALIFIER = "RenameResourceValidator."; //$NON-NLS-1$
	
	/**
	 * Create a new instance of the receiver
	 */
	public RenameResourceValidator(Object object, ResourceTreeViewer viewer) {
		super();
		this.viewer = viewer;
		// The resource is obtained through the adapter, so any tree element that adapts to
		// IResource is accepted.
		if (object instanceof IAdaptable) {
            resource = (IResource) ((IAdaptable) object).getAdapter(IResource.class);
        }
	}

	/**
	 * Validates the newText that is to replace the current contents of the selected TreeItem.
	 */
	public String isValid(String newText) {
		
		// new name can not match old name.
		if (resource.getName().equals(newText))
			return NavigatorMessages.getString(PROPERTY_QUALIFIER + "nameMustBeDifferent");//$NON-NLS-1$

		// check the new name
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// The workspace name rules depend on the resource type, for example file versus folder.
		IStatus status = workspace.validateName(newText, resource.getType());		
		if (!status.isOK()) {
			return status.getMessage();
		}

		// check if name already exists
		IPath prefix = resource.getFullPath().removeLastSegments(1);
		// Rejects the name when a sibling with that name already exists in the same parent.
		if(workspace.getRoot().exists(prefix.append(newText))){
			return NavigatorMessages.getString(PROPERTY_QUALIFIER + "nameExists");//$NON-NLS-1$
		}
		
		// The extension is stripped before the per-extension validator sees the name. For a
		// resource with no extension, ext is null and the name is passed on unchanged.
		String ext = resource.getFileExtension();
		if((ext != null) && newText.endsWith(ext)){
			newText = newText.substring(0, newText.length() - ext.length());
		}
 		
		
		//check compound rules for this extension
		IInputValidator delegatingValidator = viewer.getNavigator().getFileNameInputValidator(ext);		
		return delegatingValidator.isValid(newText);
		
	}
}
