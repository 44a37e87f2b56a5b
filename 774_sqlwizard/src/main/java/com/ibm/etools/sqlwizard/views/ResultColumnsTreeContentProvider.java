/*
 * Supplies a tree of correlated tables and their columns for a result-column view. A table
 * correlation node lists the columns of its referenced table. Once the select statement has any
 * result columns, only the columns that the select clause finds are listed. The select statement
 * must be set through setSelectStatement before a correlation's children are asked for, since the
 * filtering reads its select clause.
 */
package com.ibm.etools.sqlwizard.views;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.sqlquery.SQLCorrelation;
import com.ibm.etools.sqlquery.SQLSelectClause;
import com.ibm.etools.sqlquery.SQLSelectStatement;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;

public class ResultColumnsTreeContentProvider extends AdapterFactoryContentProvider
{
	public static final String copyright = "(c) Copyright Example Co. 2001, 2002."; //$NON-NLS-1$
	
	protected AdapterFactoryContentProvider adapterContentProvider;
	SQLSelectStatement selectStatement;
	
	/**
	 * Constructor for ResultColumnsTreeContentProvider
	 */
	public ResultColumnsTreeContentProvider(AdapterFactoryContentProvider someAdapterContentProvider)
	{
		super(someAdapterContentProvider.getAdapterFactory());
		adapterContentProvider = someAdapterContentProvider;
	}
	
	/**
	 * @see ITreeContentProvider#getChildren(Object)
	 * This is the 'next level' and in our case the columns or correlation name
	 */
	public Object[] getChildren(Object object)
	{		
		// Only correlations have children; columns are leaves, matching hasChildren, and any other
		// object yields null.
		if(object instanceof SQLCorrelation)
		{		
			SQLSelectClause selectClause = selectStatement.getSelectClause();
					
			adapterFactory.adapt(object, ITreeItemContentProvider.class);
			Iterator cols;
			SQLCorrelation cor = (SQLCorrelation)object;
						
			Vector v = new Vector();
			cols = cor.getReferencedTable().getColumns().iterator();			
			// check if there is a selection
			boolean selFound = selectClause.getResultColumn().size() > 0;
			
			while (cols.hasNext())
			{
				RDBColumn col = (RDBColumn)cols.next();
				if (selFound)
				{
					Object obj = selectClause.findColumn(col);
					if (obj != null)
						v.add(col);
				}
				else
					v.add(col);
			}
			
			return v.toArray();
		}
		return null;
	}	
	
	public boolean hasChildren(Object object)
	{			
		// Every correlation reports children, even when filtering leaves none.
		if (object instanceof SQLCorrelation)
			return true;
		else
			return false;
	}
	
	public void setSelectStatement (SQLSelectStatement aSelect) 
	{
		selectStatement = aSelect;
	}
	
}
