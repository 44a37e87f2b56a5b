/*
 * Checks that RenameDialog reports the property's value as the new name before its controls exist,
 * shows that value in its text field once created, and afterwards reports whatever the field
 * holds. findText searches the dialog's widget tree for the field.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.dialogs;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.Property;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/** The rename dialog starts from the property's value and hands back what the user typed. */
public class RenameDialogTest {

	/**
	 * Depth-first search that returns the first Text found, or null when the tree holds none.
	 */
	private static Text findText(Control c) {
		if (c instanceof Text)
			return (Text) c;
		if (c instanceof org.eclipse.swt.widgets.Composite)
			for (Control child : ((org.eclipse.swt.widgets.Composite) c).getChildren()) {
				Text t = findText(child);
				if (t != null)
					return t;
			}
		return null;
	}

	@Test
	public void newNameFollowsTheText() {
		Shell shell = new Shell(Display.getDefault());
		try {
			Property name = DiagramModelFactory.eINSTANCE.createProperty();
			name.setValue("login.jsp");
			RenameDialog dialog = new RenameDialog(shell, name);
			// Before create() there is no text widget, so the name can only come from the
			// property.
			assertEquals("login.jsp", dialog.getNewName());
			dialog.create();
			Text text = findText(dialog.getShell());
			assertEquals("login.jsp", text.getText());
			// Setting the text in code, with no OK press, is expected to change getNewName at
			// once.
			text.setText("welcome.jsp");
			assertEquals("welcome.jsp", dialog.getNewName());
			dialog.close();
		} finally {
			// Disposing the parent shell in finally also frees the dialog's shell, even when an
			// assertion fails.
			shell.dispose();
		}
	}
}
