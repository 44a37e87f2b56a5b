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
 * Renders an A element whose body holds the tag's child components. In PageDesigner, a link icon
 * is placed before them.
 */
public class OutputLinkExVisualizer extends PanelVisualizer {

	public VisualizerReturnCode doStart(Context context) throws IOException {
		if (context == null) {
			throw new NullPointerException();
		}

		// setup some default variables used throughout
		// basic output attributes
		JsfTag tag = getTag(context); // tag information
		Document doc = context.getDocument(); // parent of the nodes we are going to create
		Element aNode = doc.createElement("A"); // box to hold link

		// pull out the wanted tag elements
		String target = tag.getAttribute("value");
		if (target != null) {
			aNode.setAttribute("href", target);
		} else {
			// When there is no value attribute, "#" keeps the anchor a link in the preview.
			aNode.setAttribute("href", "#");
		}

		String commandclass = tag.getAttribute("styleClass");

		// An empty styleClass is treated the same as a missing one, so no empty class attribute is
		// written.
		if (commandclass != null && !commandclass.equals(""))
			aNode.setAttribute("class", commandclass);

		// support for other applicable HTML attributes.		
		VisualizerUtil.appendAttributes(aNode, new String[] { "style", "dir" },
				context.getSelf().getAttributes());

		// The context must supply ClientName, since equals is called directly on the result.
		if (context.getAttribute("ClientName").equals("PageDesigner")) {
			String path = VisualizerUtil.getFullFilePath(ExtendedPlugin.getDefault().getBundle(),
					"icons/VCT-Hyper-Link.gif");
			Element imgNode = doc.createElement("IMG");
			imgNode.setAttribute("src", path);
			imgNode.setAttribute("border", "0");
			imgNode.setAttribute("style", "vertical-align: baseline");
			aNode.appendChild(imgNode);

		}

		// pull the child components into the visual.
				Node component = context.getSelf();
				Node[] children = this.getComponents(component);
				if (children != null) {
					for (int i = 0; i < children.length; i++) {
						// Appending moves each child node into the anchor.
						aNode.appendChild(children[i]);
					}
				}
		
		
		
		context.putVisual(aNode);

		return VisualizerReturnCode.OK;
	}
}
