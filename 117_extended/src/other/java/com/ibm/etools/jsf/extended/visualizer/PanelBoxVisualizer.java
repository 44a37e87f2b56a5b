/*
 * Builds an HTML TABLE preview of a box panel. Table attributes, style and styleClass are copied
 * from the component and tag, then each child component is placed in its own cell. Children share
 * one row unless layout is "pageDirection", in which case each child starts a new row. An empty
 * panel shows its id, or the tag name, followed by instructional text.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.visualization.PanelVisualizer;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PanelBoxVisualizer extends PanelVisualizer {
	public PanelBoxVisualizer() {
		super();
	}

	public VisualizerReturnCode doStart(Context context) throws IOException {
		super.doStart(context);
		Document doc = context.getDocument();					
		JsfTag tag = getTag(context);

		Node component = null;
		Element trNode = null;
		Element tdNode = null;
		component = context.getSelf();

		Element tableNode = doc.createElement("TABLE");

		// Only these presentation attributes pass straight from the component to the table.
		VisualizerUtil.appendAttributes(tableNode, new String[] { "border", "bgcolor", "cellspacing", "cellpadding", "height", "width" }, component.getAttributes());

		//Must handle style and styleclass from the tag
		String className = tag.getAttribute("styleClass");
		if(className != null)
			tableNode.setAttribute("class", className);

		String style = tag.getAttribute("style");
		if(style != null)
			tableNode.setAttribute("style", style);

		String layout = tag.getAttribute("layout");
		
		Node[] children = getComponents(component);
		// Returns early, so the row-per-child logic below never sees an empty array.
		if (children.length == 0) {
			// No children: show the id (or tag name) followed by the instructional text
			Element dummyRow = doc.createElement("TR");
			Element dummyData = doc.createElement("TD");
			String name = tag.getAttribute("id");
			if (name == null)
				name = tag.getTagName();
			dummyData.appendChild(doc.createTextNode(name + Messages.PanelBoxVisualizer_InstructionalText));
			// In a pageDirection box the placeholder cell is given a fixed width of 50.
			if(layout != null && layout.equalsIgnoreCase("pageDirection")) {
				dummyData.setAttribute("width", "50");
			}
			dummyRow.appendChild(dummyData);
			tableNode.appendChild(dummyRow);
			context.putVisual(tableNode);
			return VisualizerReturnCode.OK;
		}
		
		//For each child, create a table data cell and append it.
		trNode = doc.createElement("TR");
		tableNode.appendChild(trNode);
		// align and valign are copied onto every row, including rows opened for pageDirection, so
		// all cells keep the same alignment.
		VisualizerUtil.appendAttributes(trNode, new String[] { "align", "valign" }, component.getAttributes());

		for (int i = 0; i < children.length; ++i) {
			Node child = children[i];
			tdNode = doc.createElement("TD");
			tdNode.appendChild(child);
			trNode.appendChild(tdNode);
			// A new row is opened only between children, never after the last, so three children
			// in pageDirection give exactly three rows and no empty trailing row.
			if (i < children.length - 1) {
				// Only use multiple rows (ala a table) if the direction is "pageDirection"
				if( layout != null && layout.equalsIgnoreCase("pageDirection") ) {
					trNode = doc.createElement("TR");
					tableNode.appendChild(trNode);
					VisualizerUtil.appendAttributes(trNode, new String[] { "align", "valign" }, component.getAttributes());
				} 
			}
		}
		
		context.putVisual(tableNode);
		
		return VisualizerReturnCode.OK;
	}
}
