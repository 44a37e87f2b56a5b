/*
 * Renders a panel tag as a SPAN in the design view. doStart copies styleClass and style onto the
 * SPAN and then checks the source node's children. If any child is an element, or is text that is
 * not only whitespace, all the children are moved into the SPAN. Otherwise the SPAN gets
 * instructional text from the resource bundle, and the SPAN is then passed to the context as the
 * visual.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.visualization.VisualizerBase;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class JspPanelVisualizer extends VisualizerBase {

	/* (非 Javadoc)
	 * @see com.ibm.etools.jsf.support.visualization.VisualizerBase#doStart(com.ibm.etools.webedit.vct.Context)
	 */
	public VisualizerReturnCode doStart(Context context) throws IOException {

		Document vDoc = context.getDocument();
		Node   node  = context.getSelf();
		JsfTag tag    = getTag(context);

		Element vSpan = vDoc.createElement("SPAN"); //$NON-NLS-1$
		
		// style class
		String styleClass = tag.getAttribute("styleClass"); //$NON-NLS-1$
		// Any non-null value is copied, including an empty string; style below follows the same
		// rule.
		if (styleClass != null) {
			vSpan.setAttribute("class", styleClass); //$NON-NLS-1$
		}
				
		String style = tag.getAttribute("style"); //$NON-NLS-1$
		if (style != null) {
			vSpan.setAttribute("style", style); //$NON-NLS-1$
		}

		// contents
		NodeList nodeList = node.getChildNodes();
		// The count is taken once, before any child is moved, and it drives both loops.
		int      length   = nodeList.getLength();
		boolean  hasChildElement = false;
		for (int i = 0; i < length; i++) {
			Node child = nodeList.item(i);
			// Comments and whitespace-only text do not count as content, so a panel holding only
			// those shows the instruction.
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				hasChildElement = true;
				break;
			}
			else if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().length() != 0) {
				hasChildElement = true;
				break;
			}
		}

		if (!hasChildElement) {
			Text text = vDoc.createTextNode(ResourceHandler.getString("JspPanelVisualizer.InstructionalText")); //$NON-NLS-1$
			vSpan.appendChild(text);
		} else {
			// appendChild moves each child, so item(0) is always the next one
			for (int i = 0; i < length; i++) {
				// Running length times moves every original child, comments and whitespace
				// included, once any content has been found.
				vSpan.appendChild(nodeList.item(0));
			}
		}
		
		context.putVisual(vSpan);
		
		return VisualizerReturnCode.OK;
	}
	
	

}
