package com.ibm.etools.portal.server.tools.common.ui.editor;

import static org.junit.Assert.assertEquals;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/** The general section's attribute command applies the field's value, and undo puts the old value back in the field. */
public class WebSphereEditorServerSectionCommandTest {

	@Test
	public void undoRestoresTheAttributeAndTheField() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		try {
			Text text = new Text(shell, SWT.NONE);
			text.setText("9080");
			final String[] attribute = { "8080" };
			WebSphereEditorServerSection section = new WebSphereEditorServerSection();
			WebSphereEditorServerSection.AbstractSetPortalAttributeCommand command = section.new AbstractSetPortalAttributeCommand("port", text) {
				public void setValue(String value) {
					attribute[0] = value;
				}

				public String getValue() {
					return attribute[0];
				}
			};
			command.execute(null, null);
			assertEquals("9080", attribute[0]);
			command.undo(null, null);
			assertEquals("8080", attribute[0]);
			assertEquals("8080", text.getText());
			command.redo(null, null);
			assertEquals("9080", attribute[0]);
			assertEquals("9080", text.getText());
		} finally {
			shell.dispose();
		}
	}
}
