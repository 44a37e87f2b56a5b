/*
 * Drives the Enable Push wizard's managed-sync page and the project's remote property page on a
 * real shell. The system registry of ZOSResourceIdentifierUtility is changed step by step. The
 * tests check the error message and completion state after each change, and the properties the
 * page returns.
 */
package com.ibm.etools.pushable.ui.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.pushable.ui.PushablePropertyPage;
import com.ibm.etools.pushable.ui.TestPlugin;
import com.ibm.etools.pushable.ui.internal.PushableUINLS;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifierUtility;

import java.util.Properties;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * The managed synchronization settings of the Enable Push wizard's page and of the project's
 * remote properties page: a mapping that uses &lt;HLQ&gt; while no high-level qualifier can be
 * chosen is refused; a signed-on system offers its qualifier.
 */
public class ManagedSyncPageTest {

	private Shell shell;

	@Before
	public void open() {
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		new TestPlugin();
		// The registry is cleared before and after each test, so every test starts with no known
		// systems and leaves none behind.
		ZOSResourceIdentifierUtility.REGISTRY.clear();
		shell = new Shell(Display.getDefault());
	}

	@After
	public void close() {
		if (shell != null)
			shell.dispose();
		ZOSResourceIdentifierUtility.REGISTRY.clear();
	}

	/**
	 * One row uses <HLQ> and one has a fixed data set name, so a qualifier is needed because of
	 * the first row.
	 */
	private static Properties settings(String host) {
		Properties p = new Properties();
		p.setProperty("com.ibm.etools.pushable.enableManagedSync", "true");
		p.setProperty("com.ibm.etools.pushable.hostName", host);
		p.setProperty("com.ibm.etools.pushable.mappingsTable", "cbl|mvs|<HLQ>.COBOL\njcl|mvs|PROD.JCL\n");
		return p;
	}

	@Test
	public void wizardPageNeedsAQualifierForHlqMappings() {
		ManagedSyncPage page = new ManagedSyncPage("managed", null);
		page.createControl(shell);
		page.setProperties(settings("SYS1"));
		// No system is registered at all.
		assertEquals(PushableUINLS.ERROR_MANG_SYNC_NO_SYSTEMS, page.getErrorMessage());
		assertFalse(page.isPageComplete());

		// a known system the workbench is not signed on to: no qualifier to offer
		ZOSResourceIdentifierUtility.REGISTRY.registerSystem("SYS1", null);
		page.setProperties(settings("SYS1"));
		assertEquals(PushableUINLS.ERROR_NO_HLQ, page.getErrorMessage());
		assertFalse(page.isPageComplete());

		// A signed-on user id is registered, and the page offers it upper-cased as the qualifier.
		ZOSResourceIdentifierUtility.REGISTRY.registerSystem("SYS1", "user1");
		page.setProperties(settings("SYS1"));
		assertNull(page.getErrorMessage());
		assertTrue(page.isPageComplete());
		Properties chosen = page.getProperties();
		assertEquals("SYS1", chosen.getProperty("com.ibm.etools.pushable.hostName"));
		assertEquals("USER1", chosen.getProperty("com.ibm.etools.pushable.HLQ"));
		// The table comes back unchanged: <HLQ> stays a placeholder and is not replaced.
		assertEquals("cbl|mvs|<HLQ>.COBOL\njcl|mvs|PROD.JCL\n", chosen.getProperty("com.ibm.etools.pushable.mappingsTable"));
	}

	@Test
	public void propertyPageRefusesOkWithoutAQualifier() {
		ZOSResourceIdentifierUtility.REGISTRY.registerSystem("SYS1", null);
		PushablePropertyPage page = new PushablePropertyPage(settings("SYS1"));
		page.createControl(shell);
		// The property page validates when it is created, so the error shows before any input.
		assertEquals(PushableUINLS.ERROR_NO_HLQ, page.getErrorMessage());
		assertFalse(page.performOk());
	}
}
