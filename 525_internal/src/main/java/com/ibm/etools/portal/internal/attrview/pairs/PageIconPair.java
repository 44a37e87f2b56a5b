/*
 * Pairs a PageIconData model for the page with a PageIconPart, a part specific to this attribute,
 * under the given parent.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.attrview.contributor.PageIconPart;
import com.ibm.etools.portal.internal.attrview.data.PageIconData;

import org.eclipse.swt.widgets.Composite;

public class PageIconPair extends PortalPair {

	public PageIconPair(AVPage page, Composite parent, String string) {
		super();
		data = new PageIconData(page);
		// The part is built around the data created on the line above.
		part = new PageIconPart(data,parent,string);
	}

}
