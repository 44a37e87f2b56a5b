/*
 * Lists the outline children of a plain select statement: the expressions marked as result columns
 * or, when none is marked, every column of every table in its from clause. It applies the same
 * rules as the full select provider but starts from the statement itself and records nothing in
 * the factory. Only classes in this package can construct it, as
 * MappingSQLQueryItemProviderAdapterFactory does.
 */
package com.ibm.etools.mapping.util.provider.sqlquery;

import org.eclipse.emf.common.notify.AdapterFactory;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLSelectStatementItemProvider;
import com.ibm.etools.sqlquery.SQLColumnExpression;
import com.ibm.etools.sqlquery.SQLCorrelation;
import com.ibm.etools.sqlquery.SQLExpression;
import com.ibm.etools.sqlquery.SQLFunctionInvocationExpression;
import com.ibm.etools.sqlquery.SQLSelectClause;
import com.ibm.etools.sqlquery.SQLSelectStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class  MappingSQLSelectStatementItemProvider extends SQLSelectStatementItemProvider {

	static final public String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
	MappingSQLSelectStatementItemProvider(AdapterFactory adapterFactory) {
		super( adapterFactory);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.emf.edit.provider.ItemProviderAdapter#getChildren(java.lang.Object)
	 */
	public Collection getChildren(Object object) {
	
		// A new list on every call, which may mix SQLColumnExpression,
		// SQLFunctionInvocationExpression and RDBColumn objects.
		Collection columns = new ArrayList();
		SQLSelectStatement select = (SQLSelectStatement) object;
		SQLSelectClause selectClause = select.getSelectClause();
		Collection results = selectClause.getResultColumn();
	
		Iterator resIterator = results.iterator();
		// Counts every marked expression, including kinds not added below, so any marked
		// expression turns off the from-clause fallback.
		int resCount = 0;
		while (resIterator.hasNext()) {
			SQLExpression expr = (SQLExpression) resIterator.next();
			if (expr.getIsResultColumn()){
				resCount++;
			
				if (expr instanceof SQLColumnExpression) {
					columns.add((SQLColumnExpression) expr);
					SQLColumnExpression rcol = (SQLColumnExpression) expr;
					RDBColumn col = rcol.getReferencedColumn();
				}
				else if (expr instanceof SQLFunctionInvocationExpression) {
					columns.add((SQLFunctionInvocationExpression) expr);
				}
			}
		}
		// Correlations whose referenced table is not an RDBTable add nothing, and a table named by
		// two correlations has its columns listed twice.
		if (resCount == 0) {
			// if no columns in the select clause, then list all columns in all tables in the from clause
			SQLSelectStatement stmt = (SQLSelectStatement) object;
			Collection correlations = stmt.getFromClause().getAllTables();
			Iterator correlationsIter = correlations.iterator();
			while (correlationsIter.hasNext()) {
				SQLCorrelation correlation = (SQLCorrelation) correlationsIter.next();
				Object obj = correlation.getReferencedTable();
				if (obj instanceof RDBTable) {
					RDBTable rdbTable = (RDBTable) obj;				
					Iterator columnsIterator = rdbTable.getColumns().iterator();
					while (columnsIterator.hasNext()) {
						RDBColumn rdbColumn = (RDBColumn) columnsIterator.next();				
						columns.add((RDBColumn) rdbColumn);
					}
				}
			}		
		}
		// Empty when no expression is marked and the from clause lists no RDBTable.
		return columns;
	}

}
