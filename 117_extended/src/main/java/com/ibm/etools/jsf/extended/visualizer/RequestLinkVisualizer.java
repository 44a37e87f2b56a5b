/*
 * Renders a request link tag as an HTML anchor whose href and text both come from the tag's value
 * attribute, with # as the href when value is absent. In the PageDesigner client a link icon comes
 * before the text. Any child components returned by getComponents are appended after that, so the
 * anchor wraps the tag's nested content.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.ExtendedPlugin;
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
 * Visualizer for request-link tag
 */

public class RequestLinkVisualizer extends PanelVisualizer {

	public VisualizerReturnCode doStart(Context context) throws IOException {

		if (context == null)
			throw new NullPointerException();

		JsfTag tag = getTag(context);
		Document doc = context.getDocument();

		Element aNode = doc.createElement("A"); //$NON-NLS-1$

		String target = tag.getAttribute("value"); //$NON-NLS-1$
		if (target != null) {
			aNode.setAttribute("href", target); //$NON-NLS-1$
		} else {
			aNode.setAttribute("href", "#"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		String commandclass = tag.getAttribute("styleClass");//$NON-NLS-1$
		// An empty styleClass is treated like a missing one, so no empty class attribute is
		// written.
		if (commandclass != null && !commandclass.equals("")) { //$NON-NLS-1$
			aNode.setAttribute("class", commandclass); //$NON-NLS-1$
		}

		VisualizerUtil.appendAttributes(aNode, new String[] { "style", "dir" }, context.getSelf().getAttributes()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// In Page Designer, show the image icon for the link.
		if (context.getAttribute("ClientName").equals("PageDesigner")) { //$NON-NLS-1$ //$NON-NLS-2$
			String path = VisualizerUtil.getFullFilePath(ExtendedPlugin.getDefault().getBundle(),
					"icons/VCT-Command-Link.gif"); //$NON-NLS-1$
			Element imgNode = doc.createElement("IMG"); //$NON-NLS-1$
			imgNode.setAttribute("src", path); //$NON-NLS-1$
			imgNode.setAttribute("border", "0"); //$NON-NLS-1$  //$NON-NLS-2$
			imgNode.setAttribute("style", "vertical-align: baseline"); //$NON-NLS-1$ //$NON-NLS-2$
			aNode.appendChild(imgNode);
		}

		String value = tag.getAttribute("value"); //$NON-NLS-1$
		if (value != null) {
			aNode.appendChild(doc.createTextNode(value));
		}

		Node component = context.getSelf();
		Node[] children = getComponents(component);

		// Children are appended in the order getComponents returns them, after the icon and the
		// value text.
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				aNode.appendChild(children[i]);
			}
		}

		context.putVisual(aNode);
		return VisualizerReturnCode.OK;
	}
}
