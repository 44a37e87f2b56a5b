/*
 * UPDATE statements show their target table, SET clause and WHERE clause as children, in that
 * order. Labels and the parent come from SQLQueryItemProvider, so only the child references
 * differ.
 */
package com.ibm.etools.sqlmodel.providers.sqlquery;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.AdapterFactory;

import com.ibm.etools.sqlquery.SQLQueryPackage;

/**
 * The item provider of an SQLUpdateStatement: its clauses as children.
 */
public class SQLUpdateStatementItemProvider extends SQLQueryItemProvider {

	public SQLUpdateStatementItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public Collection getChildrenReferences(Object object) {
		SQLQueryPackage p = SQLQueryPackage.eINSTANCE;
		// The list order is the order in which these three clauses appear under the statement.
		Collection refs = new ArrayList();
		refs.add(p.getSQLUpdateStatement_UpdateTable());
		refs.add(p.getSQLUpdateStatement_SetClause());
		refs.add(p.getSQLUpdateStatement_WhereClause());
		return refs;
	}
}
