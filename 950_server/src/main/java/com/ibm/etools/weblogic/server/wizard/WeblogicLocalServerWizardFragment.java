/*
 * Supplies the local-server page to the server wizard. createComposite builds the page from the
 * task model's runtime. enter runs when the page is shown: it hands the composite the task model's
 * server working copy and a working copy of that server's configuration, then reruns init so
 * fields and messages reflect them. enter does nothing until createComposite has run. isComplete
 * always returns true, so finishing the page does not depend on the composite's validation
 * message.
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
 * Wizard fragment for adding local servers.
 */
public class WeblogicLocalServerWizardFragment extends WizardFragment {

	protected WeblogicServerComposite comp;

	public WeblogicLocalServerWizardFragment() {
		super();
	}

	/**
	 * @see WizardFragment#createComposite(Composite, IWizardHandle)
	 */
	public Composite createComposite(Composite parent, IWizardHandle handle) {
		// The runtime must already be in the task model under "runtime". The composite validates
		// it and uses its location when launching the new-domain wizard.
		IRuntime runtime = (IRuntime) getTaskModel().getObject("runtime");

		comp = new WeblogicLocalServerComposite(parent, handle, runtime);
		return comp;
	}

	/**
	 * @see WizardFragment#enter()
	 */
	public void enter() {
		if (comp != null) {
			IServerWorkingCopy server = (IServerWorkingCopy) getTaskModel().getObject("server");
			comp.setServer(server);

			// The task model's server is dereferenced without a check. A server with no
			// configuration leaves the composite's configuration unset, and init then reports the
			// missing configuration.
			IServerConfiguration configuration = server.getServerConfiguration();
			if (configuration != null)
				comp.setConfiguration(configuration.getWorkingCopy());

			// Refills the widgets now that server and configuration are available; the first init
			// in createControl ran before either was set.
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
