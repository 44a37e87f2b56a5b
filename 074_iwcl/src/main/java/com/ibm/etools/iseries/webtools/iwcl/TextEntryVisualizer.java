/*
 * Renders a WTextEntry tag as an HTML INPUT element. Its name, value and size come from the tag's
 * attributes, and disabled and readonly are added from isEnabled and isReadOnly. The labelled
 * element is then put into the context.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webedit.vct.sample.VisualizerUtility;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/**
 * The visualizer for the WTextEntry tag.
 * 
 */
public class TextEntryVisualizer extends IWCLCustomTagTextVisualizer {

	public static final String Copyright = "(C) Copyright Northwind Tools 2002, 2004  All Rights Reserved."; //$NON-NLS-1$

	/** Constructor.
	 */
	public TextEntryVisualizer() {}

	public VisualizerReturnCode doStart(Context context) {
		doc = context.getDocument();
		try {
			node = context.getSelf();
			String nodeName = node.getNodeName();
			// A node whose name does not contain WTextEntry gets no visual, but the method still
			// returns OK.
			if (nodeName.indexOf("WTextEntry") >= 0) { //$NON-NLS-1$
				String text = VisualizerUtility.getAttributeValue(node, "text"); //$NON-NLS-1$
				String name = VisualizerUtility.getAttributeValue(node, "name"); //$NON-NLS-1$
				String size = VisualizerUtility.getAttributeValue(node, "size"); //$NON-NLS-1$
				String isEnabled = VisualizerUtility.getAttributeValue(node, "isEnabled"); //$NON-NLS-1$
				String isReadonly = VisualizerUtility.getAttributeValue(node, "isReadOnly"); //$NON-NLS-1$

				Element elem = doc.createElement("INPUT"); //$NON-NLS-1$
				elem.setAttribute("name", name); //$NON-NLS-1$
				elem.setAttribute("value", text ); //$NON-NLS-1$
				elem.setAttribute("size",size ); //$NON-NLS-1$

				// A null isEnabled or isReadOnly makes equals throw, and the catch turns that into
				// ERROR before any visual is put.
				if(isEnabled.equals("false")){ //$NON-NLS-1$
					Attr attr = doc.createAttribute("disabled"); //$NON-NLS-1$
					elem.setAttributeNode(attr);
				}
				if(isReadonly.equals("true")){ //$NON-NLS-1$
					Attr attr = doc.createAttribute("readonly"); //$NON-NLS-1$
					elem.setAttributeNode(attr);
				}
				context.putVisual(createNodeWithLabel(elem));
			}
		}
		catch (NullPointerException e) {
			return VisualizerReturnCode.ERROR;
		}
		return VisualizerReturnCode.OK;
	}
}
