/*
 * Creates a ParameterDialog on a throwaway shell and finds its name combo and value text by
 * walking the widget tree. It checks which names the combo lists, then edits both fields and
 * presses OK to read back the result.
 */
package com.ibm.etools.sfm.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.sfm.msgs.MsgsPlugin;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/** Session parameter names: the connection's own settings are hidden, printer fields offered; OK keeps what was typed. */
public class ParameterDialogTest {
	/**
	 * Depth-first search of the control tree that returns the first control of the given type,
	 * searching nested composites in child order, or null when none matches; the test relies on
	 * the first Combo and first Text found being the name and value fields.
	 */
	private static Control find(Composite c, Class<?> type) {
		for (Control child : c.getChildren()) {
			if (type.isInstance(child)) return child;
			if (child instanceof Composite) {
				Control f = find((Composite) child, type);
				if (f != null) return f;
			}
		}
		return null;
	}

	@Test
	public void offersOtherSessionParametersAndKeepsTheTypedPair() {
		new MsgsPlugin();
		Shell shell = new Shell(Display.getDefault());
		try {
			ParameterDialog d = new ParameterDialog(shell, "Add", "LUName", "LU01");
			// create builds the shell and its controls without opening the dialog, so no event
			// loop blocks the test.
			d.create();
			Combo names = (Combo) find(d.getShell(), Combo.class);
			List<String> items = Arrays.asList(names.getItems());
			assertFalse(items.contains("host"));
			assertFalse(items.contains("codePage"));
			assertTrue(items.contains("LUName"));
			assertTrue(items.contains("CPI"));
			assertTrue(items.contains("RTLFile"));
			assertEquals("LUName", names.getText());
			names.setText("MCPL");
			((Text) find(d.getShell(), Text.class)).setText("132");
			d.okPressed();
			assertEquals(Window.OK, d.getReturnCode());
			assertEquals("MCPL", d.getName());
			assertEquals("132", d.getValue());
		} finally {
			shell.dispose();
		}
	}
}
