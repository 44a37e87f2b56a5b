/*
 * Query provider factory that replaces the FROM-clause adapter with the wizard's own provider.
 */
package com.ibm.etools.sqlwizard.provider;

import com.ibm.etools.sqlbuilder.provider.QueryItemProviderAdapterFactory;

import org.eclipse.emf.common.notify.Adapter;

public class SWQueryItemProviderAdapterFactory extends QueryItemProviderAdapterFactory {

    public static final String copyright = "(c) Copyright IBM Corporation 2001, 2002.";

	public Adapter createSQLFromClauseAdapter()
	{
		// Built lazily on first request and kept in the inherited field, so later calls share one
		// instance.
		if (sQLFromClauseItemProvider == null)
		{
			sQLFromClauseItemProvider = new SWSQLFromClauseItemProvider(this);
		}
		return sQLFromClauseItemProvider;
	}
}
