/*
 * Supplies the icon and text for each node of the security tree. Modules, roles, users and groups
 * each get their own image from the plug-in's image registry and their own label. Anything else,
 * including the content provider's placeholder row, gets no image and an empty label. Listener
 * registration does nothing, and no property is ever reported as affecting a label.
 */
package com.ibm.etools.wdt.server.ui.internal.security;

import com.ibm.etools.wdt.server.core.security.SecurityRole;
import com.ibm.etools.wdt.server.core.security.WDTGroup;
import com.ibm.etools.wdt.server.core.security.WDTUser;
import com.ibm.etools.wdt.server.ui.Activator;
import com.ibm.etools.wdt.server.ui.internal.nls.Messages;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.server.core.IModule;

/**
 * The label provider for the security tree.
 */
public class SecurityLabelProvider implements ILabelProvider{
	
	/*
	 * Shows the images for all the nodes depending on the type object
	 */
	@Override
	public Image getImage(Object element) {
		Image result = null;
		if (element != null) {
			if (element instanceof IModule) {
				// Each call looks up the descriptor registered under this icon path and creates a
				// new Image from it. The path must already be registered, because
				// ImageRegistry.getDescriptor returns null for an unknown key.
				result = Activator.getDefault().getImageRegistry().getDescriptor("icons/webmodule.gif").createImage(); //$NON-NLS-1$
			}
			else if (element instanceof SecurityRole) {
				result = Activator.getDefault().getImageRegistry().getDescriptor("icons/security_role.gif").createImage(); //$NON-NLS-1$
			}
			else if (element instanceof WDTUser) {
				result = Activator.getDefault().getImageRegistry().getDescriptor("icons/user_obj.gif").createImage();//$NON-NLS-1$
			}
			else if (element instanceof WDTGroup) {
				result = Activator.getDefault().getImageRegistry().getDescriptor("icons/group_obj.gif").createImage();//$NON-NLS-1$
			}
		}
		return result;
	}
	
	/*
	 * Returns the text to display for all the nodes of the tree.
	 */
	@Override
	public String getText(Object element) {
		if (element != null) {
			if (element instanceof IModule) {
				return ((IModule) element).getName();
			}
			else if (element instanceof SecurityRole) {
				return ((SecurityRole) element).getName();
			}
			else if (element instanceof WDTUser) {
				// The user label passes both values through WDT_UserNameFormat. For example, user
				// "bob" with password "x" is bound as the array ["bob", "x"].
				return NLS.bind(Messages.WDT_UserNameFormat,new String[]{((WDTUser) element).getName(),((WDTUser) element).getPassword()});
			}
			else if (element instanceof WDTGroup) {
				return ((WDTGroup) element).getName();
			}
		}
		// Placeholder rows and unrecognised objects get an empty label.
		return ""; //$NON-NLS-1$
	}

	@Override
	public void addListener(ILabelProviderListener listener) {
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public boolean isLabelProperty(Object element, String property) {
		// Returning false tells the viewer that no property change requires relabeling an element.
		return false;
	}

	@Override
	public void removeListener(ILabelProviderListener listener) {

	}


}
