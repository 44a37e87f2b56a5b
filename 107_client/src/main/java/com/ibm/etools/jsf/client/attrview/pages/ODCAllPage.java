package com.ibm.etools.jsf.client.attrview.pages;

import com.ibm.etools.jsf.attrview.JsfAttributesViewUtil;
import com.ibm.etools.jsf.attrview.pages.JsfAllPage;
import com.ibm.etools.jsf.client.internal.nls.HelpTextResourceHandler;

import org.w3c.dom.Node;

/**
 * All page that looks up attribute help first by tag and attribute, then by attribute alone, then
 * falls back to the superclass.
 */
public class ODCAllPage extends JsfAllPage {
	@Override
	public String getAttributeHelp(String attrName) {
		// See if descriptions exists with unique tag_attribute name
		Node node = getNodeList().item(0);
		// The tag name is read from the first selected node, overwriting any value a subclass
		// constructor set.
		tagName = JsfAttributesViewUtil.getTagName(node);
		if (tagName != null) {
			String key0 = "ATTRHELP_" + tagName + "_" + attrName; //$NON-NLS-1$ //$NON-NLS-2$
			String helpText0 = HelpTextResourceHandler.getString(key0);
			// The resource handler returns the key wrapped in "!" when no text exists, so that
			// marker counts as not found.
			if (helpText0 != null && !helpText0.equals("!" + key0 + "!")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return helpText0;
			}
		}

		// See if descriptions exists with unique attribute name
		String key = "ATTRHELP_" + attrName; //$NON-NLS-1$
		String helpText = HelpTextResourceHandler.getString(key);
		// Unlike the tag-specific lookup, this result is not checked for null before use.
		if (helpText.equals("!" + key + "!")) { //$NON-NLS-1$ //$NON-NLS-2$
			return super.getAttributeHelp(attrName);
		} else {
			return helpText;
		}
	}
}
