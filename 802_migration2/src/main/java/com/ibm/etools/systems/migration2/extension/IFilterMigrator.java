package com.ibm.etools.systems.migration2.extension;

import com.ibm.etools.systems.migration2.provider.IRSEWorkspaceMigrator;

import org.eclipse.core.resources.IFile;
import org.eclipse.rse.persistence.dom.RSEDOMNode;

/**
 * This interface allows vendors who create new RSE model objects to convert their filterpool and filter within the OpenRSE workspace 
 * to RSE filterpool and filter. <p>
 * 
 * It is implemented by different vendor specific filterpool and filter migrator classes. 
 */
public interface IFilterMigrator {
	
	/**
	 * Contract for filter migrators. applyTo is tested against the filter pool factory name before
	 * the migrate methods are used.
	 */
	public static String copyright = "\ufffd Copyright IBM Corp 2008.";
	
	//return true when this migrator handles filterpools of the given factory;
	//otherwise return false.
	public boolean applyTo(String filterPoolFactoryName);

	//migrate the vendor specific filterpool.
	public void migrateFilterPool(RSEDOMNode filterPoolNode, IFile filterPoolFile);

	//migrate the vendor specific filter. 
	public void migrateFilter(RSEDOMNode filterPoolNode, IFile filterFile);
	
	//set the instance of IRSEWorkspaceMigrator which can be used for various collaboration. 
	public void setIRSEWorkspaceMigrator(IRSEWorkspaceMigrator rseMigrationProvider);

}
