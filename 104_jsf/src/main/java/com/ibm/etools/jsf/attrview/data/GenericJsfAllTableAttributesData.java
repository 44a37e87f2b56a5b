package com.ibm.etools.jsf.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;

/**
 * Data of the generic JSF all-attributes table (written for the build: only what GenericJsfAllPair and
 * GenericJsfAllPage use). The rows are those of JsfAllTableAttributesData; the attribute names are the
 * ones the page sets from the tag's library definition (setAttributeNames), in place of the content
 * model's declared attributes.
 */
public class GenericJsfAllTableAttributesData extends JsfAllTableAttributesData {

	private String[] attributeNames;

	public GenericJsfAllTableAttributesData(AVPage page, String[] attrNames) {
		super(page, attrNames);
		attributeNames = attrNames;
	}

	/** The attributes shown for the selected tag; null shows the tag's declared attributes. */
	public void setAttributeNames(String[] attrNames) {
		attributeNames = attrNames;
	}

	public String[] getAttributeNames() {
		return attributeNames;
	}
}
