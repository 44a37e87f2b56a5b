/*
 * Wizard page for entering the server's port numbers, built on the shared server wizard composite.
 * It only adds this page's title, banner image, description and help context. Field layout, the
 * server binding and the port getters all come from the superclass.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.wizard.attach;

import com.ibm.etools.portal.serverattach.v5.internal.ServerAttachV5Plugin;
import com.ibm.etools.serverattach.v5.internal.wizard.V5ServerWizardComposite;
import com.ibm.wtp.server.core.IServerWorkingCopy;
import com.ibm.wtp.server.ui.wizard.IWizardHandle;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * A composite for manually configuring WAS port numbers.
 */
public class PortalPortsComposite extends V5ServerWizardComposite {

	/**
	 * PortalPortsComposite constructor.
	 * @param parent org.eclipse.swt.widgets.Composite
	 * @param handle com.ibm.wtp.server.ui.wizard.IWizardHandle
	 */
	public PortalPortsComposite(Composite parent, IWizardHandle handle) {
		super(parent, handle);
		// Stores the handle in the inherited wizard field before it is used on the next lines to
		// set the page header.
		this.wizard = handle;

		wizard.setTitle(Messages.getString("PortalPortsComposite.0")); //$NON-NLS-1$
		wizard.setImageDescriptor(ServerAttachV5Plugin.getInstance().getImageDescriptor("/wizban/portalservset_wiz"));
		wizard.setDescription(Messages.getString("PortalPortsComposite.11"));
		
		// Ties this composite to its context help entry, so pressing help on this page opens that
		// topic.
		WorkbenchHelp.setHelp(this, "com.ibm.etools.portal.serverattach.v5.portalportsFragment");
	}

	/**
	 * @see com.ibm.etools.serverattach.v5.internal.wizard.V5ServerWizardComposite#setServer(com.ibm.wtp.server.core.IServerWorkingCopy)
	 */
	public void setServer(IServerWorkingCopy server) {
		// Overrides the superclass only to delegate to it, so binding a server works exactly as in
		// the parent.
		super.setServer(server);
	}

}
