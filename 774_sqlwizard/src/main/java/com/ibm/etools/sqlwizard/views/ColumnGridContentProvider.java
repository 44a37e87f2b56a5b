/*
 * Turns a select statement into grid rows for the column viewer. getElements adapts the input
 * through the adapter factory, then wraps each result-column expression of the select clause in a
 * ColumnTableElement. Any other input yields null, and a statement without a select clause yields
 * an empty array. The adapter interface class is resolved by name once and cached in a static
 * field shared by all instances.
 */
package com.ibm.etools.sqlwizard.views;

import com.ibm.etools.sqlbuilder.views.GridContentProvider;
import com.ibm.etools.sqlquery.SQLExpression;
import com.ibm.etools.sqlquery.SQLSelectClause;
import com.ibm.etools.sqlquery.SQLSelectStatement;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * ColumnGridContentProvider
 * 
 * 
 */
public class ColumnGridContentProvider extends GridContentProvider {
	public static final String copyright = "(c) Copyright Example Systems Inc. 2001, 2002.";
	/**
	 * ColumnGridContentProvider constructor comment.
	 * @param adapterFactory org.eclipse.emf.common.notify.AdapterFactory
	 */
	public ColumnGridContentProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	/**
	 * Returns one column table element per result column of the select statement.
	 * @param element java.lang.Object
	 */
	public Object[] getElements(Object element) {
		// The conditional assigns the cached class on first use, so later calls skip
		// Class.forName; a missing class surfaces as NoClassDefFoundError from classForName.
		adapterFactory.adapt(element,
		  iStructuredItemContentProviderClass == null ?
		  iStructuredItemContentProviderClass =
		   classForName("org.eclipse.emf.edit.provider.IStructuredItemContentProvider") :
		  iStructuredItemContentProviderClass);
		
		if(element instanceof SQLSelectStatement)
		{
			tableElements = new Vector();
			
			SQLSelectClause selectClause = ((SQLSelectStatement)element).getSelectClause();
			if(selectClause != null)
			{
				List expressions = selectClause.getResultColumn();
				for(Iterator i=expressions.iterator();i.hasNext();)
				{
					SQLExpression element1 = (SQLExpression)i.next();
					tableElements.add(new ColumnTableElement(element1));
				}
			}
			return tableElements.toArray();
		}
		else
			return null;
	}
	// Adapter type, looked up by name on first use
	static Class iStructuredItemContentProviderClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
	}
}
