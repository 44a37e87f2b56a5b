/*
 * WITH statements show their common table content and then their full select as children. Only the
 * child references are overridden here; the rest is inherited from SQLQueryItemProvider.
 */
package com.ibm.etools.sqlmodel.providers.sqlquery;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.AdapterFactory;

import com.ibm.etools.sqlquery.SQLQueryPackage;

/**
 * The item provider of an SQLWithStatement: its clauses as children.
 */
public class SQLWithStatementItemProvider extends SQLQueryItemProvider {

	public SQLWithStatementItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public Collection getChildrenReferences(Object object) {
		SQLQueryPackage p = SQLQueryPackage.eINSTANCE;
		// A fresh list is built on each call, so callers may change it.
		Collection refs = new ArrayList();
		refs.add(p.getSQLWithStatement_Content());
		refs.add(p.getSQLWithStatement_FullSelect());
		return refs;
	}
}
