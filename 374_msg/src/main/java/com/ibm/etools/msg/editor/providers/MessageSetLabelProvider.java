/*
 * Supplies workbench labels and icons for resources, swapping in a plugin image for any folder
 * that MessageSetUtils reports as a message set folder and leaving every other element to the
 * inherited workbench decoration.
 */
package com.ibm.etools.msg.editor.providers;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;

import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class MessageSetLabelProvider extends WorkbenchLabelProvider {

	public static final String copyright =
		"Licensed Material - Property of Example Vendor " //$NON-NLS-1$
		+ "5724-E11, 5724-E26 " //$NON-NLS-1$	
		+ "(c)Copyright Example Vendor Inc. 2002, 2003 - " //$NON-NLS-1$	
		+ "All Rights Reserved. " //$NON-NLS-1$	
		+ "US Government Users Restricted Rights - " //$NON-NLS-1$	
		+ "Use,duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$	
		+ "Contract with Example Vendor Inc."; //$NON-NLS-1$	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.model.WorkbenchLabelProvider#decorateImage(org.eclipse.jface.resource.ImageDescriptor, java.lang.Object)
	 */
	protected ImageDescriptor  decorateImage(ImageDescriptor input, Object element) {
		
		// Message set folders get their own icon
		if (element instanceof IFolder ) {
			if( MessageSetUtils.isMessageSetFolder( (IFolder) element) ) {
				// The icon path is resolved by the editor plugin, which is cast to
				// MSGAbstractPlugin to reach its image lookup.
				return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImageDescriptor( "icons/full/obj16/msgsetcontainer_obj.gif"); //$NON-NLS-1$
			}
		}
		// Non-folders and ordinary folders reach this point, so they keep the descriptor as the
		// superclass decorates it.
		return super.decorateImage( input, element);
	}
}
