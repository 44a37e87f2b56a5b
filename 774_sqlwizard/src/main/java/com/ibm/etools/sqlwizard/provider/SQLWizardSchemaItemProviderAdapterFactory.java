/*
 * Composed adapter factory over the given factories whose schema adapter method returns the
 * two-folder schema provider.
 */
package com.ibm.etools.sqlwizard.provider;

import java.util.Collection;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;

public class SQLWizardSchemaItemProviderAdapterFactory extends ComposedAdapterFactory {

    public static final String copyright = "(c) Copyright IBM Corporation 2001, 2002.";

	public SQLWizardSchemaItemProviderAdapterFactory(Collection factories) {
		super(factories);
	}

	/**
	 * A fresh provider is built on each call, bound to this factory.
	 */
	public Adapter createRDBSchemaAdapter() {
		return new SQLWizardSchemaItemProvider(this);
	}
}
