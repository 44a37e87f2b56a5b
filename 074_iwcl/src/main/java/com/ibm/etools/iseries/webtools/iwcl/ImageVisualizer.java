/*
 * Draws an image tag in the visual editor as an HTML IMG element whose src comes from the tag's
 * url attribute, with name, align, border, height and width copied as they stand.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webedit.vct.sample.VisualizerUtility;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

public class ImageVisualizer extends IWCLCustomTagVisualizer{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2004  All Rights Reserved."; 

	public VisualizerReturnCode doStart(Context ctx) {		
		this.doc = ctx.getDocument();
		try {
			node = ctx.getSelf();
			//Attr
			String url = VisualizerUtility.getAttributeValue(node, "url");
			String name = VisualizerUtility.getAttributeValue(node, "name");		
			String align = VisualizerUtility.getAttributeValue(node, "align");	
			String border = VisualizerUtility.getAttributeValue(node, "border");	
			String height = VisualizerUtility.getAttributeValue(node, "height");	
			String width = VisualizerUtility.getAttributeValue(node, "width");									
			String isEnabled = VisualizerUtility.getAttributeValue(node, "isEnabled");	
		
			//Content to be added
			Element elem = doc.createElement("IMG");
			elem.setAttribute("src",url);
			elem.setAttribute("name",name);
			elem.setAttribute("align",align);
			elem.setAttribute("border",border);
			elem.setAttribute("height",height);
			elem.setAttribute("width",width);
			
			
			// Any isEnabled other than "false" leaves the image without a disabled attribute; if
			// isEnabled is null, equals throws the NullPointerException caught below and the
			// method returns ERROR.
			if(isEnabled.equals("false")){						
				Attr attr = doc.createAttribute("disabled");
				elem.setAttributeNode(attr);
			}															
			
			ctx.putVisual(elem);
			
		} catch(NullPointerException npe) {
			// Something gone wrong!
			return VisualizerReturnCode.ERROR;
		} 
		// Reached only when the element was built and put without a NullPointerException.
		return VisualizerReturnCode.OK;		
	}	
}
