/*
 * Looks up attribute help for the first selected node, trying a tag-specific key, then a generic
 * attribute key, then the inherited lookup; a value equal to the key wrapped in "!" counts as
 * missing.
 */
package com.ibm.etools.jsf.ri.attrview.framework;

import com.ibm.etools.jsf.attrview.JsfAttributesViewUtil;
import com.ibm.etools.jsf.attrview.pages.JsfAllPage;
import com.ibm.etools.jsf.ri.internal.nls.HelpTextResourceHandler;

import org.w3c.dom.Node;

public class RiAllPage extends JsfAllPage
{	
	@Override
	public String getAttributeHelp(String name) 
	{
		Node node = getNodeList().item(0);
		// stores the tag name in the inherited field
		tagName = JsfAttributesViewUtil.getTagName(node);
		if (tagName!=null)
		{
			// For tag "inputText" and attribute "value" this tries ATTRHELP_inputText_value, then
			// ATTRHELP_value.
			String key0 = "ATTRHELP_" + tagName + "_" + name;
			String value0 = HelpTextResourceHandler.getString(key0);
			if (value0!=null && !value0.equals("!" + key0 + "!")) return value0;
		}	
		String key = "ATTRHELP_" + name;
		String value = HelpTextResourceHandler.getString(key);
		if (value.equals("!" + key + "!")) return super.getAttributeHelp(name);	
		else return value;
	}
  
}
