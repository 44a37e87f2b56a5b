/*
 * Tests the template selection page with configuration elements built as dynamic proxies.
 * getAttribute answers from a map of name and description. createExecutableExtension counts its
 * calls in created and returns one shared wizard proxy. The test checks that the nodes come out
 * sorted by name and that the chosen wizard is created lazily, only once.
 */
package com.ibm.etools.wdz.devtools.cobol.ui.wizards;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.wizard.IWizard;
import org.junit.Test;

public class CobolProjectSelectionWizardSelectionPageTest {
	/**
	 * Every method of this wizard returns null; only its identity matters, for assertSame.
	 */
	private static final IWizard TEMPLATE_WIZARD = (IWizard) Proxy.newProxyInstance(IWizard.class.getClassLoader(),
			new Class<?>[] { IWizard.class }, (proxy, method, args) -> null);
	/**
	 * Static, so it counts creations from every element of the class; the test expects 1 after two
	 * getWizard calls.
	 */
	private static int created;

	private static IConfigurationElement element(String name, String description) {
		Map<String, String> attrs = new HashMap<String, String>();
		attrs.put("name", name);
		attrs.put("description", description);
		return (IConfigurationElement) Proxy.newProxyInstance(IConfigurationElement.class.getClassLoader(),
				new Class<?>[] { IConfigurationElement.class }, (proxy, method, args) -> {
					if (method.getName().equals("getAttribute"))
						return attrs.get(args[0]);
					if (method.getName().equals("createExecutableExtension"))
					{
						created++;
						return TEMPLATE_WIZARD;
					}
					return null;
				});
	}

	/** The page lists the registered template wizards by name and creates the chosen one once. */
	@Test
	public void listsTemplatesSortedAndCreatesChosenWizardOnce() {
		CobolProjectSelectionWizardSelectionPage page = new CobolProjectSelectionWizardSelectionPage("p",
				new IConfigurationElement[] { element("Web", "web app"), element("Batch", "batch job") }) {
		};
		// "Batch" was passed second but comes first, so the nodes are in name order; "Web" with
		// "web app" is second.
		assertEquals("Batch", page.nodes[0].getName());
		assertEquals("web app", page.nodes[1].getDescription());
		// Nothing is created before the first getWizard.
		assertFalse(page.nodes[0].isContentCreated());
		assertSame(TEMPLATE_WIZARD, page.nodes[0].getWizard());
		page.nodes[0].getWizard();
		// The second getWizard reuses the first wizard, so the extension was created once.
		assertEquals(1, created);
		assertTrue(page.nodes[0].isContentCreated());
	}
}
