/*
 * Builds the map editor's preference page into a real shell. It checks that the page shows a label
 * whose text is the MapEditorPreference_XmlMapEditorPreference message, which begins "The map
 * editor". The first child of the page control is taken as the body, and the label is found by a
 * recursive search, so extra nested composites do not break the test.
 */
package com.ibm.etools.mft.map.ui.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.etools.mft.map.ui.MapUIPluginMessages;

public class MapPreferencesTest {
	/** The preference page builds its content: one label with the page's message. */
	@Test
	public void pageShowsItsMessage() {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		try {
			MapPreferences page = new MapPreferences();
			page.init(null);
			page.createControl(shell);
			Composite body = (Composite) ((Composite) page.getControl()).getChildren()[0];
			Label label = (Label) findLabel(body);
			assertEquals(MapUIPluginMessages.MapEditorPreference_XmlMapEditorPreference, label.getText());
			assertTrue(label.getText().startsWith("The map editor"));
		} finally {
			shell.dispose();
		}
	}

	/**
	 * Returns the first Label found depth-first, searching inside a child composite before moving
	 * on to later siblings, or null when none exists.
	 */
	private static Label findLabel(Composite c) {
		for (org.eclipse.swt.widgets.Control child : c.getChildren()) {
			if (child instanceof Label) return (Label) child;
			if (child instanceof Composite) { Label l = findLabel((Composite) child); if (l != null) return l; }
		}
		return null;
	}
}
