/*
 * Builds the design-time view of the checkbox custom tag as HTML DOM nodes: an INPUT of type
 * checkbox followed by a text node holding the tag's label. The tag's name, enabled and checked
 * attributes are copied onto the INPUT. The pair is handed to the context as the tag's visual.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webedit.vct.sample.VisualizerUtility;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/**
 * Title: IWCL Checkbox Custom Tag Visualizer Class
 * Description: Represents the IWCL Checkbox custom tag.
 * 
 */

public class CheckBoxVisualizer extends IWCLCustomTagVisualizer {

	final public static String Copyright = 
		"(C) Copyright Example Vendor 2002  All Rights Reserved.";

	/**
	 * This method is called provide visualization for the IWCL Checkbox custom tag.
	 * Context method getSelf should not return null
	 */
	public VisualizerReturnCode doStart(Context context) {
	
		// `doc` and `node` are fields inherited from the base visualizer. They are filled here
		// before any node is created, since every element below comes from this document.
		doc = context.getDocument();
		try {
			node = context.getSelf();
			String labelText = VisualizerUtility.getAttributeValue(node, "text");
			String nameText  = VisualizerUtility.getAttributeValue(node, "name"); 
            String enableText  = VisualizerUtility.getAttributeValue(node, "isEnabled"); 
			String checkedText  = VisualizerUtility.getAttributeValue(node, "isChecked"); 
		
			Element newElement;
			newElement     = doc.createElement("INPUT");
			Attr attr      = null;
            		
			newElement.setAttribute("type", "checkbox");
			newElement.setAttribute("name", nameText);
			// Only the exact lowercase string "false" disables the box and only "true" checks it.
			// For example, "False" or "yes" leaves the default. The attributes are added with no
			// value, as HTML boolean attributes.
			if(enableText.equals("false")) {
				attr  = doc.createAttribute("disabled");
				newElement.setAttributeNode(attr);
			}
			if(checkedText.equals("true")) {
				attr  = doc.createAttribute("checked");
				newElement.setAttributeNode(attr);
			}
		
			// The order puts the box first and its label text after it in the rendered view.
			List list =  new ArrayList();
			list.add(newElement);
			list.add(doc.createTextNode(labelText));
			context.putVisual(list);
			
		} 
                catch (NullPointerException npe) {
			// A NullPointerException anywhere above, such as from a null attribute value reaching
			// `equals`, ends the build with ERROR, and no visual is put.
			return VisualizerReturnCode.ERROR;
		} 
		return VisualizerReturnCode.OK;
	}
}
