/*
 * Builds a design-time paragraph element whose child text is the supplied menu header value, and
 * reports class and style as its editable attributes.
 */
package com.ibm.etools.portlet.cooperative.commands;

import com.ibm.etools.portlet.designtime.commands.DesignTimeNodeFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a paragraph node holding the menu header text.
 */
public class SemanticC2AMenuHeaderNodeFactory extends DesignTimeNodeFactory {

	public SemanticC2AMenuHeaderNodeFactory(String menuhvalue) {
		super(null, "p");
		super.setTextSourceAsChild(menuhvalue);
	}

	/**
	 * Returns attribute names only, not values; the list is sized for exactly these two.
	 */
	protected List getAttributes() {
		List attrs = new ArrayList(2);
		attrs.add("class");
		attrs.add("style");
		return attrs;
	}
}
