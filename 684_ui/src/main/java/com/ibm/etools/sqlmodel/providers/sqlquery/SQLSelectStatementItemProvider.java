package com.ibm.etools.sqlmodel.providers.sqlquery;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.AdapterFactory;

import com.ibm.etools.sqlquery.SQLQueryPackage;

/**
 * The item provider of an SQLSelectStatement: its clauses as children.
 */
public class SQLSelectStatementItemProvider extends SQLQueryItemProvider {

	public SQLSelectStatementItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public Collection getChildrenReferences(Object object) {
		SQLQueryPackage p = SQLQueryPackage.eINSTANCE;
		Collection refs = new ArrayList();
		refs.add(p.getSQLSelectStatement_SelectClause());
		refs.add(p.getSQLSelectStatement_FromClause());
		refs.add(p.getSQLSelectStatement_WhereClause());
		refs.add(p.getSQLSelectStatement_GroupByClause());
		refs.add(p.getSQLSelectStatement_HavingClause());
		refs.add(p.getSQLQuery_OrderByClause());
		return refs;
	}
}
