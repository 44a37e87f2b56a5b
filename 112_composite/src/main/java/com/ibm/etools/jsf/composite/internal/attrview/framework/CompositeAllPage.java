/*
 * 'All' property page for composite tags that looks up attribute help in the composite help
 * resources. It tries a tag-specific key, then a generic key, then the superclass. It also
 * describes how each known composite attribute is edited.
 */
package com.ibm.etools.jsf.composite.internal.attrview.framework;

import com.ibm.etools.jsf.attrview.JsfAttributesViewUtil;
import com.ibm.etools.jsf.attrview.pages.JsfAllPage;
import com.ibm.etools.jsf.composite.ICompositeConstants;
import com.ibm.etools.jsf.composite.internal.nls.HelpTextResourceHandler;

import org.w3c.dom.Node;

/**
 * JSF Composite-specific Property Sheet for All Folder
 * 
 */
public class CompositeAllPage extends JsfAllPage {

	public CompositeAllPage() {
		super();
	}


	/*
	 * @see JsfAllPage#getAttributeHelp(String)
	 */
	public String getAttributeHelp(String attrName) {
		// Only the first selected node decides the tag, and the inherited tagName field is
		// overwritten as a side effect.
		Node node = getNodeList().item(0);
		tagName = JsfAttributesViewUtil.getTagName(node);

		String helpText = null;
		String resKey = null;
		if (tagName != null) {
			// For tag "component" and attribute "name" the key is "ATTRHELP_component_name".
			resKey = "ATTRHELP_" + tagName + "_" + attrName;//$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
			helpText = HelpTextResourceHandler.getString(resKey);
			if (helpText != null) {
				// The handler's result equal to the key wrapped in '!' marks a missing entry, so
				// only a real text is returned here.
				if (!helpText.equals("!" + resKey + "!"))//$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
					return helpText;
			}
		}
		// Generic key without the tag, e.g. "ATTRHELP_name", shared by all tags.
		resKey = "ATTRHELP_" + attrName;//$NON-NLS-1$ //$NON-NLS-2$
		helpText = HelpTextResourceHandler.getString(resKey);
		// When the generic key is also missing, the superclass supplies the help.
		if (helpText.equals("!" + resKey + "!"))//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return super.getAttributeHelp(attrName);
		else
			return helpText;
	}

	/*
	 * @see JsfAllPage#fillAttributeDataMap(Node, String)
	 */
	protected void fillAttributeDataMap(Node node, String attr) {

		// required, autogen and skip are edited as enums with the boolean choices.
		if (attr.equals(ICompositeConstants.REQUIRED_ATTR) || attr.equals(ICompositeConstants.AUTOGEN_ATTR) || attr.equals(ICompositeConstants.SKIPGENERATION_ATTR)) {
			attrDataMap.put("Type", "ENUM");	// $NON-NLS-1$ //$NON-NLS-1$
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES);	// $NON-NLS-1$ //$NON-NLS-1$
			attrDataMap.put("DispValues", BOOLEAN_CHOICES);	// $NON-NLS-1$ //$NON-NLS-1$
		} else if( attr.equals(ICompositeConstants.NAME_ATTR) || attr.equals(ICompositeConstants.DESCRIPTION_ATTR)){
			// name and description get a plain text field.
			attrDataMap.put("Type", "Text");	// $NON-NLS-1$ //$NON-NLS-1$
		} else if( attr.equals(ICompositeConstants.EXTENDS_ATTR) || attr.equals(ICompositeConstants.TYPE_ATTR)){ 
			// extends and type open a Java class chooser dialog. Any other attribute leaves the
			// map as the superclass filled it.
			attrDataMap.put("Type", "Dialog");	// $NON-NLS-1$ //$NON-NLS-1$
			attrDataMap.put("DialogType", "JavaClass");	// $NON-NLS-1$ //$NON-NLS-1$
		}
	}

}
