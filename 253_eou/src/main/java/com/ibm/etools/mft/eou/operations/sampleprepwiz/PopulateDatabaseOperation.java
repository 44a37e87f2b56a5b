package com.ibm.etools.mft.eou.operations.sampleprepwiz;

import com.ibm.etools.mft.eou.wizards.EouWizard;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Base class for database population steps; both methods do nothing so a subclass only overrides
 * the ones it needs.
 */
public abstract class PopulateDatabaseOperation implements IRunnableWithProgress {
	
	/**
     * The copyright.
     */
	public static final String copyright = 
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights " +
		"- Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Subclasses need a no-argument constructor because their settings come later through
	 * setRunnableSettings.
	 */
	public PopulateDatabaseOperation() {
		super();
	}

	/**
	 * <p>
	 * Sets up run-time settings for the wizard operation.
	 * The settings are read from the <i>dbSetupElement</i>.
	 * </p>
	 * @param dbSetupElement The set up information from extension point
	 * @param parentPage The parent wizard
	 */	
	public void setRunnableSettings(IConfigurationElement dbSetupElement, EouWizard parentPage) {
		// Do nothing to allow override
	}
	
	/**
	 * <p>
	 * Run the population of the database.
	 * </p>
	 * <p>
	 * Sub-classes override this method to do the actual populating
	 * of the database.
	 * </p>
	 * @param monitor The progress monitor
	 * @throws InvocationTargetException 
	 * @throws InterruptedException
	 */
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		// Do nothing to allow override
	}
}
