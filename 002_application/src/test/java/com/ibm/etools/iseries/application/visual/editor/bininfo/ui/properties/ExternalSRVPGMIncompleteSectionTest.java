/*
 * Builds the section shown for a service program that was not collected, on a plain shell, and
 * checks that its control holds one read-only text line. The sheet page is created with
 * sun.misc.Unsafe.allocateInstance, which makes the object without running any constructor, and
 * its factory field is then set by hand. The Page class and this way of making it are reused by
 * the other section tests in this package.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.junit.Test;

/** The properties section of a service program that was not collected: one read-only line. */
public class ExternalSRVPGMIncompleteSectionTest {

	/** A sheet page that only hands out its widget factory (its constructor needs the extension registry). */
	static class Page extends TabbedPropertySheetPage {
		/**
		 * Stays null until the test assigns it, since allocateInstance skips constructors and
		 * field initialisers.
		 */
		TabbedPropertySheetWidgetFactory factory;
		/**
		 * Never runs in these tests: every Page is made by allocateInstance.
		 */
		Page() { super(null); }
		@Override public TabbedPropertySheetWidgetFactory getWidgetFactory() { return factory; }
	}

	@Test
	public void showsTheNotAvailableLineReadOnly() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		try {
			Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
			Field unsafeField = unsafeClass.getDeclaredField("theUnsafe");
			unsafeField.setAccessible(true);
			Page page = (Page) unsafeClass.getMethod("allocateInstance", Class.class).invoke(unsafeField.get(null), Page.class);
			page.factory = new TabbedPropertySheetWidgetFactory();
			ExternalSRVPGMIncompleteSection section = new ExternalSRVPGMIncompleteSection();
			// Before createControls the section has no control.
			assertNull(section.getControl());
			section.createControls(shell, page);
			Control top = section.getControl();
			// Depends on the layout the section builds: the top control's first child is a
			// composite whose first child is the text line.
			Text line = (Text) ((Composite) ((Composite) top).getChildren()[0]).getChildren()[0];
			assertTrue(line.getText().startsWith("The properties of this service program are not available"));
			// Masks the style so only the READ_ONLY bit is compared.
			assertEquals(SWT.READ_ONLY, line.getStyle() & SWT.READ_ONLY);
			// The widget factory holds its own resources and is not a child of the shell, so it is
			// disposed separately.
			page.factory.dispose();
		} finally {
			// Disposing the shell in finally also disposes the section's controls, even when an
			// assertion fails.
			shell.dispose();
		}
	}
}
