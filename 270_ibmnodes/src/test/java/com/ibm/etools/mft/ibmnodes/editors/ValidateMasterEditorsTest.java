/*
 * Opens each validation editor over the choices none, content and contentAndValue, with no current
 * value. It selects choices by setting the combo's index and firing a Selection event, as a user
 * would. The tests check when isValid returns the information message, and that the message comes
 * only on the first call after a change.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import static org.junit.Assert.*;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

/** The validation property editors: their information message appears once, after the user changes the value. */
public class ValidateMasterEditorsTest {

	private final Shell shell = new Shell(Display.getDefault());

	{
		shell.setLayout(new GridLayout(2, false));
	}

	@After
	public void dispose() {
		shell.dispose();
	}

	private void choose(AbstractValidateMasterPropertyEditor editor, int index) {
		editor.combo.select(index);
		// The event has to be fired here because select alone raises no Selection event, so
		// without it the editor would not see the change.
		editor.combo.notifyListeners(SWT.Selection, null);
	}

	private <E extends AbstractValidateMasterPropertyEditor> E open(E editor) {
		editor.setDisplayName("Validate");
		editor.setEnumChoices(new String[] { "none", "content", "contentAndValue" });
		editor.setCurrentValue(null);
		editor.createControls(shell);
		return editor;
	}

	@Test
	public void opaqueParsingWarnsOnceWhenValidationIsChosen() {
		ValidateMasterForOpaqueParsingPropertyEditor editor = open(new ValidateMasterForOpaqueParsingPropertyEditor());
		assertNull("no message before a change", editor.isValid());
		choose(editor, 2);
		// The stored value is the chosen index, so contentAndValue gives 2.
		assertEquals(Integer.valueOf(2), editor.getValue());
		assertEquals(IBMNodesResources.WarningForOpaqueOnValidationInfoMessage, editor.isValid());
		// Severity 1 goes with the message; after the message has been shown once, the next call
		// reports 0.
		assertEquals(1, editor.getLastMessageSeverity());
		assertNull("shown once", editor.isValid());
		assertEquals(0, editor.getLastMessageSeverity());
		choose(editor, 0);
		assertNull("no message when validation is off", editor.isValid());
	}

	@Test
	public void buildTreeWarnsOnceWhenValidationIsOff() {
		ValidateMasterForBuildTreePropertyEditor editor = open(new ValidateMasterForBuildTreePropertyEditor());
		choose(editor, 1);
		assertNull(editor.isValid());
		choose(editor, 0);
		assertEquals(IBMNodesResources.WarningForBuildTreeValidationPropertyInfoMessage, editor.isValid());
		assertNull(editor.isValid());
	}
}
