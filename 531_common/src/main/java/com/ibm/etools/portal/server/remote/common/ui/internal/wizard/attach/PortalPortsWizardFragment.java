/*
 * Adds the port page to the server wizard and copies its values onto the server when the page is
 * left. createComposite builds the page and binds it to the task model's "server" working copy.
 * exit reads the page's port texts and BSF checkbox and writes them through the WP5AttachServer
 * adapter of a new working copy.
 */
package com.ibm.etools.portal.server.remote.common.ui.internal.wizard.attach;

import com.ibm.etools.portal.server.remote.common.internal.WP5AttachServer;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;
import org.eclipse.wst.server.ui.wizard.WizardFragment;

public class PortalPortsWizardFragment extends WizardFragment {

	PortalPortsComposite comp;

	/* (non-Javadoc)
	 * @see org.eclipse.wst.server.ui.wizard.WizardFragment#createComposite(org.eclipse.swt.widgets.Composite, org.eclipse.wst.server.ui.wizard.IWizardHandle)
	 */
	public Composite createComposite(Composite parent, IWizardHandle handle) {
		comp = new PortalPortsComposite(parent, handle);

		IServerWorkingCopy server = (IServerWorkingCopy) getTaskModel().getObject("server");

		// The composite is already built at this point, but with no server in the task model the
		// fragment returns null instead of it.
		if (server == null)
			return null;
		
		comp.setServer(server);
		return comp;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.wst.server.ui.wizard.WizardFragment#hasComposite()
	 */
	public boolean hasComposite() {
		return true;
	}

	/**
	 * Class handle looked up by name on the first exit and reused afterwards.
	 */
	static Class wp5AttachServerClass = null;
	
	public void exit() {

		IServerWorkingCopy server = (IServerWorkingCopy) getTaskModel().getObject("server");
		IServerWorkingCopy wc = server.createWorkingCopy();
		Class clz = wp5AttachServerClass;
		if (clz==null)
		{
			try {
				clz = Class.forName("com.ibm.etools.portal.server.remote.common.internal.WP5AttachServer");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			wp5AttachServerClass = clz;
		}
		WP5AttachServer wpmb = (WP5AttachServer) wc.loadAdapter(clz, null);
		// Without the adapter nothing is written and the page values are dropped.
		if(wpmb==null)return;
		// parseInt throws NumberFormatException when a port field holds non-numeric text such as
		// "80a".
		wpmb.setHttpPort(Integer.parseInt(comp.getHttpPort()));
		wpmb.setJVMPort(Integer.parseInt(comp.getJVMPort()));
		
		wpmb.setBSFEnabled(comp.getBSFPortEnabled());
		wpmb.setBSFPort(Integer.parseInt(comp.getBSFPort()));
		
		return;
	}

}
