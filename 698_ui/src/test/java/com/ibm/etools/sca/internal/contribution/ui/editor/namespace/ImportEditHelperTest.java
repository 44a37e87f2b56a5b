/*
 * Drives the namespace import Edit dialog through a real SWT shell. It builds an import from
 * ImportObjectFactory, wraps it for ImportEditHelper, lets the helper create its controls, then
 * attaches an OK button. It types into the helper's Text field and checks OK's enabled state after
 * each change. Finally updateData copies the field back into the import.
 */
package com.ibm.etools.sca.internal.contribution.ui.editor.namespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.sca.contribution.namespaceContribution.NamespaceImport;
import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.ImportExportWrapper;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Assume;
import org.junit.Test;

/**
 * The Edit dialog of a namespace import in the contribution editor: OK is enabled only while the
 * namespace is not blank, and OK writes the namespace into the import.
 */
public class ImportEditHelperTest {

	@Test
	public void blankNamespaceDisablesOkAndTheTypedOneIsStored() {
		// Skips the test, rather than failing it, when no X display is set, because creating a
		// Display needs one.
		Assume.assumeTrue(System.getenv("DISPLAY") != null);
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		try {
			shell.setLayout(new GridLayout(2, false));
			NamespaceImport namespaceImport = (NamespaceImport) new ImportObjectFactory().newObject();
			ImportEditHelper helper = new ImportEditHelper();
			helper.setData(new ImportExportWrapper(namespaceImport.getClass().getName(), namespaceImport));
			helper.createControls(shell);
			Button ok = new Button(shell, SWT.PUSH);
			// The OK button is attached only after createControls, and the next assert shows that
			// attaching it already evaluates the still-empty namespace.
			helper.setOKButton(ok);
			assertFalse(ok.getEnabled());

			Text namespace = null;
			// The last Text child of the shell is taken; the OK button is a Button, so it is not a
			// candidate.
			for (Control c : shell.getChildren()) {
				if (c instanceof Text) {
					namespace = (Text) c;
				}
			}
			namespace.setText("   ");
			// A namespace of three spaces still counts as blank, so whitespace is trimmed or
			// ignored when enabling OK.
			assertFalse(ok.getEnabled());
			namespace.setText("http://shop");
			assertTrue(ok.getEnabled());

			// The typed text reaches the import only through updateData, not while typing.
			helper.updateData();
			assertEquals("http://shop", namespaceImport.getNamespace());
		} finally {
			// Disposing in finally frees the shell even when an assertion fails.
			shell.dispose();
		}
	}
}
