/*
 * Builds the design-time TABLE for a panel box tag. Selected attributes of the source node, plus
 * the tag's styleClass and style, go onto the table, and each child component is wrapped in its
 * own TD. The layout attribute sets the shape: "pageDirection" in any case stacks the cells one
 * per row, while any other value or none puts every cell in one row. When there are no child
 * components, a single placeholder cell is shown instead, holding the id or tag name followed by
 * an instructional text.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.ResourceHandler;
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

	public VisualizerReturnCode doStart(Context context) throws IOException {
		super.doStart(context);

		Document visualDoc = context.getDocument();
		JsfTag tag = getTag(context);
		
		Element topRowElement = null;
		Element bottomRowElement = null;
		Element leftCellElement = null;
		Element rightCellElement = null;
		
		Node self = context.getSelf();
		Element table = visualDoc.createElement("TABLE");
		// These six attribute names are copied from the source node's attributes onto the table,
		// so the preview keeps its border, colors, spacing and size.
		String[] attributenames = new String[]{
				"border", "bgcolor", "cellspacing", "cellpadding", "height", "width" };
		VisualizerUtil.appendAttributes(table, attributenames, self.getAttributes());
		
		String styleClass = tag.getAttribute("styleClass");
		if (styleClass != null) {
			table.setAttribute("class", styleClass);
		}
		String style = tag.getAttribute("style");
		if (style != null) {
			table.setAttribute("style", style);
		}		
		String direction = tag.getAttribute("layout");
		
		Node[] children = getComponents(self);
		// An empty panel returns early with one placeholder row, so the box still has visible
		// content.
		if(0 == children.length) {
			Element row = visualDoc.createElement("TR");
			Element cell = visualDoc.createElement("TD");
			// The id is preferred as the label; only when there is none is the tag name used.
			String tagname = tag.getAttribute("id");
			if (tagname == null) {
				tagname = tag.getTagName();
			}
			cell.appendChild(visualDoc.createTextNode(tagname + ResourceHandler.getString("PanelBoxVisualizer.InstructionalText")));
			// The placeholder cell gets a fixed width of 50 only in page direction.
			if ((direction != null) && (direction.equalsIgnoreCase("pageDirection")) ) {
				cell.setAttribute("width", "50");
			}
			row.appendChild(cell);
			table.appendChild(row);
			context.putVisual(table);				
			return VisualizerReturnCode.OK;
		}		
		
		topRowElement = visualDoc.createElement("TR");
		table.appendChild(topRowElement);
		// Each row repeats the source node's align and valign, so every row aligns its content the
		// same way.
		attributenames = new String[] { "align", "valign" };
		VisualizerUtil.appendAttributes(topRowElement, attributenames, self.getAttributes());

		for (int i=0; i<children.length; i++) {
			Node child = children[i];
			Element cell = visualDoc.createElement("TD");
			cell.appendChild(child);
			topRowElement.appendChild(cell);
			
			// In page direction a new row is opened after every child except the last. Three
			// children therefore give three one-cell rows and no empty trailing row. In any other
			// direction the three cells share the first row.
			if ((i < children.length - 1) && (direction != null) && (direction.equalsIgnoreCase("pageDirection")) ) {
				topRowElement = visualDoc.createElement("TR");
				table.appendChild(topRowElement);
				attributenames = new String[] { "align", "valign" };
				VisualizerUtil.appendAttributes(topRowElement, attributenames, self.getAttributes());
			}	
		}
		
		context.putVisual(table);
		return VisualizerReturnCode.OK;
	}
	
}
