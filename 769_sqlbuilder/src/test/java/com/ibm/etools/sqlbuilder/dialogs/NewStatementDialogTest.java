package com.ibm.etools.sqlbuilder.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ibm.etools.sqlbuilder.TestDatabases;

/**
 * The New statement dialog of the SQL builder: its prompt, and the name checked against the
 * database's statements while typing (OK only for a new, well-formed name).
 */
public class NewStatementDialogTest {

	/** The dialog, with its text field, OK button and error line reachable from the test. */
	static class Opened extends NewStatementDialog {
		Opened(Shell shell, String title, com.ibm.etools.rdbschema.RDBDatabase database) {
			super(shell, title, database);
		}

		Text text() {
			return getText();
		}

		org.eclipse.swt.widgets.Button ok() {
			return getOkButton();
		}

		String error() throws Exception {
			java.lang.reflect.Field f = org.eclipse.jface.dialogs.InputDialog.class.getDeclaredField("errorMessageText");
			f.setAccessible(true);
			String t = ((Text) f.get(this)).getText().trim();
			return t.length() == 0 ? null : t;
		}
	}

	private Shell shell;
	private Opened dialog;

	@Before
	public void open() throws Exception {
		TestDatabases.installPlugins();
		shell = new Shell(Display.getDefault());
		dialog = new Opened(shell, "New Select Statement", TestDatabases.database("EMPLOYEES", "Q1"));
		dialog.setBlockOnOpen(false);
		dialog.open();
	}

	@After
	public void close() {
		dialog.close();
		shell.dispose();
	}

	private String prompt() {
		for (Control c : ((org.eclipse.swt.widgets.Composite) dialog.getShell().getChildren()[0]).getChildren()) {
			if (c instanceof org.eclipse.swt.widgets.Composite)
				for (Control d : ((org.eclipse.swt.widgets.Composite) c).getChildren())
					if (d instanceof Label && ((Label) d).getText().length() > 0)
						return ((Label) d).getText();
		}
		return null;
	}

	private void type(String text) {
		dialog.text().setText(text); // the dialog checks on each modification
	}

	@Test
	public void checksTheNameWhileTyping() throws Exception {
		assertEquals("New Select Statement", dialog.getShell().getText());
		assertEquals("Statement name:", prompt());
		Text name = dialog.text();
		assertEquals("", name.getText());

		type("employees"); // a statement of this name is already in the database
		assertFalse(dialog.ok().isEnabled());
		assertEquals("A statement with this name already exists in the database.", dialog.error());

		type("Q1/2"); // the name goes into the statement's file name
		assertFalse(dialog.ok().isEnabled());
		assertEquals("The statement name contains a character that is not valid: /", dialog.error());

		type("Q2");
		assertTrue(dialog.ok().isEnabled());
		assertNull(dialog.error());
	}

	@Test
	public void okHandsBackTheName() {
		type("TOP_SALARIES");
		dialog.ok().notifyListeners(org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event());
		assertEquals("TOP_SALARIES", dialog.getStatementName());
		assertEquals(org.eclipse.jface.window.Window.OK, dialog.getReturnCode());
	}
}
