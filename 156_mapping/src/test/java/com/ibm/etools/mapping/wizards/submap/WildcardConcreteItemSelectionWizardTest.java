/*
 * Checks the wildcard replacement wizard's pages. Two source wildcards plus a target give three
 * pages, the last titled for the replacement. One source and no target give a single page.
 */
package com.ibm.etools.mapping.wizards.submap;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.mapping.plugin.PluginFixture;

import java.util.Arrays;

import org.eclipse.swt.widgets.Display;
import org.junit.Test;

/** The wildcard replacement wizard: one page per source wildcard, then one for the target wildcard if any. */
public class WildcardConcreteItemSelectionWizardTest {
	@Test
	public void onePagePerWildcard() throws Exception {
		Display.getDefault();
		PluginFixture.plugin();
		WildcardConcreteItem s1 = new WildcardConcreteItem(null, "$source/a", 0);
		WildcardConcreteItem s2 = new WildcardConcreteItem(null, "$source/b", 1);
		WildcardConcreteItemSelectionWizard wizard = new WildcardConcreteItemSelectionWizard(Arrays.asList(s1, s2),
				new WildcardConcreteItem(null, "$target", 0));
		assertEquals("Select Wildcard Replacements", wizard.getWindowTitle());
		// Pages exist only after addPages, so the count is read after it.
		wizard.addPages();
		assertEquals(3, wizard.getPageCount());
		assertEquals("Wildcard replacement", wizard.getPages()[2].getTitle());

		WildcardConcreteItemSelectionWizard sourcesOnly = new WildcardConcreteItemSelectionWizard(Arrays.asList(s1), null);
		sourcesOnly.addPages();
		assertEquals(1, sourcesOnly.getPageCount());
		// With no choices made, this one-page wizard still finishes and returns true.
		assertEquals(true, sourcesOnly.performFinish());
	}
}
