package com.ibm.etools.sqlwizard.provider;

import static org.junit.Assert.*;

import org.eclipse.emf.common.notify.Adapter;
import org.junit.Test;

/** The wizard's query factory hands out its own FROM clause provider, one shared by all FROM clauses. */
public class SWQueryItemProviderAdapterFactoryTest {
	@Test
	public void fromClauseProviderIsTheWizardsAndShared() {
		SWQueryItemProviderAdapterFactory f = new SWQueryItemProviderAdapterFactory();
		Adapter a = f.createSQLFromClauseAdapter();
		assertTrue(a instanceof SWSQLFromClauseItemProvider);
		assertSame(a, f.createSQLFromClauseAdapter());
	}
}
