package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webedit.vct.sample.VisualizerUtility;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/**
 * Title: IWCL ComboBox Custom Tag Visualizer Class
 * Description: Represents the IWCL ComboBox custom tag.
 * 
 */

public class ComboBoxVisualizer extends IWCLCustomTagVisualizer {
        final public static String Copyright = 
		"(C) Copyright Example Vendor 2004  All Rights Reserved.";

	/**
	 * This method is called provide visualization for the IWCL ComboBox custom tag.
	 * Context method getSelf should not return null
	 */
	public VisualizerReturnCode doStart(Context context) {
	
		doc = context.getDocument();
		try {
			// A missing attribute leaves a null whose equals call throws; that is reported as
			// ERROR.
			node = context.getSelf();
                        
			String nameText   = VisualizerUtility.getAttributeValue(node, "name");
                        String enableText  = VisualizerUtility.getAttributeValue(node, "isEnabled");

                        Element newElement = doc.createElement("SELECT");
                        Attr attr = null;
			newElement.setAttribute("name", nameText);
		        newElement.setAttribute("size", "1");
                        if(enableText.equals("false")) {
				attr  = doc.createAttribute("disabled");
				newElement.setAttributeNode(attr);
			}

		        // Options are added by the superclass helper, and the SELECT is wrapped with its
		        // label before being shown.
		        newElement = createOptions(newElement);
			context.putVisual(createNodeWithLabel(newElement));
                        			
			
		} catch (NullPointerException e) {
			return VisualizerReturnCode.ERROR;
		} 
		return VisualizerReturnCode.OK;
	}
	
}
