/*
 * Chooses the icon for a method row from its validation status: a method icon from the plug-in
 * when the status is OK, and the inherited default validation image for any other status.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.wizard.slick.controls;

import com.ibm.etools.portlet.rpcadapter.RPCAdapterActivator;
import com.ibm.etools.slickui.validation.DefaultValidationDecorationProvider;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.graphics.Image;

public class MethodDecorationProvider extends DefaultValidationDecorationProvider {

	public void dispose() {
		// not used at this time
	}

	@Override
	public Image getImage(IStatus status) {
		if (status.isOK()) {
			return RPCAdapterActivator.getDefault().getImage("full/obj16/jbmethod"); //$NON-NLS-1$
		}
		return super.getImage(status);
	}

}
