/*
 * Wizard step that shows the port page and, on leaving it, copies the entered ports into the
 * attached server's working copy. createComposite builds the page and binds it to the task model's
 * "server" entry. exit later reads the values back from that same page.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.wizard.attach;

import com.ibm.etools.portal.serverattach.v5.internal.WP5AttachServerWorkingCopy;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerWorkingCopy;
import com.ibm.wtp.server.ui.wizard.IWizardHandle;
import com.ibm.wtp.server.ui.wizard.WizardFragment;

import org.eclipse.swt.widgets.Composite;

public class PortalPortsWizardFragment extends WizardFragment {
	PortalPortsComposite comp;

	/**
	 * Create a new portal ports wizard fragment.
	 */
	public PortalPortsWizardFragment() {
		// do nothing
	}

	/**
	 * @see com.ibm.wtp.server.ui.wizard.WizardFragment#createComposite(org.eclipse.swt.widgets.Composite, com.ibm.wtp.server.ui.wizard.IWizardHandle)
	 */
	public Composite createComposite(Composite parent, IWizardHandle handle) {
		// The page is created before the server checks, so comp is set even when the method then
		// returns null.
		comp = new PortalPortsComposite(parent, handle);

		// initialize the new server
		IServer serverObject = (IServer) getTaskModel().getObject("server");
		// No page is returned unless the task model holds a server whose working copy has a
		// WP5AttachServerWorkingCopy delegate.
		if (serverObject == null)
			return null;
		IServerWorkingCopy server = serverObject.getWorkingCopy();
		if (server == null)
			return null;
		
		if (!(server.getDelegate() instanceof WP5AttachServerWorkingCopy))
			return null;

		comp.setServer(server);
		return comp;
	}

	public boolean hasComposite() {
		return true;
	}

	/**
	 * @see com.ibm.wtp.server.ui.wizard.WizardFragment#exit()
	 */
	public void exit() {
		// Skips the write-back when there is no server or its delegate is not the attach working
		// copy.
		IServer server = (IServer) getTaskModel().getObject("server");
		if (server==null||!(server.getDelegate() instanceof WP5AttachServerWorkingCopy))
			return;
		WP5AttachServerWorkingCopy serverWC = (WP5AttachServerWorkingCopy)server.getDelegate();
		// The port fields hold text and are converted with Integer.parseInt, so "9080" becomes
		// 9080. Text that is not a decimal integer, including empty text, throws
		// NumberFormatException.
		serverWC.setHttpPort(Integer.parseInt(comp.getHttpPort()));
		serverWC.setJVMPort(Integer.parseInt(comp.getJVMPort()));
		serverWC.setBSFEnabled(comp.getBSFPortEnabled());
		serverWC.setBSFPort(Integer.parseInt(comp.getBSFPort()));
	}
}
