/*
 * Renders a row category tag as a SPAN that starts with a collapsed-category icon followed by a
 * label. When a child outputText tag has a value attribute, that child is the label. Otherwise the
 * category's own value attribute is shown as text, after conversion by
 * guessBestVisualizationForExpression.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.ExtendedPlugin;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.visualization.PanelVisualizer;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * extRichX.rowCategory
 * 
 */

public class RowCategoryVisualizer extends PanelVisualizer {

	public VisualizerReturnCode doStart(Context context) throws IOException {

		if (context == null)
			throw new NullPointerException();

		Document visualDoc = context.getDocument();

		JsfTag tag = getTag(context);

		Element aNode = visualDoc.createElement("SPAN"); //$NON-NLS-1$

		String path = VisualizerUtil.getFullFilePath(ExtendedPlugin.getDefault().getBundle(),
				"icons/datagrid/datagrid_category_collapsed.gif"); //$NON-NLS-1$
		Element imgNode = visualDoc.createElement("IMG"); //$NON-NLS-1$
		imgNode.setAttribute("src", path); //$NON-NLS-1$
		aNode.appendChild(imgNode);

		// Stays true unless a child outputText with a value is found, so the tag's own value
		// serves only as a fallback and is never shown alongside the child.
		boolean bRenderValue = true;

		// Check if there is a child outputText tag and get value
		Node childOutputTextTag = FindNodeUtil.findChildNode(context.getSelf(), "outputText"); //$NON-NLS-1$
		if (childOutputTextTag != null) {
			String value = VisualizerUtil.getAttribute(childOutputTextTag, "value"); //$NON-NLS-1$
			if (value != null) {
				// The outputText node itself, rather than a text node built from its value, is
				// appended to the span.
				aNode.appendChild(childOutputTextTag);
				bRenderValue = false;
			}
		}
		// If no outputText child tag, we get the value directly from rowCategory
		// tag
		if (bRenderValue) {
			String value = tag.getAttribute("value"); //$NON-NLS-1$
			if (value != null) {
				value = VisualizerUtil.guessBestVisualizationForExpression(value);
				aNode.appendChild(visualDoc.createTextNode(value));

			}
		}

		context.putVisual(aNode);
		return VisualizerReturnCode.OK;
	}
}
