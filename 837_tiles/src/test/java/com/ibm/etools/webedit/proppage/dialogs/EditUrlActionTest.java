/*
 * Drives EditUrlAction on a real SWT table of two alias rows (name, URL) with a TableEditor, and
 * expects an editor only when exactly one row is selected, holding that row's URL.
 */
package com.ibm.etools.webedit.proppage.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.junit.Assume;
import org.junit.Test;

/** The alias table's "Edit URL" action of the Register as Alias dialog (needs a display: xvfb-run). */
public class EditUrlActionTest {

	@Test
	public void editsTheUrlOfTheOneSelectedRow() {
		// SWT needs an X display, so without DISPLAY the test is skipped rather than failed.
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		try {
			// SWT.MULTI is what lets selectAll below select both rows at once.
			Table table = new Table(shell, SWT.FULL_SELECTION | SWT.MULTI);
			new TableColumn(table, SWT.NONE);
			new TableColumn(table, SWT.NONE);
			TableItem a = new TableItem(table, SWT.NONE);
			a.setText(new String[] { "home", "/index.html" });
			TableItem b = new TableItem(table, SWT.NONE);
			b.setText(new String[] { "news", "/news/today.jsp" });
			TableEditor editor = new TableEditor(table);
			EditUrlAction action = new EditUrlAction("Edit URL", table, editor);

			// no row selected: nothing to edit
			action.run();
			assertNull(editor.getEditor());

			// the harmless mistake: two rows selected at once
			table.selectAll();
			action.run();
			assertNull(editor.getEditor());

			// Index 1 is row b, and this replaces the two-row selection with a single one.
			table.setSelection(1);
			action.run();
			Text text = (Text) editor.getEditor();
			assertEquals("/news/today.jsp", text.getText());
			// Column 1 is the URL column, the second string of each row.
			assertEquals(1, editor.getColumn());
			assertEquals(b, editor.getItem());
		} finally {
			// Disposing the shell also disposes the table and the editor's text, even when an
			// assertion fails.
			shell.dispose();
		}
	}
}
