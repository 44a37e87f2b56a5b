/*
 * Renders a portal page layout as nested HTML tables in a visual editor view. doStart resets the
 * per-page state kept in the context, installs a fresh call-control object and puts the table
 * built by the subclass as the visual, with an optional marker before it. Subclasses build that
 * table and can use appendUnLayeredHeader. That method walks the flattened container list of the
 * current layout element and, based on each entry's level and type, opens a new nested table or
 * adds a sibling row or cell. Window entries either call the control JSP renderer in the portal
 * designer or only apply the allowed skin.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * 
 * Abstract class that renders composition table
 *
 */
public abstract class AbstractCompositionTableVisualizer extends CustomTagVisualizer {

	/**
	 * Height given to row and column cells whose container has no children, so an empty container
	 * still shows room for the insert message.
	 */
	private static final String EMPTY_CONTAINER_HEIGHT = "75"; //$NON-NLS-1$

	/**
	 * Builds the root element that doStart puts as the visual; it is called after the adapter, the
	 * map and the call control have been set up in the context.
	 */
	protected abstract Element createCompositionTable(Context context);

	/**
	 * Relative path resolved by PortalThemeComponentUtil.getXSLFile and passed with every layout
	 * item marker created in appendUnLayeredHeader.
	 */
	private String xslFileName = "xsl/mainContentRenderLayout.xsl"; //$NON-NLS-1$

	/**
	 * 
	 * Create table root {@link #createCompositionTable(Context)} and 
	 * put control item marker in front of it.
	 */
	@Override
	public VisualizerReturnCode doStart(Context context) {

		//
		// Common Initialization of IMapAdater
		//
		VctUtil.initializeAdapter(context);
		//
		// Reset Portal Design View Resource(PDVR)
		//  and Call Control graphic object.
		//
		VctUtil.resetMap(context);

		// A new call-control instance is made on each doStart; the window entries in
		// appendUnLayeredHeader fetch it back from the context, so it is set before
		// createCompositionTable runs.
		VisualizerCallControlJSP callControl = new VisualizerCallControlJSP();
		VctUtil.setCallControl(context, callControl);

		// Table
		Element topTable = createCompositionTable(context);

		// Marker for Control Item (marker node)
		Node markerNode = createMarker(context);

		// With a marker, both nodes go out as one list with the marker first so it precedes the
		// table; without one, only the table is put.
		if (markerNode != null) {
			Vector childs = new Vector();
			childs.add(markerNode);
			childs.add(topTable);
			context.putVisual(childs);
		} else {
			context.putVisual(topTable);
		}

		return VisualizerReturnCode.OK;
	}

	/**
	 * May return null, in which case doStart puts the table alone.
	 */
	protected abstract Node createMarker(Context context);

	/**
	 * Borderless full-size table with no padding or spacing, for subclasses to fill; it is not
	 * attached to the document here.
	 */
	protected Element createTopTable(Context context) {

		Document doc = context.getDocument();
		Element topTable = doc.createElement("TABLE"); //$NON-NLS-1$
		topTable.setAttribute("border", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		topTable.setAttribute("cellpadding", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		topTable.setAttribute("cellspacing", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		topTable.setAttribute("width", "100%"); //$NON-NLS-1$ //$NON-NLS-2$
		topTable.setAttribute("height", "100%"); //$NON-NLS-1$ //$NON-NLS-2$

		return topTable;
	}

	/**
	 * Appends to topTr one full-width cell holding the page's layout. With no current layout
	 * element, the cell gets an empty text for a URL leaf or the dummy message otherwise.
	 * Otherwise the layout element is replaced by its derivation parent, its marker is appended to
	 * topTr ahead of the cell, and the container entries become nested tables inside the cell.
	 */
	protected void appendUnLayeredHeader(Context context, Element topTr) {

		Document doc = context.getDocument();
		Element unLayeredtopTd = doc.createElement("TD"); //$NON-NLS-1$
		unLayeredtopTd.setAttribute("valign", "top"); //$NON-NLS-1$ //$NON-NLS-2$
		unLayeredtopTd.setAttribute("width", "100%"); //$NON-NLS-1$ //$NON-NLS-2$

		LayoutElement layoutElement = VisualizerModelUtil.getCurrentLayoutElement(context);

		//
		// If portlet is rendered, following exclamation story 
		// must be displayed anyway.
		//

		if (layoutElement == null) {

			// One more check.
			// if the selected URL element has portlet derivation,
			// then do not create dummy.

			NavigationElement dummyNavigationLeaf =VisualizerModelUtil.getCurrentNavigationLeaf(context);
			// A URL navigation leaf gets an empty text node instead of the dummy message.
			if(VisualizerModelUtil.isURL( dummyNavigationLeaf))
			{
				createDummyNodeForURL(doc, unLayeredtopTd);
				topTr.appendChild( unLayeredtopTd );
				return;
			}

			// Create dummy node
			createDummyNode(doc, unLayeredtopTd);
			topTr.appendChild( unLayeredtopTd );
			return;

		} else {
			// Follows derivation-parentref links so the layout rendered is the one the element
			// derives from.
			layoutElement = getDerivationParentref(context, layoutElement);
		}

		// Body Start Marker

		String title = Messages._UI_PortalDesignerActionBarContributor_4;
		IFile jspFile = PortalThemeComponentUtil.getJSPFile(context);
		IFile xslFile = PortalThemeComponentUtil.getXSLFile(context, xslFileName);
		Node markerNode = VctUtil.createLayoutItemMarkerNode(context, layoutElement, title, xslFile, jspFile);
		if (markerNode != null) {
			topTr.appendChild(markerNode);
		}

		// Container 

		Vector containerInfo = VisualizerModelUtil.getContainerInfo(layoutElement);

		// Holds, per nesting level, the element that new children of that level attach to; entry 0
		// is the main cell, so a level-1 container opens its table there. add(index, ...) inserts
		// rather than replaces, putting the newest element for a level at that index, which the
		// lookups below read.
		List parentList = new ArrayList();
		parentList.add(0, unLayeredtopTd);//the first is the main-content
		if (containerInfo != null) {

			// One border colour is computed per call and shared by every table and cell built in
			// the loop.
			String borderColor = getBorderColor();
			int maxContainer = containerInfo.size();
			int previousLevel = 0;
			String previousType = null;
			Element parent = null;

			// Shared across all window entries of this call and handed to callControlJSP each
			// time.
			HashMap controlFileInfoMap = new HashMap();
			for (int i = 0; i < maxContainer; i++) {

				VisualizerContainerInfo info = (VisualizerContainerInfo) containerInfo.get(i);

				// Rows and columns get a marker for their Container; a window keeps the previous
				// value and makes its own marker below when in the portal designer.
				if (!info.type.equalsIgnoreCase("window")) {
					Container rowElement = (Container) info.obj;
					markerNode = VctUtil.createLayoutItemMarkerNode(context, rowElement, title, xslFile, jspFile);
				}

				if (info.type.equalsIgnoreCase("row")) {

					// Row 
					parent = null;
					// A container is empty when the next entry is not deeper, e.g. levels 1,2,1
					// give entry 0 a child and entries 1 and 2 none.
					boolean isEmpty = !hasChild(containerInfo, i);
					// A deeper level than the previous entry means this is the first child of the
					// previous container, so a new row table opens inside the element stored at
					// level - 1.
					if (previousLevel < info.level) {

						parent = (Element) parentList.get((info.level) - 1);
						parent = createRowTable(doc, parent, borderColor);
						if (markerNode != null)
							parent.appendChild(markerNode);

						parent = createRowTr(doc, parent, borderColor, isEmpty);

					} else {			
						// Otherwise the element last stored for this level is a cell; two parents
						// up (cell, row, table) is its table, where a new row is added below.
						parent = (Element) parentList.get(info.level);
						parent = (Element) parent.getParentNode().getParentNode();
						if (markerNode != null)
							parent.appendChild(markerNode);
						parent = createRowTr(doc, parent, borderColor, isEmpty);
					}

					if (isEmpty) {
						createInsertMessage(doc, parent);
					}

					// Records this row's cell as the attach point for its children.
					parentList.add(info.level, parent);
					previousLevel = info.level;
					previousType = info.type;

					// Column 
				} else if (info.type.equalsIgnoreCase("column")) {

					parent = null;
					boolean isEmpty = !hasChild(containerInfo, i);
					if (previousLevel < info.level) {

						// First child: a column table with a single row opens inside the parent
						// element, and this column becomes its first cell.
						parent = (Element) parentList.get(info.level - 1);
						parent = createColumnTable(doc, parent, borderColor);
						if (markerNode != null)
							parent.appendChild(markerNode);
						parent = createColumnTd(doc, parent, info.width, borderColor, isEmpty);
					} else {

						// Check the type is "Row" or "Column".
						VisualizerContainerInfo upLevelInfo = getUpLevelInfo(containerInfo, i);
						if (upLevelInfo.type.equalsIgnoreCase("column")) {

							parent = (Element) parentList.get(info.level);
							parent = (Element) parent.getParentNode().getParentNode();
							if (markerNode != null)
								parent.appendChild(markerNode);
							parent = createColumnTr(doc, parent, info.width, borderColor);
						} else {
							parent = (Element) parentList.get(info.level);
							parent = (Element) parent.getParentNode();
							if (markerNode != null)
								parent.appendChild(markerNode);
							parent = createColumnTd(doc, parent, info.width, borderColor, isEmpty);
						}
					}
					parentList.add(info.level, parent);
					if (isEmpty) {
						createInsertMessage(doc, parent);
					}
					previousLevel = info.level;
					previousType = info.type;

					// Window 
				} else if (info.type.equalsIgnoreCase("window")) {

					parent = null;
					// Windows mirror the row and column cases, with a first child opening a window
					// table with one cell. previousType is set only by rows and columns, so here
					// it names the last non-window entry: after a row the window adds a cell
					// beside the stored one, otherwise a new table row below it.
					if (previousLevel < info.level) {

						parent = (Element) parentList.get(info.level - 1);
						parent = createWindowTable(doc, parent, borderColor);
						parent = createWindowTd(doc, parent, borderColor);
					} else if (previousType.equalsIgnoreCase("row")) {
						parent = (Element) parentList.get(info.level);
						parent = (Element) parent.getParentNode();
						parent = createWindowTd(doc, parent, borderColor);
					} else {
						parent = (Element) parentList.get(info.level);
						parent = (Element) parent.getParentNode().getParentNode();
						parent = createWindowTr(doc, parent, borderColor);
					}

					VisualizerCallControlJSP callControl = VctUtil.getCallControl(context);
					// In the portal designer, the call control installed in doStart collects each
					// window's portlet reference and renders its control JSP with the skin found
					// for this entry. Elsewhere no marker or reference is added and only the
					// allowed skin is applied to the cell.
					if (VctUtil.isPortalDesigner(context)) {
						markerNode = VctUtil.createLayoutItemMarkerNode(context, (EObject) info.obj, title, xslFile, jspFile);
						if (markerNode != null) {
							parent.appendChild(markerNode);
						}
						callControl.addPortletRef(info.applicationElementRef);
						String strSkin = VisualizerModelUtil.getSkin(context, containerInfo, i);
						callControl.callControlJSP(context, parent, strSkin, controlFileInfoMap);
					} else {
						callControl.allowedSkin(context, parent);
					}
					parentList.add(info.level, parent);
					previousLevel = info.level;
				}
			}
			// An empty container list still shows the dummy message; a null list leaves the cell
			// with no content.
			if (maxContainer == 0) {
				createDummyNode(doc, unLayeredtopTd);
			}
		}
		// The cell is appended after the body marker, so the marker precedes it in topTr.
		topTr.appendChild( unLayeredtopTd );
		
	}

	/**
	 * Returns a workspace handle by the context's web project name; the handle can name a project
	 * that does not exist.
	 */
	protected IProject getProject(Context context) {

		//		
		//	Get the current project.
		//

		String projectName = context.getMyWebProjectName();
		return ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
	}

	/**
	 * Adds a paragraph with the insert message, localized for the display locale and indented by
	 * two, as the last child of parent, and returns the paragraph.
	 */
	private Element createInsertMessage(Document doc, Node parent) {

		Element p = doc.createElement("P"); //$NON-NLS-1$
		String msg = Messages.getString("_UI_CompositionRenderTagVisualizer_1", VctUtil.getDisplayLocale()); //$NON-NLS-1$
		Text text = doc.createTextNode(msg);
		DOMUtil.appendIndent(text, 2);
		p.appendChild(text);
		parent.appendChild(p);
		return p;
	}

	/**
	 * Puts the dummy message into parent via DOMUtil.setSource on an empty text node, centering it
	 * vertically when parent is an element.
	 */
	private void createDummyNode(Document doc, Node parent) {

		if (parent instanceof Element) {
			((Element) parent).setAttribute("valign", "center"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		Text text = doc.createTextNode(""); //$NON-NLS-1$
		String msg = Messages._UI_AbstractCompositionTableVisualizer_0;
		DOMUtil.setSource(text, msg);
		parent.appendChild(text);

	}

	
	/**
	 * Adds only an empty text node, with no message and no attribute change.
	 */
	private void createDummyNodeForURL(Document doc, Node parent) {

		Text text = doc.createTextNode("");		
		parent.appendChild(text);

	}
	
	
	/**
	 * Must run on the SWT UI thread, since Display.getCurrent() returns null on other threads.
	 */
	private String getBorderColor() {

		// Border color comes from a system color; plain white or black falls back to a fixed shade.
		Color color = Display.getCurrent().getSystemColor(19);
		// Each channel becomes two lowercase hex digits, e.g. red 212, green 208, blue 200 give
		// "#d4d0c8".
		String borderColor = String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue()); //$NON-NLS-1$

		if (borderColor.equalsIgnoreCase("#ffffff") || borderColor.equalsIgnoreCase("#000000")) {
			borderColor = "#f1efe2";
		}
		return borderColor;
	}

	/**
	 * Cell with the shared solid border style, appended to parent; returns the cell so the window
	 * content goes inside it.
	 */
	private Element createWindowTd(Document doc, Node parent, String bColor) {

		String borderColor = "border-color:" + bColor + ";border-style:solid;border-width:1"; //$NON-NLS-1$ //$NON-NLS-2$
		Element td = doc.createElement("TD"); //$NON-NLS-1$
		td.setAttribute("valign", "top"); //$NON-NLS-1$ //$NON-NLS-2$
		td.setAttribute("style", borderColor); //$NON-NLS-1$
		parent.appendChild(td);
		return td;
	}

	/**
	 * New table row holding one full-width bordered cell, appended to a table; returns the cell,
	 * not the row.
	 */
	private Element createWindowTr(Document doc, Node parent, String bColor) {

		String borderColor = "border-color:" + bColor + ";border-style:solid;border-width:1"; //$NON-NLS-1$ //$NON-NLS-2$
		Element tr = doc.createElement("TR"); //$NON-NLS-1$
		Element td = doc.createElement("TD"); //$NON-NLS-1$
		td.setAttribute("width", "100%"); //$NON-NLS-1$ //$NON-NLS-2$
		td.setAttribute("valign", "top"); //$NON-NLS-1$ //$NON-NLS-2$
		td.setAttribute("style", borderColor); //$NON-NLS-1$
		tr.appendChild(td);
		parent.appendChild(tr);
		return td;

	}

	/**
	 * Bordered, full-width, centered table with one full-height row, appended to parent; returns
	 * the row so cells can be added. Its title attribute is "column", the same as the column
	 * table's.
	 */
	private Element createWindowTable(Document doc, Node parent, String bColor) {

		String borderColor = "border-color:" + bColor + ";border-style:solid;border-width:1"; //$NON-NLS-1$ //$NON-NLS-2$
		Element table = doc.createElement("TABLE"); //$NON-NLS-1$
		table.setAttribute("title", "column"); //$NON-NLS-1$ //$NON-NLS-2$
		table.setAttribute("border", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		table.setAttribute("width", "100%"); //$NON-NLS-1$ //$NON-NLS-2$
		table.setAttribute("cellpadding", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		table.setAttribute("cellspacing", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		table.setAttribute("align", "center"); //$NON-NLS-1$ //$NON-NLS-2$
		table.setAttribute("style", borderColor); //$NON-NLS-1$

		Element tr = doc.createElement("TR"); //$NON-NLS-1$
		tr.setAttribute("height", "100%"); //$NON-NLS-1$ //$NON-NLS-2$
		table.appendChild(tr);
		parent.appendChild(table);

		return tr;
	}

	/**
	 * Empty containers get no wrapping and the fixed empty height; others align to the top. A
	 * width of null or "undefined" leaves the width unset.
	 */
	private Element createColumnTd(Document doc, Node parent, String width, String bColor, boolean isEmpty) {

		String borderColor = "border-color:" + bColor + ";border-style:solid;border-width:1"; //$NON-NLS-1$ //$NON-NLS-2$
		Element td = doc.createElement("TD"); //$NON-NLS-1$
		if (isEmpty) {
			td.setAttribute("nowrap", ""); //$NON-NLS-1$ //$NON-NLS-2$
			td.setAttribute("height", EMPTY_CONTAINER_HEIGHT); //$NON-NLS-1$
		} else {
			td.setAttribute("valign", "top"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		td.setAttribute("style", borderColor); //$NON-NLS-1$

		if (width != null && !width.equals("undefined")) { //$NON-NLS-1$
			td.setAttribute("width", width); //$NON-NLS-1$
		}
		parent.appendChild(td);
		return td;
	}

	/**
	 * Like createColumnTd, but the cell sits in a new full-height row appended to the table, so
	 * the column stacks below its siblings; returns the cell.
	 */
	private Element createColumnTr(Document doc, Node parent, String width, String bColor) {

		String borderColor = "border-color:" + bColor + ";border-style:solid;border-width:1"; //$NON-NLS-1$ //$NON-NLS-2$
		Element tr = doc.createElement("TR"); //$NON-NLS-1$
		tr.setAttribute("height", "100%"); //$NON-NLS-1$ //$NON-NLS-2$
		Element td = doc.createElement("TD"); //$NON-NLS-1$
		td.setAttribute("valign", "top"); //$NON-NLS-1$ //$NON-NLS-2$

		td.setAttribute("style", borderColor); //$NON-NLS-1$

		if (width != null && !width.equals("undefined")) { //$NON-NLS-1$
			td.setAttribute("width", width); //$NON-NLS-1$
		}
		tr.appendChild(td);
		parent.appendChild(tr);
		return td;
	}

	/**
	 * Built like the window table: a bordered, centered table with one full-height row, returned
	 * so cells can be added.
	 */
	private Element createColumnTable(Document doc, Node parent, String bColor) {

		String borderColor = "border-color:" + bColor + ";border-style:solid;border-width:1"; //$NON-NLS-1$ //$NON-NLS-2$
		Element table = doc.createElement("TABLE"); //$NON-NLS-1$
		table.setAttribute("title", "column"); //$NON-NLS-1$ //$NON-NLS-2$
		table.setAttribute("border", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		table.setAttribute("width", "100%"); //$NON-NLS-1$ //$NON-NLS-2$
		table.setAttribute("cellpadding", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		table.setAttribute("cellspacing", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		table.setAttribute("align", "center"); //$NON-NLS-1$ //$NON-NLS-2$
		table.setAttribute("style", borderColor); //$NON-NLS-1$

		Element tr = doc.createElement("TR"); //$NON-NLS-1$
		tr.setAttribute("height", "100%"); //$NON-NLS-1$ //$NON-NLS-2$
		table.appendChild(tr);
		parent.appendChild(table);
		return tr;
	}

	/**
	 * Row content goes in a full-width cell of a new table row; returns the cell so children and
	 * insert messages land inside it.
	 */
	private Element createRowTr(Document doc, Node parent, String bColor, boolean isEmpty) {

		String borderColor = "border-color:" + bColor + ";border-style:solid;border-width:1"; //$NON-NLS-1$ //$NON-NLS-2$
		Element tr = doc.createElement("TR"); //$NON-NLS-1$
		Element td = doc.createElement("TD"); //$NON-NLS-1$
		td.setAttribute("width", "100%"); //$NON-NLS-1$ //$NON-NLS-2$
		if (isEmpty) {
			td.setAttribute("nowrap", ""); //$NON-NLS-1$ //$NON-NLS-2$
			td.setAttribute("height", EMPTY_CONTAINER_HEIGHT); //$NON-NLS-1$
		} else {
			td.setAttribute("valign", "top"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		td.setAttribute("style", borderColor); //$NON-NLS-1$

		tr.appendChild(td);
		parent.appendChild(tr);
		return td;
	}

	/**
	 * Returns the table itself, unlike the column and window tables, so the caller appends the
	 * marker and then rows to it.
	 */
	private Element createRowTable(Document doc, Node parent, String bColor) {
		String borderColor = "border-color:" + bColor + ";border-style:solid;border-width:1"; //$NON-NLS-1$ //$NON-NLS-2$
		Element table = doc.createElement("TABLE"); //$NON-NLS-1$
		table.setAttribute("title", "row"); //$NON-NLS-1$ //$NON-NLS-2$
		table.setAttribute("border", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		table.setAttribute("width", "100%"); //$NON-NLS-1$ //$NON-NLS-2$
		table.setAttribute("cellpadding", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		table.setAttribute("cellspacing", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		table.setAttribute("align", "center"); //$NON-NLS-1$ //$NON-NLS-2$
		table.setAttribute("style", borderColor); //$NON-NLS-1$
		parent.appendChild(table);
		return table;
	}

	/**
	 * True only when entry i + 1 exists and is deeper than entry i; the last entry never has a
	 * child.
	 */
	private boolean hasChild(Vector containerInfo, int i) {

		boolean has = false;
		if (i < containerInfo.size() - 1) {
			VisualizerContainerInfo currentInfo = (VisualizerContainerInfo) containerInfo.get(i);
			VisualizerContainerInfo nextInfo = (VisualizerContainerInfo) containerInfo.get(i + 1);
			if (currentInfo.level < nextInfo.level) {
				has = true;
			}
		}
		return has;
	}

	/**
	 * Scans back from i to the nearest entry exactly one level higher, e.g. levels 1,2,2 at i = 2
	 * give entry 0; returns null when none exists or i is out of range.
	 */
	private VisualizerContainerInfo getUpLevelInfo(Vector containerInfo, int i) {
		VisualizerContainerInfo upInfo = null;
		if (i < containerInfo.size()) {
			VisualizerContainerInfo currentInfo = (VisualizerContainerInfo) containerInfo.get(i);
			int currentLevel = currentInfo.level;
			for (int current = i; current >= 0; current--) {
				VisualizerContainerInfo info = (VisualizerContainerInfo) containerInfo.get(current);
				if (info.level == currentLevel - 1) {
					return info;
				}
			}
		}
		return upInfo;
	}
	
	//
	// If URL has portlet derivation, return underlying 
	// portlet LayoutElement 's model reference.
	//

	private LayoutElement getDerivationParentref(Context context, LayoutElement layoutElement){

		// Loops while the current element names a derivation-parentref that resolves in the
		// content model, stepping to that element each time. It stops at the first element without
		// the parameter or whose reference does not resolve, and returns the last element reached;
		// a null input is returned as is.
		String derivationParentref = null;
		LayoutElement parentLayoutElement = null;
		if(layoutElement != null){
		
			do{
	
				derivationParentref = (String) ModelUtil.getParameter(layoutElement.getParameter(), "derivation-parentref");

				if (derivationParentref != null) {

					parentLayoutElement = ModelUtil.getLayoutElement(VctUtil.getContentModel(context), derivationParentref);
					if (parentLayoutElement != null) {
						layoutElement = parentLayoutElement;
					}
				}
			}while(derivationParentref != null && parentLayoutElement != null);
			return layoutElement;
		}
		else{
			return layoutElement;
		}
	}
}
