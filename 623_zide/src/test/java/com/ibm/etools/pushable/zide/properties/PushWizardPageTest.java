/*
 * Tests PushWizardPage on a real SWT shell, starting and ending each test with an empty system
 * registry so that registered systems never leak between tests. With no system, the page shows the
 * no-remote-systems error and is incomplete. With SYS1 registered and named, it has no error and
 * is complete.
 */
package com.ibm.etools.pushable.zide.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.ftt.projects.view.ProjectViewResources;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifierUtility;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/** The Enable Push (z/OS) wizard's page: no connected system is refused; a signed-on one is offered. */
public class PushWizardPageTest {
	private Shell shell;

	@Before
	public void open() {
		// Without a DISPLAY variable the tests are skipped rather than failed, since a Shell needs
		// a display.
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		ZOSResourceIdentifierUtility.REGISTRY.clear();
		shell = new Shell(Display.getDefault());
	}

	@After
	public void close() {
		// shell is still null when the assumption skipped the test, so disposing is guarded.
		if (shell != null)
			shell.dispose();
		ZOSResourceIdentifierUtility.REGISTRY.clear();
	}

	@Test
	public void noConnectedSystemIsRefused() {
		// the harmless mistake: no z/OS system is defined yet
		PushWizardPage page = new PushWizardPage("push", null, null);
		page.createControl(shell);
		assertEquals(ProjectViewResources.NewPBProjectWizardPage_noRemoteSystems, page.getErrorMessage());
		assertFalse(page.isPageComplete());
	}

	@Test
	public void aSignedOnSystemIsOffered() {
		ZOSResourceIdentifierUtility.REGISTRY.registerSystem("SYS1", "user1");
		PushWizardPage page = new PushWizardPage("push", null, "SYS1");
		page.createControl(shell);
		assertNotEquals(ProjectViewResources.NewPBProjectWizardPage_noRemoteSystems, page.getErrorMessage());
		assertNull(page.getErrorMessage());
		assertTrue(page.isPageComplete());
	}
}
