/*
 * Exercises the Java package import and export edit helpers on a real SWT shell. Each test finds
 * the helper's widgets by walking the shell's control tree, then types into the text field and
 * fires Selection events as a user would. Each test skips when no X display is set and disposes
 * its shell in a finally block. The add test expects a repeated package, once trimmed, to be
 * listed once. The edit test expects a blank name to disable OK and expects updateData to write
 * the typed name into the export.
 */
package com.ibm.etools.sca.internal.java.ui.contribution.editor.java;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.sca.contribution.javaContribution.JavaExport;
import com.ibm.etools.sca.contribution.javaContribution.JavaImport;
import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.ImportExportWrapper;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Assume;
import org.junit.Test;

/** The Add and Edit dialogs of Java package imports/exports in the contribution editor. */
public class JavaEditHelpersTest {

	/**
	 * Walks the tree depth-first and adds each parent before its children, so a later match in the
	 * caller's loop is later in tree order.
	 */
	private static void collect(Composite c, List<Control> out) {
		for (Control child : c.getChildren()) {
			out.add(child);
			if (child instanceof Composite)
				collect((Composite) child, out);
		}
	}

	@Test
	public void addImportsListsTypedPackagesOnce() {
		// Assume skips the test instead of failing it when the DISPLAY variable is unset, since no
		// Shell can be created without a display.
		Assume.assumeTrue(System.getenv("DISPLAY") != null);
		Shell shell = new Shell(Display.getDefault());
		try {
			shell.setLayout(new GridLayout(1, false));
			JavaImportEditHelper helper = new JavaImportEditHelper();
			helper.setIsAdd();
			helper.createControls(shell);
			Button ok = new Button(shell, SWT.PUSH);
			// The OK button is created by the test and passed to the helper; the test expects the
			// helper to keep it disabled until a package is added.
			helper.setOKButton(ok);
			assertFalse(ok.getEnabled());

			List<Control> controls = new ArrayList<Control>();
			collect(shell, controls);
			Text name = null;
			Button add = null;
			for (Control c : controls) {
				// Keeps the last Text in tree order as the package name field.
				if (c instanceof Text) name = (Text) c;
				if (c instanceof Button && "Add...".equals(((Button) c).getText())) add = (Button) c;
			}
			assertFalse(add.getEnabled()); // nothing typed yet
			// The second entry has spaces around the first entry's package. The test expects it to
			// count as a duplicate, so three adds leave two entries.
			for (String typed : new String[] { "com.acme.orders", " com.acme.orders ", "com.acme.stock" }) {
				name.setText(typed);
				// Firing the Selection event with a null event runs the Add button's listeners
				// directly, with no real click.
				add.notifyListeners(SWT.Selection, null);
			}
			assertTrue(ok.getEnabled());
			// The data is read only after updateData, which moves the dialog's state into the
			// wrappers.
			helper.updateData();
			List<ImportExportWrapper> data = helper.getData();
			assertEquals(2, data.size()); // the repeated package is listed once
			assertEquals("com.acme.orders", ((JavaImport) data.get(0).getData()).getPackageName());
			assertEquals("com.acme.stock", ((JavaImport) data.get(1).getData()).getPackageName());
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void editExportRefusesBlankAndStoresTheName() {
		Assume.assumeTrue(System.getenv("DISPLAY") != null);
		Shell shell = new Shell(Display.getDefault());
		try {
			shell.setLayout(new GridLayout(1, false));
			JavaExport export = (JavaExport) new JavaExportObjectFactory().newObject();
			export.setPackageName("com.acme.api");
			JavaExportEditHelper helper = new JavaExportEditHelper();
			// The wrapper's key is the export's runtime class name.
			helper.setData(new ImportExportWrapper(export.getClass().getName(), export));
			helper.createControls(shell);
			Button ok = new Button(shell, SWT.PUSH);
			helper.setOKButton(ok);
			List<Control> controls = new ArrayList<Control>();
			collect(shell, controls);
			Text name = null;
			for (Control c : controls)
				if (c instanceof Text) name = (Text) c;
			assertEquals("com.acme.api", name.getText());
			assertTrue(ok.getEnabled());
			// Two spaces count as blank and must disable OK.
			name.setText("  ");
			assertFalse(ok.getEnabled());
			name.setText("com.acme.spi");
			helper.updateData();
			assertEquals("com.acme.spi", export.getPackageName());
		} finally {
			shell.dispose();
		}
	}
}
