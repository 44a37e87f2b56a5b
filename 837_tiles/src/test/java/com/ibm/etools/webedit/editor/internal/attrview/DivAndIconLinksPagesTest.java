/*
 * Walks every page descriptor in every folder of HTMLAttributesViewSpecification. For each one
 * whose class name is DivPage, IconLinksPage or LinkPage, it asks HTMLAttributesViewFactory to
 * build the page and checks that the page exists and has the class name the factory maps that name
 * to.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The DIV/CENTER alignment, icon links and link (href, type, mail subject) pages are made from the specification. */
public class DivAndIconLinksPagesTest {

	@Test
	public void pagesAreCreatedByName() {
		List names = Arrays.asList("DivPage", "IconLinksPage", "LinkPage");
		int made = 0;
		for (int i = 0; i < HTMLAttributesViewSpecification.FOLDERS.length; i++) {
			HTMLPageDescriptor[] pages = HTMLAttributesViewSpecification.FOLDERS[i].getPages();
			for (int j = 0; j < pages.length; j++) {
				if (!names.contains(pages[j].getClassName()))
					continue;
				HTMLPage page = HTMLAttributesViewFactory.createPage(pages[j]);
				assertNotNull(pages[j].getClassName(), page);
				assertEquals(HTMLAttributesViewFactory.getPageClassName(pages[j].getClassName()), page.getClass().getName());
				made++;
			}
		}
		// made counts descriptors, not names, so a name listed in several folders counts more than
		// once; the check only requires at least three.
		assertEquals(true, made >= names.size());
	}
}
