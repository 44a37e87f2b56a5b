/*
 * Checks the static DataSourceV5WizardPage.getDataSourceInfo conversion from a data source model
 * and its connection pool. It also checks the page order of a DataSourceWizard built for v5
 * settings. No shell is used: the wizard's pages are added and queried without creating any
 * controls.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.WizardPage;
import org.junit.Test;

import com.ibm.ejs.models.base.resources.ConnectionPool;
import com.ibm.ejs.models.base.resources.PurgePolicyKind;
import com.ibm.ejs.models.base.resources.impl.ResourcesFactoryImpl;
import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.impl.JdbcFactoryImpl;
import com.ibm.etools.websphere.tools.v51.internal.provisional.JDBCProviderHelper;
import com.ibm.etools.websphere.tools.v51.model.DataSourceInfo;

/**
 * The v5 data source wizard and its page: the page reads a data source and its pool, the wizard
 * shows the v5 page for v5 settings and then the page set after it.
 */
public class DataSourceWizardTest {

	@Test
	public void v5PageReadsTheDataSourceAndItsPool() {
		DataSource ds = new JdbcFactoryImpl().createDataSource();
		// The name holds two spaces, and the info is expected to hold one: "Portal  DS" becomes
		// "Portal DS".
		ds.setName("Portal  DS");
		ds.setJndiName("jdbc/portal");
		ds.setStatementCacheSize(20);
		ds.setDatasourceHelperClassname("com.example.Helper");
		// Max connections 30, reap time 90 and the purge policy are only reachable through the
		// pool, which is attached to the data source before conversion.
		ConnectionPool pool = new ResourcesFactoryImpl().createConnectionPool();
		pool.setMaxConnections(30);
		pool.setReapTime(90);
		pool.setPurgePolicy(PurgePolicyKind.ENTIRE_POOL_LITERAL);
		ds.setConnectionPool(pool);
		DataSourceInfo info = DataSourceV5WizardPage.getDataSourceInfo(ds);
		assertEquals("Portal DS", info.getDsName());
		// No description was set, yet the info reports an empty string rather than null.
		assertEquals("", info.getDsDescription());
		assertEquals(20, info.getDsStatementCacheSize());
		assertEquals("com.example.Helper", info.getDsDatasouceHelperClassname());
		assertEquals(30, info.getDsMaxConnections());
		assertEquals(90, info.getDsReapTime());
		assertSame(PurgePolicyKind.ENTIRE_POOL_LITERAL, info.getDsPurgePolicy());
	}

	@Test
	public void wizardShowsTheV5PageThenTheNextPage() {
		// With these arguments isV5DataSource is expected to report true; the helper points at a
		// path with no runtime behind it.
		DataSourceWizard wizard = new DataSourceWizard(new ArrayList(), new ArrayList(), new DataSourceInfo(),
				new String[0], false, true, new JDBCProviderHelper(new Path("/no/such/runtime")));
		wizard.addPages();
		assertTrue(wizard.isV5DataSource());
		// Index 0 of the pages is the v5 page, so the v5 settings come first.
		assertTrue(wizard.getPages()[0] instanceof DataSourceV5WizardPage);
		WizardPage next = new ResourcePropertiesWizardPage();
		// From the v5 page, getNextPage returns the very page given to setNextPage, compared by
		// identity.
		wizard.setNextPage(next);
		assertSame(next, wizard.getNextPage(wizard.getPages()[0]));
	}
}
