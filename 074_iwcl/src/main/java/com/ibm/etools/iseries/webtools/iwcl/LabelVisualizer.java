/*
 * Draws a label tag in the visual editor as plain text, falling back to other text when its text
 * attribute is blank.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webedit.vct.sample.VisualizerUtility;

import org.w3c.dom.Text;

public class LabelVisualizer extends IWCLCustomTagTextVisualizer {
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2004  All Rights Reserved."; 

	public VisualizerReturnCode doStart(Context ctx) {		
		this.doc = ctx.getDocument();
		try {
			node = ctx.getSelf();
			String value = VisualizerUtility.getAttributeValue(node, "text");
			String name = VisualizerUtility.getAttributeValue(node, "name");
		
			// Blank means empty after trimming: text " " with name "lbl1" shows lbl1, and if the
			// name is blank too the resource label is shown. The untrimmed name is used.
			if ("".equals(value.trim()))
			{
				if (!"".equals(name.trim()))
				{
					value = name;
				}
				else
				{
					value = IWCLResources.iwcl_label;
				}
			}
			
			Text text = doc.createTextNode(value);

			ctx.putVisual(text);
			
		} catch(NullPointerException npe) {
			// Something gone wrong!
			return VisualizerReturnCode.ERROR;
		} 
		return VisualizerReturnCode.OK;		
	}
}
