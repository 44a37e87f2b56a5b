package com.ibm.etools.esql.lang.helper;

import com.ibm.etools.mft.esql.lang.util.EsqlUtil;
import com.ibm.etools.mft.rdb.RDBBaseProxy;
import com.ibm.etools.mft.rdb.RDBDatabaseProxy;
import com.ibm.etools.mft.rdb.RDBProxyStore;
import com.ibm.etools.mft.rdb.RDBSchemaProxy;
import com.ibm.etools.mft.rdb.RDBTableProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * Helper class for getting RDB information from the RDBProxyStore and Projects
 */
public class EsqlRDBHelper {
    
    public static final String copyright =
        "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * Each helper owns its own proxy store, created in the constructor.
     */
    private RDBProxyStore fRDBProxyStore = null;
    
    public EsqlRDBHelper() {
        fRDBProxyStore = new RDBProxyStore();
    }
    
    /**
     * Return an ESQL reference resource's database collection.
     * 1. in the same project
     * 2. in the referred projects
     * 
     * @param resource the resource whose project is used
     * @param catalogName the database name to filter on, or null for all
     * @return the accessible databases
     */
    public Collection getAccessibleDatabaseFromResource(IResource resource, String catalogName){
    	
        RDBDatabaseProxy database = null;
        Collection proxy_database_collection = fRDBProxyStore.getDatabases();
        
        ArrayList result_database_collection = new ArrayList();
        for(Iterator iter = proxy_database_collection.iterator(); iter.hasNext();){
        		
        	database = (RDBDatabaseProxy)iter.next();
        	
        	// Projects are compared by reference identity, not equals.
        	IProject proxy_database_project = database.getProject();
        	
        	// return database in the same project
        	if(proxy_database_project == resource.getProject()){
        		
        		result_database_collection.add(database);
        	}
        	else{ // return database in the referred projects
        		
        		// Recomputed for every database outside the resource's project; the resource must
        		// not be null.
        		IProject[] reference_projects = EsqlUtil.getReferencedProjects(resource.getProject());
        		
        		for(int index = 0; index < reference_projects.length; index++){
        			if( proxy_database_project == reference_projects[index])
        				result_database_collection.add(database);
        		}
        		
        	}
        } // end of for
        
        // A null catalog name means no filtering; otherwise names match ignoring case.
        if (catalogName == null)
        	return result_database_collection;
        else
        	return filterName(result_database_collection, catalogName);
    }
    
    /**
     * Return the schemas of the databases accessible from the resource.
     * 
     * @param resource the resource whose project is used
     * @param catalogName the database name to filter on, or null for all
     * @param schemaName the schema name to filter on, or null for all
     * @return the accessible schemas
     */
    public Collection getAccessibleSchemasFromResource(IResource resource, String catalogName, String schemaName){
    	
    	ArrayList resultSchemaCollection = new ArrayList();
    	
    	// Each level is built on the one above it: schemas come only from accessible databases,
    	// and tables only from those schemas, so the catalog and schema filters carry through.
    	for(Iterator iter = getAccessibleDatabaseFromResource(resource, catalogName).iterator();iter.hasNext();)
    		resultSchemaCollection.addAll(fRDBProxyStore.getSchemas((RDBDatabaseProxy)iter.next()));
    	
    	if (schemaName == null)
    		return resultSchemaCollection;
    	else
    		return filterName(resultSchemaCollection, schemaName);
    }
    
    
    
    /**
     * Return the tables of the schemas accessible from the resource.
     * 
     * @param resource the resource whose project is used
     * @return the accessible tables
     */
    public Collection getAccessibleTablesFromResource(IResource resource, String catalogName, String schemaName, String tableName){
    	
    	ArrayList resultTableCollection = new ArrayList();
    	
    	for (Iterator iter = getAccessibleSchemasFromResource(resource, catalogName, schemaName).iterator();iter.hasNext();)
    		resultTableCollection.addAll(((RDBSchemaProxy)iter.next()).getTables());

    	if (tableName == null)
    		return resultTableCollection;
    	else
    		return filterName(resultTableCollection, tableName);
    	
    }
	
    /**
     * Returns the columns of the accessible tables, narrowed by each name that is not null; for
     * example, with columnName "ID", a column named "id" also matches.
     */
    public Collection getAccessibleColumnsFromResource(IResource resource, String catalogName, String schemaName, String tableName, String columnName){
    	
    	ArrayList resultColumnCollection = new ArrayList();

    	for (Iterator iter = getAccessibleTablesFromResource(resource, catalogName, schemaName, tableName).iterator();iter.hasNext();)
    		resultColumnCollection.addAll(((RDBTableProxy)iter.next()).getColumns());

    	if (columnName == null)
    		return resultColumnCollection;
    	else
    		return filterName(resultColumnCollection, columnName);
    	
    }
    
    /**
     * Keep only the proxies whose name matches, ignoring case.
     * 
     * @param collection the proxies to filter
     * @param name the name to match
     * @return the matching proxies
     */
    private Collection filterName(Collection collection, String name){
    	ArrayList resultCollection = new ArrayList();
    	
    	for(Iterator iter = collection.iterator(); iter.hasNext();){
    		RDBBaseProxy proxy = (RDBBaseProxy)iter.next();
    		// A proxy whose name is null throws NullPointerException here.
    		if(proxy.getName().equalsIgnoreCase(name)) // case insensitive compare
    			resultCollection.add(proxy);
    	}
    	
    	return resultCollection;
    }
    
}
