package com.ibm.etools.systems.projects.internal.ui.wizard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryStrategy;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The makefile page of the remote project wizards: the template list is usable only while
 * "add a makefile" is checked; with no remote makefile in the way the page stays complete.
 */
public class RemoteProjectMakefilePageTest {

	/** An empty extension registry: no makefile templates are contributed. */
	@BeforeClass
	public static void wireRegistry() throws Exception {
		if (RegistryFactory.getRegistry() == null) {
			final IExtensionRegistry registry = RegistryFactory.createRegistry(new RegistryStrategy(null, null), new Object(), null);
			RegistryFactory.setDefaultRegistryProvider(() -> registry);
		}
	}

	@Test
	public void templatesFollowTheCheckbox() {
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		Shell shell = new Shell(Display.getDefault());
		try {
			RemoteProjectMakefilePage page = new RemoteProjectMakefilePage("page4");
			page.createControl(shell);
			Button check = find(page.getControl(), Button.class);
			Table table = find(page.getControl(), Table.class);
			assertFalse(check.getSelection());
			assertFalse(table.isEnabled());

			check.setSelection(true);
			check.notifyListeners(SWT.Selection, null);
			// no main page before it: no remote makefile to refuse
			assertTrue(table.isEnabled());
			assertTrue(page.isPageComplete());
			assertNull(page.getErrorMessage());

			check.setSelection(false);
			check.notifyListeners(SWT.Selection, null);
			assertFalse(table.isEnabled());
			assertTrue(page.isPageComplete());
		} finally {
			shell.dispose();
		}
	}

	private static <T extends Control> T find(Control control, Class<T> type) {
		if (type.isInstance(control))
			return type.cast(control);
		if (control instanceof Composite)
			for (Control c : ((Composite) control).getChildren()) {
				T found = find(c, type);
				if (found != null)
					return found;
			}
		return null;
	}
}
