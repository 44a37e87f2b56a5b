/*
 * All-attributes page that adds facelet-specific help text, editor types and validation for the
 * selected node's attributes. Help is looked up first under a tag-and-attribute key, then under an
 * attribute-only key, and only then taken from the parent page. Attributes this page does not name
 * fall through to the parent's rules.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.framework;

import com.ibm.etools.jsf.attrview.JsfAttributesViewUtil;
import com.ibm.etools.jsf.attrview.pages.JsfAllPage;
import com.ibm.etools.jsf.facelet.internal.nls.HelpTextResourceHandler;

import org.w3c.dom.Node;

public class FaceletAllPage extends JsfAllPage {

	public String getAttributeHelp(String attrName) {
		// Only the first node in the page's node list decides the tag name, which is stored in the
		// inherited tagName field.
		Node node = getNodeList().item(0);
		tagName = JsfAttributesViewUtil.getTagName(node);
		if (tagName != null) {
			// For example, tag name "include" with attribute "src" gives the key
			// ATTRHELP_include_src.
			String key = "ATTRHELP" + "_" + tagName + "_" + attrName; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			String helpText = HelpTextResourceHandler.getString(key);
			// A lookup that returns the key wrapped in exclamation marks is treated as a missing
			// entry, the same as null.
			if (helpText != null && !helpText.equals("!" + key + "!")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return helpText;
			}
		}
		//We could not find full key.  Look for individual attribute help
		String key = "ATTRHELP" + "_" + attrName; //$NON-NLS-1$ //$NON-NLS-2$
		String helpText = HelpTextResourceHandler.getString(key);
		if (helpText.equals("!" + key + "!")) { //$NON-NLS-1$ //$NON-NLS-2$
			// There is no attribute-only text either, so the parent page supplies the help.
			return super.getAttributeHelp(attrName);
		} else {
			return helpText;
		}
	}
	
	protected void fillAttributeDataMap(Node targetNode, String attrName) {
		if (attrName.equals("name")) { //$NON-NLS-1$
			attrDataMap.put("Type", "CDATA"); //$NON-NLS-1$ //$NON-NLS-2$
		} else if (attrName.equals("hotkey")) { //$NON-NLS-1$
			attrDataMap.put("Type", "Text"); //$NON-NLS-1$ //$NON-NLS-2$
		} else if (attrName.equals("template") || attrName.equals("src")) { //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("Type", "Dialog"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("DialogType", //$NON-NLS-1$
					"url"); //$NON-NLS-1$
		} else if (attrName.equals("expert") || attrName.equals("preferred")) { //$NON-NLS-1$ //$NON-NLS-2$
			// expert and preferred offer only the inherited boolean choices.
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", BOOLEAN_CHOICES); //$NON-NLS-1$
		} else if (attrName.equals("type")) { //$NON-NLS-1$
			attrDataMap.put("Type", "Dialog"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("DialogType", //$NON-NLS-1$
							"JavaClass"); //$NON-NLS-1$
		} else {
			super.fillAttributeDataMap(targetNode, attrName);
		}
	}

	public boolean validateAttrValue(String attrName, String attrValue) {
		if (attrName.equals("hotkey")) { //$NON-NLS-1$
			return validateValueChangeAccessKey(attrName, attrValue);
		} else if (attrName.equals("offset") || attrName.equals("step") || //$NON-NLS-1$ //$NON-NLS-2$
			attrName.equals("size")) { //$NON-NLS-1$
			return validateValueChangeLength(attrName, attrValue);
		} else {
			return super.validateAttrValue(attrName, attrValue);
		}
	}
}
