/*
 * Builds the outline children of a full select statement from the select statement held in its
 * first query group. The children are the expressions marked as result columns or, when none is
 * marked, every column of every table in the from clause. Before building, getChildren stores the
 * statement in the owning MappingSQLQueryItemProviderAdapterFactory, and
 * MappingSQLColumnExpressionItemProvider.getParent reads it back from there, so expanded column
 * nodes report this statement as their parent. Only classes in this package can construct it, as
 * the factory does.
 */
package com.ibm.etools.mapping.util.provider.sqlquery;

import org.eclipse.emf.common.notify.AdapterFactory;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLFullSelectStatementItemProvider;
import com.ibm.etools.sqlquery.SQLColumnExpression;
import com.ibm.etools.sqlquery.SQLCorrelation;
import com.ibm.etools.sqlquery.SQLExpression;
import com.ibm.etools.sqlquery.SQLFullSelectStatement;
import com.ibm.etools.sqlquery.SQLFunctionInvocationExpression;
import com.ibm.etools.sqlquery.SQLQuery;
import com.ibm.etools.sqlquery.SQLQueryGroup;
import com.ibm.etools.sqlquery.SQLSelectClause;
import com.ibm.etools.sqlquery.SQLSelectStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.sqlquery.SQLFullSelectStatement}
 * object.
 */

public class MappingSQLFullSelectStatementItemProvider extends SQLFullSelectStatementItemProvider {
	static final public String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

	MappingSQLFullSelectStatementItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the result columns of the first query group's select statement,
	 * and remembers the full select statement in the adapter factory.
	 */
	public Collection getChildren(Object object) {
		MappingSQLQueryItemProviderAdapterFactory adapterFactory = (MappingSQLQueryItemProviderAdapterFactory) getAdapterFactory();
		// Stored first so that column expression nodes name this statement as parent; the value
		// stays in the factory until another full select statement is expanded.
		adapterFactory.setFullSelectStatement((SQLFullSelectStatement) object);
		Collection columns = new ArrayList();
		// The query is cast to a collection of query groups and only its first element is
		// examined; if that element is not a SQLQueryGroup, or its query is not a
		// SQLSelectStatement, the returned list is empty.
		Object rtnObj = ((SQLFullSelectStatement) object).getQuery();
		Collection groups = (Collection) rtnObj;
		Iterator groupsIterator = groups.iterator();
		Object firstGroup = groupsIterator.next();
		if (firstGroup instanceof SQLQueryGroup) {
			SQLQueryGroup aGroup = (SQLQueryGroup) firstGroup;
			SQLQuery aQuery = aGroup.getQuery();
			if (aQuery instanceof SQLSelectStatement) {
				SQLSelectStatement select = (SQLSelectStatement) aQuery;
				SQLSelectClause selClause = select.getSelectClause();
				Collection results = selClause.getResultColumn();

				Iterator resIterator = results.iterator();
				// Counts every marked result column, not only those added, so a marked expression
				// that is neither a column nor a function invocation is left out of the list yet
				// still turns off the fallback below; for example, one marked literal gives
				// resCount 1 and an empty list.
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
				// Correlations whose referenced table is not an RDBTable add nothing; columns come
				// in from-clause order, then table column order, and a table named in two
				// correlations is listed twice.
				if (resCount == 0) {
					// if no columns in the select clause, then list all columns in all tables in the from clause
					SQLSelectStatement stmt = select;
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
			} //end if select statement
		}
		// The list can mix SQLColumnExpression, SQLFunctionInvocationExpression and RDBColumn
		// objects.
		return columns;
	}

}
