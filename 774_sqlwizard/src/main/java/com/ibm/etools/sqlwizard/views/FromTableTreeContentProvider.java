/*
 * Feeds a tree of from-clause correlations whose children are the columns of the referenced table.
 * getChildren adapts a correlation as a tree item, then copies every column of its referenced
 * table into a new array; any other element gets null. hasChildren answers true for every
 * correlation without loading columns, so an expand marker shows even for a table with no columns.
 * The wrapped provider is kept in a field while its adapter factory goes to the superclass.
 */
package com.ibm.etools.sqlwizard.views;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.sqlquery.SQLCorrelation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;

/**
 * FromTableTreeContentProvider
 * 
 * 
 */
public class FromTableTreeContentProvider extends AdapterFactoryContentProvider {
	public static final String copyright = "(c) Copyright Example Systems Inc. 2001, 2002.";
	protected AdapterFactoryContentProvider adapterContentProvider;
	/**
	 * FromTableTreeContentProvider constructor comment.
	 */
	public FromTableTreeContentProvider(AdapterFactoryContentProvider aAdapterContentProvider) {
		super(aAdapterContentProvider.getAdapterFactory());
		adapterContentProvider = aAdapterContentProvider; 
	}
	public Object[] getChildren(Object element) {
		Collection result = new ArrayList();
	
		if(element instanceof SQLCorrelation)
		{
			// Adapt the new table element to be able to access its columns.
			adapterFactory.adapt(element, iTreeItemContentProviderClass == null ?
				iTreeItemContentProviderClass = 
				classForName("org.eclipse.emf.edit.provider.ITreeItemContentProvider") :
				iTreeItemContentProviderClass);
				
			SQLCorrelation cor = (SQLCorrelation)element;
			if(cor != null)
			{
				RDBAbstractTable table = cor.getReferencedTable() ;
				// The referenced table must not be null here, as it is dereferenced without a
				// check.
				List allColumns = table.getColumns();
				for(Iterator i=allColumns.iterator();i.hasNext();)
				{
					result.add(i.next());
				}
				return result.toArray(); 
			}
			else
				return null;
			
		}
		else
			return null;
	}
	/**
	 * Correlations always have children (their table's columns).
	 * @param object java.lang.Object
	 */
	public boolean hasChildren(Object object) 
	{
		if(object instanceof SQLCorrelation)
		{
			return true;
		}
		else
			return false;
	}
	// Adapter type, looked up by name on first use
	static Class iTreeItemContentProviderClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
	}
}
