package com.ibm.etools.wdz.uml.transform.ui.wizards;

import com.ibm.etools.rdz.license.RDzLicenseRequest;
import com.ibm.etools.tpm.framework.ui.UiPlugin;
import com.ibm.etools.wdz.uml.transform.ui.ProviderPlugin;
import com.ibm.etools.wdz.uml.transform.ui.util.ZapgMessages;
import com.ibm.etools.wdz.uml.transform.ui.wizards.operations.CreateEGLMDDProjectOperation;
import com.ibm.etools.wdz.uml.transform.ui.wizards.operations.CreateZapgModelsOperation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The zapg database to UML model generation wizard.
 */
public class ZapgProjectWizard extends Wizard implements INewWizard, IExecutableExtension {

	/**
	 * License verification
	 */
	private boolean isValidLicense = false;
	
	/**
	 * Internal configuration object
	 */
	private ZapgProjectConfiguration configuration;
	
	/**
	 * Constructor
	 */
	public ZapgProjectWizard() {
		// The page image is optional; failure to load it is logged at INFO level and the wizard
		// continues without it.
		super();
		try {
			// The image is part of the datatools SQM core UI plugin
			ImageDescriptor desc = AbstractUIPlugin.imageDescriptorFromPlugin(
					"org.eclipse.datatools.connectivity.sqm.core.ui", //$NON-NLS-1$
					"icons/generate_ddl_wiz.gif"); //$NON-NLS-1$
			setDefaultPageImageDescriptor(desc);
		} catch (Exception e) {
			// Can not find image, no default image set
			ProviderPlugin
				.getDefault()
				.getLog()
				.log(
					new Status(
						IStatus.INFO,
						ProviderPlugin.getDefault().getBundle().getSymbolicName(),
						0,
						"Unable to load wizard image", //$NON-NLS-1$
						e));
		}
		// Dialog settings come from the TPM framework UI plug-in, so they are shared with that
		// plug-in.
		this.setDialogSettings(UiPlugin.getDefault().getDialogSettings());
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {		
		// Complete this wizard if a valid license
		if (isValidLicense)
			addPage(new ZapgProjectWizardPage(getConfiguration()));
	}
	
	/**
	 * This method is called when 'Finish' button is pressed in the wizard. We
	 * will run the actual operation to create the ZAPG models.
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		try {
			// Create the EGL Project
			CreateEGLMDDProjectOperation projectOp = new CreateEGLMDDProjectOperation(configuration);
			// The project operation runs first, in the UI thread (fork false) and cancelable; the
			// models operation depends on the project it creates.
			getContainer().run(false, true, projectOp);
			
			//Open the EGL Artifact Editor
			configuration.setOpenEditor(true);

			// Create the ZAPG model
			CreateZapgModelsOperation modelsOp = new CreateZapgModelsOperation(configuration);
			getContainer().run(false, true, modelsOp);
			
			return true;
		} catch (InterruptedException e) {
			// Do nothing.
		} catch (InvocationTargetException te) {
			if (te.getTargetException() instanceof CoreException) {
				// Only CoreException failures are shown to the user; other target exceptions, and
				// cancellation, just return false and keep the wizard open.
				ErrorDialog.openError(getContainer().getShell(), null, null,
						((CoreException) te.getTargetException()).getStatus());
			}
		}		
		
		return false;
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// Ensure that this plug-in has a valid license in order to complete.
		try {
			// Must succeed before init resets the configuration; when it fails the configuration
			// keeps whatever state it had.
			isValidLicense = RDzLicenseRequest.getRDzLicense(ProviderPlugin.getDefault(), "com.ibm.etools.est.feature", "8.0.0", false);  //$NON-NLS-1$//$NON-NLS-2$

			if (isValidLicense) {
				// Init configuration object
				this.getConfiguration().init(workbench, selection);

				// Init the dialog
				this.setWindowTitle(ZapgMessages.ZapgProjectWizardTitle);
			}
		} catch (CoreException e) {
			ProviderPlugin.getDefault().getLog().log(new Status(IStatus.ERROR,
					ProviderPlugin.getDefault().getBundle().getSymbolicName(), 0, "License check failed", e)); //$NON-NLS-1$
			// The container is not set yet while the wizard is being initialized
			ErrorDialog.openError(this.getContainer() != null ? this.getContainer().getShell() : null, null, null, e.getStatus());
		}
	}
	
	/**
	 * @see org.eclipse.jface.wizard.IWizard#needsPreviousAndNextButtons()
	 */
	public boolean needsPreviousAndNextButtons() {
		return true;
	}
	
	/**
	 * Returns the configuration.
	 * @return The configuration.
	 */
	public ZapgProjectConfiguration getConfiguration() {
		// Created lazily, so init and addPages work even when no configuration was set earlier.
		if(configuration == null) configuration = new ZapgProjectConfiguration();
		return configuration;
	}
	
	/**
	 * @see org.eclipse.core.runtime.IExecutableExtension#setInitializationData(org.eclipse.core.runtime.IConfigurationElement, java.lang.String, java.lang.Object)
	 */
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException {		
	}

}
