/*
 * Creates the editor's controls on a shell that the finally block always disposes. It checks the
 * displayed value, that text typed into inputText becomes getValue, and that disabling the editor
 * reaches the text field.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import static org.junit.Assert.*;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The user-defined property editor shows the stored value in its text field and disables it on request. */
public class UserDefinedPropertiesPropertyEditorTest {

	@Test
	public void storedValueIsEditedInTheTextField() {
		Shell shell = new Shell(Display.getDefault());
		try {
			shell.setLayout(new GridLayout(2, false));
			UserDefinedPropertiesPropertyEditor editor = new UserDefinedPropertiesPropertyEditor();
			editor.setDisplayName("Prop");
			editor.setCurrentValue("abc");
			editor.createControls(shell);
			assertEquals("abc", editor.getDisplayValue());
			// inputText is reached directly, so the test needs that field to be visible within the
			// package.
			editor.inputText.setText("xyz");
			assertEquals("xyz", editor.getValue());
			editor.setEnabled(false);
			assertFalse(editor.inputText.getEnabled());
		} finally {
			shell.dispose();
		}
	}
}
