package com.ibm.etools.webedit.proppage.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The anchor dialog splits the link it starts from into URL and anchor, and gives back
 * "url#anchor" (or nothing when no anchor is chosen).
 */
public class LinkLabelDialogTest {

	@Test
	public void linkIsSplitIntoUrlAndAnchor() {
		new LinkLabelDialog(null, "page.html#sec", new String[] {"top", "sec"}, "A", "href"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		assertEquals("page.html#sec", LinkLabelDialog.getLabel()); //$NON-NLS-1$
		new LinkLabelDialog(null, "#top", null, "A", "href"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertEquals("#top", LinkLabelDialog.getLabel()); //$NON-NLS-1$
	}

	@Test
	public void noAnchorGivesNoLabel() {
		new LinkLabelDialog(null, "page.html#", null, "A", "href"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertNull(LinkLabelDialog.getLabel());
		new LinkLabelDialog(null, (String) null, new String[] {"a"}, "card", "id"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertNull(LinkLabelDialog.getLabel());
	}
}
