/*
 * On/off attribute data whose tag names are resolved against the current document from a taglib
 * URI and local names, while getLocalNames still reports the bare local names.
 */
package com.ibm.etools.portlet.designtime.attributes.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portlet.designtime.attributes.TaglibFullNames;
import com.ibm.etools.webedit.common.attrview.data.OnOffData;

import org.w3c.dom.Document;

public class DesignTimeOnOffData extends OnOffData {
	TaglibFullNames fFullNames;

	public DesignTimeOnOffData(AVPage page, String taglibURI, String[] localNames, String attrName) {
		super(page, localNames, attrName);
		fFullNames = new TaglibFullNames(taglibURI, localNames);
	}

	public String getTaglibURI() {
		return fFullNames.getTaglibURI();
	}

	/**
	 * super.getTagNames is used because the override below would return resolved names instead of
	 * the constructor's local names.
	 */
	public String[] getLocalNames() {
		return super.getTagNames();
	}

	public String[] getTagNames() {
		Document document = getDocument();
		return fFullNames.getFullNames(document);
	}
}
