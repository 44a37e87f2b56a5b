/*
 * Supplies do-nothing defaults for every INeoRuntimeDeployer method, so a concrete deployer
 * overrides only what it needs. The page and group getters return null. init, the two target
 * setters, deploy and updateProperties return without acting, so a subclass that does not override
 * deploy reports success without writing anything.
 */
package com.ibm.etools.sfm.generator;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public abstract class AbstractNeoRuntimeDeployer implements INeoRuntimeDeployer {

    public static final String copyright =
        "Licensed Materials - Property of Acme "
            + "AIMCSFM00 (C) Copyright Acme Inc. 2005 "
            + "All Rights Reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Inc.";

    /**
     * Takes no wizard, unlike getPages(IWizard) below. Both return null here, so callers get null
     * rather than an empty array unless a subclass overrides them.
     */
    public IWizardPage[] getPages() {
        return null;
    }

    /*
     * @see com.ibm.etools.sfm.generator.INeoRuntimeDeployer#addGenerationWizardFirstPageContribution(org.eclipse.swt.widgets.Composite)
     */
    public Group addGenerationWizardFirstPageContribution(Composite composite) {
        return null;
    }

    /*
     * @see com.ibm.etools.sfm.generator.INeoRuntimeDeployer#setDefaultTargetLocation(java.lang.String)
     */
    public void setDefaultTargetLocation(String currentTarget) {
    }

    /*
     * @see com.ibm.etools.sfm.generator.INeoRuntimeDeployer#deploy(org.eclipse.core.runtime.IProgressMonitor, com.ibm.etools.sfm.generator.INeoRuntimeGeneratedFiles)
     */
    public void deploy(IProgressMonitor monitor, INeoRuntimeGeneratedFiles filesToDeploy) throws InvocationTargetException {
    }
	public IWizardPage[] getPages(IWizard wizard) {
		return null;
	}
	public void init() {
		
	}
	/**
	 * Ignores the node; a deployer that keeps settings from the generation info model has to
	 * override this.
	 */
	public void updateProperties(Node node) {
		
	}
	public void setDefaultTargetPath(IPath path) {
		
	}

}
