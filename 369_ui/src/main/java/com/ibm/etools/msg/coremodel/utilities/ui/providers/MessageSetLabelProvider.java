/*
 * Labels workbench resources as the standard provider does, except that folders recognised as
 * message-set folders get a dedicated folder icon from the core model UI plugin.
 */
package com.ibm.etools.msg.coremodel.utilities.ui.providers;

import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.ui.CoreModelUIPlugin;
import com.ibm.etools.msg.coremodel.utilities.ui.ICoreModelUIIcons;

import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class MessageSetLabelProvider extends WorkbenchLabelProvider {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	protected ImageDescriptor decorateImage(ImageDescriptor input, Object element) {
		if (element instanceof IFolder) {
			IFolder folder = (IFolder) element;
			// The message-set image replaces the input descriptor outright instead of decorating
			// it.
			if (MessageSetUtils.isMessageSetFolder(folder)) {
				return CoreModelUIPlugin.getPlugin().getImageDescriptor(ICoreModelUIIcons.MSET_FOLDER_IMAGE);
			}
		}
		// Non-folders and ordinary folders keep the inherited decoration unchanged.
		return super.decorateImage(input, element);
	}
}
