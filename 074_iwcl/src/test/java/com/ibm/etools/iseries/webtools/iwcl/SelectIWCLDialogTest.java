/*
 * Builds the Insert dialog's button bar into a bare composite on a shell without opening the
 * dialog. It then calls selectionChanged directly and checks that the OK button follows the
 * choice.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import static org.junit.Assert.*;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The Insert web component dialog: OK only once a known component is chosen. */
public class SelectIWCLDialogTest {

	/**
	 * Selection source that does nothing; it exists only because SelectionChangedEvent needs a
	 * provider.
	 */
	static final ISelectionProvider SOURCE = new ISelectionProvider() {
		public void addSelectionChangedListener(ISelectionChangedListener l) {}
		public ISelection getSelection() { return StructuredSelection.EMPTY; }
		public void removeSelectionChangedListener(ISelectionChangedListener l) {}
		public void setSelection(ISelection s) {}
	};

	@Test
	public void okFollowsTheChosenComponent() {
		Shell shell = new Shell(Display.getDefault());
		try {
			// The instance initializer runs after the dialog constructor and makes the bar the
			// shell's first child; JFace's createButton adds a grid column for each button, so the
			// bar starts at zero columns.
			SelectIWCLDialog dialog = new SelectIWCLDialog(shell, null) {
				{
					Composite bar = new Composite(shell, SWT.NONE);
					bar.setLayout(new GridLayout(0, true));
					createButtonsForButtonBar(bar);
				}
			};
			// Takes the first button created in the bar to be OK.
			Button ok = (Button) ((Composite) shell.getChildren()[0]).getChildren()[0];
			assertFalse(ok.isEnabled());
			String label = IWCLPlugin.getResourceString("iwcl.label");
			// The known label is passed in upper case, so the dialog is expected to match
			// component names ignoring case.
			dialog.selectionChanged(new SelectionChangedEvent(SOURCE, new StructuredSelection(label.toUpperCase())));
			assertTrue(ok.isEnabled());
			dialog.selectionChanged(new SelectionChangedEvent(SOURCE, new StructuredSelection("no such component")));
			assertFalse(ok.isEnabled());
		} finally {
			shell.dispose();
		}
	}
}
