/*
 * Full select statements show their query and then their ORDER BY clause as children. Only the
 * child references are overridden; the label and parent come from SQLQueryItemProvider.
 */
package com.ibm.etools.sqlmodel.providers.sqlquery;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.AdapterFactory;

import com.ibm.etools.sqlquery.SQLQueryPackage;

/**
 * The item provider of an SQLFullSelectStatement: its clauses as children.
 */
public class SQLFullSelectStatementItemProvider extends SQLQueryItemProvider {

	public SQLFullSelectStatementItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public Collection getChildrenReferences(Object object) {
		SQLQueryPackage p = SQLQueryPackage.eINSTANCE;
		// A new list is built on each call, and its order is the order of the references.
		Collection refs = new ArrayList();
		refs.add(p.getSQLFullSelectStatement_Query());
		refs.add(p.getSQLQuery_OrderByClause());
		return refs;
	}
}
