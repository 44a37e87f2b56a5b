/*
 * Builds the design-time TABLE for a panel layout tag by placing its facets by name in a border
 * layout. The table has a top row, a middle row holding a nested table with left, body and right
 * cells in that order, and a bottom row. doStart sorts the facets with getAttachment and builds
 * the rows, then copies styleClass and style onto the table and hands it to the context. With no
 * facets, one empty cell is shown.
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
	 * Set from the context at the start of each doStart, before any element is created.
	 */
	protected Document visualDoc = null;
	
	/**
	 * Slot codes returned by getAttachment and matched by the switch in doStart; BODY also catches
	 * every name not listed.
	 */
	protected static final int TOP = 1;
	protected static final int BOTTOM = 2;
	protected static final int RIGHT = 3;
	protected static final int LEFT = 4;
	protected static final int BODY = 5;

	public VisualizerReturnCode doStart(Context context) throws IOException {
		super.doStart(context);
		
		visualDoc = context.getDocument();
		Element table = createDefaultTable(context);

		NodeList facets = FindNodeUtil.findFacets(context.getSelf());
		// A null facet list is treated the same as an empty one.
		int length = (facets!=null) ? facets.getLength() : 0;
				
		if (0 == length) {
			Element row = visualDoc.createElement("TR");
			row.appendChild(visualDoc.createElement("TD"));
			table.appendChild(row);
		} else {
			int direction;
			Node topFacet = null;
			Node bottomFacet = null;
			Node leftFacet = null;
			Node rightFacet = null;
			Node bodyFacet = null;
			
			// Each slot holds one facet. If two facets map to the same slot, the later one in the
			// list replaces the earlier one.
			for (int i=0; i<length; i++) {
				direction = getAttachment(facets.item(i));
				switch(direction) {
					case TOP:
						topFacet = facets.item(i);
						break;
					case BOTTOM:
						bottomFacet = facets.item(i);
						break;
					case RIGHT:
						rightFacet = facets.item(i);
						break;
					case LEFT:
						leftFacet = facets.item(i);
						break;
					case BODY:
					default:
						bodyFacet = facets.item(i);
				}
			}
			
			if (null != topFacet) {
				Element row = visualDoc.createElement("TR");
				Element cell = visualDoc.createElement("TD");
				cell.appendChild(topFacet);
				row.appendChild(cell);
				table.appendChild(row);
			}
			
			// The middle row is built if any of left, body or right exists. Its cells are appended
			// in the fixed order left, body, right, whatever the facet order: facets named "right"
			// then "left" give a left cell followed by a right cell.
			if ((null != leftFacet) || (null != rightFacet) || (null != bodyFacet)) {
				Element row = visualDoc.createElement("TR");
				table.appendChild(row);
				Element cell = visualDoc.createElement("TD");
				row.appendChild(cell);
				// The left, body and right cells sit side by side in one row of this nested table,
				// while the outer table keeps top and bottom as full rows.
				Element subtable = createContainerPanel(context, null, null, null);
				cell.appendChild(subtable);
				row = visualDoc.createElement("TR");
				subtable.appendChild(row);
				
				if (null != leftFacet) {
					cell = visualDoc.createElement("TD");
					row.appendChild(cell);
					cell.appendChild(leftFacet);
				}
				
				if (null != bodyFacet) {
					cell = visualDoc.createElement("TD");
					row.appendChild(cell);
					cell.appendChild(bodyFacet);
				}
				
				if (null != rightFacet) {
					cell = visualDoc.createElement("TD");
					row.appendChild(cell);					
					cell.appendChild(rightFacet);
				}
			}
			
			if (null != bottomFacet) {
				Element row = visualDoc.createElement("TR");
				Element cell = visualDoc.createElement("TD");
				cell.appendChild(bottomFacet);
				row.appendChild(cell);
				table.appendChild(row);
			}
		}
		
		JsfTag tag = getTag(context);
		String styleClass = tag.getAttribute("styleClass");
		if (styleClass != null) {
			table.setAttribute("class", styleClass);
		}
		String style = tag.getAttribute("style");
		if (style != null) {
			table.setAttribute("style", style);
		}		
		context.putVisual(table);
		inRenderingState = true;
		return VisualizerReturnCode.OK;
	}	
	
	/**
	 * Maps the facet's name attribute to a slot code, ignoring case. "Top" gives TOP and "center"
	 * gives BODY, and any other value, null included, falls to BODY.
	 */
	protected int getAttachment(Node facet) {
		int direction;
		String facetname = VisualizerUtil.getAttribute(facet,"name");
		if ("top".equalsIgnoreCase(facetname)) {
			direction = TOP;			
		} else if ("bottom".equalsIgnoreCase(facetname)) {
			direction = BOTTOM;			
		} else if ("right".equalsIgnoreCase(facetname)) {
			direction = RIGHT;			
		} else if ("left".equalsIgnoreCase(facetname)) {
			direction = LEFT;			
		} else {
			direction = BODY;
		}
		return direction;
	}
}
