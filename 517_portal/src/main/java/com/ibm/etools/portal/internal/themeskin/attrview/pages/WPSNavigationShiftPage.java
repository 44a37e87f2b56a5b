/*
 * Builds the attribute page for the "navigationShift" tag. It holds two pairs, the "by" attribute
 * and the "maxPages" attribute, in a single-column composite. Both pairs are created after
 * super.create has set tagNames, then registered and width-aligned. dispose frees the superclass,
 * then both pairs.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pages;

import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSByPair;
import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSNaturalNumberPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class WPSNavigationShiftPage extends WPSPage {

	private WPSByPair byNumber;
	private WPSNaturalNumberPair maxPages;

	public WPSNavigationShiftPage() {
		this.tagName = "navigationShift";
	}

	protected void create() {

		super.create();

		// Single column, so "by" and "maxPages" stack vertically.
		Composite composite = this.createComposite(this.getPageContainer(), 1);

		byNumber = new WPSByPair(this, this.tagNames, "by", composite, Messages._UI_WPSNavigationShiftPage_0);
		maxPages = new WPSNaturalNumberPair(this, this.tagNames, "maxPages", composite, Messages._UI_WPSNavigationShiftPage_1);

		this.addPairComponent(byNumber);
		this.addPairComponent(maxPages);

		// fix the widths of the columns in the pairs
		this.alignWidth(new HTMLPair[] { byNumber, maxPages });
	}
	
	public void dispose() {
		super.dispose();
		this.dispose(byNumber);
		this.byNumber = null;

		this.dispose(maxPages);
		this.maxPages = null;
	}
}
