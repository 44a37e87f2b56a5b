package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.visualization.VisualizerBase;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JspPanelVisualizer extends VisualizerBase {

	/**
	 * Renders a SPAN carrying styleClass and style. Real content is moved into it; otherwise it
	 * shows instructional text.
	 */
	public VisualizerReturnCode doStart(Context context) throws IOException {

		Document doc = context.getDocument(); // parent of the nodes we are going to create
		Node workingNode = context.getSelf(); // the node to be worked on	
		JsfTag tag = getTag(context);

		Element visualNode = doc.createElement("SPAN");	// the visual node being created

		String className = tag.getAttribute("styleClass");
		if (null != className) {
			visualNode.setAttribute("class", className);
		}

		String style = tag.getAttribute("style");
		if (null != style) {
			visualNode.setAttribute("style", style);
		}

		// flag to determine if node has content
		boolean hasBody = false;
		
		NodeList kids = workingNode.getChildNodes();
		int nKids = kids.getLength();
		for (int i = 0; i < nKids; i++)
		{
			Node item = kids.item(i);
			// Any element child counts as content, but text made only of whitespace does not.
			if (item.getNodeType() == Node.ELEMENT_NODE) {
				hasBody = true;
				break;				
			}
			if (item.getNodeType() == Node.TEXT_NODE) {
				if (item.getNodeValue().trim().length() != 0) { // allow for empty string
					hasBody = true;
				    break;
				}
			}
		  }
		
		// nKids was captured before the move. Taking item(0) each time walks the live list while
		// it shrinks.
		if ( hasBody ) {
			// move the children over; the live list shrinks as each one is appended
			for (int i = 0; i < nKids; i++) {
				Node child = kids.item(0);				
				visualNode.appendChild(child);
			}
		} else {
			visualNode.appendChild(doc.createTextNode(Messages.JspPanelVisualizer_InstructionalText));
		}
		
		context.putVisual(visualNode);
		return VisualizerReturnCode.OK;
	}
}
