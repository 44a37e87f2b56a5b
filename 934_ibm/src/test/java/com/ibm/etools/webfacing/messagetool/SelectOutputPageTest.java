package com.ibm.etools.webfacing.messagetool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

/**
 * The output page: a WebFacing-nature project (type 1) gets JavaScript output next to the
 * project, fixed; a project with a chosen message file (type 3) defaults to Java properties and
 * may pick another location.
 */
public class SelectOutputPageTest {

	@After
	public void tearDown() throws Exception {
		MessageToolTexts.uninstall();
	}

	@Test
	public void projectTypeFixesFormatAndLocation() throws Exception {
		MessageToolTexts.install();
		String where = new File(System.getProperty("java.io.tmpdir")).getAbsolutePath();
		LinkingModule.setProject(MessageToolTexts.project(where));
		Shell shell = new Shell(Display.getDefault());
		try {
			LinkingModule.setProjectType(1);
			SelectOutputPage page = new SelectOutputPage(null, null);
			page.createControl(shell);
			assertEquals(0, LinkingModule.getPrintFormat());
			assertEquals(where, LinkingModule.getLocationText().getText());
			assertFalse(page.useDefaultLocationButton.getEnabled());

			LinkingModule.setProjectType(3);
			page = new SelectOutputPage(null, null);
			page.createControl(shell);
			assertEquals(1, LinkingModule.getPrintFormat());
			assertTrue(page.useDefaultLocationButton.getEnabled());
			assertFalse(page.locationText.getEnabled());
		} finally {
			shell.dispose();
		}
	}
}
