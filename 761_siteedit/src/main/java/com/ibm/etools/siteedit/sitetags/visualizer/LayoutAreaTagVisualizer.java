/*
 * Renders a layout-area tag and registers it with the enclosing layout tag. The tag's own node is
 * wrapped in a new span element, and that span is stored in the parent LayoutTagVisualizer under
 * the tag's id attribute, which keeps it in its proxy.
 */
package com.ibm.etools.siteedit.sitetags.visualizer;

import com.ibm.etools.siteedit.sitetags.core.VisualizerUtility;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LayoutAreaTagVisualizer extends CustomTagVisualizer {
	public boolean isReadOnlyVisual(){
		return false;
	}

	public VisualizerReturnCode doEnd(Context context) {
		// A parent visualizer of any other type throws ClassCastException here; having no parent
		// at all gives ERROR.
		LayoutTagVisualizer parent = (LayoutTagVisualizer) context.getParentVisualizer();
		if (parent == null)
			return VisualizerReturnCode.ERROR;
			
		Element visual = context.getDocument().createElement("span");		
		visual.appendChild(context.getSelf());
		parent.putAreaContent(getId(context), visual);

		context.putVisual(context.getSelf());
		return VisualizerReturnCode.OK;
	}

	private String getId(Context context) {
		Node selfNode = context.getSelf();
		return VisualizerUtility.getAttributeValue(selfNode, "id");
	}

	private NodeList getBody(Context context) {
		Node selfNode = context.getSelf();
		return selfNode.getChildNodes();
	}
}
