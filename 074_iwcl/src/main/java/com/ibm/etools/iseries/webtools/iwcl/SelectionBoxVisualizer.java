/*
 * Renders the selection-box custom tag as an HTML SELECT preview. doStart copies the tag's name
 * and size, adds disabled and multiple flags from isEnabled and isMultiple, lets the inherited
 * createOptions fill the options, and puts the labelled result into the context. A
 * NullPointerException anywhere in this work yields ERROR instead of OK.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webedit.vct.sample.VisualizerUtility;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/***************************************************************************
 * Title: HTML visualizer for a custom tag.
 **************************************************************************/

public class SelectionBoxVisualizer extends IWCLCustomTagVisualizer {

	public static final String Copyright = "(C) Copyright Example Vendor 2004  All Rights Reserved.";

	public VisualizerReturnCode doStart(Context context) {
		doc = context.getDocument();
		Element elem = null;
		Attr attr = null;

		try {
			node = context.getSelf();

			String name = VisualizerUtility.getAttributeValue(node, "name");
			String size = VisualizerUtility.getAttributeValue(node, "size");
			String isEnabled = VisualizerUtility.getAttributeValue(node, "isEnabled");
			String isMultiple = VisualizerUtility.getAttributeValue(node, "isMultiple");

			elem = doc.createElement("SELECT");
			elem.setAttribute("name", name);
			elem.setAttribute("size", size);

			// Only the exact strings "false" and "true" switch these flags; any other value leaves
			// the SELECT enabled and single-choice. Both flags are bare attributes with no value.
			if (isEnabled.equals("false")) {
				attr = doc.createAttribute("disabled");
				elem.setAttributeNode(attr);
			}
			if (isMultiple.equals("true")) {
				attr = doc.createAttribute("multiple");
				elem.setAttributeNode(attr);
			}

			elem = createOptions(elem);
			context.putVisual(createNodeWithLabel(elem));

		} catch (NullPointerException ne) {
			return VisualizerReturnCode.ERROR;
		}

		return VisualizerReturnCode.OK;
	}

}
