package com.ibm.etools.struts.jspeditor.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;

/**
 * What a bean:include reads: the attribute the tag carries, forward (a global forward), href (a URL)
 * or page (a module relative path), as for a link without its action choice.
 */
public class StrutsIncludeTypeData extends StrutsLinkTypeData {

	public StrutsIncludeTypeData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, false);
	}
}
