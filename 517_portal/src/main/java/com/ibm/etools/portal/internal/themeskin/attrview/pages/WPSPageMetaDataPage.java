/*
 * Builds the attribute page for the "pageMetaData" tag. It has a text pair for "varname" in a
 * two-column composite and a type pair placed directly on the page container. super.create runs
 * first so both pairs get tagNames. The two pairs are registered and width-aligned despite having
 * different parents. dispose frees the superclass, then each pair.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pages;

import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSStringPair;
import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSTypePair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class WPSPageMetaDataPage extends WPSPage {
	private WPSStringPair varname;
	private WPSTypePair type;

	public WPSPageMetaDataPage() {
		this.tagName = "pageMetaData";
	}

	protected void create() {

		super.create();

		Composite composite = this.createComposite(this.getPageContainer(), 2, true);

		varname = new WPSStringPair(this, this.tagNames, "varname", composite, Messages._UI_WPSPageMetaDataPage_0);
		// type is added straight to the page container rather than to the composite above, so it
		// sits outside the two-column grid.
		type = new WPSTypePair(this, this.tagNames, "type", getPageContainer(), Messages._UI_WPSPageMetaDataPage_1);

		this.addPairComponent(varname);
		this.addPairComponent(type);

		// fix the widths of the columns in the pairs
		this.alignWidth(new HTMLPair[] { varname, type });
	}

	
	public void dispose() {
		super.dispose();
		this.dispose(varname);
		this.varname = null;

		this.dispose(type);
		this.type = null;
	}
}
