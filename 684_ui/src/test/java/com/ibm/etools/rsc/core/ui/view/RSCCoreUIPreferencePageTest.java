package com.ibm.etools.rsc.core.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ibm.etools.rsc.core.ui.view.RSCCoreUIPreferencePage.SQLQueryLimitIntegerFieldEditor;

/**
 * The row limit field of the Data preference page: a whole number is valid, other text is not,
 * and a disabled field always counts as valid. (Zero is refused with the plug-in's own message:
 * checked in the workbench, see the README's core UI run.)
 */
public class RSCCoreUIPreferencePageTest {

	private Shell shell;
	private SQLQueryLimitIntegerFieldEditor field;

	@Before
	public void open() {
		shell = new Shell(Display.getDefault());
		field = new SQLQueryLimitIntegerFieldEditor(null, "Maximum rows returned from SQL statement execution", "Rows:", shell, 6);
		PreferenceStore store = new PreferenceStore();
		store.setDefault("Maximum rows returned from SQL statement execution", 50);
		field.setPreferenceStore(store);
		field.load();
	}

	@After
	public void close() {
		shell.dispose();
	}

	@Test
	public void acceptsWholeNumbersOnly() {
		assertEquals(50, field.getIntValue());
		field.getTextControl(shell).setText("200");
		field.refreshValidState();
		assertTrue(field.isValid());
		assertEquals(200, field.getIntValue());

		field.getTextControl(shell).setText("2OO");
		field.refreshValidState();
		assertFalse(field.isValid());
	}

	@Test
	public void aDisabledFieldIsValid() {
		field.getTextControl(shell).setText("abc");
		field.setEnabled(false, shell);
		field.refreshValidState();
		assertTrue(field.isValid());
	}
}
