package com.ibm.etools.iseries.rse.ui.view.splftable;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.Collator;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.junit.Test;

/**
 * The spooled file table sorts names in an EBCDIC-like order: with the default special
 * characters $ # @ come first, then lower case, upper case and digits.
 */
public class SplfTableViewCollatorTest {

	@Test
	public void defaultCcsidSortsLikeEbcdic() throws Exception {
		// the view sets a preference default of the plug-in, which no platform starts here
		Field plugin = IBMiRSEPlugin.class.getDeclaredField("plugin");
		plugin.setAccessible(true);
		final IPreferenceStore store = new PreferenceStore();
		plugin.set(null, new IBMiRSEPlugin() {
			public IPreferenceStore getPreferenceStore() { return store; }
		});
		SplfTableView view;
		try {
			view = new SplfTableView();
		} finally {
			plugin.set(null, null);
		}
		Method m = SplfTableView.class.getDeclaredMethod("getNewEbcdicCollator", int.class);
		m.setAccessible(true);
		Collator c = (Collator) m.invoke(view, 0);
		assertTrue(c.compare("$", "#") < 0);
		assertTrue(c.compare("#", "@") < 0);
		assertTrue(c.compare("@", "a") < 0);
		assertTrue(c.compare("a", "A") < 0);
		assertTrue(c.compare("Z", "0") < 0);
	}
}
