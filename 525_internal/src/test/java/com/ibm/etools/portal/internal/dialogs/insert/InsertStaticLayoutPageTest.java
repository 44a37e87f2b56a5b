/*
 * Checks the static layout wizard page by finding its widgets in the control tree and driving them
 * directly. The page is placed in a minimal wizard with its own DialogSettings, so that browse
 * history has somewhere to be saved. The test first enters file names and reads the error message
 * and the completion state. It then writes a small zip archive to a temporary file and switches
 * the page to the archive source.
 */
package com.ibm.etools.portal.internal.dialogs.insert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import com.ibm.etools.portal.editor.PortalEditorPlugin;

/** The static layout page checks the layout file name and offers the HTML files of a chosen archive. */
public class InsertStaticLayoutPageTest {

	/**
	 * Walks the tree depth first, adding each control before its children, the root included. So
	 * the order follows widget creation order, and the fixed indices below rely on it.
	 */
	private static void collect(Control c, List<Control> out) {
		out.add(c);
		if (c instanceof Composite)
			for (Control child : ((Composite) c).getChildren())
				collect(child, out);
	}

	/**
	 * Keeps the walk order and filters by type. The first Text is the title, and the second is the
	 * file name.
	 */
	private static <T> List<T> all(Control root, Class<T> type) {
		List<Control> controls = new ArrayList<Control>();
		collect(root, controls);
		List<T> result = new ArrayList<T>();
		for (Control c : controls)
			if (type.isInstance(c))
				result.add(type.cast(c));
		return result;
	}

	@Test
	public void fileNameRulesAndArchiveLayouts() throws Exception {
		if (PortalEditorPlugin.getDefault() == null)
			new PortalEditorPlugin();
		final InsertStaticLayoutPage page = new InsertStaticLayoutPage("layout", "Static page", false);
		Wizard wizard = new Wizard() {
			public void addPages() {
				addPage(page);
			}

			public boolean performFinish() {
				return true;
			}
		};
		// The wizard's dialog settings are where the page saves its history of browsed files,
		// which the last assertion reads.
		DialogSettings settings = new DialogSettings("layout");
		wizard.setDialogSettings(settings);
		Shell shell = new Shell(Display.getDefault());
		WizardDialog dialog = new WizardDialog(shell, wizard);
		try {
			// create() builds the page's controls without opening the dialog, so the test can use
			// them at once.
			dialog.create();
			List<Text> texts = all(page.getControl(), Text.class);
			Text title = texts.get(0), fileName = texts.get(1);
			title.setText("Home");
			fileName.setText("index");
			// A name with no extension gets ".html" added: "index" becomes "index.html".
			assertEquals("index.html", page.getFileName());
			assertTrue(page.isPageComplete());
			fileName.setText("a.txt");
			assertEquals(Messages._UI_FileExtensionError, page.getErrorMessage());
			assertFalse(page.isPageComplete());
			// ".html" has the right extension but an empty base name, so it gives the file name
			// error rather than the extension error.
			fileName.setText(".html");
			assertEquals(Messages._UI_FileNameError, page.getErrorMessage());
			// ".htm" is accepted as well as ".html".
			fileName.setText("b.htm");
			assertNull(page.getErrorMessage());

			File zip = File.createTempFile("layout", ".zip");
			zip.deleteOnExit();
			ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
			// Each entry holds one byte. Only the two HTML entries should be offered;
			// "img/logo.gif" is left out.
			for (String name : new String[] { "img/logo.gif", "main.html", "other.htm" }) {
				out.putNextEntry(new ZipEntry(name));
				out.write(1);
				out.closeEntry();
			}
			out.close();
			Button fromZip = null;
			for (Button b : all(page.getControl(), Button.class))
				if (b.getText().equals(Messages._UI_InsertStaticPageDialog_5))
					fromZip = b;
			fromZip.setSelection(true);
			// setSelection does not send a Selection event by itself, so the event is sent by hand
			// to run the page's handler.
			fromZip.notifyListeners(org.eclipse.swt.SWT.Selection, new Event());
			List<CCombo> combos = all(page.getControl(), CCombo.class);
			// The first CCombo takes the archive path and the second lists the layouts found in
			// that archive.
			CCombo zipCombo = combos.get(0);
			zipCombo.setText(zip.getAbsolutePath());
			assertTrue(page.isZipSelected());
			assertEquals(zip.getAbsolutePath(), page.getZipFileName());
			CCombo layoutCombo = combos.get(1);
			assertArrayEquals(new String[] { "main.html", "other.htm" }, layoutCombo.getItems());
			// After an archive is chosen, the file name is the first HTML entry in the archive's
			// order, not the name typed earlier.
			assertEquals("main.html", page.getFileName());
			assertTrue(page.isPageComplete());
			// The chosen archive path is stored first in the "valid_file_browse_history" array.
			assertEquals(zip.getAbsolutePath(), settings.getArray("valid_file_browse_history")[0]);
		} finally {
			// The dialog is closed before its parent shell is disposed, on success and on failure
			// alike.
			dialog.close();
			shell.dispose();
		}
	}
}
