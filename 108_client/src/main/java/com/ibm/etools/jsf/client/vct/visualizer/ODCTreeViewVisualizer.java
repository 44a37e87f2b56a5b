/*
 * Builds a design-time HTML preview of a tree control for the page editor. doStart reads the tag
 * model and wraps everything in one TABLE/TR/TD. If an adapter exists, it walks the item tree:
 * analyzeDataTreeRoot handles the root, and the recursive analyzeDataTree handles descendants,
 * emitting indented DIV rows or, in tree-table mode, TR rows under a grey column-header row.
 * Otherwise it emits a placeholder image and text. Each emitted element carries the id of its
 * item's source element, and the item is stored in odcTreeItemMap under that id. handleEvent maps
 * a clicked element's id back to an item through that map, pushes the selection to the adapter and
 * refreshes, so the next render shows the selected label in bold via currentSelectedId.
 */
package com.ibm.etools.jsf.client.vct.visualizer;

import com.ibm.etools.jsf.client.core.utils.ODCNames;
import com.ibm.etools.jsf.client.events.ODCEventUtil;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.client.vct.TagUtil;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCTreeAdapter;
import com.ibm.etools.jsf.client.vct.model.ODCTreeItem;
import com.ibm.etools.jsf.client.vct.model.ODCTreeView;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * ODCTreeViewVisualizer renders an ODC treeControl onto a JSP page.  There
 * are two types of visuals possible with this tree control.
 *
 * 1. A default node, shown when the control is not bound to data.
 * 2. A view that renders the control with the data coming from
 * the embeded ODCTreeAdapter.
 *
 */
public class ODCTreeViewVisualizer extends ODCTagVisualizer implements ODCNames {

	/**
	 * Icon file names resolved through getImageURL, except ICON_TREEVIEW, which the placeholder
	 * resolves through getIconURL.
	 */
	private static String ICON_BASE = "base.gif";
	private static String ICON_FOLDER = "folder.gif";
	private static String ICON_PLUS = "plus.gif";
	private static String ICON_PAGE = "page.gif";
	private static String ICON_TREEVIEW = "obj24/treeview_pal.gif";
	/**
	 * Label style; the bold variant below is used only for the label whose id equals
	 * currentSelectedId.
	 */
	private static String STYLE_NODE_NAME = "font-family: Tahoma, Verdana, Geneva, Arial, Helvetica, sans-serif; font-size: 11px; color: #000000; text-decoration: none;";
	private static String STYLE_NODE_SELECTED_NAME = "font-family: Tahoma, Verdana, Geneva, Arial, Helvetica, sans-serif; font-size: 11px; color: #000000; text-decoration: none; font-weight: bold;";
	/**
	 * Icons are 19px wide, matching the 19px indentation step that analyzeDataTree adds per depth
	 * level.
	 */
	private static String STYLE_NODE_ICON = "border: 0px; width: 19px; height: 16px;";
	/**
	 * Reloaded from the model on every doStart, so these initial values only matter before the
	 * first render.
	 */
	private boolean isRootVisible = true;
	private boolean isEnableCheckBox = false;
	/**
	 * Defaults used only for the fields; the table gets width or height attributes only when the
	 * model supplies a non-empty value.
	 */
	private String fWidth = "300";
	private String fHeight = "300";
	/**
	 * Item id to ODCTreeItem, filled while rendering and read by handleEvent; a repeated id keeps
	 * the last item stored.
	 */
	private Map odcTreeItemMap = new HashMap();
	/**
	 * Set by handleEvent and read by getFontElement on the next render; null means no label is
	 * bold.
	 */
	private String currentSelectedId = null;
	/**
	 * Set by createDefaultNode and reset at the start of each doStart; it decides the outer
	 * table's id.
	 */
	private boolean isDefaultNodeOnly;
	private boolean isTreeTable;
	/**
	 * Column count, set only when rendering a bound tree table; each item row gets one label cell
	 * plus numOfColumns - 1 data cells.
	 */
	private int numOfColumns = 0;
	/**
	 * Row style applied only outside tree-table mode.
	 */
	private static String STYLE_TR = "margin:5px;" ;

	/**
	 * Render the tree control.
	 */
	public VisualizerReturnCode doStart(Context vctContext) {

		// Any non-OK code from the base class is returned as is, and nothing is rendered.
		VisualizerReturnCode rc = super.doStart(vctContext);
		if (rc != VisualizerReturnCode.OK)
			return rc;

		// Reset needed because the same instance renders repeatedly and createDefaultNode only
		// ever sets this to true.
		isDefaultNodeOnly = false;

		// The model is bound to the tag node and supplies width, height, flags and column
		// definitions.
		ODCTreeView model = new ODCTreeView();
		model.setNode(vctContext.getSelf());

		Document doc = getDocument();

		// One or more visual nodes.
		List visualNodes = new ArrayList();

		// Create the table tag.
		Element tableNode = doc.createElement("TABLE");

		// An empty string means the attribute is not set, so the table is left without a width.
		if (!model.getWidth().equals("")) {
			this.fWidth = model.getWidth();
			tableNode.setAttribute("width", fWidth);
		}

		if (!model.getHeight().equals("")) {
			this.fHeight = model.getHeight();
			tableNode.setAttribute("height", fHeight);
		}

		isRootVisible = model.isRootVisibleFlag();
		isEnableCheckBox = model.isEnableSelect();
		isTreeTable = model.isTreeTable();

		Element trNode = doc.createElement("TR");
		Element tdNode = doc.createElement("TD");

		// In tree-table mode the row and cell stay unstyled so that the nested table is not
		// padded.
		if(!isTreeTable) {
			trNode.setAttribute("style", STYLE_TR);
			tdNode.setAttribute("valign", "top");
			tdNode.setAttribute("style", "padding:15px;");
		}

		// The adapter is looked up on the source node; without one the control counts as unbound
		// and shows the placeholder.
		Node orgNode = getOriginalNode();
		ODCTreeAdapter adapter = ODCTreeAdapter.getAdapterFor(orgNode);
		if (adapter != null) {
			// The nested table gets a header row with one TD per column holding its label and
			// width; item rows are then appended below it in the same nested table.
			if (isTreeTable) {
				Element tableNode2 = doc.createElement("TABLE");
				tdNode.appendChild(tableNode2);
				Element trNode2 = doc.createElement("TR");
				trNode2.setAttribute("style", "background-color:#CCCCCC");
				tableNode2.appendChild(trNode2);
				ArrayList columns = model.getColumns();
				numOfColumns = columns.size();
				for (int i=0; i<numOfColumns; i++) {
					Element tdNode2 = doc.createElement("TD");
					trNode2.appendChild(tdNode2);
					Node column = (Node)columns.get(i);
					String label = TagUtil.getAttribute(column, "label");
					if (label != null){
						tdNode2.appendChild(doc.createTextNode(label));
					}
					String width = TagUtil.getAttribute(column, "width");
					if (width != null){
						tdNode2.setAttribute("width", width);
					}
				}
				// 19 is the starting indent in pixels for the first level of items.
				analyzeDataTreeRoot(tableNode2, adapter.getRoot(), 19);
			} else {
				analyzeDataTreeRoot(tdNode, adapter.getRoot(), 19);
			}
		} else {
			createDefaultNode(tdNode);
		}

		trNode.appendChild(tdNode);
		tableNode.appendChild(trNode);

		// The id tells apart a placeholder-only table from a rendered tree; the placeholder can
		// also come from analyzeDataTreeRoot when nothing is checked.
		if(isDefaultNodeOnly)
			tableNode.setAttribute("id", "defaultNode");
		else {
			tableNode.setAttribute("id", "container");
		}
				
		visualNodes.add(tableNode);

		// The whole control is returned as a single top-level visual.
		vctContext.putVisual(visualNodes);

		return VisualizerReturnCode.OK;

	}
	
	/**
	 * When all top level elements do not have any checked children(i.e the treeControl doesn't have any
	 * checked DIV element such as root/woe/alien), no nodes will be visualized in designer and this causes
	 * error/warning markers in all treeControl controls on the jsp that are attached to the datasource. So
	 * this defaultpage will be visualized instead.
	 *
	 */
	private void analyzeDataTreeRoot(Element element, ODCTreeItem it, int marginLeftSize) {
		// Stays true, and the placeholder is drawn, unless the root row is drawn or at least one
		// checked child is rendered; a null or unchecked root always yields the placeholder.
		boolean bVisualizeDefault = true;
		if (it != null && it.isChecked()) {
			List itChildren = it.getChildren();
            
			// When the root is hidden its row is skipped, but its checked children still render at
			// the same starting indent.
			if (isRootVisible) {
				bVisualizeDefault = false;
	
				Element node = null;
                Element trElement = null;
				if (isTreeTable) {
                    trElement = getDocument().createElement("TR");
                    element.appendChild(trElement);
					node = getDocument().createElement("TD");
					trElement.appendChild(node);
				} else {
	                node = getDocument().createElement("DIV");
	                element.appendChild(node);
				}
				// The source element supplies the id and closeIcon; when it is null the id stays
				// "" and the item is not added to the map.
				Element realElement = it.getNodeAttrElement();
				
				String realElementId = "";
				String closeIconString = null;
				if (realElement != null) {
					realElementId = realElement.getAttribute("id");
					node.setAttribute("id", realElementId);
					addTreeItemToMap(realElementId, it);
		
					closeIconString = realElement.getAttribute("closeIcon");
		
					if (closeIconString != null){
						// An absolute path that is not a "#{" expression gets the project name
						// prefixed unless already present. For example, "/img/c.gif" in project
						// Web1 becomes "/Web1/img/c.gif". The project comes from the page, falling
						// back to JsfProjectUtil.getProject().
						if ((!closeIconString.startsWith("#{") ) && (closeIconString.startsWith("/")))
						{
							String projectName = null;
							IProject proj = JsfProjectUtil.getProjectForPage((IDOMDocument) realElement.getOwnerDocument());
							if(proj!=null)
								projectName = proj.getName();
							if(projectName==null)
							{
								proj = JsfProjectUtil.getProject();
								if(proj!=null)
									projectName = proj.getName();
							}
							if (!closeIconString.startsWith(new StringBuffer("/").append(projectName).toString()))
								closeIconString = new StringBuffer("/").append(projectName).append(
										closeIconString).toString();
						}	
					}
				}
		
				// A leaf root shows closeIcon or the page icon; a root with children always shows
				// the base icon.
				String iconUrlString = null;
				if (itChildren == null || itChildren.size() == 0) {
					if (closeIconString != null) {
						iconUrlString = closeIconString;
					} else {
						iconUrlString = getImageURL(ICON_PAGE).toString();
					}
				} else {
					iconUrlString = getImageURL(ICON_BASE).toString();
				}
		
				// Cell content order is checkbox, icon, label.
				if (isEnableCheckBox) {
					Element checkBoxNode = getCheckBoxElement(realElementId);
					node.appendChild(checkBoxNode);
				}
				node.appendChild(getIconNode(iconUrlString, realElementId));
				node.appendChild(getFontElement(textTokenizer(it.getLabel()), realElementId));

				// Adds one cell per treeColumnData child with the item's prefix, showing its
				// attributeName. It stops at numOfColumns - 1 cells, then pads with empty TDs. For
				// example, with 3 columns and one treeColumnData child, one filled cell and one
				// empty cell follow the label.
				if (isTreeTable) {
					String odcPrefix = realElement.getPrefix(); 
					if (odcPrefix == null) odcPrefix = ""; // null means default namespace
					Node nextChild, child;
					int num = 0;
					for (child = realElement.getFirstChild();
						 child != null;
						 child = nextChild)
					{
						nextChild = child.getNextSibling();
						if (odcPrefix.equals(child.getPrefix()) &&
							"treeColumnData".equalsIgnoreCase(child.getLocalName()))
						{
							node = getDocument().createElement("TD");
							trElement.appendChild(node);
							String label = TagUtil.getAttribute(child, "attributeName");
							if (label != null){
								node.appendChild(getDocument().createTextNode(label));
							}
							num++;
						}
						if (num >= numOfColumns - 1) {
							break;
						}
					}
					for (int i=num; i<numOfColumns-1; i++) {
						node = getDocument().createElement("TD");
						trElement.appendChild(node);
					}
				}

			}
	
			// Only checked children are rendered from here, each starting at the unchanged indent.
			if (itChildren != null && itChildren.size() != 0) {
				for (int j = 0; j < itChildren.size(); j++) {
					ODCTreeItem child = (ODCTreeItem) itChildren.get(j);
					if (child.isChecked()){
						bVisualizeDefault = false;
						analyzeDataTree(element, child, marginLeftSize);
					}
				}
			}
		}

		if (bVisualizeDefault)
			createDefaultNode(element);

	}

	/**
	 * Renders one item if it is checked and then recurses into every child with 19px more indent.
	 * An unchecked item emits nothing, but its checked descendants still appear, indented as if it
	 * were present.
	 */
	private void analyzeDataTree(Element element, ODCTreeItem item, int marginLeftSize) {

		URL folderIconUrl = getImageURL(ICON_FOLDER);
		URL plusIconUrl = getImageURL(ICON_PLUS);
		URL pageIconUrl = getImageURL(ICON_PAGE);
		
		// Values starting with "#{" are expressions and are never given the project prefix.
		String vblStart = new String("#{");
				
		String openIconString = null;
		String closeIconString = null;

		List itemChildren = item.getChildren();

		if (item.isChecked()){
            Element trElement = null;
			Element node;
			// In tree-table mode the first TD wraps a SPAN, which takes the id, margin, icons and
			// label just as the DIV does otherwise.
			if (isTreeTable) {
                trElement = getDocument().createElement("TR");
                element.appendChild(trElement);
				Element node2;
				node2 = getDocument().createElement("TD");
				trElement.appendChild(node2);
				node = getDocument().createElement("SPAN");
				node2.appendChild(node);
			} else {
				node = getDocument().createElement("DIV");
				element.appendChild(node);
			}
			Element realElement = item.getNodeAttrElement();

			String realElementId = "";
			if (realElement != null) {
				realElementId = realElement.getAttribute("id");
				node.setAttribute("id", realElementId);
				addTreeItemToMap(realElementId, item);
	
				// Both icons get the same project-name prefixing as the root's closeIcon.
				openIconString = realElement.getAttribute("openIcon");
				closeIconString = realElement.getAttribute("closeIcon");
	
				if (openIconString != null){
					if ((!openIconString.startsWith(vblStart) ) && (openIconString.startsWith("/")))
					{
						String projectName = null;
						IProject proj = JsfProjectUtil.getProjectForPage((IDOMDocument) realElement.getOwnerDocument());
						if(proj!=null)
							projectName = proj.getName();
						if(projectName==null)
						{
							proj = JsfProjectUtil.getProject();
							if(proj!=null)
								projectName = proj.getName();
						}
						if (!openIconString.startsWith(new StringBuffer("/").append(projectName).toString()))
							openIconString = new StringBuffer("/").append(projectName).append(
									openIconString).toString();
					}	
				}
				if (closeIconString != null){
					if ((!closeIconString.startsWith(vblStart) ) && (closeIconString.startsWith("/")))
					{
						String projectName = null;
						IProject proj = JsfProjectUtil.getProjectForPage((IDOMDocument) realElement.getOwnerDocument());
						if(proj!=null)
							projectName = proj.getName();
						if(projectName==null)
						{
							proj = JsfProjectUtil.getProject();
							if(proj!=null)
								projectName = proj.getName();
						}
						if (!closeIconString.startsWith(new StringBuffer("/").append(projectName).toString()))
							closeIconString = new StringBuffer("/").append(projectName).append(
									closeIconString).toString();
					}	
				}
	
			}

			// Under a Hebrew or Arabic default locale the indent goes on the right. With the
			// root's children at 19px, their children get 38px.
			String lang = Locale.getDefault().getLanguage();
			if ( lang.equals("he") || lang.equals("ar") ){
				node.setAttribute("style",
							new StringBuffer("margin-right: ").append(Integer.toString(marginLeftSize)).append("px;").toString());
			}
			else{
				node.setAttribute("style",
							new StringBuffer("margin-left: ").append(Integer.toString(marginLeftSize)).append("px;").toString());
			}	
			
			// An item with a checked child gets a plus icon, then the checkbox, then the open or
			// folder icon. An item whose children are all unchecked gets the checkbox, then the
			// close or page icon.
			if (itemChildren != null && itemChildren.size() != 0) {
				boolean childChecked = false;
	
				for (int i = 0; i < itemChildren.size(); i++) {
					ODCTreeItem child = (ODCTreeItem) itemChildren.get(i);
					if (child.isChecked()) {
						childChecked = true;
						break;
					}
				}
	
				if (childChecked) {
					node.appendChild(getIconNode(plusIconUrl.toString(), realElementId));
					if (isEnableCheckBox){
						Element checkBoxNode = getCheckBoxElement(realElementId);
						node.appendChild(checkBoxNode);
					}
					if (openIconString != null) {
						node.appendChild(getIconNode(openIconString, realElementId));
					} else {
						node.appendChild(getIconNode(folderIconUrl.toString(), realElementId));
					}
				} else {
					if (isEnableCheckBox) {
						Element checkBoxNode = getCheckBoxElement(realElementId);
						node.appendChild(checkBoxNode);
					}
					if (closeIconString != null) {
						node.appendChild(getIconNode(closeIconString, realElementId));
					} else {
						node.appendChild(getIconNode(pageIconUrl.toString(), realElementId));
					}
				}
			}
	
			// Only items without children reach here with an empty node, so leaves get the
			// expandable layout (plus, checkbox, open or folder icon).
			if (!node.hasChildNodes()) {
				node.appendChild(getIconNode(plusIconUrl.toString(), realElementId));
				if (isEnableCheckBox) {
					Element checkBoxNode = getCheckBoxElement(realElementId);
					node.appendChild(checkBoxNode);
				}
				if (openIconString != null) {
					node.appendChild(getIconNode(openIconString, realElementId));
				} else {
					node.appendChild(getIconNode(folderIconUrl.toString(), realElementId));
				}
			}
	
			// The label goes last, after the icons.
			node.appendChild(getFontElement(textTokenizer(item.getLabel()), realElementId));

			// Same column-cell filling as for the root; node is reused for each TD, so the SPAN is
			// no longer referenced afterwards.
			if (isTreeTable) {
				String odcPrefix = realElement.getPrefix(); 
				if (odcPrefix == null) odcPrefix = ""; // null means default namespace
				Node nextChild, child;
				int num = 0;
				for (child = realElement.getFirstChild();
					 child != null;
					 child = nextChild)
				{
					nextChild = child.getNextSibling();
					if (odcPrefix.equals(child.getPrefix()) &&
						"treeColumnData".equalsIgnoreCase(child.getLocalName()))
					{
						node = getDocument().createElement("TD");
						trElement.appendChild(node);
						String label = TagUtil.getAttribute(child, "attributeName");
						if (label != null){
							node.appendChild(getDocument().createTextNode(label));
						}
						num++;
					}
					if (num >= numOfColumns - 1) {
						break;
					}
				}
				for (int i=num; i<numOfColumns-1; i++) {
					node = getDocument().createElement("TD");
					trElement.appendChild(node);
				}
			}

		}

		// Recursion covers all children, checked or not; the checked test happens inside the call.
		if (itemChildren != null && itemChildren.size() != 0) {
			int fNumOfItems = itemChildren.size();
			for (int i = 0; i < fNumOfItems; i++) {
				ODCTreeItem it = (ODCTreeItem) itemChildren.get(i);
				analyzeDataTree(element, it, marginLeftSize + 19);
			}
		}
	}

	/**
	 * A null key or item is ignored; an existing key is overwritten.
	 */
	private void addTreeItemToMap(String key, ODCTreeItem item) {
		if (item == null)
			return;
		if (key == null)
			return;
		odcTreeItemMap.put(key, item);
	}

	/**
	 * In tree-table mode the placeholder gets its own row and cell; otherwise it is appended
	 * straight into the given element.
	 */
	private void createDefaultNode(Element element) {

		Element node=null;
		if (isTreeTable) {
            Element trElement = getDocument().createElement("TR");
            element.appendChild(trElement);
			node = getDocument().createElement("TD");
			trElement.appendChild(node);
		} else {
			node = element;
		}
        
		Element imgNode = getDocument().createElement("IMG");
		imgNode.setAttribute("src", getIconURL(ICON_TREEVIEW).toString());
		imgNode.setAttribute("alt", Messages._UI_ODC_TOOLS_ODCTreeViewVisualizer_TreeView_Control_is_here__8);
		node.appendChild(imgNode);
		node.appendChild(getDocument().createTextNode(Messages._UI_ODC_TOOLS_ODCTreeViewVisualizer_Not_bound_to_data_8));
		isDefaultNodeOnly = true;
	}

	/**
	 * The icon carries the item id so that a click on it resolves back to the item in handleEvent.
	 */
	private Element getIconNode(String iconSrc, String realElementId) {
		Element node = getDocument().createElement("IMG");
		node.setAttribute("id", realElementId);
		node.setAttribute("src", iconSrc);
		node.setAttribute("style", STYLE_NODE_ICON);
		return node;
	}

	/**
	 * A null id never matches, so such labels always use the normal style.
	 */
	private Element getFontElement(String text, String realElementId) {
		Element node = getDocument().createElement("FONT");
		node.setAttribute("id", realElementId);
		if (realElementId != null && realElementId.equals(this.currentSelectedId)){
			node.setAttribute("style", STYLE_NODE_SELECTED_NAME);
		}
		else{
			node.setAttribute("style", STYLE_NODE_NAME);
		}	
		node.appendChild(getDocument().createTextNode(text));
		return node;
	}

	/**
	 * Renders an unchecked checkbox carrying the item id; the item's own selection state is not
	 * reflected.
	 */
	private Element getCheckBoxElement(String realElementId) {
		Element checkBoxNode = getDocument().createElement("INPUT");
		checkBoxNode.setAttribute("id", realElementId);
		checkBoxNode.setAttribute("type", "checkbox");
		return checkBoxNode;
	}

	/**
	 * Returns the text before the first "(", so "Orders(42)" gives "Orders". Leading "("
	 * characters are skipped as delimiters, and an empty label or one made only of "(" makes
	 * nextToken throw.
	 */
	private String textTokenizer(String text) {
		StringTokenizer tokenizer = new StringTokenizer(text, "(");
		return tokenizer.nextToken();
	}

	/**
	 * @see com.ibm.etools.webedit.vct.Visualizer#isReadOnlyVisual()
	 */
	public boolean isReadOnlyVisual() {
		return false;
	}

	/**
	 * Creates the model for the appropriate ODC tag.
	 * @return ODC tag control model.
	 */
	protected ODCControl createModel() {
		return new ODCTreeView();
	}
	
	/**
	 * @see com.ibm.etools.webedit.vct.Visualizer#handleEvent(com.ibm.etools.webedit.vct.Context)
	 */
	public VisualizerReturnCode handleEvent(Context vctContext)
	{
		// Climbs from the range start to the nearest element, so a click on label text resolves to
		// its FONT.
		Range range = vctContext.getRange();
		Node startNode = range.getStartContainer();
		while (startNode.getNodeType() != Node.ELEMENT_NODE)
			startNode = startNode.getParentNode();
		String selectedNodeId = null;
		// Only these tags carry item ids; a click elsewhere, such as on a tree-table SPAN or TD,
		// clears the selection.
		if ( startNode.getNodeName().equalsIgnoreCase("DIV") ||
			 startNode.getNodeName().equalsIgnoreCase("IMG") ||
			 startNode.getNodeName().equalsIgnoreCase("FONT") ||
			 startNode.getNodeName().equalsIgnoreCase("INPUT"))
		{
			selectedNodeId = ((Element)startNode).getAttribute("id");
			if(selectedNodeId != null){
				this.currentSelectedId = selectedNodeId;
			}
			else{
				this.currentSelectedId = null;
			}
		}
		else
		{
			this.currentSelectedId = null;
		}
		// The lookup depends on the map filled by an earlier doStart; an unknown id gives a null
		// item, which clears the adapter's selection.
		Node treeNode = getOriginalNode();
		if (treeNode.getNodeType() == Node.ELEMENT_NODE) {
			ODCTreeAdapter adapter = ODCTreeAdapter.getAdapterFor(treeNode);
			if (adapter != null)
			{
				ODCTreeItem curItem = null;
				if (this.currentSelectedId != null) {
					curItem = (ODCTreeItem)this.odcTreeItemMap.get(this.currentSelectedId);
				}
				adapter.setSelection(curItem);
			}
		}
		// After focus moves to the tag, refresh re-renders the control, so the bold label follows
		// the new currentSelectedId.
		ODCEventUtil.setQEVFocus( (Element) treeNode );
		vctContext.refresh();
		return VisualizerReturnCode.OK;
	}
}
