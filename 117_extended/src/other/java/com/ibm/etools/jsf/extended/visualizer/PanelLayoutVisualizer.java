/*
 * Renders a layout panel as a table whose facets are placed by their name attribute: "top" in the
 * first row, then "left", the body and "right" side by side in a nested table in the middle row,
 * and "bottom" in the last row. Facets with any other name, or with none, become the body. When
 * several facets map to the same position, the later one wins. With no facets an empty row is
 * emitted so the table still shows, and in every case the tag's styleClass and style are copied
 * onto the table.
 */
package com.ibm.etools.jsf.extended.visualizer;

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
import org.w3c.dom.NodeList;

public class PanelLayoutVisualizer extends PanelVisualizer {
    /**
     * Set at the start of doStart and used for every element created in that pass.
     */
    protected Document visualDoc = null;
    
    /**
     * Position codes returned by getAttachment; BODY is also the fallback for unmatched names.
     */
    protected static final int TOP = 1;
    protected static final int BOTTOM = 2;
    protected static final int RIGHT = 3;
    protected static final int LEFT = 4;
    protected static final int BODY = 5;

	public PanelLayoutVisualizer() {
	    super();
	}
	
	public VisualizerReturnCode doStart(Context context) throws IOException {
	    super.doStart(context);

		Element panelNode = null;
		visualDoc = context.getDocument();
		panelNode = createDefaultTable(context);
		
		NodeList panels = FindNodeUtil.findFacets(context.getSelf());
		// A null facet list is treated as zero facets.
		int panelCount = (panels != null ? panels.getLength() : 0);
		if (panelCount != 0) {
		    Node topNode = null;
		    Node bottomNode = null;
		    Node leftNode = null;
		    Node rightNode = null;
		    Node bodyNode = null;
			for (int i = 0; i < panelCount; i++) {
			    // A later facet overwrites an earlier one at the same position, e.g. with two
			    // "top" facets only the second is placed.
			    switch (getAttachment(panels.item(i))) {
			        case TOP:       topNode = panels.item(i);    break;
			        case BOTTOM:    bottomNode = panels.item(i); break;
			        case RIGHT:     rightNode = panels.item(i);  break;
			        case LEFT:      leftNode = panels.item(i);   break;
			        case BODY:
			        default:        bodyNode = panels.item(i);   break;
			    }
			}
			
			if (topNode != null) {
			    Element tableRow = visualDoc.createElement("TR");
			    Element tableCell = visualDoc.createElement("TD");
			    tableCell.appendChild(topNode);
			    tableRow.appendChild(tableCell);
			    panelNode.appendChild(tableRow);
			}
			// The middle row is added only when at least one of left, body or right exists, and
			// its nested table gives each of them its own column.
			if (leftNode != null || rightNode != null || bodyNode != null) {
			    Element tableRow = visualDoc.createElement("TR");
			    panelNode.appendChild(tableRow);
			    Element tableCell = visualDoc.createElement("TD");
			    tableRow.appendChild(tableCell);
			    Element table = createContainerPanel(context, null, null, null);
			    tableCell.appendChild(table);
			    
			    tableRow = visualDoc.createElement("TR");
			    table.appendChild(tableRow);
			    // Columns always run left, body, right, and absent ones are skipped rather than
			    // left empty.
			    if (leftNode != null) {
			        tableCell = visualDoc.createElement("TD");
			        tableRow.appendChild(tableCell);
			        tableCell.appendChild(leftNode);
			    }
			    if (bodyNode != null) {
			        tableCell = visualDoc.createElement("TD");
			        tableRow.appendChild(tableCell);
			        tableCell.appendChild(bodyNode);
			    }
			    if (rightNode != null) {
			        tableCell = visualDoc.createElement("TD");
			        tableRow.appendChild(tableCell);
			        tableCell.appendChild(rightNode);
			    }
			}
			if (bottomNode != null) {
			    Element tableRow = visualDoc.createElement("TR");
			    Element tableCell = visualDoc.createElement("TD");
			    tableCell.appendChild(bottomNode);
			    tableRow.appendChild(tableCell);
			    panelNode.appendChild(tableRow);
			}
		} else {
		    // We need to display something!
		    Element dummyRow = visualDoc.createElement("TR");
		    dummyRow.appendChild(visualDoc.createElement("TD"));
		    panelNode.appendChild(dummyRow);
		}

		JsfTag tag = getTag(context);
		String className = tag.getAttribute("styleClass");
		// The class and style are set only when present, so the table keeps whatever
		// createDefaultTable gave it otherwise.
		if (className != null)
		    panelNode.setAttribute("class", className);
		String style = tag.getAttribute("style");
		if (style != null)
		    panelNode.setAttribute("style", style);

		context.putVisual(panelNode);
		// Sets the inherited inRenderingState flag after the visual is registered.
		inRenderingState = true;
		return VisualizerReturnCode.OK;
	}
	protected int getAttachment(Node component) {
	    // The match is case-insensitive, e.g. "Left" gives LEFT, while null or "center" gives
	    // BODY.
	    String attach = VisualizerUtil.getAttribute(component, "name");
	    if ("top".equalsIgnoreCase(attach)) {
	        return TOP;
	    } else if ("bottom".equalsIgnoreCase(attach)) {
	        return BOTTOM;
	    } else if ("right".equalsIgnoreCase(attach)) {
	        return RIGHT;
	    } else if ("left".equalsIgnoreCase(attach)) {
	        return LEFT;
	    } else {
	        return BODY;
	    }

	}
	
}
