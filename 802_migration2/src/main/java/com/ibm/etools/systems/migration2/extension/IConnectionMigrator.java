package com.ibm.etools.systems.migration2.extension;

import com.ibm.etools.systems.migration2.provider.IRSEWorkspaceMigrator;

import org.eclipse.core.resources.IFolder;
import org.eclipse.rse.persistence.dom.RSEDOM;
import org.eclipse.rse.persistence.dom.RSEDOMNode;

/**
 * This interface allow vendors who create new RSE model objects to convert their connection within the OpenRSE workspace 
 * to RSE connection. <p>
 * 
 * It is implemented by different vendor specific connection migrator classes. 
 */
public interface IConnectionMigrator {
	
	/**
	 * Contract for connection migrators. setIRSEWorkspaceMigrator is called so that migrate
	 * methods can use the shared migrator.
	 */
	public static String copyright = "\ufffd Copyright IBM Corp 2008.";
	
	//return true when this migrator handles connections of the given system type;
	//otherwise return false.
	public boolean applyTo(String systemType);

	//migrate the vendor specific connection. 
	public void migrateConnection(RSEDOM dom, String connectionName, IFolder connectionFolder);

	//migrate the vendor specific subsystem. 
	public void migrateSubSystem(RSEDOMNode connectorServiceNode, IFolder subsystemFolder);
	
	//return the corresponding RSE connector service name for the specific system type. 
	public String migrateConnectorServiceName(String systemType);

	//set the instance of IRSEWorkspaceMigrator which can be used for various collaboration. 
	public void setIRSEWorkspaceMigrator(IRSEWorkspaceMigrator rseMigrationProvider);

	//get the instance of IRSEWorkspaceMigrator which can be used for various collaboration. 
	public IRSEWorkspaceMigrator getIRSEWorkspaceMigrator();


}
