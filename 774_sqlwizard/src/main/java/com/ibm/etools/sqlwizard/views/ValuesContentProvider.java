/*
 * Builds the rows of a values grid for INSERT and UPDATE statements: each column of the target
 * table becomes a ValuesTableElement tied to the domain model, that column and the statement. An
 * insert names its table directly, while an update reaches its table through its update-table
 * correlation. A missing table or correlation gives an empty array, and any other input gives
 * null.
 */
package com.ibm.etools.sqlwizard.views;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlbuilder.views.GridContentProvider;
import com.ibm.etools.sqlquery.SQLCorrelation;
import com.ibm.etools.sqlquery.SQLInsertStatement;
import com.ibm.etools.sqlquery.SQLUpdateStatement;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;

public class ValuesContentProvider extends GridContentProvider
{
	public static final String copyright = "(c) Copyright Example Co. 2001, 2002."; //$NON-NLS-1$
	protected SQLDomainModel domainModel;
	
	public ValuesContentProvider(SQLDomainModel dModel)
	{
		super(dModel.getAdapterFactory());		
		domainModel = dModel;		
	}
	
	public Object[] getElements(Object inputElement)
	{
		// Asks the adapter factory to adapt the input as a structured item content provider before
		// rows are built; the result is not kept.
		adapterFactory.adapt(inputElement, IStructuredItemContentProvider.class);
		
		if (inputElement instanceof SQLInsertStatement)
		{
			// Each call starts a new row list, and the rows follow the table's column order.
			tableElements = new Vector();
			SQLInsertStatement selectStmt = (SQLInsertStatement)inputElement;
			RDBAbstractTable table = (RDBAbstractTable)selectStmt.getReferencedTable();
			if (table == null)
				return tableElements.toArray();
			
			Iterator iter = table.getColumns().iterator();
			while (iter.hasNext())
			{
				RDBColumn col = (RDBColumn)iter.next();
				tableElements.add(new ValuesTableElement(domainModel, col, (SQLInsertStatement)inputElement));
			}
			return tableElements.toArray();
		}
		if (inputElement instanceof SQLUpdateStatement)
		{
			tableElements = new Vector();
			SQLUpdateStatement selectStmt = (SQLUpdateStatement)inputElement;
			SQLCorrelation cor = (SQLCorrelation)selectStmt.getUpdateTable();
			// An update without a target correlation, or a correlation with no referenced table,
			// yields an empty grid rather than null.
			if (cor == null)
				return tableElements.toArray();

			RDBAbstractTable table = (RDBAbstractTable)cor.getReferencedTable();
			if (table == null)
				return tableElements.toArray();
				
			Iterator iter = table.getColumns().iterator();
			while (iter.hasNext())
			{
				RDBColumn col = (RDBColumn)iter.next();
				tableElements.add(new ValuesTableElement(domainModel, col, (SQLUpdateStatement)inputElement));
			}
			
			return tableElements.toArray();
		}
		else
			return null;
	}
	
}
