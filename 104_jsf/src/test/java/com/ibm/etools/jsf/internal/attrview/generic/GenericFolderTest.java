/*
 * Checks that GenericFolder builds an HTMLPage by instantiating the class named in a descriptor
 * and gives the page the descriptor's name. It also checks that a class that cannot be found
 * yields null.
 */
package com.ibm.etools.jsf.internal.attrview.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

import org.junit.Test;

/** The generic JSF folder makes each page from its descriptor's class name and names it after the descriptor. */
public class GenericFolderTest {

	/**
	 * Public with a no-argument constructor so it can be made by name; it starts as "unnamed" so
	 * the renaming shows.
	 */
	public static class NamedPage extends HTMLPage {
		public NamedPage() {
			super("unnamed");
		}

		/**
		 * Left empty because the test never builds widgets.
		 */
		protected void create() {
		}
	}

	@Test
	public void createPageInstantiatesTheNamedClassAndGivesItTheDescriptorsName() {
		GenericFolder folder = new GenericFolder();
		HTMLPage page = folder.createPage(new HTMLPageDescriptor(NamedPage.class.getName(), "Basics", "help.id"));
		assertTrue(page instanceof NamedPage);
		assertEquals("Basics", page.getName());
		assertNull(folder.createPage(new HTMLPageDescriptor("com.example.NoSuchPage", "Basics", "help.id")));
	}
}
