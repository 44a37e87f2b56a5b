package com.ibm.etools.struts.wizards.module;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.struts.Images;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.nls.ResourceHandler;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * New Struts module: asks for the web project, module name, struts-config file and resource
 * bundle, then registers the module's config init parameter on the action servlet and creates what
 * was asked for (StrutsModuleOperation). Like the other Struts wizards it needs the licence; refused,
 * the wizard stays unset and finishes nothing.
 */
public class StrutsModuleWizard extends Wizard implements INewWizard {
	private final ModuleConfiguration configuration = new ModuleConfiguration();
	private boolean licensed;

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		try {
			licensed = LicenseCheck.requestLicense(StrutsPlugin.getDefault(), //$NON-NLS-1$
				"com.ibm.etools.webtools.core.feature", "7.0.0"); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (CoreException e) {
			licensed = false;
		}
		if (!licensed)
			return;
		configuration.init(workbench, selection);
		setNeedsProgressMonitor(true);
		setWindowTitle(ResourceHandler.strutsModuleWizard_windowTitle);
		setDefaultPageImageDescriptor(Images.getStrutsModuleWizardDescriptor());
	}

	public ModuleConfiguration getConfiguration() {
		return configuration;
	}

	public void addPages() {
		addPage(new StrutsModuleWizardPage("newStrutsModuleWizardPage1", configuration)); //$NON-NLS-1$
	}

	public boolean canFinish() {
		return licensed && super.canFinish();
	}

	public boolean performFinish() {
		if (!licensed)
			return false;
		try {
			getContainer().run(true, true, new StrutsModuleOperation(configuration));
			return true;
		} catch (InvocationTargetException e) {
			StrutsPlugin.getLogger().log(e.getTargetException());
		} catch (InterruptedException e) {
			// cancelled (or unsaved config files kept): nothing was made
		}
		return false;
	}
}
