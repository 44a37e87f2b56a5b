/*
 * Connects the runtime composite to a wizard: createComposite builds it, enter hands it the
 * runtime working copy stored in the task model under "runtime", and isComplete checks that
 * working copy's own validation. On exit, if the runtime is valid, its four directories are saved
 * as plugin preferences keyed per runtime type.
 */
package com.ibm.etools.weblogic.server.wizard;

import com.ibm.etools.weblogic.server.IWeblogicRuntimeWorkingCopy;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.wtp.server.core.IRuntimeWorkingCopy;
import com.ibm.wtp.server.ui.wizard.IWizardHandle;
import com.ibm.wtp.server.ui.wizard.WizardFragment;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Composite;

/**
 * Wizard fragment for creating a WebLogic runtime.
 */
public class WeblogicRuntimeWizardFragment extends WizardFragment {
	/**
	 * Null until createComposite runs; enter skips the composite until it exists.
	 */
	protected WeblogicRuntimeComposite comp;

	/**
	 * @see WizardFragment#createComposite(Composite, IWizardHandle)
	 */
	public Composite createComposite(Composite parent, IWizardHandle handle) {
		comp = new WeblogicRuntimeComposite(parent, handle);
		return comp;
	}

	/**
	 * @see WizardFragment#enter()
	 */
	public void enter() {
		if (comp != null) {
			IRuntimeWorkingCopy runtime = (IRuntimeWorkingCopy) getTaskModel().getObject("runtime");
			comp.setRuntime(runtime);
		}
	}

	/**
	 * @see WizardFragment#exit()
	 */
	public void exit() {
		IRuntimeWorkingCopy runtime = (IRuntimeWorkingCopy) getTaskModel().getObject("runtime");
		IWeblogicRuntimeWorkingCopy wr = (IWeblogicRuntimeWorkingCopy) runtime.getWorkingCopyDelegate();
		// remember the entered directories per runtime type
		if (wr.validate().isOK()) {
			IPath path = runtime.getLocation();
			// Each key is the setting name followed by the runtime type id, e.g. "beaHomeDir" +
			// "com.ibm.etools.weblogic.server.runtime.81", so the values for different runtime
			// types are stored apart.
			ServerPlugin.setPreference("beaHomeDir" + runtime.getRuntimeType().getId(), wr.getBeaHomeDir());
			// The location is saved in the path's portable form from toString, while the composite
			// shows it with toOSString.
			ServerPlugin.setPreference("location" + runtime.getRuntimeType().getId(), path.toString());
			ServerPlugin.setPreference("javaHomeDir" + runtime.getRuntimeType().getId(), wr.getJavaHomeDir());
			ServerPlugin.setPreference("domainHomeDir" + runtime.getRuntimeType().getId(), wr.getDomainHomeDir());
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
		boolean isComplete = false;
		IRuntimeWorkingCopy runtime = (IRuntimeWorkingCopy) getTaskModel().getObject("runtime");
		if (runtime != null) {
			IStatus status = runtime.validate();
			// A missing runtime and a null status both mean the page is not complete; this check
			// uses the generic working copy's validate, not the delegate's.
			isComplete = status != null && status.isOK();
		}
		return isComplete;
	}

}
