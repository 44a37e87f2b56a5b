package com.ibm.etools.portlet.designtime.commands;

import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Written for the build (in no part; the package is that of the design-time bundle, where
 * 554_portlet and 568_ui call it too): makes the element prefix:tagName of a portlet tag (tagName
 * alone when prefix is null). The attributes the subclass lists in getAttributes are written first,
 * in that order; other pushed attributes follow.
 */
public class DesignTimeNodeFactory extends CustomTagFactory {

	public DesignTimeNodeFactory(String prefix, String tagName) {
		super(prefix == null || prefix.length() == 0 ? tagName : prefix + ":" + tagName); //$NON-NLS-1$
	}

	/** names of the tag's attributes, in the order they are written; null: no order */
	protected List getAttributes() {
		return null;
	}

	protected void setAttributes(Element element) {
		List names = getAttributes();
		if (element != null && names != null) {
			for (int i = 0; i < names.size(); i++) {
				String name = (String) names.get(i);
				String value = getAttribute(name);
				if (value != null)
					element.setAttribute(name, value);
			}
		}
		super.setAttributes(element);
	}
}
