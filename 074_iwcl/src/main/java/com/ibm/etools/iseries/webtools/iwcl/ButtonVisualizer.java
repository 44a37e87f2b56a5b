/*
 * Renders the button tag in the visual editor as an HTML INPUT of type button, copying the tag's
 * name into name and its text into value. A disabled attribute is added when isEnabled is "false".
 * A NullPointerException during the build returns ERROR and puts no visual.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webedit.vct.sample.VisualizerUtility;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

public class ButtonVisualizer extends IWCLCustomTagVisualizer 
{
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2004  All Rights Reserved."; //$NON-NLS-1$

	public VisualizerReturnCode doStart(Context context) {

		doc = context.getDocument();

		try {
			node = context.getSelf();

			String text = VisualizerUtility.getAttributeValue(node, "text"); //$NON-NLS-1$
			String name = VisualizerUtility.getAttributeValue(node, "name"); //$NON-NLS-1$
			String isEnabled = VisualizerUtility.getAttributeValue(node, "isEnabled"); //$NON-NLS-1$

			Element elem = doc.createElement("INPUT"); //$NON-NLS-1$
			elem.setAttribute("type", "button"); //$NON-NLS-1$ //$NON-NLS-2$
			elem.setAttribute("name", name); //$NON-NLS-1$
			elem.setAttribute("value", text); //$NON-NLS-1$

			// if it is not enabled, we have to set the disabled attribute.
			if (isEnabled.equals("false")) { //$NON-NLS-1$
				// The attribute's presence alone disables the input.
				Attr attr = doc.createAttribute("disabled"); //$NON-NLS-1$
				elem.setAttributeNode(attr);
			}

			context.putVisual(elem);
		} catch (NullPointerException e) {
			return VisualizerReturnCode.ERROR;
		}
		return VisualizerReturnCode.OK;
	}
}
