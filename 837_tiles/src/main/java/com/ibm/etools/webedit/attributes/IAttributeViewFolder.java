package com.ibm.etools.webedit.attributes;

/**
 * Written for the build (in no part): a folder of attribute pages that a custom tag shows in the page
 * editor's attributes view (the JSF AttributesFolder, the site layout folder, the custom-tag folder).
 * Its users call only these two members.
 */
public interface IAttributeViewFolder {
	void dispose();

	void setVisible(boolean visible);
}
