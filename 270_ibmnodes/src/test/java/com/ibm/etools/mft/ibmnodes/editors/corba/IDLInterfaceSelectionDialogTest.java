/*
 * Tests the IDL interface dialog's sort order and what OK returns, without opening the dialog. A
 * helper makes the dialog object without running its constructor and puts a test-built table
 * viewer into its private field. The test then gives that viewer the dialog's own comparator,
 * selects a row and presses OK. It disposes the shell in a finally block.
 */
package com.ibm.etools.mft.ibmnodes.editors.corba;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/**
 * The IDL interface chooser's list order and OK result. Its constructor takes the running workbench's shell, so the
 * dialog object is made without it and given a table as createDialogArea would build.
 */
public class IDLInterfaceSelectionDialogTest {

	/**
	 * Unsafe.allocateInstance makes the object without running any constructor or field
	 * initialiser, so tableViewer is set by reflection afterwards, and every other field keeps its
	 * zero or null value.
	 */
	private static IDLInterfaceSelectionDialog dialogWithTable(TableViewer viewer) throws Exception {
		Field u = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		u.setAccessible(true);
		Object unsafe = u.get(null);
		IDLInterfaceSelectionDialog d = (IDLInterfaceSelectionDialog) unsafe.getClass().getMethod("allocateInstance", Class.class)
				.invoke(unsafe, IDLInterfaceSelectionDialog.class);
		Field t = IDLInterfaceSelectionDialog.class.getDeclaredField("tableViewer");
		t.setAccessible(true);
		t.set(d, viewer);
		return d;
	}

	@Test
	public void listsInterfacesSortedAndOkReturnsTheSelectedOne() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		try {
			TableViewer viewer = new TableViewer(shell);
			viewer.setContentProvider(new ArrayContentProvider());
			IDLInterfaceSelectionDialog d = dialogWithTable(viewer);
			// The comparator must be set before setInput for the rows to come out sorted: Teller,
			// Account, Bank becomes Account, Bank, Teller.
			viewer.setComparator(d.getViewerComparator());
			viewer.setInput(new String[] { "Teller", "Account", "Bank" });
			assertEquals("Account", viewer.getElementAt(0));
			assertEquals("Teller", viewer.getElementAt(2));
			viewer.setSelection(new StructuredSelection("Bank"));
			// okPressed takes its result from the viewer's selection, so the selection must be set
			// first.
			d.okPressed();
			assertEquals("Bank", d.getResult());
			assertEquals(Window.OK, d.getReturnCode());
		} finally {
			shell.dispose();
		}
	}
}
