package com.ibm.etools.portlet.appedit.presentation.pages;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ibm.etools.emf.workbench.ui.custom.widgets.PageControlInitializer;

/** The application server extension page's factory answers only its own page id, as a one-column scrolling page. */
public class ExtensionPageFactoryTest {

	@Test
	public void otherIdsGetNoPage() {
		PageControlInitializer init = new PageControlInitializer();
		ExtensionPageFactory factory = new ExtensionPageFactory();
		assertNull(factory.createPage(null, init, null));
		assertNull(factory.createPage(null, init, "com.ibm.etools.portal.wp51.appedit.presentation.pages.PortletWPExtensionPage"));
		// the layout flags are left alone for ids the factory does not own
		assertTrue(init.shouldSplitPage());
		assertFalse(init.isScrollPage());
	}

	@Test
	public void ownIdIsLaidOutAsOneScrollingColumn() {
		PageControlInitializer init = new PageControlInitializer();
		try {
			new ExtensionPageFactory().createPage(null, init, ExtensionPageFactory.WS_EXTENSION_PAGE);
		} catch (RuntimeException expected) {
			// no parent composite here: the page itself cannot be built, the initializer was set up first
		}
		assertFalse(init.shouldSplitPage());
		assertTrue(init.isScrollPage());
		assertTrue(init.isScrollRight());
		assertFalse(init.shouldCreateInnerSections());
	}
}
