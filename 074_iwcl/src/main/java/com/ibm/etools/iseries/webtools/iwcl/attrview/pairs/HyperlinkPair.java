/*
 * Edits a hyperlink attribute as free text. HyperlinkData binds the attribute of the given tags,
 * and an AVStringPart in the parent shows it under the title.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.iseries.webtools.iwcl.attrview.data.HyperlinkData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class HyperlinkPair extends HTMLPair {

	public HyperlinkPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
 		data = new HyperlinkData(page, tagNames, attrName);
 		part = new AVStringPart(data, parent, title);
	}
}
