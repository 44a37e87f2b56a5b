/*
 * Drives the member table's Add dialog page on a real shell. It builds the page for a table
 * already showing two columns and finds the page's SWT list. It checks that the two shown fields
 * are not offered. It then selects two items and checks that they come back in list order and
 * extend the stored column string.
 */
package com.ibm.etools.team.sclm.bwb.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.etools.team.sclm.bwb.model.view.table.SclmColumnIdentifier;
import com.ibm.etools.team.sclm.bwb.model.view.table.SclmTableColumns;

import java.util.List;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The SCLM Views preference page's "Add..." dialog for the member table: it offers the fields the
 * table does not show yet, and the fields picked come back in order.
 */
public class ViewFieldsTest {

	private Shell shell;

	/**
	 * Each test gets a fresh shell, disposed afterwards so no widgets outlive the test.
	 */
	@Before
	public void setUp() {
		shell = new Shell(Display.getDefault());
	}

	@After
	public void tearDown() {
		shell.dispose();
	}

	/**
	 * A depth-first search of the control tree for the first SWT list; null when there is none.
	 */
	private static org.eclipse.swt.widgets.List list(Control control) {
		if (control instanceof org.eclipse.swt.widgets.List)
			return (org.eclipse.swt.widgets.List) control;
		if (control instanceof org.eclipse.swt.widgets.Composite)
			for (Control child : ((org.eclipse.swt.widgets.Composite) control).getChildren())
				if (list(child) != null)
					return list(child);
		return null;
	}

	@Test
	public void onlyFieldsNotShownAreOfferedAndThePickedOnesReturn() {
		SclmTableColumns columns = SclmTableColumns.getInstance();
		// the table shows the member name and type (the column string as the preferences store it)
		List<SclmColumnIdentifier> shown = columns.stringToIdentifiers("0:3");
		AddMemberFieldPage page = new AddMemberFieldPage(shown, columns);
		page.createControl(shell);
		org.eclipse.swt.widgets.List fields = list(page.getControl());

		// Worked count: with two columns shown, every identifier except those two is offered, so
		// the list holds the total minus 2.
		assertEquals(columns.getIdentifiers().size() - 2, fields.getItemCount());
		for (String item : fields.getItems())
			assertFalse(item, item.equals(shown.get(0).getFeatureName()) || item.equals(shown.get(1).getFeatureName()));

		fields.setSelection(new int[] { 0, 2 });
		page.finish();
		List<SclmColumnIdentifier> picked = page.getResultIdentifiers();
		assertEquals(2, picked.size());
		assertEquals(fields.getItem(0), picked.get(0).getFeatureName());
		assertEquals(fields.getItem(2), picked.get(1).getFeatureName());
		// The stored form lists feature ids joined by colons, so the ids already shown stay first
		// and the picked ids follow in selection order.
		assertEquals("0:3:" + picked.get(0).getFeatureId() + ":" + picked.get(1).getFeatureId(),
				columns.identifiersToString(concat(shown, picked)));
	}

	private static List<SclmColumnIdentifier> concat(List<SclmColumnIdentifier> a, List<SclmColumnIdentifier> b) {
		List<SclmColumnIdentifier> all = new java.util.ArrayList<SclmColumnIdentifier>(a);
		all.addAll(b);
		return all;
	}
}
