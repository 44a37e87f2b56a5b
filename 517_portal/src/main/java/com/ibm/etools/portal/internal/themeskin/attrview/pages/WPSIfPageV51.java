/*
 * Builds an "if" tag page for portlet conditions (maximized, solo, mode, state) and for the
 * loggedIn and showTools flags, each group in its own two-column section. The superclass create
 * must run first so tagNames is set before the pairs use it. The mode pair's container is made to
 * span both grid columns. The pairs of each section are then width-aligned together. dispose runs
 * the superclass first, then frees the pairs and both sections.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pages;

import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSPortletModeV51Pair;
import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSPortletStatePair;
import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSYesNoPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class WPSIfPageV51 extends WPSPage {

	private AVSeparatedContainer portletContainer;
	private AVSeparatedContainer otherContainer;

	private WPSYesNoPair loggedIn;
	private WPSYesNoPair showTools;
	private WPSPortletStatePair state;
	private WPSYesNoPair maximized;
	private WPSPortletModeV51Pair mode;
	private WPSYesNoPair solo;

	public WPSIfPageV51() {
		// Uses the no-argument superclass constructor, so the page header is the empty string.
		this.tagName = "if";
	}

	protected void create() {

		super.create();

		portletContainer = new AVSeparatedContainer(this, this.getPageContainer(), "");
		Composite portletComposite = this.createComposite(portletContainer.getContainer(), 2);

		otherContainer = new AVSeparatedContainer(this, this.getPageContainer(), "");
		Composite otherComposite = this.createComposite(otherContainer.getContainer(), 2);

		// In the two-column portlet grid, maximized takes the left cell and solo the right cell of
		// the first row.
		maximized = new WPSYesNoPair(this, this.tagNames, "portletMaximized", portletComposite, Messages._UI_WPSIfPage_0);
		solo = new WPSYesNoPair(this, this.tagNames, "portletSolo", portletComposite, Messages._UI_WPSIfPage_1);

		mode = new WPSPortletModeV51Pair(this, this.tagNames, "portletMode", portletComposite, Messages._UI_WPSIfPage_2);
		
		// set the spans of the switcher combo to spread over both columns
		Composite c = mode.getContainer();

		// New layout data replaces the container's own. With a span of 2, mode fills a whole row,
		// so state starts the next row in the left column.
		GridData newData = new GridData();
		newData.horizontalSpan = 2;
		c.setLayoutData(newData);

		state = new WPSPortletStatePair(this, this.tagNames, "portletState", portletComposite, Messages._UI_WPSIfPage_3);

		loggedIn = new WPSYesNoPair(this, this.tagNames, "loggedIn", otherComposite, Messages._UI_WPSIfPage_4);
		showTools = new WPSYesNoPair(this, this.tagNames, "showTools", otherComposite, Messages._UI_WPSIfPage_5);

		// Registered in the order they were created.
		this.addPairComponent(maximized);
		this.addPairComponent(solo);
		this.addPairComponent(mode);
		this.addPairComponent(state);
		this.addPairComponent(loggedIn);

		this.addPairComponent(showTools);

		// fix the widths of the columns in the pairs
		this.alignWidth(new HTMLPair[] { maximized, solo, mode, state });
		// Aligned as a separate group, because these two live in the other section's grid.
		this.alignWidth(new HTMLPair[] { loggedIn, showTools });
	}

	public void dispose() {
		// Unlike WPSIfPage3, the superclass is disposed before the pairs and containers here.
		super.dispose();
		this.dispose(loggedIn);
		this.loggedIn = null;

		this.dispose(showTools);
		this.showTools = null;

		this.dispose(maximized);
		this.maximized = null;

		this.dispose(mode);
		this.mode = null;

		this.dispose(state);
		this.state = null;

		this.dispose(solo);
		this.solo = null;

		this.dispose(portletContainer);
		this.portletContainer = null;

		this.dispose(otherContainer);
		this.otherContainer = null;
	}	
}
