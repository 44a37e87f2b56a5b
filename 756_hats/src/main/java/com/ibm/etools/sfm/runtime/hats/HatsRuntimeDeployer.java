package com.ibm.etools.sfm.runtime.hats;

import com.ibm.etools.sfm.generator.AbstractNeoRuntimeDeployer;
import com.ibm.etools.sfm.generator.INeoRuntimeGeneratedFiles;
import com.ibm.etools.sfm.generator.INeoRuntimeLocation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Control;

/**
 * Deploys the generated files
 * <p>
 * All the work is delegated to the
 * deployer page and location
 */
public class HatsRuntimeDeployer extends AbstractNeoRuntimeDeployer {

	public static final String copyright =
		"Licensed Materials - Property of Examplesoft " //$NON-NLS-1$
			+ "AIMCSFM00 " //$NON-NLS-1$
			+ "(C) Copyright Examplesoft Ltd. 2005 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	private IWizardPage[] generatorWizardPages;
	private HatsRuntimeDeployerPage hatsDeploymentPage = null;

	/**
	 * Construct an empty HatsRuntimeDeployer
	 */
	public HatsRuntimeDeployer() {
		generatorWizardPages = null;
	}

	/**
	 * Creates a new deployment page, disposing the control of the previous one
	 */
	public void init() {
		// First, if we have an old one
		if (hatsDeploymentPage != null) {
			// Is there a control
			Control control = hatsDeploymentPage.getControl();
			if (control != null)
				// Dispose the control of the previous page
					control.dispose();
		}
		// Instantiate wizard
		hatsDeploymentPage = new HatsRuntimeDeployerPage();
		// Initialize the pages
		generatorWizardPages = new IWizardPage[] { hatsDeploymentPage };
	}

	/**
	 * Returns the wizard pages, attaching them to the wizard if needed
	 */
	public IWizardPage[] getPages(IWizard wizard) {
		// Before init is called this returns null.
		if (generatorWizardPages != null) {
			for (int i = 0; i < generatorWizardPages.length; i++) {
				IWizardPage page = generatorWizardPages[i];
				// A page is attached to the given wizard only when it has none, so an existing
				// owner is kept.
				if (page.getWizard() == null)
					page.setWizard(wizard);

			}
		}
		return generatorWizardPages;
	}

	/**
	 * Deploys the macro files to every location of the deployment page
	 */
	public void deploy(IProgressMonitor monitor, INeoRuntimeGeneratedFiles files) throws InvocationTargetException {
		// Requires init to have run; the files must be a HatsGeneratedFiles, and every location
		// receives the same macro table.
		INeoRuntimeLocation[] currentLocations = hatsDeploymentPage.getLocations();

		for (int i = 0; i < currentLocations.length; i++) {
			INeoRuntimeLocation location = currentLocations[i];
			location.deploy(monitor, ((HatsGeneratedFiles) files).getHatsMacroFiles());
		}

	}

	public void setDefaultTargetPath(IPath targetFolder) {
		// Also requires init to have run, since the page is created there.
		this.hatsDeploymentPage.setDefaultTargetPath(targetFolder);
	}

	public void setDefaultTargetLocation(String targetLocation) {
		hatsDeploymentPage.setDefaultTargetLocation(targetLocation);
	}
}
