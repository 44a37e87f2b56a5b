package com.ibm.etools.iseries.migration.handlers;

import com.ibm.etools.iseries.migration.IIBMiMigrationConstants;
import com.ibm.etools.systems.migration2.provider.handlers.BaseConnectionMigrator;
import com.ibm.etools.systems.migration2.provider.handlers.ConnectionHandler;
import com.ibm.etools.systems.migration2.provider.handlers.SubSystemHandler;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.rse.persistence.dom.RSEDOMNode;
import org.eclipse.rse.persistence.dom.RSEDOMNodeAttribute;

public class IBMiConnectionMigrator extends BaseConnectionMigrator {

	public static String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$
	
	public boolean applyTo(String systemType) {
		// Matched ignoring case, unlike the exact match in IBMiConnectionHandler.
		return systemType.equalsIgnoreCase(IIBMiMigrationConstants.OLD_ISERIES_SYSTEM_TYPE);
	}
	
	protected ConnectionHandler createConnectionHandler(RSEDOMNode connectionNode) {
		return new IBMiConnectionHandler(connectionNode);
	}
	
	protected void processSubSystem(RSEDOMNode connectorServiceNode, IFile subsystemFile)
	{
		SubSystemHandler subSystemHandler = null;
		
		// The subsystem file's parent folder name is the old factory id, which picks the IBMi
		// handler.
		if (IBMiMigrationUtil.isOldIBMiFactory(subsystemFile.getParent().getName()))
		{
			subSystemHandler = new IBMiSubSystemHandler(connectorServiceNode, getIRSEWorkspaceMigrator());
		}
		else //just call super's method to create a generic SubSystemHandler
		{			
			subSystemHandler = super.createSubSystemHandler(connectorServiceNode);
		}
		
		//do the parsing
		parseXMI(subSystemHandler, subsystemFile);
	}
	
	/*
	 * Migrates the subsystems, then adds the stored property sets to the migrated IBMi command subsystem.
	 */
	protected void migrateSubSystems(IFolder connectionFolder)
	{
		super.migrateSubSystems(connectionFolder);
		// Runs after all subsystems are migrated, since the property set data is gathered while
		// they are parsed.
		adjustProperty();
	}
	
	
	/*
	 * After migrating all of the system type's subsystems, add the property set data
	 * kept in the migration data map to the IBMi command subsystem node and remove it from the map.
	 */
	private void adjustProperty() 
	{				 				
				// get the connector service node
			    RSEDOMNode connectorServiceNode = getConnectorServiceNode();
	
				// iterate through the connection node's subsystem children
				RSEDOMNode[] subsystemNodes = connectorServiceNode.getChildren("SubSystem"); //$NON-NLS-1$
				for (int i = 0; i < subsystemNodes.length; i++)
				{	
					
					// get SubSystem nodes 
					RSEDOMNodeAttribute subsystemType = subsystemNodes[i].getAttribute("type"); //$NON-NLS-1$
					
					// only add property set to the Subsystem: IBMi_QSYS_CMD_SS_ID
			
					// check the subsystem type
					if (subsystemType.getValue().equalsIgnoreCase(IIBMiMigrationConstants.IBMi_QSYS_CMD_SS_ID))
					{						
					    // get data from the migration data map
						Object dataStorage = getIRSEWorkspaceMigrator().getMigrationData(IIBMiMigrationConstants.IBMI_MIGRATION_DATA_PROPERTYSET_KEY);
						// Data is removed after first use, so if several command subsystems exist
						// only the first one gets the property sets.
						if (dataStorage != null)
						{							
							// migrate property set data by adding an XML PropertySet node
							createPropertySetNode(subsystemNodes[i], (PropertyDataStorage) dataStorage);						
							// remove property set data from map
							getIRSEWorkspaceMigrator().removeMigrationData(IIBMiMigrationConstants.IBMI_MIGRATION_DATA_PROPERTYSET_KEY);
						}				
					}
				}
	}
	
	/*
	 * Create the PropertySet, Property nodes
	*/
	protected void createPropertySetNode(RSEDOMNode subSystemNode, PropertyDataStorage dataStorage)
	{
		// A null subsystem node adds nothing; a null data map would throw.
		if (subSystemNode!=null){
						
			// get the data from migration data object
			Map propertySetData = dataStorage.getPropertySetData();
			
			// FOR EACH PROPERTY SET
				Iterator iter = propertySetData.keySet().iterator();
				while (iter.hasNext()) {
				// get the name of the property set
				String propertySetName = (String) iter.next();
				
				// Create the PropertySet nodes
				RSEDOMNode propertySet = new RSEDOMNode(subSystemNode, IIBMiMigrationConstants.PROPERTY_SET, propertySetName);
				// Set the description
				propertySet.addAttribute("description", "");	 //$NON-NLS-1$ //$NON-NLS-2$			 
				
				// get the property name/value map for the property set
				Map nodeMap = (Map) propertySetData.get(propertySetName);
				
				// FOR EACH PROPERTY SET PROPERTY
				Iterator iter_property = nodeMap.keySet().iterator();
				while (iter_property.hasNext()) {
				
					// get the property name
					String key = (String) iter_property.next();
					
					// get the property value
					String value = (String) nodeMap.get(key);
										
					// Create the Property nodes
					RSEDOMNode property = new RSEDOMNode(propertySet, "Property", key); //$NON-NLS-1$
					// Every value is written as a string, whatever it held before migration.
					property.addAttribute("value", value); //$NON-NLS-1$
					property.addAttribute("type", "java.lang.String"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
	}
	
	public String migrateConnectorServiceName(String systemType)
	{
		if (systemType.equals(IIBMiMigrationConstants.OLD_ISERIES_SYSTEM_TYPE))
			return IIBMiMigrationConstants.TOOLBOX_CONNECTOR_SERVICE_NAME;
		else
			return super.migrateConnectorServiceName(systemType);	
	}
}
