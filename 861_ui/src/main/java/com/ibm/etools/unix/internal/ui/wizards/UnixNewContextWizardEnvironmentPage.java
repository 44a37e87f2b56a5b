/*
 * Wizard page that collects environment variables for a new remote context. It needs a context
 * subsystem to find the host's command subsystem, which supplies the characters an environment
 * variable name may not contain to an EnvironmentVariablesForm.
 */
package com.ibm.etools.unix.internal.ui.wizards;

import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;

import java.util.Collection;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.shells.ui.RemoteCommandHelpers;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.rse.ui.widgets.EnvironmentVariablesForm;
import org.eclipse.rse.ui.wizards.AbstractSystemWizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class UnixNewContextWizardEnvironmentPage extends AbstractSystemWizardPage {
	private EnvironmentVariablesForm _form;
	private IRemoteContextSubSystem _subSystem;
	

	public UnixNewContextWizardEnvironmentPage(IWizard wizard, String pageName, String pageDescription, IRemoteContextSubSystem subSystem) 
	{
		super(wizard, pageName, pageDescription);
		_subSystem = subSystem;
	}
	
	public void setSubSystem(IRemoteContextSubSystem subSystem) {
		_subSystem = subSystem;
	}

	public Control createContents(Composite parent) 
	{
		IHost host = null;
		// With no subsystem, no form is built and the page stays empty; setSubSystem must run
		// before this for a late subsystem to count.
		if (_subSystem != null) {			
			host = _subSystem.getHost();
			IRemoteCmdSubSystem cmdSS = RemoteCommandHelpers.getCmdSubSystem(host);
			_form = new EnvironmentVariablesForm(getShell(), getMessageLine(), cmdSS, cmdSS.getInvalidEnvironmentVariableNameCharacters());
			_form.createContents(parent);
		}
		// Returns the parent composite rather than a control from the form.
		return parent;
	}
	
	public Collection getEnvVars() {
		// Relies on createContents having built the form with a subsystem.
		return _form.getEnvVars();
	}
	
	protected Control getInitialFocusControl() 
	{
		return null;
	}
	
	public boolean performFinish()
	{
		return true;		
	}
}
