/*
 * Chooses the decoration icon for a control from its validation status: shared JFace dialog images
 * for error and warning, and this plugin's own icon in every other case, including OK, info and
 * cancel.
 */
package com.ibm.etools.slickui.validation;

import com.ibm.etools.slickui.internal.SlickUIActivator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Image;

public class DefaultValidationDecorationProvider implements
		IValidationDecorationProvider {

	/**
	 * Own image created in the constructor; dispose() frees it, while the shared JFace images are
	 * left alone.
	 */
	private Image defaultImage;
	
	public DefaultValidationDecorationProvider() {
	    defaultImage = SlickUIActivator.getImageDescriptor("icons/size16/default_option.gif").createImage();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.slickui.validation.IValidationDecorationProvider#dispose()
	 */
	public void dispose() {
		defaultImage.dispose();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.slickui.validation.IValidationDecorationProvider#getImage(org.eclipse.core.runtime.IStatus)
	 */
	public Image getImage(IStatus status) {
		if (!status.isOK()) {
			if (status.getSeverity() == IStatus.ERROR)
				return JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_ERROR);
			else if (status.getSeverity() == IStatus.WARNING)
				return JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_WARNING);
		}
		return defaultImage;
	}

}
