/*
 * Collects the database, schema, table, column and stored-procedure model objects that the
 * inherited RDBContentWalker reports for a starting node, and returns them as a list. Each walk
 * method first replaces the result list and then runs the walker. The walker calls back into the
 * handle methods here, and each one appends its argument, so the list holds the reported objects
 * in callback order. The list is shared instance state, so one walk must finish before the next
 * one starts.
 */
package com.ibm.etools.mapping.rdb.emf;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.IMappableContentProvider;
import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSet;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSetColumn;
import com.ibm.etools.mapping.maplang.StoredProcedureReturnValue;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.rdb.IRdbMapRoot;

import java.util.Collections;
import java.util.List;

import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.ecore.EObject;

public class MapRDBContentProvider extends MapRDBHandler implements IMappableContentProvider 
{
	public static final String copyright = "Licensed Material - Property of Acme Vendor 5724-E11, 5724-E26 "
        + "(c)Copyright Acme Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights "
        + "- Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";
	
	/**
	 * Null until a walk method first runs init, so the handle callbacks depend on a walk having
	 * started.
	 */
	private List fResults;
	/**
	 * Resolves a map root to its mappable model object for getChildrenForRoot.
	 */
	private final EditDomain editDomain;
	
	public MapRDBContentProvider(EditDomain editDomain)
	{
		this.editDomain = editDomain;
	}
	
	/**
	 * Allocates a new list instead of clearing the old one, so a list returned by an earlier walk
	 * keeps its contents after the next walk.
	 */
	private final void init()
	{
		fResults = new BasicEList();
	}
	
    @Override
    public List getChildrenFor(Object element)
    {
        // Any argument that is not an EObject fails here with a ClassCastException.
        return walkEObject((EObject)element);
    }
	
	/**
	 * Uses the EditDomain.getMappable(root) method to retrieve the map
	 * model object for this root. If the mappable EObject is not null, then we
	 * have something we can walk to find children.
	 * 
	 * @param rdb rdb root node in the map model
	 * @return empty or non-empty collection of EObjects
	 */
	public List getChildrenForRoot(IRdbMapRoot rdb)
	{
		EObject eo = editDomain.getMappable(rdb);
		if (eo != null)
		{
			return walkEObject(eo);
		}
		else
		{
			// Returned when the root has no mappable object. This shared list is immutable, so
			// callers must not add to it.
			return Collections.EMPTY_LIST;
		}
	}
	
	public List walkEObject(EObject element)
	{
		init();
		walker.walkEObject(element);
		return fResults;
	}
    
    public List walkDatabase(Database database)
    {
        init();
        walker.walkDatabase(database);
        return fResults;
    }
    
    public List walkSchema(Schema schema)
    {
        init();
        walker.walkSchema(schema);
        return fResults;
    }
    
    public List walkTable(Table table)
    {
        init();
        walker.walkTable(table);
        return fResults;
    }
    
    /**
     * Resets the results but does not call the walker, so it always returns a new empty list.
     */
    public List walkColumn(Column column)
    {
        init();
        return fResults;
    }

    public List walkStoredProcedure(StoredProcedureStatement procedure)
    {
        init();
        walker.walkStoredProcedure(procedure);
        return fResults;
    }
    
    @Override
    public void handleDatabase(Database database)
    {
        // Each handle callback appends without a duplicate check, so an object reported twice
        // appears twice.
        fResults.add(database);
    }
    
    @Override
    public void handleSchema(Schema schema)
    {
        fResults.add(schema);
    }
    
    @Override
    public void handleTable(Table table)
    {
        fResults.add(table);
    }
    
    @Override
    public void handleColumn(Column column)
    {
        fResults.add(column);
    }

    @Override
    public void handleStoredProcedureParameter(StoredProcedureParameterStatement statement) 
    {
        fResults.add(statement);
    }

    @Override
    public void handleStoredProcedure(StoredProcedureStatement statement) 
    {
        fResults.add(statement);
    }

    @Override
    public void handleStoredProcedureReturnValue(StoredProcedureReturnValue statement) 
    {
        fResults.add(statement);        
    }

    @Override
    public void handleStoredProcedureResultSet(StoredProcedureResultSet statement) 
    {
        fResults.add(statement);
    }

    @Override
    public void handleStoredProcedureResultSetColumn(StoredProcedureResultSetColumn statement) 
    {
        fResults.add(statement);
    }

}
