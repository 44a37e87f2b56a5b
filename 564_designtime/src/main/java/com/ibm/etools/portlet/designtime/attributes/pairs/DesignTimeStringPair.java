package com.ibm.etools.portlet.designtime.attributes.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portlet.designtime.attributes.data.DesignTimeStringData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

/**
 * A text field for an attribute of the tags of the given taglib, whatever prefix the page uses
 * (written for the build: in no part; only the members callers use).
 */
public class DesignTimeStringPair extends HTMLPair {
	public DesignTimeStringPair(AVPage page, String taglibURI, String[] tagNames, String attrName, Composite parent, String title) {
		data = new DesignTimeStringData(page, taglibURI, tagNames, attrName);
		part = new AVStringPart(data, parent, title);
	}
}
