/*
 * Builds a map from page class name to descriptor over all folders of the specification, then uses
 * it in two ways. Eleven named pages must be built by the factory with the mapped class, and more
 * than 80 descriptor names must resolve to a loadable class.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The editor's attribute pages: the factory makes them from the specification's page descriptors. */
public class HTMLAttributesViewPagesTest {

	/**
	 * A later descriptor with the same class name replaces an earlier one in the map, so each name
	 * appears once.
	 */
	private static Map descriptors() {
		Map byClass = new HashMap();
		for (int i = 0; i < HTMLAttributesViewSpecification.FOLDERS.length; i++) {
			HTMLPageDescriptor[] pages = HTMLAttributesViewSpecification.FOLDERS[i].getPages();
			for (int j = 0; j < pages.length; j++)
				byClass.put(pages[j].getClassName(), pages[j]);
		}
		return byClass;
	}

	@Test
	public void specificationPagesAreCreatedByName() {
		Map byClass = descriptors();
		String[] expected = {"AbbreviationPage", "BodyPage", "FormPage", "TableCellPage", "WMLDoTaskPage", "FieldSetPage",
				"JSPIncludePage", "JSPUseBeanPage", "SSIConfigPage", "HTMLAllPage", "WMLListBoxOptionsPage"};
		for (int i = 0; i < expected.length; i++) {
			HTMLPageDescriptor desc = (HTMLPageDescriptor) byClass.get(expected[i]);
			// A missing descriptor fails with the page name as its message before the factory is
			// asked.
			assertNotNull(expected[i], desc);
			HTMLPage page = HTMLAttributesViewFactory.createPage(desc);
			assertNotNull(expected[i], page);
			assertEquals(HTMLAttributesViewFactory.getPageClassName(expected[i]), page.getClass().getName());
		}
	}

	@Test
	public void mostNamedPagesAreThere() {
		int found = 0;
		for (java.util.Iterator it = descriptors().keySet().iterator(); it.hasNext();) {
			try {
				// Only loading the class is tried here and no instance is made, so pages whose
				// constructors need more setup still count.
				Class.forName(HTMLAttributesViewFactory.getPageClassName((String) it.next()));
				found++;
			} catch (ClassNotFoundException e) {
				// a page still left out
			}
		}
		// The bar is a count above 80 rather than every name, so some names may have no class
		// without failing the test.
		assertTrue("pages: " + found, found > 80);
	}
}
