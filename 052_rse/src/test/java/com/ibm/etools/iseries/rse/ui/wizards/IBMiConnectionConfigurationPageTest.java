/*
 * Builds the IBM i connection configuration page against a stub subsystem configuration and reads
 * back the text of its last history combo, the CCSID field. The CCSID system property is set first
 * and cleared after the test, so each case starts from a known value.
 */
package com.ibm.etools.iseries.rse.ui.wizards;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.ui.widgets.SystemHistoryCombo;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The connection configuration page starts its CCSID field at the default CCSID set for new connections, if any. */
public class IBMiConnectionConfigurationPageTest {

	private static String ccsidField() {
		// The proxy answers getId with the object subsystem's id and returns null for every other
		// call.
		ISubSystemConfiguration config = (ISubSystemConfiguration) Proxy.newProxyInstance(IBMiConnectionConfigurationPageTest.class.getClassLoader(),
				new Class<?>[] { ISubSystemConfiguration.class }, (p, m, a) -> m.getName().equals("getId") ? "com.ibm.etools.iseries.subsystems.qsys.objects" : null);
		Shell shell = new Shell(Display.getDefault());
		shell.setLayout(new GridLayout());
		try {
			IBMiConnectionConfigurationPage page = new IBMiConnectionConfigurationPage(new IBMiNewConnectionWizard(), config, null);
			// createContents builds the page's controls inside the shell; its children are
			// searched below.
			Composite c = (Composite) page.createContents(shell);
			String last = null;
			// Keeps overwriting last, so the text of the final SystemHistoryCombo wins; with no
			// combo at all the result stays null.
			for (Control child : c.getChildren())
				if (child instanceof SystemHistoryCombo)
					last = ((SystemHistoryCombo) child).getText(); // the CCSID combo comes after the ASP one
			return last;
		} finally {
			// Each call builds and disposes its own shell, so the two calls in the test read
			// freshly built pages.
			shell.dispose();
		}
	}

	@Test
	public void ccsidFieldStartsAtTheDefaultCcsid() {
		try {
			System.setProperty("com.ibm.etools.iseries.connection.ccsid", "1208");
			// With the property at "1208", the new page's CCSID field shows "1208".
			assertEquals("1208", ccsidField());
			System.setProperty("com.ibm.etools.iseries.connection.ccsid", "EBCDIC");
			// A value that is not a number, such as "EBCDIC", leaves the field empty.
			assertEquals("", ccsidField());
		} finally {
			// Clearing in finally keeps the property from leaking into later tests even when an
			// assertion fails.
			System.clearProperty("com.ibm.etools.iseries.connection.ccsid");
		}
	}
}
