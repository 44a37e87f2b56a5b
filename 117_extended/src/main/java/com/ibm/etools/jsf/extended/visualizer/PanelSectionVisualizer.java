/*
 * Renders a section panel tag as a table of up to three rows: the "opened" facet header, the
 * "closed" facet header, and a body holding the child components, then registers it with
 * putVisual. In the PageDesignerPreview client only the state chosen by initClosed is shown,
 * either the closed header alone or the opened header plus body. Other clients show every row
 * whose facet exists, and they always show the body. In the PageDesigner client each header row
 * gets a collapse or expand icon, plus instructional text when its facet has no components.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.ExtendedPlugin;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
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

/**
 * visualizes panelSection
 * 
 */
public class PanelSectionVisualizer extends PanelVisualizer {
	public PanelSectionVisualizer() {
	}

	public VisualizerReturnCode doStart(Context context) throws IOException {
		super.doStart(context);
		Document doc = context.getDocument();

		JsfTag tag = getTag(context);
		Node workingNode = context.getSelf();

		Element sectionNode = createDefaultTable(context);
		String width = tag.getAttribute("width");
		// The width defaults to 100% only when the tag has no width attribute; when it has one,
		// this method sets no width.
		if (width == null)
			sectionNode.setAttribute("width", "100%");

		//find the opened and closed facets

		Node openHeader = null;
		Node closedHeader = null;
		NodeList facets = FindNodeUtil.findFacets(workingNode);
		openHeader = FindNodeUtil.findFacet(facets, "opened");
		closedHeader = FindNodeUtil.findFacet(facets, "closed");

		// The section starts closed unless initClosed is "false" in any letter case.
		boolean bInitClosed = true;
		String initClosed = tag.getAttribute("initClosed");
		if (initClosed != null && initClosed.equalsIgnoreCase("false")) {
			bInitClosed = false;
		}

		boolean bShowOpenHeader = true;
		boolean bShowClosedHeader = true;
		boolean bShowBody = true;
		// Outside the preview all three flags stay true. In the preview, an absent initClosed
		// leaves only the closed header row, while "false" leaves the opened header and the body.
		if (context
			.getAttribute("ClientName")
			.equals("PageDesignerPreview")) {
			if (bInitClosed) {
				bShowOpenHeader = false;
				bShowBody = false;
			} else
				bShowClosedHeader = false;
		}

		// A header row is added only when its facet exists, whatever the flags say.
		if (bShowOpenHeader && openHeader != null) {
			// Row 1: the header facet for opened section
			Element openHeaderRow = doc.createElement("TR");
			Element openHeaderCell = doc.createElement("TD");
			sectionNode.appendChild(openHeaderRow);
			openHeaderRow.appendChild(openHeaderCell);
			//open header - show hinky icon if ClientName is PD
			if (context.getAttribute("ClientName").equals("PageDesigner")) {

				Element imgNode = doc.createElement("IMG");
				// The collapse icon marks the opened header, and the expand icon at the closed
				// header marks the other state.
				imgNode.setAttribute("src", VisualizerUtil.getFullFilePath(ExtendedPlugin.getDefault().getBundle(), "icons/Sec-Hinky-Collapse.gif"));
				imgNode.setAttribute("align", "middle");
				openHeaderCell.appendChild(imgNode);
				if (getComponents(openHeader).length == 0)
					openHeaderCell.appendChild(
						doc.createTextNode(
							Messages.PanelBoxVisualizer_InstructionalText));
			}
			// The facet node goes after the icon and any instructional text, so those lead the
			// cell.
			openHeaderCell.appendChild(openHeader);
		}

		// Row 2: the header for a closed section
		if (bShowClosedHeader && closedHeader != null) {
			Element closedHeaderRow = doc.createElement("TR");
			Element closedHeaderCell = doc.createElement("TD");
			sectionNode.appendChild(closedHeaderRow);
			closedHeaderRow.appendChild(closedHeaderCell);
			if (context.getAttribute("ClientName").equals("PageDesigner")) {
				Element imgNode = doc.createElement("IMG");
				imgNode.setAttribute("src", VisualizerUtil.getFullFilePath(ExtendedPlugin.getDefault().getBundle(), "icons/Sec-Hinky-Expand.gif"));
				imgNode.setAttribute("align", "middle");
				closedHeaderCell.appendChild(imgNode);
				if (getComponents(closedHeader).length == 0)
					closedHeaderCell.appendChild(
						doc.createTextNode(
							Messages.PanelBoxVisualizer_InstructionalText));
			}
			closedHeaderCell.appendChild(closedHeader);
		}

		// Row 3: the section content
		if (bShowBody) {
			Element bodyRow = doc.createElement("TR");
			Element bodyCell = doc.createElement("TD");
			sectionNode.appendChild(bodyRow);
			bodyRow.appendChild(bodyCell);

			// Children are moved into the body cell in their original order.
			Node[] children = getComponents(workingNode);
			if (children.length != 0) {
				for (int i = 0; i < children.length; i++) {
					Node child = children[i];
					bodyCell.appendChild(child);
				}
			} else {
				//no children, so place instructional string
				String name = tag.getAttribute("id");
				if (name == null)
					name = tag.getTagName();
				bodyCell.appendChild(
					doc.createTextNode(
						name + Messages.PanelBoxVisualizer_InstructionalText));
			}
		}

		context.putVisual(sectionNode);
		return VisualizerReturnCode.OK;
	}
}
