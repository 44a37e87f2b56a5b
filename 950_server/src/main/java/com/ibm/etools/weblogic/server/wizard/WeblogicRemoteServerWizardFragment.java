/*
 * Supplies the remote-server page to the server wizard. createComposite builds the page from the
 * task model's runtime. enter, run when the page is shown, passes the composite the task model's
 * server working copy and a working copy of its configuration, then reruns init so the widgets and
 * messages match them. Until createComposite has run, enter does nothing. isComplete always
 * returns true, so the page's validation message does not block completion.
 */
package com.ibm.etools.weblogic.server.wizard;

import com.ibm.etools.weblogic.server.IWeblogicConfigurationWorkingCopy;
import com.ibm.etools.weblogic.server.IWeblogicServerWorkingCopy;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.core.IServerConfigurationWorkingCopy;
import com.ibm.wtp.server.core.IServerWorkingCopy;
import com.ibm.wtp.server.ui.wizard.IWizardHandle;
import com.ibm.wtp.server.ui.wizard.WizardFragment;

import org.eclipse.swt.widgets.Composite;

/**
 * Wizard fragment for adding a remote server.
 */
public class WeblogicRemoteServerWizardFragment extends WizardFragment {

	protected WeblogicServerComposite comp;

	public WeblogicRemoteServerWizardFragment() {
		super();
	}

	/**
	 * @see WizardFragment#createComposite(Composite, IWizardHandle)
	 */
	public Composite createComposite(Composite parent, IWizardHandle handle) {
		// The runtime must already be in the task model under "runtime". The composite validates
		// it on every edit.
		IRuntime runtime = (IRuntime) getTaskModel().getObject("runtime");

		comp = new WeblogicRemoteServerComposite(parent, handle, runtime);
		return comp;
	}

	/**
	 * @see WizardFragment#enter()
	 */
	public void enter() {
		if (comp != null) {
			IServerWorkingCopy server = (IServerWorkingCopy) getTaskModel().getObject("server");
			comp.setServer(server);

			// The server from the task model is used without a null check. A server with no
			// configuration leaves the composite's configuration unset, and init then reports it
			// as missing.
			IServerConfiguration configuration = server.getServerConfiguration();
			if (configuration != null)
				comp.setConfiguration(configuration.getWorkingCopy());

			// Fills the fields from the server and configuration just set; the init run during
			// createControl had neither.
			comp.init();
		}
	}

	/**
	 * @see WizardFragment#exit()
	 */
	public void exit() {
		IServerWorkingCopy server = (IServerWorkingCopy) getTaskModel().getObject("server");
		IWeblogicServerWorkingCopy workingCopyDelegate = (IWeblogicServerWorkingCopy) server
				.getWorkingCopyDelegate();

		IServerConfigurationWorkingCopy config = (IServerConfigurationWorkingCopy) getTaskModel().getObject(
				"server-configuration");
		
		if (config != null) {
			IWeblogicConfigurationWorkingCopy workingCopyDelegate1 = (IWeblogicConfigurationWorkingCopy) config.getWorkingCopyDelegate();
		}
	}

	/**
	 * @see WizardFragment#hasComposite()
	 */
	public boolean hasComposite() {
		return true;
	}

	/**
	 * @see WizardFragment#isComplete()
	 */
	public boolean isComplete() {
		return true;
	}
}
