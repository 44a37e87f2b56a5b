/*
 * Selection data for a value-type attribute with four fixed choices, each a localized label paired
 * with a stored value. Its tag names are resolved against the current document from the taglib
 * URI, and getLocalNames returns the bare local names.
 */
package com.ibm.etools.portlet.designtime.attributes.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.portlet.designtime.attributes.TaglibFullNames;
import com.ibm.etools.portlet.designtime.nls.DesigntimeUI;
import com.ibm.etools.webedit.common.attrview.data.SelectData;

import org.w3c.dom.Document;

public class ValueTypeData extends SelectData implements ITaglibSupportData {
	TaglibFullNames fFullNames;

	public ValueTypeData(AVPage page, String taglibURI, String[] localNames, String attrName) {
		// Null is passed for the items so that the fixed list can be installed right after by
		// setItems.
		super(page, localNames, attrName, null);
		setItems(getInitItems());
		fFullNames = new TaglibFullNames(taglibURI, localNames);
	}

	/**
	 * The order here is the order of the choices; the first has a null value, while the other
	 * three store fixed strings.
	 */
	private AVValueItem[] getInitItems() {
		AVValueItem[] items = new AVValueItem[4];
		items[0] = new ValueItem(DesigntimeUI._UI_LDAP_DN, null);
		items[1] = new ValueItem(DesigntimeUI._UI_MEMBER_DN,"MEMBER_DN"); //$NON-NLS-1$
		items[2] = new ValueItem(DesigntimeUI._UI_EMAIL,"EMAIL"); //$NON-NLS-1$
		items[3] = new ValueItem(DesigntimeUI._UI_WMMID,"WMMID"); //$NON-NLS-1$
		return items;
	}

	public String getTaglibURI() {
		return fFullNames.getTaglibURI();
	}

	/**
	 * This goes through super because getTagNames below returns the resolved names.
	 */
	public String[] getLocalNames() {
		return super.getTagNames();
	}

	public String[] getTagNames() {
		Document document = getDocument();
		return fFullNames.getFullNames(document);
	}
}
