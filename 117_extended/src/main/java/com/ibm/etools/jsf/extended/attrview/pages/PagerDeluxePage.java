/*
 * Attribute page for the pagerDeluxe tag. The inherited left column holds the id, style and class
 * pairs, and the right column adds two checkbox pairs for the showOnlyNextPrevious and
 * hideDisabledButtons attributes.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

import org.eclipse.swt.widgets.Composite;

public class PagerDeluxePage extends PagerBasePage {
	private TrueFalsePair showOnlyNextPreviousPair = null;
	
	private TrueFalsePair hideDisabledButtonsPair = null;

	public PagerDeluxePage() {
        super();
        
        tagName = EXTENDED_PREFIX + "pagerDeluxe"; //$NON-NLS-1$
	}

	/**
	 * Called from PagerBasePage.create after the left column is built, with the right area
	 * composite that spans two grid columns.
	 */
	protected void createRightColumn(Composite parent){
		showOnlyNextPreviousPair = new TrueFalsePair(this, new String[]{tagName}, "showOnlyNextPrevious", parent, Messages.PagerDeluxePage_ShowOnlyNextPrevious, false, false); //$NON-NLS-1$
		hideDisabledButtonsPair = new TrueFalsePair(this, new String[]{tagName}, "hideDisabledButtons", parent, Messages.PagerDeluxePage_HideDisabledButtons, false, false); //$NON-NLS-1$
		
		resetPairContainer(showOnlyNextPreviousPair, 0, 0);
		resetPairContainer(hideDisabledButtonsPair, 0, 0);
		
        addPairComponent(showOnlyNextPreviousPair);
        addPairComponent(hideDisabledButtonsPair);
	}
	
	/**
	 * The two checkbox pairs are disposed and nulled before the base class disposes the shared
	 * pairs.
	 */
	public void dispose() {
		dispose(showOnlyNextPreviousPair);
		showOnlyNextPreviousPair = null;
		dispose(hideDisabledButtonsPair);
		hideDisabledButtonsPair = null;
        super.dispose();
	}

	public String getHelpId() {
		return "pagerDelux"; //$NON-NLS-1$
	}
}
