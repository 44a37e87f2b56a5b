/*
 * Pairs a ReplaceStaticHtmlFileData model for the page with a ReplaceStaticHtmlFilePart, a part
 * specific to this attribute, under the given parent.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.attrview.contributor.ReplaceStaticHtmlFilePart;
import com.ibm.etools.portal.internal.attrview.data.ReplaceStaticHtmlFileData;

import org.eclipse.swt.widgets.Composite;

public class ReplaceStaticHtmlFilePair extends PortalPair {

	public ReplaceStaticHtmlFilePair(AVPage page, Composite parent, String label) {
		super();
		data = new ReplaceStaticHtmlFileData(page);
		// The part is constructed from the data assigned on the line above.
		part = new ReplaceStaticHtmlFilePart(data,parent,label);
	}

}
