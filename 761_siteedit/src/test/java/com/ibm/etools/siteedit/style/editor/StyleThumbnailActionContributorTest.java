/*
 * Checks that the style thumbnail contributor adds no context menu items and has no default
 * action, even for a null element.
 */
package com.ibm.etools.siteedit.style.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.eclipse.jface.action.MenuManager;
import org.junit.Test;

public class StyleThumbnailActionContributorTest {

	@Test
	public void styleThumbnailsGetNoActions() {
		StyleThumbnailActionContributor c = new StyleThumbnailActionContributor();
		MenuManager menu = new MenuManager();
		c.contributeContextMenuFor(menu, null);
		assertEquals(0, menu.getSize());
		assertNull(c.getDefaultActionFor(null));
	}
}
