/*
 * Renders a border-layout container tag as a TABLE with border 1, whose cells hold the tag's
 * children placed by their region attribute. doStart counts the rows and columns the present
 * regions need, creates that many TR rows, then fills cells through createRegion. Spans depend on
 * design: in headline, the default, top and bottom span every column; in sidebar, left and right
 * span every row. getRegions supplies the map from region name to child.
 */
package com.ibm.etools.jsf.jsfdojo.internal.vct;

import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BorderContainerVisualizer extends ContainerBaseVisualizer {

	public VisualizerReturnCode doStart(Context context) {
		if (context == null)
			throw new NullPointerException();

		Node self = context.getSelf();
		Document doc = self.getOwnerDocument();

		// A blank or missing design means headline, and any value other than sidebar also takes
		// the headline branch below.
		String design = ATTR_DESIGN_HEADLINE;
		String designAttrib = VisualizerUtil.getAttribute(self, ATTR_NAME_DESIGN);
		if (designAttrib != null && designAttrib.trim().length() > 0)
			design = designAttrib.trim();
		Element table = doc.createElement("TABLE"); //$NON-NLS-1$
		String styleAttrib = VisualizerUtil.getAttribute(self, "style"); //$NON-NLS-1$
		// This default size applies only when the tag has no style attribute; a given style
		// replaces it entirely rather than adding to it.
		String style = "width: 100%; height: 200px; "; //$NON-NLS-1$
		if (styleAttrib != null)
			style = styleAttrib;
		table.setAttribute("style", style); //$NON-NLS-1$
		table.setAttribute("border", "1"); //$NON-NLS-1$ //$NON-NLS-2$
		Element tBody = doc.createElement("TBODY"); //$NON-NLS-1$
		table.appendChild(tBody);
		
		Map<String, Node> regions = getRegions(self);
		
		// There is one middle row if left, right or center exists, plus one row each for top and
		// bottom. For example, top, center and bottom give 3 rows, and no regions give 0 rows and
		// an empty table.
		int rowCount = 0;
		if (regions.containsKey(ATTR_REGION_LEFT) || regions.containsKey(ATTR_REGION_RIGHT) || regions.containsKey(ATTR_REGION_CENTER))
			rowCount++;
		if (regions.containsKey(ATTR_REGION_TOP))
			rowCount++;
		if (regions.containsKey(ATTR_REGION_BOTTOM))
			rowCount++;
		
		Node[] rows = new Node[rowCount];
		for (int i = 0; i < rowCount; i++) {
			rows[i] = doc.createElement("TR"); //$NON-NLS-1$
			tBody.appendChild(rows[i]);
		}
	
		// There is one middle column if top, bottom or center exists, plus one column each for
		// left and right. columnCount is used only as the colspan of top and bottom in headline.
		int columnCount = 0;
		if (regions.containsKey(ATTR_REGION_TOP) || regions.containsKey(ATTR_REGION_BOTTOM) || regions.containsKey(ATTR_REGION_CENTER))
			columnCount++;
		if (regions.containsKey(ATTR_REGION_LEFT))
			columnCount++;
		if (regions.containsKey(ATTR_REGION_RIGHT))
			columnCount++;
		
		Map<String, Node> cells = new HashMap<String, Node>();
		
		// In sidebar, left and right go into the first row with rowspan rowCount, so they run the
		// full height. With all five regions, row 0 holds left, top and right (each rowspan 3
		// except top), row 1 holds center, and row 2 holds bottom.
		if (ATTR_DESIGN_SIDEBAR.equals(design)) {
			if (regions.containsKey(ATTR_REGION_LEFT)) {
				cells.put(ATTR_REGION_LEFT, createRegion(regions.get(ATTR_REGION_LEFT), doc, "width: 10%", rowCount, 1)); //$NON-NLS-1$
				rows[0].appendChild(cells.get(ATTR_REGION_LEFT));
			}
			
			if (regions.containsKey(ATTR_REGION_TOP)) {
				cells.put(ATTR_REGION_TOP, createRegion(regions.get(ATTR_REGION_TOP), doc, "height: 10%", 1, 1)); //$NON-NLS-1$
				rows[0].appendChild(cells.get(ATTR_REGION_TOP));
			}
			
			if (regions.containsKey(ATTR_REGION_CENTER)) {
				cells.put(ATTR_REGION_CENTER, createRegion(regions.get(ATTR_REGION_CENTER), doc, "", 1, 1)); //$NON-NLS-1$
				// Center sits in the second row when a top row exists, otherwise in the first.
				rows[regions.containsKey(ATTR_REGION_TOP) ? 1 : 0].appendChild(cells.get(ATTR_REGION_CENTER));
			}
			
			if (regions.containsKey(ATTR_REGION_RIGHT)) {
				cells.put(ATTR_REGION_RIGHT, createRegion(regions.get(ATTR_REGION_RIGHT), doc, "width: 10%", rowCount, 1)); //$NON-NLS-1$
				rows[0].appendChild(cells.get(ATTR_REGION_RIGHT));
			}
			
			if (regions.containsKey(ATTR_REGION_BOTTOM)) {
				cells.put(ATTR_REGION_BOTTOM, createRegion(regions.get(ATTR_REGION_BOTTOM), doc, "height: 10%", 1, 1)); //$NON-NLS-1$
				// Bottom always goes into the last row, which is row 0 when bottom is the only
				// region.
				rows[rowCount - 1].appendChild(cells.get(ATTR_REGION_BOTTOM));
			}
		}
		else { //treat "headline" as default
			// In headline, top and bottom take the first and last rows with colspan columnCount,
			// and left, center and right share the middle row in that order. With all five
			// regions, row 0 holds top with colspan 3, row 1 holds left, center and right, and row
			// 2 holds bottom.
			if (regions.containsKey(ATTR_REGION_LEFT)) {
				cells.put(ATTR_REGION_LEFT, createRegion(regions.get(ATTR_REGION_LEFT), doc, "width: 10%", 1, 1)); //$NON-NLS-1$
				rows[regions.containsKey(ATTR_REGION_TOP) ? 1 : 0].appendChild(cells.get(ATTR_REGION_LEFT));
			}
			
			if (regions.containsKey(ATTR_REGION_TOP)) {
				cells.put(ATTR_REGION_TOP, createRegion(regions.get(ATTR_REGION_TOP), doc, "height: 10%", 1, columnCount)); //$NON-NLS-1$
				rows[0].appendChild(cells.get(ATTR_REGION_TOP));
			}
			
			if (regions.containsKey(ATTR_REGION_CENTER)) {
				cells.put(ATTR_REGION_CENTER, createRegion(regions.get(ATTR_REGION_CENTER), doc, "", 1, 1)); //$NON-NLS-1$
				rows[regions.containsKey(ATTR_REGION_TOP) ? 1 : 0].appendChild(cells.get(ATTR_REGION_CENTER));
			}
			
			if (regions.containsKey(ATTR_REGION_RIGHT)) {
				cells.put(ATTR_REGION_RIGHT, createRegion(regions.get(ATTR_REGION_RIGHT), doc, "width: 10%", 1, 1)); //$NON-NLS-1$
				rows[regions.containsKey(ATTR_REGION_TOP) ? 1 : 0].appendChild(cells.get(ATTR_REGION_RIGHT));
			}
			
			if (regions.containsKey(ATTR_REGION_BOTTOM)) {
				cells.put(ATTR_REGION_BOTTOM, createRegion(regions.get(ATTR_REGION_BOTTOM), doc, "height: 10%", 1, columnCount)); //$NON-NLS-1$
				rows[rowCount - 1].appendChild(cells.get(ATTR_REGION_BOTTOM));
			}
		}
		
		context.putVisual(table);
		return VisualizerReturnCode.OK;
	}

	/**
	 * Wraps a region child in a TD; DOM appendChild moves the child out of the source tag. A blank
	 * style adds no style attribute, and spans of 1 or less add no span attribute.
	 */
	private Node createRegion(Node regionChild, Document doc, String style, int rowSpan, int colSpan) {
		Element cell = doc.createElement("TD"); //$NON-NLS-1$
		cell.appendChild(regionChild);
		if (style != null && style.trim().length() > 0)
			cell.setAttribute("style", style); //$NON-NLS-1$
		if (rowSpan > 1)
			cell.setAttribute("rowspan", String.valueOf(rowSpan)); //$NON-NLS-1$
		if (colSpan > 1)
			cell.setAttribute("colspan", String.valueOf(colSpan)); //$NON-NLS-1$
		return cell;
	}
	
	/**
	 * Maps each element child's region value to that child. When two children share a region, the
	 * later one replaces the earlier. Children without a region are left out of the rendering, and
	 * region values other than the five names are stored but never placed.
	 */
	private Map<String, Node> getRegions(Node self) {
		Map<String, Node> regions = new HashMap<String, Node>();
		Node child;
		Element childElem;
		for (int i = 0; i < self.getChildNodes().getLength(); i++) {
			child = self.getChildNodes().item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				childElem = (Element)child;
				if (childElem.hasAttribute(ATTR_NAME_REGION))
					regions.put(childElem.getAttribute(ATTR_NAME_REGION), child);
			}
		}		
		return regions;
	}
}
