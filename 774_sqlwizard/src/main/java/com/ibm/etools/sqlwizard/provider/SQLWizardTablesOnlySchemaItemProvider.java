/*
 * Schema item provider that lists the schema's base tables directly as its children, with no
 * folder nodes and no derived tables.
 */
package com.ibm.etools.sqlwizard.provider;

import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.sqlmodel.providers.rdbschema.RDBSchemaItemProvider;
import com.ibm.etools.sqlmodel.providers.rdbschema.RDBSchemaItemProviderAdapterFactory;

import java.util.Collection;

public class SQLWizardTablesOnlySchemaItemProvider extends RDBSchemaItemProvider {

    public static final String copyright = "(c) Copyright IBM Corporation 2001, 2002.";

	public SQLWizardTablesOnlySchemaItemProvider(RDBSchemaItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * Shows only the base tables of the schema.
	 */
	public Collection getChildren(Object object) {
		// An object that is not an RDBSchema makes this cast throw ClassCastException.
		RDBSchema sch = (RDBSchema) object;
		return sch.getBaseTables();
	}
}
