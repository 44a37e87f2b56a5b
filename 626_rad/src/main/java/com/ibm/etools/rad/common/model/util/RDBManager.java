package com.ibm.etools.rad.common.model.util;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.etools.rad.RADPlugin;
import com.ibm.etools.rad.common.util.DebugUtil;
import com.ibm.etools.rdblib.RDBPlugin;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.sqlmodel.SQLModelHelper;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * Utility routines to work with rdb models in the workbench.
 */
public class RDBManager {
	/**
	 * Saves the specified database to the provided location.
	 * If the specified database already exists there, nothing is saved.
	 * 
	 * @param  database  The database to save to the workbench.
	 * @param  location  The desired location of the database in the workbench.
	 */
	public static void generateDatabase(RDBDatabase database, String location) throws Exception {
		IContainer dbContainer = getDBContainer(location, true);

		// check to see if the given sql database already exists
		RDBDatabase existingDatabase = RSCCoreUIUtil.findDBinFolder(database, dbContainer);
		// Nothing is written when the container already holds a matching database, so an existing
		// model is never overwritten here.
		if (existingDatabase == null) {
			// workbench doesn't already contain the specified database
			// so create a fully qualified version of the source
			database = database.getFullCopy();
			
			// now we need to refactor our database to include all connections, schemas, tables, etc.
			String containerPath = ((IResource)dbContainer).getFullPath().toOSString();
			
			// remove stray characters from start of path
			if (containerPath.startsWith("\\") || containerPath.startsWith("/")) {
				// A leading separator is dropped and a trailing "/" added, so "\Proj\Meta-Model"
				// becomes "Proj\Meta-Model/" before partitioning. A path without a leading
				// separator gets no trailing "/".
				containerPath = containerPath.substring(1) + "/";
			}

			// Partitioning is done on the full copy, so the caller's database object is left
			// untouched; each returned resource is saved in list order.
			List resources = SQLModelHelper.instance().partition(database, containerPath);
			for (Iterator i=resources.iterator(); i.hasNext(); ) {
				Resource res = (Resource)i.next();
				RDBPlugin.save(res);
			}
		}
	}

	/**
	 * Loads the database specified by the given databaseName and location.
	 * 
	 * @param  databaseName  The name of the database to be loaded
	 * @param  location  The location of the database to be loaded
	 * @return  The database found at the given name and location
	 */
	public static RDBDatabase loadDatabase(String databaseName, String location) throws CoreException {
		// get the container where the database should live
		IContainer dbContainer = getDBContainer(location, false);
		if (dbContainer != null) {
			return RSCCoreUIUtil.findDBinFolder(databaseName, dbContainer);
		}
		return null;
	}
	
	
	/**
	 * Deletes the given RDB Schema from the workbench, removing it from the database.
	 */
	public static void deleteSchema(RDBSchema schema) throws Exception {
		RSCCoreUIUtil.deleteSchema(schema);
	}
	
	/**
	 * Deletes the given RDB Database from the workbench, removing it from the overall database.
	 */
	public static void deleteDatabase(RDBDatabase database) throws Exception {
		RSCCoreUIUtil.deleteDatabase(database);
	}
	
	
	/**
	 *  Returns the database container, creating it if it doesn't exist and doCreate is set;
	 *  otherwise a missing container gives null. The location has the format:
	 *   location = ProjectName + FolderName [+ SubFolderName]+
	 */
	protected static IContainer getDBContainer(String location, boolean doCreate) throws CoreException {
		IContainer container = null;
		IPath dbPath = new Path(location);
		IWorkspaceRoot root = RADPlugin.getWorkspace().getRoot();
		
		// The handles fetched in this branch are not kept; only the handle built below is used.
		if (dbPath.segmentCount() == 1 ) {
			root.getProject(dbPath.segment(0)); 
		} else if (dbPath.segmentCount() > 1) {
			root.getFolder(dbPath);
		}
		// The container is always the "Meta-Model" folder under the location path, e.g.
		// "Proj/Data" gives "Proj/Data/Meta-Model"; with doCreate false a missing folder makes
		// this method return null.
		container = root.getFolder(dbPath.append("Meta-Model"));
		if (!container.exists()) {
			if (doCreate) {
				((IFolder)container).create(true, true, null);
			}
			else {
				container = null;
			}
		}
		return container;
	}

	
	protected static EList getSchemasFromTableList(RDBTable[] tables) {
		EList schemas = new EListImpl();
		for (int i=0; i<tables.length; i++) {
			RDBSchema schema = ((RDBAbstractTable)tables[i]).getSchema();
			if (!schemas.contains(schema)) {
				schemas.add(schema);
			}
		}
		return schemas;
	}
	
	
	protected static void clearOldSQLModelResourcesFromContainer(IContainer container) {
		IResource[] containerResources = null;
		try {
			containerResources = container.members();
			List resToDelete = new EListImpl();
			for (int i=0; i < containerResources.length; i++) {
				IResource resource = containerResources[i];
				// Every file whose extension does not end in "dsxmi" is removed, so anything else
				// in the container is lost. A file with no extension makes getFileExtension return
				// null.
				if (resource instanceof IFile && !((IFile) resource).getFileExtension().endsWith("dsxmi")) {
					resToDelete.add(resource);
				}			
			}
			// now go through and delete old model resources from container
			// because we are basically going to recreate them from scratch
			for (int i=0; i < resToDelete.size(); i++) {
				IFile file = (IFile) resToDelete.get(i);
				try {
					file.delete(true, false, null);
				}
				catch (CoreException ce1) {
				}
			}
		}
		catch (CoreException ex) {
		}
	}
	
	
	protected static void clearOldSQLModelResourcesFromContainer(ResourceSet resourceSet, IContainer container, HashSet databases) {
		// set of resources
		HashSet savedResources = new HashSet();
		// table of resources keyed off the string file path
		Hashtable savedDatabaseConnectionResourcesHashTable = getSavedDataBaseConnectionResources(databases, container);
		
		// delete each unreferenced resource from the container and also from the resourceSet
		try {
		IResource[] containerResources = null;
			containerResources = container.members();
			List resToDelete = new EListImpl();
			for (int i=0; i < containerResources.length; i++) {
				IResource resource = containerResources[i];
				// look for a resource that is not currently referenced by a database connection model
				if (resource instanceof IFile && 
					!isResourceNameInList(resource.getProjectRelativePath().toString(), savedDatabaseConnectionResourcesHashTable.keys()) &&
					!((IFile) resource).getFileExtension().endsWith("dsxmi")) {
						resToDelete.add(resource);
						// The matching resource is taken out of the resource set too, so a later
						// lookup cannot return a model whose file is gone.
						removeFromResourceSet(resourceSet, resource.getProjectRelativePath().toString());
				}		
			}
			// now go through and delete old model resources from container
			// because we are basically going to recreate them from scratch
			for (int i=0; i < resToDelete.size(); i++) {
				IFile file = (IFile) resToDelete.get(i);
				try {
					file.delete(true, false, null);
				}
				catch (CoreException ce1) {
					RADPlugin.getPlugin().logError("Failed deleting file when removing rdb resources: " + ce1);
				}
			}

		}
		catch (CoreException ex) {
		}

	}

	
	protected static void removeFromResourceSet(ResourceSet resourceSet, String resourcePath) {
		Resource resourceInSet = resourceSet.getResource(resourcePath);
		if (resourceInSet != null) {
			resourceSet.remove(resourceInSet);
		}
	}
	

	/**
	 * Every element is read even after a match, so the enumeration is always fully consumed.
	 */
	private static boolean isResourceNameInList(String resourceName, Enumeration enumeration) {
		boolean resExists = false;
		while (enumeration.hasMoreElements()){
			String currResString = (String) enumeration.nextElement();
			if (currResString.equals(resourceName)) {
				resExists = true;
			}				
		}
		
		return resExists;
	}
	
	/**
	 * Keys are the file parts of each resource URI and values are the model objects; a database
	 * without a resource contributes nothing.
	 */
	protected static Hashtable getSavedDataBaseConnectionResources(HashSet databases, IContainer container) {
		// build a list of all existing resources referenced from the database connection models
		Hashtable savedResources = new Hashtable();
		
		for (Iterator i=databases.iterator(); i.hasNext(); ) {
			RDBDatabase database = (RDBDatabase)i.next();
			if (database.refResource() != null) {
				savedResources.put(database.refResource().getURI().getFile(), database);
				// get connection resources
				RDBConnection databaseConnection = (RDBConnection) database.getConnection().get(0);
				if (databaseConnection != null) {
					savedResources.put(databaseConnection.refResource().getURI().getFile(), databaseConnection);
				}
				if (database.getRlCon() != null) {
					savedResources.put(database.getRlCon().refResource().getURI().getFile(), database.getRlCon());
				}
				if (database.getSchemata().size() > 0) {
					// get schema resources
					for (Iterator j=database.getSchemata().iterator(); j.hasNext(); ) {
						RDBSchema schema = (RDBSchema) j.next();
						savedResources.put(schema.refResource().getURI().getFile(), schema);
					}
				}	
				for (Iterator k=database.getTableGroup().iterator(); k.hasNext(); ) {
					RDBAbstractTable tableOrHierTable = (RDBAbstractTable) k.next();
					savedResources.put(tableOrHierTable.refResource().getURI().getFile(), tableOrHierTable);
				}						
			}
		}
		return savedResources;
	}
	
	/**
	 * Names are tried as given, then with 0, 1, 2 appended, e.g. "Con", "Con0", "Con1", until no
	 * file in the container starts with the name plus ".".
	 */
	protected static String getNextAvailableConnectionName(IContainer container, String connName) {
		String nextConnectionName = connName;
		int connectionCount = 0;

		boolean hasFoundUnusedConnectionName = false;
		while(!hasFoundUnusedConnectionName) {
			if (isNameUsedInContainerAsConnectionName(container, nextConnectionName)) {
				nextConnectionName = connName + (connectionCount++);
			}
			else {
				hasFoundUnusedConnectionName = true;
			}
		}
			
		return nextConnectionName;
	}
	
	
	protected static boolean isNameUsedInContainerAsConnectionName(IContainer container, String connName) {
		boolean nameExistsInContainer = false;
		
		IResource[] members = null;
		try {
			members = container.members();
			for (int i=0; i<members.length; i++) {
				IResource res = members[i];
				// The match is on a prefix plus ".", so "Con.conxmi" counts as a use of "Con" but
				// "Con0.conxmi" does not.
				if (res instanceof IFile && res.getName().startsWith(connName + ".")) {
					nameExistsInContainer = true;
					break;
				}				
			}
		}
		catch (Exception e) {
		}

		return nameExistsInContainer;
		
	}
	
	public static int tempIndex = 0;
	/**
	 * Saves the list of selected tables to a local model.
	 */
	public static void rdbImportToLocal(RDBTable[] tables, IContainer projectContainer, ResourceSet resourceSet, IProgressMonitor monitor) {
		rdbImportToLocal(tables, projectContainer, null, resourceSet, monitor);
	}
	
	
	public static void rdbImportToLocal(RDBTable[] tables, IContainer projectContainer, IContainer RDBModelContainer, ResourceSet resourceSet, IProgressMonitor monitor) {
		// An empty table array does nothing. The database and connection come from the first table
		// only, so all tables are assumed to share them.
		if (tables.length > 0) {
			// get the database from the first table
			RDBSchema schema = ((RDBAbstractTable)tables[0]).getSchema();
			RDBDatabase database = null;
			if (schema != null) {
				database = schema.getDatabase();
			} 
			else {
				database = ((RDBAbstractTable)tables[0]).getDatabase();
			}
			// get the connection from the db
			RDBConnection connection = (RDBConnection) database.getConnection().get(0);
	
			// if nested resource is not saved, then save off the database link from above
			if (database.refResource() == null) {
				// get rid of old resources in the container
				clearOldSQLModelResourcesFromContainer(projectContainer);
				Path dbPath = null;
				// Without a model container the path is the project container's last segment;
				// otherwise it is the model container's location inside the project container.
				if (RDBModelContainer == null) {
					// this is a case from the resource manager.
					dbPath = new Path(projectContainer.getFullPath().lastSegment());
				}
				else {
					dbPath = new Path(ModelManager.getResourceLocationInContainer(projectContainer, RDBModelContainer));
				}
				List resources = SQLModelHelper.instance().partition(database, dbPath, false);
				for (int i=0; i<resources.size(); i++) {
					Resource res = (Resource) resources.get(i);
					DebugUtil.printLine("BEFORE SAVING RESOURCE:");
					// Each partitioned resource joins the resource set before saving; a save
					// failure is printed and the loop goes on.
					resourceSet.add(res);
					try {
						res.save();
					}
					catch (Exception e) {
						DebugUtil.printLine("Exception occurred:" + e);
					}
					DebugUtil.printLine("AFTER SAVING RESOURCE:" + res);
				}
			}
			
			List newResources = new ArrayList();
			try {
				// build the name prefix for the file resource names below
				IPath projectPath = projectContainer.getFullPath();			
				// The prefix is "<db>_<schema>", or "<db>_RDB" without a schema, e.g.
				// "SAMPLE_ADMIN"; table files become "SAMPLE_ADMIN_<table>.tblxmi".
				String dbNamePrefix = "";
				if (schema != null) {
					dbNamePrefix = database.getName() + "_" + schema.getName();
				}
				else {
					dbNamePrefix = database.getName() + "_" + "RDB";
				}		
					
				// An object already in a resource is saved in place; otherwise a new resource is
				// made and saved in the loop below.
				if (connection.refResource() == null) {
					DebugUtil.printLine("RESOURCE DOESNT EXIST FOR:" + connection.getName());
					// create the connection resource;
					newResources.add(ModelManager.createRDBResource(connection, projectPath + "/" + database.getName() + ".conxmi", resourceSet));
				}
				else {
					DebugUtil.printLine("RESOURCE EXIST FOR:" + connection.getName());
					connection.refResource().save();
				}
				if (database.refResource() == null) {
					DebugUtil.printLine("RESOURCE DOESN'T EXIST FOR:" + database.getName());
					newResources.add(ModelManager.createRDBResource(database, projectPath + "/" + database.getName() + ".dbxmi", resourceSet));
				}
				else {
					DebugUtil.printLine("RESOURCE EXIST FOR:" + database.getName());
					database.refResource().save();
				}		
				if (schema != null) {
					if (schema.refResource() == null) {
						DebugUtil.printLine("RESOURCE DOESNT EXIST FOR:" + schema.getName());
						newResources.add(ModelManager.createRDBResource(schema, projectPath + "/" + dbNamePrefix + ".schxmi", resourceSet));
					}
					else {
						DebugUtil.printLine("RESOURCE EXISTS FOR:" + schema.getName());
						schema.refResource().save();
					}				
				}
				for (int i=0; i<tables.length; i++) {
					if (tables[i].refResource() == null) {
						DebugUtil.printLine("NO RESOURCE FOR:" + ((RDBAbstractTable)tables[i]).getName());
						newResources.add(ModelManager.createRDBResource(tables[i], projectPath + "/" + dbNamePrefix + "_" + ((RDBAbstractTable)tables[i]).getName() + ".tblxmi", resourceSet));
					}
					else {
						DebugUtil.printLine("RESOURCE EXIST FOR:" + ((RDBAbstractTable)tables[i]).getName());
						tables[i].refResource().save();	
					}
				}
				
				// New resources are saved only after all are created; a failure stops the
				// remaining saves and is only printed.
				for (int i=0; i<newResources.size(); i++) {
					Resource res = (Resource) newResources.get(i);
					DebugUtil.printLine("BEFORE SAVING RESOURCE:");
					res.save();
					DebugUtil.printLine("AFTER SAVING RESOURCE:" + res);
				}
			}
			catch (Exception e) {
				DebugUtil.printLine("Exception:" + e.toString());
			}
			
		}
		
		
	}
	
	

	/**
	 * Gets the list of RDBImport resources needed to save the list of selected tables to a local model.
	 */
	public static HashSet getRdbImportToLocalResources(RDBTable[] tables, IContainer container, ResourceSet resourceSet, IProgressMonitor monitor) {
		HashSet localResources = new HashSet();
		
		if (tables.length > 0) {
			// collect the databases referenced by the tables
			HashSet databases = RDBUtil.getDatabasesFromTableList(tables); 
			// remove any existing rdb container resources that aren't referenced by these databases
			clearOldSQLModelResourcesFromContainer(resourceSet, container, databases);
			// now go through the databases and rebuild the database models
			// and any nested connections, schemas, tables
			for (Iterator i=databases.iterator(); i.hasNext(); ) {
				RDBDatabase database = (RDBDatabase)i.next();
				// if nested resource is not saved, then save off database link from above
				if (database.refResource() == null) {
					// make sure the connection name is unique to the folder
					// check current container to see if name exists
					RDBConnection connection = (RDBConnection) database.getConnection().get(0);
					String connectionName = connection.getName();
					// The connection is renamed before partitioning so its file name does not
					// collide with a connection already in the container.
					String nextConnectionName = getNextAvailableConnectionName(container, connectionName);
					connection.setName(nextConnectionName);
					
					Path dbPath = new Path(ModelManager.getResourceLocationInProject(container));
					List resources = SQLModelHelper.instance().partition(database, dbPath, false);
					for (int j=0; j<resources.size(); j++) {
						Resource res = (Resource) resources.get(j);
						resourceSet.add(res);
						try {
							res.save();
						}
						catch (Exception ex1) {
							RADPlugin.getPlugin().logError("Failed saving rdb resource: " + ex1);
						}
						// A resource is returned even when its save failed.
						localResources.add(res);
					}
				}
			}
		}
		return localResources;
	}
	
	
}
