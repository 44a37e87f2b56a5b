/*
 * Turns a select statement's ORDER BY clause into grid rows: each order-by expression is wrapped
 * in an OrderTableElement, in the clause's order, and the rows are returned as the viewer's
 * elements.
 */
package com.ibm.etools.sqlwizard.views;

import com.ibm.etools.sqlbuilder.views.GridContentProvider;
import com.ibm.etools.sqlquery.SQLOrderByClause;
import com.ibm.etools.sqlquery.SQLOrderByExpression;
import com.ibm.etools.sqlquery.SQLSelectStatement;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.common.notify.AdapterFactory;

public class OrderGridContentProvider extends GridContentProvider
{
	public static final String copyright = "(c) Copyright Example Co. 2001, 2002."; //$NON-NLS-1$

	public OrderGridContentProvider(AdapterFactory adapterFactory)
	{
		super(adapterFactory);		
	}
	
	public Object[] getElements(Object inputElement)
	{
		if (inputElement instanceof SQLSelectStatement)
		{		
			// The inherited row list is replaced on each call, so rows from an earlier statement
			// do not linger.
			tableElements = new Vector();
			SQLSelectStatement selectStmt = (SQLSelectStatement)inputElement;
			SQLOrderByClause orderBy = selectStmt.getOrderByClause();			
			// A statement with no ORDER BY clause gives an empty array, while input that is not a
			// select statement gives null.
			if (orderBy != null)
			{
				Iterator iter = orderBy.getOrderBy().iterator();
				while (iter.hasNext())
				{
					SQLOrderByExpression item = (SQLOrderByExpression)iter.next();					
					tableElements.add(new OrderTableElement(item));
				}
			}
			return tableElements.toArray();
		}
		else
			return null;
	}

}
