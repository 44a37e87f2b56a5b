package com.ibm.etools.sfm.generator;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Contributes wizard pages and first-page controls to the generation wizard and deploys the
 * generated files.
 */
public interface INeoRuntimeDeployer {

    public static final String copyright =
        "Licensed Materials - Property of Acme "
            + "AIMCSFM00 (C) Copyright Acme Inc. 2005 "
            + "All Rights Reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Inc.";
    
          
    /**
     * Returns any wizard pages that must be provided after the generation
     * parameters wizard page. May be an empty array.
     * <p>
     * Provides an oppurtunity for a wizard to contribute dynamically.  This is useful
     * for when a deployer must connect to some remote location before getting paramaters.
     * 
     *
     * @return  Array of wizard pages, may be empty.
     */
     public IWizardPage [] getPages(IWizard wizard);

    /**
     * Initializes the deployer.
     */
     public void init();

    /**
     * Provides an opportunity to contribute to the first page of the wizard.
     * This is used to obtain data from the user that must be collected before any
     * other pages can be created.
     * 
     * @param parent The composite to add controls to.
     * @return The new Group composite (required)
     */
	public Group addGenerationWizardFirstPageContribution(Composite parent);
	
	/**
	 * Allows the deployer to supply a default target for deployment
	 * @param defaultTargetPath  default target path
	 */
	 public void setDefaultTargetLocation(String defaultTargetPath);

	 
	/**
	* Allows the deployer to supply a default target for deployment
	* @param defaultTargetPath  default target path
	*/
	public void setDefaultTargetPath(IPath defaultTargetPath);
	 
    /**
     * Deploys generation information via this deployer.
     * 
     * @param filesToDeploy  The generated files to deploy.
     * 
     * @throws InvocationTargetException If the deployment fails for any reason.
     */
    void deploy(IProgressMonitor monitor, INeoRuntimeGeneratedFiles filesToDeploy) throws InvocationTargetException;
    
    /**
     * Lets the deployer take its settings from a generation info model node.
     */
    void updateProperties(Node node);


}
