/*
 * Default connection migrator. It builds a Host node for a connection under the DOM, fills it from
 * the connection's connection.xmi, and adds a ConnectorService node whose name depends on the
 * system type. It then parses one file from each subfolder into that connector service node. The
 * connector service node is kept in a field between steps, so the steps inside migrateConnection
 * must run in order. The handler factories and parseXMI are protected so subclasses can substitute
 * their own handlers.
 */
package com.ibm.etools.systems.migration2.provider.handlers;

import com.ibm.etools.systems.migration2.SystemMigrationPlugin;
import com.ibm.etools.systems.migration2.extension.IConnectionMigrator;
import com.ibm.etools.systems.migration2.provider.IRSEWorkspaceMigrator;
import com.ibm.etools.systems.migration2.provider.SimpleXMIParser;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.rse.persistence.dom.RSEDOM;
import org.eclipse.rse.persistence.dom.RSEDOMNode;

/**
 * Base migrator for connections and their subsystems,
 * supposed to be extended by vendor specific connection migrators.
 */
public class BaseConnectionMigrator implements IConnectionMigrator {
	
	public static String copyright = "\ufffd Copyright IBM Corp 2008.";
	protected IRSEWorkspaceMigrator rseMigrator = null;
	
	/**
	 * Set by migrateConnection and read by migrateSubSystems and getConnectorServiceNode. Each
	 * migrated connection overwrites it, so it refers to the latest connection only.
	 */
	private RSEDOMNode connectorServiceNode;
	protected SimpleXMIParser _parser = new SimpleXMIParser();

	public BaseConnectionMigrator(){
		connectorServiceNode = null;
	}
	public void setIRSEWorkspaceMigrator(IRSEWorkspaceMigrator rseMigrator){
		this.rseMigrator = rseMigrator;
	}
	

	/**
	 * Accepts every system type, so this base class works as a catch-all migrator.
	 */
	public boolean applyTo(String systemType){ return true;}
	
	public void migrateConnection(RSEDOM dom, String connectionName, IFolder connectionFolder) {
		// create RSE connection node
		RSEDOMNode connectionNode = new RSEDOMNode(dom,
				"Host", connectionName);

		// get file and process node
		IFile connectionFile = connectionFolder
				.getFile("connection.xmi");
		// Without connection.xmi the Host node gets no attributes from the file, including the
		// type read next.
		if (connectionFile != null && connectionFile.exists())
		{
			processConnection(connectionNode, connectionFile);
		}
		
		// find out what system type is
		String systemType = connectionNode.getAttribute("type").getValue();

		// create connector service node
		String connectorServiceName = migrateConnectorServiceName(systemType);
		
		// The connector service node must be stored before migrateSubSystems runs, because that
		// method reads the field rather than taking a parameter. The default port is added only
		// afterwards, so a port attribute already present by then is kept.
		connectorServiceNode =  processConnectorServiceNode(connectionNode, connectorServiceName);

		//process connector service node
		migrateSubSystems(connectionFolder);
		
		//set default port, which is expected to be 0.
		if (connectorServiceNode.getAttribute("port") == null)
			connectorServiceNode.addAttribute("port", "0");

	}


    /**
     * Only subfolders are treated as subsystems; plain files in the connection folder are skipped.
     * If listing the members fails, the error is logged and no subsystem is migrated.
     */
    protected void migrateSubSystems(IFolder connectionFolder) {		
 		IResource members[];
		try {
			members = connectionFolder.members();
			for (int m = 0; m < members.length; m++) {
				if (members[m] instanceof IFolder) {
					IFolder subSystemFolder = (IFolder) members[m];
					migrateSubSystem(connectorServiceNode, subSystemFolder);
				}
			}			
		} catch (CoreException e) {
			SystemMigrationPlugin.getDefault().getLogger().logError(
					"Fail to migrate connections.", e);
			return;
		}
	}
		
	protected void processConnection(RSEDOMNode connectionNode, IFile connectionFile) {
		// figure out what all of the node attributes are
		ConnectionHandler handler = createConnectionHandler(connectionNode);
		parseXMI(handler, connectionFile);
	}
	protected ConnectionHandler createConnectionHandler(RSEDOMNode connectionNode){
		return new ConnectionHandler(connectionNode);		
	}
	protected void parseXMI(RSEXMIHandler handler, IFile connectionFile){
		_parser.parse(handler, connectionFile);
	}
	
	
	/**
	 * An empty folder is skipped. The first IFile member in listing order is parsed and later
	 * files are ignored. Errors listing the folder are swallowed without logging.
	 */
	public void migrateSubSystem(RSEDOMNode connectorServiceNode, IFolder subsystemFolder) {
		try {
			IResource members[] = subsystemFolder.members();
			if (members.length == 0)
				return;
			IFile subsystemFile = null;
			// use the first file, ignoring folders such as the FilterReference directory
			for (int m = 0; m < members.length && subsystemFile == null; m++) {
				if (members[m] instanceof IFile) {
					subsystemFile = (IFile) members[m];
				}

			}
			if (subsystemFile != null && subsystemFile.exists()) {
				// figure out what all of the node attributes are
				processSubSystem(connectorServiceNode,subsystemFile);
			}
		} catch (CoreException e) {
		}	
	}
	/**
	 * The connector service node is passed to the handler as the parent node, and the handler also
	 * receives the workspace migrator.
	 */
	protected void processSubSystem(RSEDOMNode subsystem, IFile subsystemFile) {
		SubSystemHandler subSystemHandler = createSubSystemHandler(subsystem);
		parseXMI(subSystemHandler, subsystemFile);		
	}
	protected SubSystemHandler createSubSystemHandler(RSEDOMNode subsystem){
		return new SubSystemHandler(subsystem, this.rseMigrator);		
	}
	
	
	//build and return RSE connector service node
	protected RSEDOMNode processConnectorServiceNode(RSEDOMNode connection, String connectorServiceName) {
		// Every connector service gets useSSL set to false and a group equal to its own name. For
		// example, "Local Connector Service" is also its group.
		RSEDOMNode connectorService = new RSEDOMNode(connection,
				"ConnectorService",
				connectorServiceName);
		// add RSE required basic properties
		connectorService.addAttribute("useSSL", "false");
		connectorService.addAttribute("group", connectorServiceName);
		return connectorService;
	}
		
	//get current connector service node
	protected RSEDOMNode getConnectorServiceNode() {
		return this.connectorServiceNode;	
	}
	
	/**
	 * Matching is exact and case-sensitive: "Local" maps to "Local Connector Service", and any
	 * other type, such as "local" or "Linux", maps to "DStore Connector Service".
	 */
	public String migrateConnectorServiceName(String systemType) {
		String connectorServiceName;		
		if (systemType.equals("Local"))
			connectorServiceName = "Local Connector Service";
		else connectorServiceName = "DStore Connector Service";		
		return connectorServiceName;
	}
	
	public IRSEWorkspaceMigrator getIRSEWorkspaceMigrator(){
		return this.rseMigrator;
	}
	
	

}
