/*
 * Text-field attribute data whose input is checked first by a HyperlinkValidator built with the
 * page.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.iseries.webtools.iwcl.attrview.validator.HyperlinkValidator;
import com.ibm.etools.webedit.common.attrview.data.StringData;

public class HyperlinkData extends StringData {
public HyperlinkData(AVPage page, String[] sTagNames, String sAttrName) {
	super(page, sTagNames, sAttrName);
	// The validator is placed ahead of those StringData already holds.
	addValidatorFirst(new HyperlinkValidator(page));
}
}
