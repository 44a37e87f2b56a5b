/*
 * Looks up help text for an attribute in the extended resource bundle before deferring to the
 * inherited lookup.
 */
package com.ibm.etools.jsf.extended.attrview.framework;

import com.ibm.etools.jsf.attrview.JsfAttributesViewUtil;
import com.ibm.etools.jsf.attrview.pages.JsfAllPage;
import com.ibm.etools.jsf.extended.internal.nls.HelpTextResourceHandler;

import org.w3c.dom.Node;

public class ExtendedAllPage extends JsfAllPage {

	public String getAttributeHelp(String attrName) {
		Node node = getNodeList().item(0);
		tagName = JsfAttributesViewUtil.getTagName(node);
		if (tagName != null) {
			// The tag-specific key comes first: tag "inputText" and attribute "size" give
			// "ATTRHELP_inputText_size". A result wrapped in "!" is treated as a missing key.
			String key0 = "ATTRHELP_" + tagName + "_" + attrName; //$NON-NLS-1$ //$NON-NLS-2$
			String helpText0 = HelpTextResourceHandler.getString(key0);
			if (helpText0 != null && !helpText0.equals("!" + key0 + "!")) //$NON-NLS-1$ //$NON-NLS-2$
				return helpText0;
		}
		String key = "ATTRHELP_" + attrName; //$NON-NLS-1$
		String helpText = HelpTextResourceHandler.getString(key);
		// Next comes the generic key, such as "ATTRHELP_size"; if that is missing too, the
		// superclass supplies the help.
		if (helpText.equals("!" + key + "!"))  //$NON-NLS-1$ //$NON-NLS-2$
			return super.getAttributeHelp(attrName);
		return helpText;
	}
}
