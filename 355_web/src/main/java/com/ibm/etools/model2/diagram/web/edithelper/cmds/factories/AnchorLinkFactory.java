/*
 * Builds an HTML A element whose href comes from urlPath, pushed as a URL attribute, and otherwise
 * from nonUrlPath as a plain attribute. A non-null label becomes its text child and also serves as
 * its title. isAnchorSpecified reports whether a name attribute was pushed.
 */
package com.ibm.etools.model2.diagram.web.edithelper.cmds.factories;

import com.ibm.etools.webedit.common.commands.factories.AbstractNodeFactory;

import org.w3c.dom.Document;

public class AnchorLinkFactory extends AbstractNodeFactory {
	
	public AnchorLinkFactory(String urlPath, String nonUrlPath, String label) {
		super("A");

		if (urlPath!=null)
			pushUrlAttribute("href", urlPath);
		else if (nonUrlPath!=null)
			pushAttribute("href", nonUrlPath);
		if (label!=null)
			setTextSourceAsChild(label);
	}

	/**
	 * @see com.ibm.etools.webedit.common.commands.factories.AbstractNodeFactory#getTitleString(org.w3c.dom.Document)
	 */
	public String getTitleString(Document doc) {
		String title = getTextSourceOfChild();
		return title;
	}
	
	/**
	 * check to see if "name" attribute is specified
	 */
	public final boolean isAnchorSpecified() {
		if (getAttribute("name")!=null) return true;
		return false;
	}
}
