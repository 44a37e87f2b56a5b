package com.ibm.etools.portlet.designtime.attributes.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portlet.designtime.attributes.data.ValueTypeData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

/**
 * A drop-down list of the value types (LDAP DN, member DN, e-mail, WMM id) of a tag of the given taglib
 * (written for the build: in no part; only the members callers use).
 */
public class ValueTypePair extends HTMLPair {
	public ValueTypePair(AVPage page, String taglibURI, String[] tagNames, String attrName, Composite parent, String title) {
		data = new ValueTypeData(page, taglibURI, tagNames, attrName);
		part = new AVDropdownListPart(data, parent, title);
	}
}
