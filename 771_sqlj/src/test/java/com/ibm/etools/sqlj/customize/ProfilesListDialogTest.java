/*
 * Each test opens the dialog without blocking on a fresh shell of the default display, so it can
 * select list items and call okPressed directly; the @After method disposes that shell even when
 * an assertion fails.
 */
package com.ibm.etools.sqlj.customize;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

/**
 * The customization's profile chooser: lists the profiles it is given, and OK hands back the ones
 * selected; with nothing selected OK hands back none.
 */
public class ProfilesListDialogTest {

	private Shell shell;

	@After
	public void close() {
		if (shell != null) shell.dispose();
	}

	/**
	 * The dialog gets three profile names; open returns at once because blocking is off.
	 */
	private ProfilesListDialog open() {
		shell = new Shell(Display.getDefault());
		ProfilesListDialog dialog = new ProfilesListDialog(shell,
			new ArrayList(Arrays.asList(new String[] { "Emp_SJProfile0.ser", "Emp_SJProfile1.ser", "Dept_SJProfile0.ser" })));
		dialog.setBlockOnOpen(false);
		dialog.open();
		return dialog;
	}

	@Test
	public void okHandsBackTheSelectedProfiles() {
		ProfilesListDialog dialog = open();
		assertEquals("SQLJ profiles", dialog.getShell().getText());
		assertEquals(3, dialog.profileList.getItemCount());
		dialog.profileList.select(new int[] { 0, 2 });
		dialog.okPressed();
		// Indices 0 and 2 give the first and third names, in list order, skipping the middle one.
		assertArrayEquals(new Object[] { "Emp_SJProfile0.ser", "Dept_SJProfile0.ser" }, dialog.getResult());
	}

	@Test
	public void okWithNothingSelectedHandsBackNone() {
		ProfilesListDialog dialog = open();
		dialog.okPressed();
		assertEquals(0, dialog.getResult().length);
	}
}
