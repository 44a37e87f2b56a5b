package com.ibm.etools.jve.j2ee.ejb;

import com.ibm.etools.jve.internal.jfc.sdo.IDataSourceContributor;

import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.ve.internal.cde.core.EditDomain;

/**
 * Contributes an EJB data source by way of the EJB selection wizard
 */
public class EJBDataSourceContributor implements IDataSourceContributor {
	/**
	 * Stays null until launchWizard runs, and stays null if the wizard was cancelled or could not
	 * be launched.
	 */
	IJavaInstance dataSource = null;	

	public EJBDataSourceContributor() {}
	
	/**
	 * Launches the EJB wizard and keeps the data source it creates
	 */
	public void launchWizard(final EditDomain editDomain, final ProgressMonitorPart mon) {
		final EJBWizardLauncher launcher = new EJBWizardLauncher();
		
		launcher.launchWizard(editDomain, mon);
			
		// Copied whether or not the launcher got as far as creating a data source, so a cancelled
		// wizard leaves this null.
		this.dataSource = launcher.dataSource;
	}
	
	/**
	 * Return the instance of the EJBDataSource that has been created as a result of the user selecting a given Stateless Session EJB
	 */
	public IJavaInstance getDataSource() {
		return this.dataSource;
	}
	
	/**
	 * Returns the type name of the data source created by this contributor.
	 */
	public String getDataSourceType() {
		return EJBWizardLauncher.getEJBDataSourceType();
	}
}
