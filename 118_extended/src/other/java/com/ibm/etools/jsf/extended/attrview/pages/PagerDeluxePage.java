/*
 * Attribute page for the pagerDeluxe tag. It fills the right column of the shared pager page with
 * two checkbox pairs, for the showOnlyNextPrevious and hideDisabledButtons attributes, and
 * releases them on dispose.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pairs.CheckButtonPair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

import org.eclipse.swt.widgets.Composite;

public class PagerDeluxePage extends PagerBasePage {
	private CheckButtonPair showOnlyNextPreviousPair = null;
	private CheckButtonPair hideDisabledButtonsPair = null;

	public PagerDeluxePage() {
		super();
		tagName = new StringBuffer().append(EXTENDED_PREFIX)
				.append("pagerDeluxe").toString();
	}

	protected void createRightColumn(Composite parent) {
		showOnlyNextPreviousPair = new CheckButtonPair(this,
				new String[] { tagName }, "showOnlyNextPrevious", parent,
				Messages.PagerDeluxePage_ShowOnlyNextPrevious, false, 2);
		hideDisabledButtonsPair = new CheckButtonPair(this,
				new String[] { tagName }, "hideDisabledButtons", parent,
				Messages.PagerDeluxePage_HideDisabledButtons, false, 2);
		// Container settings are applied before registration, as on most of the other pager pages.
		resetPairContainer(showOnlyNextPreviousPair, 0, 0);
		resetPairContainer(hideDisabledButtonsPair, 0, 0);
		addPairComponent(showOnlyNextPreviousPair);
		addPairComponent(hideDisabledButtonsPair);
	}

	public void dispose() {
		// This page releases and clears its own pairs first, and super.dispose then releases the
		// left-column id, style and class pairs.
		dispose(showOnlyNextPreviousPair);
		showOnlyNextPreviousPair = null;
		dispose(hideDisabledButtonsPair);
		hideDisabledButtonsPair = null;
		super.dispose();
	}

	public String getHelpId() {
		return "pagerDelux";
	}
}
