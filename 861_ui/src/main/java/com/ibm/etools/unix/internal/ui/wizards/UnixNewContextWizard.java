/*
 * Wizard for creating a remote context on a Unix host, with an optional page of environment
 * variables. The subsystem comes from the base wizard or, failing that, from the host of a
 * selected remote folder, and that folder is then passed to the main page to prefill it. After the
 * base wizard finishes, the entered variables are stored in an Environment property set on the new
 * context and committed.
 */
package com.ibm.etools.unix.internal.ui.wizards;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;
import com.ibm.etools.systems.contexts.ui.widgets.INewContextCallback;
import com.ibm.etools.systems.contexts.ui.wizards.AbstractNewContextWizard;
import com.ibm.etools.systems.contexts.ui.wizards.AbstractNewContextWizardMainPage;
import com.ibm.etools.systems.contexts.util.RemoteContextUtil;
import com.ibm.etools.unix.internal.ui.UnixUIResources;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.IPropertySet;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.ui.widgets.EnvironmentVariablesForm;

public class UnixNewContextWizard extends AbstractNewContextWizard {

	private UnixNewContextWizardEnvironmentPage _environmentPage;
	private boolean _showEnvironment;
	private IRemoteFile _selectedFolder = null;
	
	public UnixNewContextWizard(INewContextCallback callback, boolean showEnvironment, IHost defaultHost, boolean onAnyHost) {
		super(callback, defaultHost, onAnyHost);
		_showEnvironment = showEnvironment;
	}
	
	public void addPages() {
		super.addPages();
		// The environment page is added only when the wizard was built with showEnvironment set.
		if (_showEnvironment == true) {
			_environmentPage = createEnvironmentPage();
			addPage(_environmentPage);
		}
	}
		
	protected IRemoteContextSubSystem getRemoteContextSubSystem() {
		_subSystem = super.getRemoteContextSubSystem();
		
		// Fallback for when the base wizard has no subsystem: a selected remote file supplies the
		// host, and it is remembered as the folder used to prefill the main page.
		if (_subSystem == null) {			
			Object input = getInputObject();
			if (input instanceof IRemoteFile) {
				_selectedFolder = (IRemoteFile)input;
				IHost host = _selectedFolder.getHost();
				_subSystem = RemoteContextUtil.getContextSubSystem(host);
			}
		}

		return _subSystem;
	}

	
	protected AbstractNewContextWizardMainPage createMainPage() {
		// The arguments are evaluated left to right, so getRemoteContextSubSystem runs first and
		// sets _selectedFolder before that field is read in the same call.
		AbstractNewContextWizardMainPage mainPage = new UnixNewContextWizardMainPage(this, UnixUIResources.New_Remote_Context,
				UnixUIResources.Specify_a_remote_location, getRemoteContextSubSystem(), _selectedFolder, _onAnyHost);
		return mainPage;
	}
	
	protected UnixNewContextWizardEnvironmentPage createEnvironmentPage() {
		UnixNewContextWizardEnvironmentPage unixEPage = new UnixNewContextWizardEnvironmentPage(this,
				UnixUIResources.Environment, UnixUIResources.Specify_environment_variables, getRemoteContextSubSystem());
		return unixEPage;
	}

	public boolean performFinish() {
		boolean result = super.performFinish();
		
		// Variables are saved only if the base finish succeeded and the environment page exists.
		if (result && _showEnvironment)
		{
			_environmentPage.performFinish();
			Collection envVars = _environmentPage.getEnvVars();
			Iterator i = envVars.iterator();
			IRemoteContext tgt = getNewContext();
			if (tgt != null) {
				IPropertySet targetSet = tgt.getPropertySet();
				IPropertySet envSet = targetSet.getPropertySet("Environment");
				// The Environment property set is reused when present and created on first use.
				if (envSet == null) {
					envSet = targetSet.createPropertySet("Environment");
				}

				while (i.hasNext())
				{
					EnvironmentVariablesForm.EnvironmentVariable variable = (EnvironmentVariablesForm.EnvironmentVariable) i.next();
					String name = variable.getName();
					String value = variable.getValue();
					envSet.addProperty(name, value);
				}
				// Commits through the context's subsystem so the added properties are persisted.
				tgt.getContextSubSystem().commit();
			}
		}
		
		return result;
	}

	public boolean canFinish() {
		return super.canFinish();
	}
}
