/*
 * Collects the child objects of a database model element into a list for a mapping content
 * provider. Each walk method first replaces the shared result list with a new empty one, hands the
 * element to the inherited walker, and returns that list. The handle methods append the database,
 * schema, table, column, procedure or parameter they receive to the current list. Because init
 * assigns a new list rather than clearing the old one, a list returned earlier is not altered by
 * later walks.
 */
package com.ibm.etools.mapping.rdb.emf;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.IMappableContentProvider;
import com.ibm.etools.mapping.rdb.IRdbMapRoot;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rlogic.RLParameter;
import com.ibm.etools.rlogic.RLStoredProcedure;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.ecore.EObject;

public class MapRDBContentProvider extends MapRDBHandler implements IMappableContentProvider
{
	/**
	 * This holds the result list of the latest walk and stays null until init first runs.
	 */
	private List fResults;

	private final EditDomain editDomain;

	public MapRDBContentProvider(EditDomain editDomain)
	{
		super();
		
		this.editDomain = editDomain;
	}
	
	private final void init()
	{
		fResults = new BasicEList();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.emf.IMappableContentProvider#getChildrenFor(java.lang.Object)
	 */
	public List getChildrenFor(Object object)
	{
		return walkEObject((EObject)object);
	}
	
	/**
	 * Resolves the map root to its mappable object through the edit domain; when none is found it
	 * returns the immutable empty list instead of walking.
	 */
	public List getChildrenForRoot(IRdbMapRoot mapRoot)
	{
		EObject targetRoot = editDomain.getMappable(mapRoot);
		List result;
		
		if (targetRoot != null)
			result = walkEObject(targetRoot);
		else
			result = Collections.EMPTY_LIST;
		
		return result;
	}

	public List walkEObject(EObject obj)
	{
		init();

		walker.walkEObject(obj);

		return fResults;
	}

	public List walkDatabase(RDBDatabase db)
	{
		init();

		walker.walkDatabase(db);

		return fResults;
	}

	public List walkSchema(RDBSchema sc)
	{
		init();

		walker.walkSchema(sc);

		return fResults;
	}

	public List walkTable(RDBTable tbl)
	{
		init();

		walker.walkTable(tbl);

		return fResults;

	}

	public List walkColumn(RDBColumn col)
	{
		init();

		return fResults;
	}

	public List walkProcedure(RLStoredProcedure proc)
	{
		init();
		
		walker.walkProcedure(proc);
		
		return this.fResults;
	}
	
	public void handleDatabase(RDBDatabase db)
	{
		fResults.add(db);
	}

	public void handleSchema(RDBSchema sc)
	{
		fResults.add(sc);
	}

	public void handleTable(RDBTable tbl)
	{
		fResults.add(tbl);
	}

	public void handleColumn(RDBColumn col)
	{
		fResults.add(col);
	}

	public void handleParameter(RLParameter parameter) {
		fResults.add(parameter);
		
	}
	public void handleProcedure(RLStoredProcedure procedure) {
		fResults.add(procedure);
		
	}

}
