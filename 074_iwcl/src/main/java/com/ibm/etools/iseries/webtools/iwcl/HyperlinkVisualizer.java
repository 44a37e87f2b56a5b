/*
 * Renders a hyperlink tag in the visual editor as an empty A element followed by a text node
 * holding the text attribute, or the url attribute when text is blank.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webedit.vct.sample.VisualizerUtility;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class HyperlinkVisualizer extends IWCLCustomTagVisualizer {

	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2004  All Rights Reserved.";
	
	public VisualizerReturnCode doStart(Context context) {
		
		doc = context.getDocument();
		
		try {
			node = context.getSelf();
			// get the text attribute
			String text = VisualizerUtility.getAttributeValue(node, "text");
			// Because of trim(), text made only of whitespace also falls back to url.
			if("".equals(text.trim())) {
				// text attribute not specified, default: get the url
				text = VisualizerUtility.getAttributeValue(node, "url");
			}
			// create element
			Element elem = doc.createElement(HTMLConstants.A_TAGNAME);
			// The text node is added after the A as a sibling, not inside it as a child.
			List list = new ArrayList();
			list.add(elem);
			list.add(doc.createTextNode(text));
			context.putVisual(list);
		} catch(NullPointerException ne) {
			// Any NullPointerException in these steps is reported as ERROR.
			return VisualizerReturnCode.ERROR;
		}

		return VisualizerReturnCode.OK;
	}



}
