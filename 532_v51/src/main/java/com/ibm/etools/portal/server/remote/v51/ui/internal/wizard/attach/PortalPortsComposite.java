/*
 * Attach wizard composite for portal ports. When it is built, it sets the page title, the banner
 * image and an introductory message on the wizard handle, and it leaves server handling to the
 * superclass.
 */
package com.ibm.etools.portal.server.remote.v51.ui.internal.wizard.attach;

import com.ibm.etools.portal.server.remote.common.internal.ServerAttachV5Plugin;
import com.ibm.etools.portal.server.remote.common.ui.internal.wizard.attach.Messages;
import com.ibm.etools.serverattach.internal.wizard.ServerWizardComposite;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;

public class PortalPortsComposite extends ServerWizardComposite {

	public PortalPortsComposite(Composite parent, IWizardHandle wizard) {
		super(parent, wizard);
		// The handle is also kept in the inherited wizard field before the title, image and
		// message are set on it.
		this.wizard = wizard;
		//Title
		wizard.setTitle(Messages.PortalPortsComposite_0);
		ImageDescriptor wizban = 
			ServerAttachV5Plugin.getInstance().getImageDescriptor("wizban/portalservset_wiz"); //$NON-NLS-1$
		wizard.setImageDescriptor(wizban);
		wizard.setMessage(Messages.PortalPortsComposite_11, IMessageProvider.NONE);
	}

	public void setServer(IServerWorkingCopy serverWorkingCopy) {
		super.setServer(serverWorkingCopy);
	}
}
