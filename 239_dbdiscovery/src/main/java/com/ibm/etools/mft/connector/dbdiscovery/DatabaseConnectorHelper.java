package com.ibm.etools.mft.connector.dbdiscovery;

import com.ibm.etools.mft.connector.dbdiscovery.model.beans.DbConfigTable;
import com.ibm.etools.mft.connector.dbdiscovery.model.beans.OperationsSQLConfigGroup;
import com.ibm.etools.mft.connector.dbdiscovery.propertyeditors.Operation;
import com.ibm.etools.mft.connector.dbdiscovery.propertyeditors.OperationGroup;
import com.ibm.etools.mft.connector.dbdiscovery.propertyeditors.OperationsByGroup;
import com.ibm.etools.msg.importer.dbm.gen.xsd.XSDSchemaPerDBSchema;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTree;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTreeElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.SQLSchemaPackage;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.osgi.util.NLS;

/**
 * This class provides basic helper operations used for database metadata
 * discovery 
 * 
 */
public class DatabaseConnectorHelper
{
	public final static String copyright = "Licensed Materials - Property of Sample Vendor (C) Copyright Sample Vendor 2013  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * This class is a singleton. Following are the variable that holds a reference
	 * to the singleton instance. It is lazy instantiated
	 */
	private static DatabaseConnectorHelper fInstance;

	/**
	 * Returns the singleton instance
	 */
	public static DatabaseConnectorHelper getInstance()
	{
		// The lazy check is not synchronized, so two threads calling this at the same time can
		// each create an instance; only the last one assigned stays in the field.
		if( fInstance == null )
		{
			fInstance = new DatabaseConnectorHelper();
		}
		return fInstance;
	}

	/**
	 * Prevent Instantiation
	 */
	private DatabaseConnectorHelper() {
	}

	/**
	 * This method loads a DBM and returns the Database object from it
	 * @param dbmPath the URI of the DBM
	 * @return a Database object
	 * @throws CoreException 
	 */
	public Database loadDBM(String dbmPath) throws CoreException
	{
		Database db = null;
		Object oldCL = null;
		// Each call makes a new resource set, so a DBM loaded twice gives two separate Database
		// graphs that do not share objects.
		org.eclipse.emf.ecore.resource.ResourceSet dbmResourceSet = new org.eclipse.emf.ecore.resource.impl.ResourceSetImpl();
		org.eclipse.emf.common.util.URI uri = org.eclipse.emf.common.util.URI.createURI(dbmPath);
		Resource dbmResource = null;
		try
		{
			// The second argument asks EMF to load on demand, so a missing or unreadable file
			// fails here as a RuntimeException, which is wrapped so callers only handle
			// CoreException.
			dbmResource = dbmResourceSet.getResource(uri, true);			
		}
		catch(RuntimeException e)
		{
			throw createCoreException(e);
		}
		if( dbmResource != null )
		{
			try 
			{
				// The resource was already loaded by getResource, so this explicit load is
				// expected to have no effect; an IOException from it is still wrapped as a
				// CoreException.
				dbmResource.load(new HashMap());
			} 
			catch (IOException e) 
			{
				throw createCoreException(e);
			}
			// Only the first Database found among the root contents is returned; if there is none
			// the result is null, not an exception.
			db =  (Database)org.eclipse.emf.ecore.util.EcoreUtil.getObjectByType(dbmResource.getContents(), SQLSchemaPackage.eINSTANCE.getDatabase());			
		}
		return db;
	}
	
	
	/**
	 * Wraps the given throwable in a CoreException with an error status
	 * @param t
	 */
	private CoreException createCoreException(Throwable t)
	{
		// A throwable with no message gives an empty status message, so the Status is never built
		// with a null message.
		String msg = "";
		if( t.getMessage() != null )
		{
			msg = t.getMessage();
		}
		IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.dbdiscovery", msg, t); //$NON-NLS-1$
		return new CoreException(status);		
	}
	
	
	/**
	 * This method returns the {@link org.eclipse.datatools.modelbase.sql.tables.Table } 
	 * from a Database, corresponding to a table ID    
	 * @param db the {@link org.eclipse.datatools.modelbase.sql.schema.Database}
	 * @param tableID schema name and table name joined by the ID separator
	 * @return the table object for the table represented by tableID
	 */
	public org.eclipse.datatools.modelbase.sql.tables.Table getTable(Database db, String tableID)
	{
		org.eclipse.datatools.modelbase.sql.tables.Table table = null;
		if( db != null && tableID != null )
		{
			// The separator is a fixed four-character string, and every id builder and splitter in
			// this class uses the same literal, so changing it in one place breaks the split for
			// ids built elsewhere.
			int separatorIndex = tableID.indexOf("\u021c\u021d\u021d\u021c");
			// An id with no separator yields null, not a lookup by table name alone.
			if( separatorIndex != -1 )
			{			
				String schemaName = tableID.substring(0, separatorIndex);
				// Only the first separator splits the id, so a table name that contains the
				// separator stays whole while a schema name that contains it splits wrongly.
				String tableName = tableID.substring(separatorIndex + "\u021c\u021d\u021d\u021c".length());
				
				Schema schema = getSchema(db, schemaName);				
				table = getTable(schema, tableName);
			}
		}
		return table;
	}
	
	/**
	 * A helper method to return the schema object given the name of the schema
	 * @param db
	 * @param schemaName
	 */
	public Schema getSchema(Database db, String schemaName)
	{
		Schema schema = null;
		if( db != null && schemaName != null )
		{
			EList schemas = db.getSchemas();
			// The loop does not stop at a match, so when two schemas share a name the last one
			// wins.
			for(Iterator itr = schemas.iterator(); itr.hasNext();)
			{
				Schema s = (Schema)itr.next();
				if( schemaName.equals(s.getName()) )
				{
					schema = s;
				}
			}				
		}
		return schema;
	}

	/**
	 * A simple helper method for iterating over the schema and return the 
	 * specified table from within the schema
	 * @param schema The schema instance. If <code>schema == null</code>, null
	 * would be returned
	 * @param tableName The table name. If <code>tableName == null</code>, null 
	 * would be returned
	 */
	public Table getTable(Schema schema, String tableName)
	{
		Table table = null;
		if( schema != null && tableName != null)
		{
			EList tables = schema.getTables();
			// As in getSchema, the last table with a matching name is kept, not the first.
			for(Iterator itr = tables.iterator(); itr.hasNext();)
			{
				Table t = (Table)itr.next();
				if( tableName.equals(t.getName()) )
				{
					table = t;
				}				
			}
		}
		return table;
	}
	
	/**
	 * This method splits the schema ID from a tableId and returns the schema. 
	 * a tableID is the schemaID and the tableName joined by the ID separator
	 * @param tableID the table Identifier
	 * @return the schemaID
	 */
	public String getSchemaIdFromTableId(String tableID)
	{
		String schemaName = null;
		// A null tableID throws a NullPointerException here; unlike getTable, this method does no
		// null check.
		int separatorIndex = tableID.indexOf("\u021c\u021d\u021d\u021c");
		if( separatorIndex != -1 )
		{			
			schemaName = tableID.substring(0, separatorIndex);
		}
		return schemaName;
	}	
	
	/**
	 * Returns the TableName from the specified tableId
	 * @param tableID
	 */
	public String getTableNameFromTableId(String tableID)
	{
		String tableName = null;
		// As in getSchemaIdFromTableId, a null id throws, and an id with no separator gives null.
		int separatorIndex = tableID.indexOf("\u021c\u021d\u021d\u021c");
		if( separatorIndex != -1 )
		{
			tableName = tableID.substring(separatorIndex + "\u021c\u021d\u021d\u021c".length());
		}
		return tableName;
	}

	/**
	 * Returns the tableId
	 * @param t The table object for which the Id is needed
	 */
	public String createTableId(org.eclipse.datatools.modelbase.sql.tables.Table t)
	{
		String result = null;
		if( t != null )
		{
			// The table must belong to a schema; if getSchema() returns null this throws.
			result = createTableId(t.getSchema().getName(), t.getName());
		}
		return result;
	}
	
	/**
	 * Returns the table Id of a table
	 * @param schemaName
	 * @param tableName
	 * @return schemaName and tableName joined by the ID separator
	 */
	public String createTableId(String schemaName, String tableName)
	{
		// Null parts are concatenated as the text "null". For example, ("S", "T") gives S, the
		// separator, then T.
		return schemaName + "\u021c\u021d\u021d\u021c" + tableName;
	}
	
	/**
	 * Returns the operation ID for an operation based on the corresponding table
	 * @param tableID
	 * @param operName
	 * @return tableID and operName joined by the ID separator
	 */
	public String createOperationId(String tableID, String operName)
	{
		// A full operation id has the form schema, separator, table, separator, operation, so
		// getTableNameFromTableId on it returns table, separator, operation.
		return tableID + "\u021c\u021d\u021d\u021c" + operName;
	}
		
	/**
	 * Returns an encoded string concatenated with names of all the tables in the input table list
	 * using the ID separator
	 * @param tables List of tables for which the names need to be concatenated
	 * @return Encoded string of table names
	 */
	public String getTableNames(List<Table> tables)
	{
		String tableNames = null;
		// A null or empty list gives null, not an empty string.
		if(tables != null && tables.size() > 0)
		{
			for(int i=0; i<tables.size(); i++)
			{
				Table table = (Table)tables.get(i);
				if(i == 0)
				{
					tableNames = table.getName();
				}
				else
				{
					tableNames = tableNames + "\u021c\u021d\u021d\u021c" + table.getName();
				}
			}
		}
		
		return tableNames;
	}
	
	/**
	 * Returns a list of table names from the encoded string tableIDs
	 * @param tableIds ID separator delimited tableIds
	 * @return list of tableIds
	 */
	public List<String> getListOfTableNames(String tableIds)
	{
		List<String> tableNames = new ArrayList<String>();
		if(tableIds != null)
		{
			// StringTokenizer treats each character of the separator as its own delimiter and
			// skips empty tokens. So a name that contains any one of those characters splits, and
			// empty names are dropped.
			StringTokenizer tok = new StringTokenizer(tableIds, "\u021c\u021d\u021d\u021c");
			while(tok.hasMoreTokens())
			{
				String tableName = tok.nextToken();
				tableNames.add(tableName);
			}
		}
		return tableNames;
	}
	
	
	/**
	 * Returns the name of the input message of the operation
	 * @param operName
	 */
	public String getOperationInputName(String operName)
	{
		return operName;
	}
	
	/**
	 * Returns the name of the output message of the operation
	 * @param operName
	 */
	public String getOperationOutputName(String operName)
	{
		return operName + "Response";
	}


	/**
	 * Converts the URI to an IFile
	 * @param uri
	 */
	public IFile getIFileForURI(URI uri)
	{
	    String filename = null;
	    IFile file = null;
	    
	    if (uri == null) 
	    {
	      return null;
	    }
	    
	    String scheme = uri.scheme();
	    // A file URI is mapped by absolute location, and a platform:/resource URI is mapped by
	    // workspace path; any other scheme returns null.
	    if("file".equals(scheme))
	    {
	      filename = uri.toFileString();
	    } 
	    else if ("platform".equals(scheme)) 
	    {
	      // Segment 0 is "resource", so the path is rebuilt from segment 1. For example,
	      // platform:/resource/P/a.dbm gives /P/a.dbm.
	      if (uri.segmentCount() > 1 && "resource".equals(uri.segment(0))) 
	      {
	        StringBuffer sb = new StringBuffer();
	        int size = uri.segmentCount();
	        for (int i = 1; i < size; ++i) 
	        {
	          sb.append('/');
	          sb.append(uri.segment(i));
	        }
	        filename = URI.decode(sb.toString());
	      }
	    } 
	    
	    if (filename == null) 
	    {
	      return null;
	    }
	    IFile[] files = null;
	    
	    if ("file".equals(scheme)) 
	    {
	      if (uri.device() != null) 
	      {
	        // This drops anything before the device, so the path starts at the drive. It assumes
	        // the device text appears in the file string.
	        filename = filename.substring(filename.indexOf(uri.device()));
	      }
	      // getFileForLocation returns null for a location outside the workspace, so callers must
	      // expect null for file URIs too.
	      file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(filename));
	    } 
	    else 
	    {
	      file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(filename));
	    }
	    return file;
	}	
	
	/**
	 * Creates an OperationsByGroup object model using the input OperationConfig
	 * @param opConfig
	 */
	public OperationsByGroup createOperationsByGroupModel(OperationsSQLConfigGroup.OperationConfig opConfig, IDiscoveryTree discoveryTree)
	{
		OperationsByGroup opGroups = new OperationsByGroup();
		if (opConfig != null)
		{
			DbConfigTable dbConfigTable = opConfig.getDbConfigTable();
			// Without a configuration table there is at most one empty group, named after the
			// discovery tree's root; if the tree has no root the result has no groups.
			if(dbConfigTable == null)
			{
				String dbOpsGroupName = getDefaultGroupName(discoveryTree);
				if(dbOpsGroupName != null)
				{
					OperationGroup opGroup = new OperationGroup(dbOpsGroupName);
					opGroups.getOperationGroups().add(opGroup);
				}
			}
			else if(dbConfigTable != null)
			{
				// The map keeps one group per name, and groups are added in the order their names
				// first appear in the rows; rows with the same group name share one group, even
				// when they are not next to each other.
				Map<String, OperationGroup> opGroupTmpMap = new HashMap<String, OperationGroup>();
				Iterator<DbConfigTable.Row> rows = dbConfigTable.getRow().iterator();
				while(rows.hasNext())
				{
					DbConfigTable.Row row = (DbConfigTable.Row)rows.next();
					String groupName = row.getOpGroups();
					
					OperationGroup opGroup = opGroupTmpMap.get(groupName);
					if(opGroup == null)
					{
						opGroup = new OperationGroup(groupName);
						opGroupTmpMap.put(groupName, opGroup);
						opGroups.getOperationGroups().add(opGroup);
					}
			
					Operation operation = new Operation();
					operation.setData(row);
					opGroup.getOperations().add(operation);
					
				}
				opGroupTmpMap.clear();
				opGroupTmpMap = null;
			}
			
		}
		return opGroups;
	}
	
	/**
	 * Returns the default group name for a given input discovery tree
	 * @param discoveryTree
	 */
	protected String getDefaultGroupName(IDiscoveryTree discoveryTree)
	{
		String dbOpsGroupName=null;
		if(discoveryTree != null)
		{
			List elements = discoveryTree.getRoot();
			if(elements != null && elements.size() > 0)
			{
				// Only the first root element names the default group. For example, "db2admin"
				// becomes DB2ADMIN_OPS_GROUP, which is then made into a valid XML name.
				String dbUserName = ((IDiscoveryTreeElement)elements.get(0)).getDisplayName();
				dbOpsGroupName = toValidXMLName(dbUserName.toUpperCase() + "_OPS_GROUP");				
			}			
		}		
		return dbOpsGroupName;
	}
	
	/**
	 * Returns the OperationGroup for the given input group name
	 * @param opsGroups
	 * @param groupName
	 */
	public OperationGroup getOperationGroup(List<OperationGroup> opsGroups, String groupName)
	{
		OperationGroup opGroup = null;
		if ((groupName != null) && (opsGroups != null) && (opsGroups.size() > 0))
		{
			for (Iterator<OperationGroup> itr = opsGroups.iterator(); itr
					.hasNext();)
			{
				OperationGroup og = (OperationGroup) itr.next();
				if (groupName.equals(og.getGroupName()))
				{
					opGroup = og;
					break;
				}
			}
		}
		return opGroup;
		
	}
	
	
	/**
	 * Returns the name of the file excluding the ".extension" at the end
	 * @param filename
	 */
	public String getNameOfFileWithoutExtension(String filename)
	{
		String fileName = filename; 
		if( filename != null )
		{
			// Only the last dot is cut. For example, "a.b.dbm" gives "a.b", and a name with no dot
			// is returned unchanged.
			int index = filename.lastIndexOf(".");
			if( index != -1 )
			{
				fileName = filename.substring(0, index);
			}
			else
			{
				fileName = filename;			
			}
		}
		return fileName;
	}
	
	/**
	 * Returns the table element which matches the given table Id
	 * @param database
	 * @param tableID
	 */
	public IDiscoveryTreeElement getTableElementFromDatabase(IDiscoveryTreeElement database, String tableID)
	{
		IDiscoveryTreeElement tableElement = null;
		// Lookups work only from an element whose object type is "DBType"; any other element gives
		// null.
		if( database != null && "DBType".equals(database.getObjectType()))
		{
			if( database.getChildElement() != null  && tableID != null )
			{
				IDiscoveryTreeElement schemaElement = getSchemaElementFromDatabase(database, getInstance().getSchemaIdFromTableId(tableID));
				// Schema elements are matched on the schema part of the id, but table elements are
				// matched on the whole table id, not the table name.
				tableElement = getTableElementFromSchema(schemaElement, tableID);
			}			
		}
		return tableElement;
	}
	
	/**
	 * Returns the schema element which matches the given schema ID
	 * @param database
	 * @param schemaID
	 */
	public IDiscoveryTreeElement getSchemaElementFromDatabase(IDiscoveryTreeElement database, String schemaID)
	{
		IDiscoveryTreeElement schemaElement = null;
		if( database != null && "DBType".equals(database.getObjectType()))
		{
			if( database.getChildElement() != null  && schemaID != null )
			{				
				for(Iterator itr = database.getChildElement().iterator(); itr.hasNext();)
				{
					IDiscoveryTreeElement data = (IDiscoveryTreeElement)itr.next();
					if( schemaID.equals(data.getElementId()) )
					{
						schemaElement = data;
						break;
					}
				}								
			}			
		}
		return schemaElement;
	}
	
	
	/**
	 * Returns the table element which matches the given table Id
	 * @param schema
	 * @param tableID
	 */
	public IDiscoveryTreeElement getTableElementFromSchema(IDiscoveryTreeElement schema, String tableID)
	{
		IDiscoveryTreeElement tableElement = null;
		
		if( schema != null && "DBSchemaType".equals(schema.getObjectType()))
		{
			if( schema.getChildElement() != null  && tableID != null )
			{				
				for(Iterator itr = schema.getChildElement().iterator(); itr.hasNext();)
				{
					IDiscoveryTreeElement data = (IDiscoveryTreeElement)itr.next();
					if( tableID.equals(data.getElementId()) )
					{
						tableElement = data;
						break;
					}
				}								
			}			
		}
		return tableElement;

	}
	
	
	/**
	 * Determines if the str is a valid XML name
	 * @param str
	 * @return true if str is a valid name, false otherwise.
	 */
	public boolean isValidXMLName(String str)
	{
		return XSDSchemaPerDBSchema.isValidXMLName(str);
	}
		
	/**
	 * Validates str as an XML name
	 * @param str
	 */
	public String validateXMLName(String str)
	{
		return XSDSchemaPerDBSchema.validateXMLName(str);
	}
	
	/**
	 * Returns a valid XML name
	 * @param str
	 */
	public String toValidXMLName(String str)
	{
		return XSDSchemaPerDBSchema.toValidXMLName(str);
	}
	
	/**
	 * Determines if the DBM file exists. if it does, this method returns null.
	 * Otherwise, it returns an error message
	 * @param dbmPath
	 */
	public String isValidDBMFile(String dbmPath)
	{
		String errMsg = null;
		// A null or empty path returns null, which means valid, so callers must check for
		// emptiness themselves.
		if ((dbmPath != null) && (!"".equals(dbmPath)))
		{
			try
			{
				IFile dbmFile = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(dbmPath));
				if (dbmFile == null || !dbmFile.exists())
				{
					errMsg = NLS.bind(
									Messages.DBM_FILE_DOES_NOT_EXIST_ERROR,
									dbmPath);
				}
			} 
			catch (Exception ex)
			{
				errMsg = NLS.bind(
						Messages.DBM_FILE_DOES_NOT_EXIST_ERROR,
						dbmPath);
			}
			
		}
		return errMsg;
	}
	
	/**
	 * Determines if the odbc datasource name is valid. if it IS, this method returns null.
	 * Otherwise, it returns an error message
	 * @param odbcDsnName
	 */
	public String isValidODBCDataSourceName(String odbcDsnName)
	{
		String errMsg = null;
		// A null or empty name counts as valid here; only the XML-name rule is checked.
		if ((odbcDsnName != null) && !"".equals(odbcDsnName))
		{
			if (!getInstance().isValidXMLName(odbcDsnName))
			{
				errMsg = NLS.bind(
								Messages.INVALID_ODBC_DATASOURCE_NAME_ERROR,
								odbcDsnName);
			}
		}
		return errMsg;
	}	

	
	
	/**
	 * Determines if the operation group name is valid. if it IS, this method
	 * returns null. Otherwise, it returns an error message
	 * 
	 * @param opGroupName
	 * @param existingGroupNames
	 */
	public String isValidOperationGroupName(String opGroupName,
			List<String> existingGroupNames)
	{
		String errMsg = null;

		if ((opGroupName == null)
				|| ("".equals(opGroupName)))
		{
			errMsg = Messages.EMPTY_OPERATION_GROUP_NAME_ERROR;
		}
		else
		{
			// The XML-name check comes before the duplicate check, so an invalid name that is also
			// a duplicate reports only the invalid-name error.
			if (!getInstance().isValidXMLName(opGroupName))
			{
				errMsg = NLS.bind(
								Messages.INVALID_OPERATION_GROUP_NAME_ERROR,
								opGroupName);
			}
			else if ((existingGroupNames != null)
					&& (existingGroupNames.contains(opGroupName)))
			{
				errMsg = Messages.DUPLICATE_OPERATION_GROUP_NAME_ERROR;
			}
		}

		return errMsg;
	}
	
	/**
	 * Determines if the operation name is valid. if it IS, this method returns
	 * null. Otherwise, it returns an error message
	 * 
	 * @param opName
	 * @param existingNames
	 */
	public String isValidOperationName(String opName, List<String> existingNames)
	{
		String errMsg = null;

		if ((opName == null) || ("".equals(opName)))
		{
			errMsg = Messages.EMPTY_OPERATION_NAME_ERROR;
		}
		else
		{
			// As with group names, the format error takes priority over the duplicate error, and
			// the match is case-sensitive.
			if (!getInstance().isValidXMLName(opName))
			{
				errMsg = NLS.bind(
								Messages.INVALID_OPERATION_NAME_ERROR,
								opName);
			}
			else if ((existingNames != null) && (existingNames.contains(opName)))
			{
				errMsg = Messages.DUPLICATE_OPERATION_NAME_ERROR;
			}
		}

		return errMsg;
	}	
}
