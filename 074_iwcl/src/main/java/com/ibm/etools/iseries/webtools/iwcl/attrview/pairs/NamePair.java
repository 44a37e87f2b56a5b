/*
 * Edits a name attribute as text. NameData binds the attribute of the given tags, and an
 * AVStringPart in the parent composite shows it under the title.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.iseries.webtools.iwcl.attrview.data.NameData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class NamePair extends HTMLPair {

	public NamePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		data = new NameData(page, tagNames, attrName);
		part = new AVStringPart(data, parent, title);
	}

}
