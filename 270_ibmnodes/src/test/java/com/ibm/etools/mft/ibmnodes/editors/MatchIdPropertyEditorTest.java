/*
 * Creates the editor's controls on a grid-laid shell that is disposed after the test. It then
 * walks the editor through accepted and refused match ids, with isValid returning null for a good
 * value and a message otherwise.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import static org.junit.Assert.*;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

/** The match id editor: "no" is shown as an empty field, and an id must be an even number (at most 48) of hex digits. */
public class MatchIdPropertyEditorTest {

	private final Shell shell = new Shell(Display.getDefault());

	{
		shell.setLayout(new GridLayout(2, false));
	}

	@After
	public void dispose() {
		shell.dispose();
	}

	@Test
	public void noneIsEmptyAndIdsAreHexPairs() {
		MatchIdPropertyEditor editor = new MatchIdPropertyEditor();
		editor.setDisplayName("Match id");
		editor.setCurrentValue("no");
		editor.createControls(shell);
		assertEquals("no", editor.getValue());
		assertNull(editor.isValid());
		// Hex digits are accepted in mixed case.
		editor.setCurrentValue("0A1b");
		assertEquals("0A1b", editor.getValue());
		assertNull(editor.isValid());
		editor.setCurrentValue("0A1");
		assertNotNull("odd length", editor.isValid());
		editor.setCurrentValue("0G");
		assertNotNull("not hex", editor.isValid());
		StringBuilder longId = new StringBuilder();
		// 25 pairs make 50 hex digits, two more than the limit of 48.
		for (int i = 0; i < 25; i++) longId.append("ab");
		editor.setCurrentValue(longId.toString());
		assertNotNull("longer than 48", editor.isValid());
		// Once the editor is required, the value no is no longer accepted.
		editor.setRequired(true);
		editor.setCurrentValue("no");
		assertNotNull("required", editor.isValid());
	}
}
