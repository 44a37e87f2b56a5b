package com.ibm.etools.struts.wizards.exception;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.struts.Images;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.Exception0;
import com.ibm.etools.struts.emf.strutsconfig.RequestScope;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.util.StrutsArtifactEdit;
import com.ibm.etools.struts.util.StrutsChangeCommand;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Adds an exception element to a struts-config file: to its global exceptions or to one action
 * mapping's exceptions, as the page's configuration says. Like the other Struts wizards it needs the
 * licence; refused, the wizard stays unset and finishes nothing.
 */
public class StrutsExceptionWizard extends Wizard implements INewWizard {
	private final StrutsExceptionConfiguration configuration = new StrutsExceptionConfiguration();
	private StrutsExceptionWizardPage page;
	private boolean licensed;

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		try {
			licensed = LicenseCheck.requestLicense(com.ibm.etools.struts.StrutsPlugin.getDefault(), //$NON-NLS-1$
				"com.ibm.etools.webtools.core.feature", "7.0.0"); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (CoreException e) {
			licensed = false;
		}
		if (!licensed)
			return;
		configuration.init(selection);
		setWindowTitle(ResourceHandler.strutsExceptionWizard_windowTitle);
		setDefaultPageImageDescriptor(Images.getExceptionWizardDescriptor());
	}

	public StrutsExceptionConfiguration getConfiguration() {
		return configuration;
	}

	public void addPages() {
		page = new StrutsExceptionWizardPage("newStrutsExceptionWizardPage1"); //$NON-NLS-1$
		addPage(page);
	}

	/** Finish needs the licence and a page without an error message (the page reports problems as messages). */
	public boolean canFinish() {
		return licensed && page != null && page.getMessageType() != IMessageProvider.ERROR && super.canFinish();
	}

	public boolean performFinish() {
		IFile file = configuration.getStrutsConfigFile();
		if (!licensed || file == null)
			return false;
		StrutsArtifactEdit edit = StrutsArtifactEdit.getStrutsArtifactEditForWrite(file);
		try {
			final boolean[] added = new boolean[1];
			StrutsChangeCommand command = new StrutsChangeCommand(edit) {
				protected boolean doStrutsChanges(StrutsConfig config) {
					added[0] = addException(config, configuration);
					return added[0];
				}
			};
			if (command.canExecute())
				command.execute();
			return added[0];
		} finally {
			edit.dispose();
		}
	}

	/** Puts the configured exception into the config: globally, or into the named action mapping. */
	static boolean addException(StrutsConfig config, StrutsExceptionConfiguration c) {
		if (config == null || c.getType() == null)
			return false;
		Exception0 e = StrutsconfigFactory.eINSTANCE.createException0();
		e.setType(c.getType().getFullyQualifiedName());
		if (c.getKey().length() > 0)
			e.setKey(c.getKey());
		if (c.getHandler() != null)
			e.setHandler(c.getHandler().getFullyQualifiedName());
		if (c.getPath() != null && c.getPath().length() > 0)
			e.setPath(c.getPath());
		if (c.getResourceBundle() != null && c.getResourceBundle().length() > 0)
			e.setBundle(c.getResourceBundle());
		RequestScope scope = c.getScope() == null ? null : RequestScope.get(c.getScope());
		if (scope != null)
			e.setScope(scope);
		if (c.getExtends().length() > 0)
			e.setExtends0(c.getExtends());
		if (c.isContextGlobal()) {
			config.getGlobalExceptions().add(e);
			return true;
		}
		for (ActionMapping am : config.getActionMappings())
			if (c.getActionMapping().equals(am.getPath())) {
				am.getExceptions().add(e);
				return true;
			}
		return false;
	}
}
