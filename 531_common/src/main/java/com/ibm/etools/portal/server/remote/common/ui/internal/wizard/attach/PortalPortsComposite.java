/*
 * Supplies the wizard page for a portal server's port settings. The constructor sets the page
 * title, banner image and description on the wizard handle and attaches a context help id. The
 * port fields and the server binding come from ServerWizardComposite.
 */
package com.ibm.etools.portal.server.remote.common.ui.internal.wizard.attach;

import com.ibm.etools.portal.server.remote.common.internal.ServerAttachV5Plugin;
import com.ibm.etools.serverattach.internal.wizard.ServerWizardComposite;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;

public class PortalPortsComposite extends ServerWizardComposite {

	public PortalPortsComposite(Composite parent, IWizardHandle wizard) {
		super(parent, wizard);

		this.wizard = wizard;
		
		wizard.setTitle(Messages.PortalPortsComposite_0);
		ImageDescriptor wizban = ServerAttachV5Plugin.getInstance().getImageDescriptor("wizban/portalservset_wiz");
		wizard.setImageDescriptor(wizban);
		wizard.setDescription(Messages.PortalPortsComposite_11);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(this, "com.ibm.etools.portal.server.remote.common.portalportsFragment");
	}
	
	/**
	 * Only delegates to the superclass; the fragment calls it once it has the server working copy.
	 */
	public void setServer(IServerWorkingCopy serverWorkingCopy) {
		super.setServer(serverWorkingCopy);
	}
}
