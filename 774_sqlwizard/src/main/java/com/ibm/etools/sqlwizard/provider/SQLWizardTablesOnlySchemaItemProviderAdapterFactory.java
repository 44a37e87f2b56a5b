/*
 * Schema provider factory variant whose schema adapter is the tables-only provider, so its trees
 * show no view folders.
 */
package com.ibm.etools.sqlwizard.provider;

import com.ibm.etools.sqlmodel.providers.rdbschema.RDBSchemaItemProviderAdapterFactory;

import org.eclipse.emf.common.notify.Adapter;

public class SQLWizardTablesOnlySchemaItemProviderAdapterFactory
	extends RDBSchemaItemProviderAdapterFactory {

    public static final String copyright = "(c) Copyright IBM Corporation 2001, 2002.";

	public Adapter createRDBSchemaAdapter() {
		return new SQLWizardTablesOnlySchemaItemProvider(this);
	}
}
