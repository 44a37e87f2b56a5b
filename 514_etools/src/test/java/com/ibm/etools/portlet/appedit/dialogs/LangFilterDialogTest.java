/*
 * Tests how the language filter dialog labels locale tree nodes and which nodes it preselects from
 * locale tags. Display names are checked against Locale.getDisplayName in the JVM default locale,
 * so the expected text follows whatever locale the test runs in.
 */
package com.ibm.etools.portlet.appedit.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The language filter dialog's locale tree: names of language roots and country leaves, and preselection. */
public class LangFilterDialogTest {

	@Test
	public void rootAndLeafDisplayNames() {
		assertEquals("ja - " + Locale.JAPANESE.getDisplayName(), LangFilterDialog.createDisplayNameForRoot(Locale.JAPANESE));
		assertEquals("ja-JP - " + Locale.JAPAN.getDisplayName(), LangFilterDialog.createDisplayNameForLeaf(Locale.JAPAN));
		// A locale with no country still gets a leaf label, prefixed by the bare language tag.
		assertTrue(LangFilterDialog.createDisplayNameForLeaf(Locale.GERMAN).startsWith("de - "));
	}

	@Test
	public void preselectsTheLeafOfEachKnownLocale() {
		Shell shell = new Shell(Display.getDefault());
		try {
			Probe dialog = new Probe(shell);
			dialog.setInitialElementSelections(Arrays.asList("ja-JP", "fr-FR"));
			assertEquals(2, dialog.initial().size());
			dialog.setInitialElementSelections(Arrays.asList("zz-QQ"));
			// An unknown tag yields no selection, and the earlier two are gone, so each call
			// replaces the previous selections.
			assertEquals(0, dialog.initial().size());
		} finally {
			shell.dispose();
		}
	}

	private static class Probe extends LangFilterDialog {
		Probe(Shell shell) {
			super(shell);
		}

		List<?> initial() {
			return getInitialElementSelections();
		}
	}
}
