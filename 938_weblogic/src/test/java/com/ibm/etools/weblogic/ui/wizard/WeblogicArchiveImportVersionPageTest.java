package com.ibm.etools.weblogic.ui.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.SWTError;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * The WebLogic version page of the archive import wizards: the version of the archive is checked by
 * default; an archive with 7.0 descriptors imported for 6.1 only (the harmless mistake) is reported as
 * incompatible; no version at all leaves the page incomplete.
 */
public class WeblogicArchiveImportVersionPageTest {

	private Display display;
	private Shell shell;

	/** An import page whose archive carries the given WebLogic descriptor version. */
	static class Page extends WeblogicArchiveImportVersionPage {
		final String version;
		Page(String version) {
			super("version", null);
			this.version = version;
		}
		protected void initializePageProperties() {
		}
		protected void determineArchiveVersion() {
			archiveVersion = version;
		}
		protected String getArchivePath() {
			return "/tmp/app.ear";
		}
	}

	@Before
	public void setUp() {
		try {
			display = Display.getDefault();
		} catch (SWTError | UnsatisfiedLinkError e) {
			Assume.assumeNoException("no display (run under xvfb-run)", e);
		}
		shell = new Shell(display);
	}

	@After
	public void tearDown() {
		if (shell != null)
			shell.dispose();
	}

	@Test
	public void archiveVersionCheckedByDefault() {
		Page page = new Page("wls70");
		page.createControl(shell);
		page.setVisible(true);
		assertTrue(page.getUserSelectedVersions().contains("wls70"));
		assertTrue(page.isPageComplete());
		assertNull(page.getErrorMessage());
	}

	@Test
	public void wls70ArchiveFor61OnlyIsIncompatible() {
		Page page = new Page("wls70");
		page.createControl(shell);
		page.setVisible(true);
		page.toggleWeblogic70(false);
		page.toggleWeblogic61(true);
		page.validateArchiveCompatibility();
		assertEquals(WeblogicArchiveMessages.getString("ImportVersionPage.uncompatible_archive"), page.getErrorMessage());
		page.toggleWeblogic61(false);
		page.validateArchiveCompatibility();
		assertFalse(page.isPageComplete());
		assertEquals(WeblogicArchiveMessages.getString("ImportVersionPage.no_weblogic_selected"), page.getErrorMessage());
	}
}
