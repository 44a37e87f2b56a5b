/*
 * Draws a data iterator as a SPAN that holds its child components' visuals. With no children, it
 * shows the tag's id, or else its tag name, followed by instructional text, so an empty iterator
 * stays visible and selectable.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.visualization.PanelVisualizer;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DataIteratorVisualizer extends PanelVisualizer {

	/**
	 * Visualize visual component
	 */
	public VisualizerReturnCode doStart(Context context) throws IOException {
		// The base PanelVisualizer start runs before the children are collected.
		super.doStart(context);
		Node component = null;
		component = context.getSelf();
		JsfTag tag = getTag(context);
		Document visualDoc = context.getDocument();

		Element spanNode = visualDoc.createElement("SPAN");

		Node[] children = getComponents(component);
		if (children.length != 0 ) {
			for ( int i = 0; i < children.length; i++) {
				spanNode.appendChild(children[i]);
			}
		}
		else {
			// Example: id "iter1" shows "iter1" directly followed by
			// Messages.PanelBoxVisualizer_InstructionalText.
			String name = tag.getAttribute("id");
			if (name == null) { name = tag.getTagName();}
			spanNode.appendChild(visualDoc.createTextNode(name +
				Messages.PanelBoxVisualizer_InstructionalText)); //$NON-NLS-1$	    				
		}
		
		context.putVisual(spanNode);
		return VisualizerReturnCode.OK;
	}

}
