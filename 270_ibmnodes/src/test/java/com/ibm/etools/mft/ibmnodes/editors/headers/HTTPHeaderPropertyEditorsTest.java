/*
 * Checks the HTTP header radio editors: which radio shows the stored choice, what getValue
 * reports, and that setEnabled reaches the radios. The tests read the radio buttons directly, as
 * fields visible within this package.
 */
package com.ibm.etools.mft.ibmnodes.editors.headers;

import static org.junit.Assert.*;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

/** The HTTP header property editors show the stored choice as a radio and report the selected one. */
public class HTTPHeaderPropertyEditorsTest {

	private final Shell shell = new Shell(Display.getDefault());

	{
		shell.setLayout(new GridLayout());
	}

	@After
	public void dispose() {
		shell.dispose();
	}

	@Test
	public void configurationEditorShowsStoredChoiceAndDisables() {
		HTTPHeaderConfigurationPropertyEditor editor = new HTTPHeaderConfigurationPropertyEditor();
		// With no current value and no controls, getValue already gives the carry-forward choice.
		assertEquals(HeaderConstants.HTTP_CARRY_FORWARD_HEADER, editor.getValue());
		editor.setDisplayName("Header");
		editor.setCurrentValue(HeaderConstants.HTTP_MODIFY_HEADER);
		editor.createControls(shell);
		assertTrue(editor.modifyRadioButton.getSelection());
		assertEquals(HeaderConstants.HTTP_MODIFY_HEADER, editor.getValue());
		// Disabling reaches every radio, not only the selected modify one.
		editor.setEnabled(false);
		assertFalse(editor.addRadioButton.getEnabled());
		assertFalse(editor.deleteRadioButton.getEnabled());
	}

	@Test
	public void optionsEditorReportsDeleteUnlessCarryForwardIsSelected() {
		HTTPHeaderOptionsPropertyEditor editor = new HTTPHeaderOptionsPropertyEditor();
		editor.setDisplayName("Header");
		// A null current value selects carry forward once the controls exist.
		editor.setCurrentValue(null);
		editor.createControls(shell);
		assertEquals(HeaderConstants.HTTP_CARRY_FORWARD_HEADER, editor.getValue());
		// Only carry forward is cleared and no other radio is selected, yet the editor reports
		// delete.
		editor.carryRadioButton.setSelection(false);
		assertEquals(HeaderConstants.HTTP_DELETE_HEADER, editor.getValue());
		editor.setEnabled(false);
		assertFalse(editor.carryRadioButton.getEnabled());
	}
}
