/*
 * Builds the design-time preview of a tree view tag as one HTML TABLE. doStart reads width,
 * height, root visibility, tree-table mode and columns from an ODCTreeView bound to the tag node,
 * then walks the checked items of the tree adapter attached to the source node. Each rendered item
 * becomes a DIV (plain tree) or a TR row (tree table), holding the matching element moved out of
 * the visual tag node. When there is no adapter or nothing is shown, a placeholder icon and a "not
 * bound" message are drawn, and the table id becomes "defaultNode" instead of "container". The
 * flags and column count are instance fields set by doStart and read by the recursive helpers, so
 * those helpers depend on doStart running first.
 */
package com.ibm.etools.jsf.client.vct.visualizer;

import com.ibm.etools.jsf.client.core.utils.ODCNames;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.client.vct.TagUtil;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCTreeAdapter;
import com.ibm.etools.jsf.client.vct.model.ODCTreeItem;
import com.ibm.etools.jsf.client.vct.model.ODCTreeView;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ODCTreeViewVisualizer extends ODCTagVisualizer implements
		ODCNames {

	static String ICON_BASE = "base.gif"; //$NON-NLS-1$
	static String ICON_FOLDER = "folder.gif"; //$NON-NLS-1$
	static String ICON_PLUS = "plus.gif"; //$NON-NLS-1$
	static String ICON_PAGE = "page.gif"; //$NON-NLS-1$
	
	/**
	 * Resolved under the plug-in's icons/ folder by getIconURL for the placeholder image.
	 */
	static String ICON_TREEVIEW = "obj24/treeview_pal.gif"; //$NON-NLS-1$
	
	static String STYLE_NODE_NAME = "font-family: Tahoma, Verdana, Geneva, Arial, Helvetica, sans-serif; font-size: 11px; color: #000000; text-decoration: none;";			//$NON-NLS-1$
	static String STYLE_NODE_SELECTED_NAME = "font-family: Tahoma, Verdana, Geneva, Arial, Helvetica, sans-serif; font-size: 11px; color: #000000; text-decoration: none; font-weight: bold;";			//$NON-NLS-1$
	static String STYLE_NODE_ICON = "border: 0px; width: 19px; height: 16px;";		//$NON-NLS-1$
	

	/**
	 * Overwritten from the model on every doStart; decides whether analyzeDataTreeRoot draws the
	 * root item itself.
	 */
	private boolean isRootVisible = true;
	/**
	 * Replaced only when the model gives a non-empty value, and only then does the table get a
	 * width or height attribute.
	 */
	private String fWidth="300";
	private String fHeight="300";
	
	/**
	 * Keyed by the source element's id attribute; a later item with the same id replaces the
	 * earlier entry.
	 */
	private Map<String, ODCTreeItem> odcTreeItemMap = new HashMap<String, ODCTreeItem>(); 
	
	/**
	 * Cleared at the start of each doStart and set by createDefaultNode; picks the table's id.
	 */
	private boolean isDefaultNodeOnly = false;

	private boolean isTreeTable = false;
	
    /**
     * Count of column definitions from the model. Each data row holds the tree cell plus
     * numOfColumns - 1 data cells, so with 3 columns a row has 1 + 2 cells.
     */
    private int numOfColumns = 0;
    
    private static String STYLE_TR = "margin:5px;";
	
	public VisualizerReturnCode doStart(Context vctContext) {
		
		// Ask super to do its processing first
		VisualizerReturnCode rc = super.doStart(vctContext);
		// Stops here if the base setup did not succeed, before any model or DOM work.
		if (rc != VisualizerReturnCode.OK)
		{
			return rc;
		}
		
		// Reset the default node flag
		isDefaultNodeOnly = false;
		
		// Create the model
		ODCTreeView model = new ODCTreeView();
		// The model is built directly and bound to the tag's own node; width, height, flags and
		// columns are then read from it.
		model.setNode(vctContext.getSelf());
		Document doc = getDocument();
		List<Element> visualNodes = new ArrayList<Element>();
		
		Element tableNode = doc.createElement("TABLE"); //$NON-NLS-1$
		
		// check for overrides to default width and height
		if (!model.getWidth().equals("") ) { //$NON-NLS-1$
			fWidth = model.getWidth();
			tableNode.setAttribute("width",fWidth); //$NON-NLS-1$
		}
		if (!model.getHeight().equals("")) { //$NON-NLS-1$
			fHeight = model.getHeight();
			tableNode.setAttribute("height",fHeight); //$NON-NLS-1$
		}

		// check for override to show root 
		isRootVisible = model.isRootVisibleFlag();
		
		// check for override to TreeTable format
		isTreeTable = model.isTreeTable();

		Element trNode = doc.createElement("TR"); //$NON-NLS-1$
		
		Element tdNode = doc.createElement("TD"); //$NON-NLS-1$

		// Padding and top alignment apply only to the plain tree; in tree-table mode the nested
		// table supplies its own layout.
		if (!isTreeTable) {
		  trNode.setAttribute("style", STYLE_TR); //$NON-NLS-1$
		  tdNode.setAttribute("valign", "top"); //$NON-NLS-1$ //$NON-NLS-2$
		  tdNode.setAttribute("style", "padding:15px;"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		// The adapter hangs on the source node, not on the visual copy, so the editor client
		// decides which node that is.
		Node orgNode = getOriginalNode();
		
	    // get adapter
	    ODCTreeAdapter adapter = ODCTreeAdapter
			.getAdapterFor(orgNode);
	    if (adapter != null) {
	    	// Tree-table mode adds a nested table whose grey first row has one header cell per
	    	// column, carrying that column's label and width when set.
	    	if (isTreeTable) {
	    		Element tableNode2 = doc.createElement("TABLE"); //$NON-NLS-1$
	    		tdNode.appendChild(tableNode2);
	    		Element trNode2 = doc.createElement("TR"); //$NON-NLS-1$
	    		trNode2.setAttribute("style", "background-color:#CCCCCC"); //$NON-NLS-1$ //$NON-NLS-2$
	    		tableNode2.appendChild(trNode2);
	    		ArrayList columns = model.getColumns();
	    		numOfColumns = columns.size();
	    		for (int i = 0; i < numOfColumns; i++) {
		    		Element tdNode2 = doc.createElement("TD"); //$NON-NLS-1$
		    		trNode2.appendChild(tdNode2);
		    		Node column = (Node)columns.get(i);
		    		String label = com.ibm.etools.jsf.client.vct.TagUtil.getAttribute(column, "label"); //$NON-NLS-1$
		    		if (label != null) {
		    		  tdNode2.appendChild(doc.createTextNode(label));
		    		}
		    		String width = com.ibm.etools.jsf.client.vct.TagUtil.getAttribute(column, "width"); //$NON-NLS-1$
		    		if (width != null) {
		    		  tdNode2.setAttribute("width", width); //$NON-NLS-1$
		    		}
	    		}
				// 19 is the starting indent in pixels; each deeper level in analyzeDataTree adds
				// another 19.
				analyzeDataTreeRoot(tableNode2, adapter.getRoot(), 19, model.getNode());	    		
	    	} else {
				analyzeDataTreeRoot(tdNode, adapter.getRoot(), 19, model.getNode());
	    	}
	    } else {
	    	// No adapter means no data, so only the placeholder is drawn and isDefaultNodeOnly
	    	// becomes true.
	    	createDefaultNode(tdNode);
	    }
	    trNode.appendChild(tdNode);
	    tableNode.appendChild(trNode);
	    // Also true when the adapter exists but analyzeDataTreeRoot drew nothing except the
	    // placeholder.
	    if (isDefaultNodeOnly)
	    {
	    	tableNode.setAttribute("id", "defaultNode");
	    }
	    else
	    {
	    	tableNode.setAttribute("id", "container");
	    }
	    visualNodes.add(tableNode);
	    vctContext.putVisual(visualNodes);
	 
		return VisualizerReturnCode.OK;
	}
	
	
	/**
	 * Draws the root item when it is checked and isRootVisible is true, then hands each checked
	 * direct child to analyzeDataTree. The placeholder is drawn when the root is null or
	 * unchecked, or when the root is hidden and no child is checked. A visible root alone is
	 * enough to suppress the placeholder.
	 */
	private void analyzeDataTreeRoot(Element element, ODCTreeItem it, int marginLeftSize, Node treeNode) {
		
		/*
		 * If the root node is checked, display it when it is set to show,
		 * then display its checked children.
		 */
		boolean bVisualizeDefault = true;
		Element trElement = null;
		// The children of an unchecked root are never examined.
		if (it != null && it.isChecked())
		{
			List itChildren = it.getChildren();
		
			// If the root node is set to show, then display it
			if (isRootVisible)
			{
				bVisualizeDefault = false;
				
				Element treeItemElement;
				if (isTreeTable) {
					trElement = getDocument().createElement("TR"); //$NON-NLS-1$
					element.appendChild(trElement);
					treeItemElement = getDocument().createElement("TD"); //$NON-NLS-1$
					trElement.appendChild(treeItemElement);
				} else {
					treeItemElement = getDocument().createElement("DIV"); //$NON-NLS-1$
					element.appendChild(treeItemElement);
				}
				
				Element realElement = it.getNodeAttrElement();
				
				String realElementId = "";  //$NON-NLS-1$
				String closeIconString = null;
				if( realElement != null ) {
					realElementId = realElement.getAttribute("id"); //$NON-NLS-1$
					treeItemElement.setAttribute("id",realElementId); //$NON-NLS-1$
					addTreeItemToMap(realElementId,it);
					
		          	closeIconString = realElement.getAttribute("closeIcon"); //$NON-NLS-1$
	
					// A closeIcon path starting with "/" and not an expression gets the project
					// name in front unless it already starts with it; in a project named "Web",
					// "/img/c.gif" becomes "/Web/img/c.gif".
					if( closeIconString != null && !closeIconString.startsWith("#{") && closeIconString.startsWith("/")){ //$NON-NLS-1$ //$NON-NLS-2$
						// The project is taken from the page's own document first, then from
						// JsfProjectUtil.getProject() as a fallback.
						String projectName = null; 
						IProject proj = JsfProjectUtil.getProjectForPage((IDOMDocument)realElement.getOwnerDocument());
						if( proj != null ) {
							projectName =  proj.getName();
						}
						if( projectName == null ) {
							proj = JsfProjectUtil.getProject();
							if( proj != null ) {
								projectName =  proj.getName();
							}
						}
						if( !closeIconString.startsWith("/"+projectName) ) { //$NON-NLS-1$
							closeIconString = "/"+projectName+closeIconString; //$NON-NLS-1$
						}
					}
					
				}
				
				
				// DOM appendChild moves the found element out of the visual tag node into the new
				// cell, so a later search cannot return the same element again.
				Node clonedNode = findClonedNode(treeNode, realElement);
				treeItemElement.appendChild(clonedNode);
				if (isTreeTable) {
					String odcPrefix = realElement.getPrefix();
					if( odcPrefix == null ) {
						odcPrefix = "";
					}
					// One cell is added per direct child with the same prefix and local name
					// treeColumnData, labelled with its attributeName. The loop stops once
					// numOfColumns - 1 cells exist, and the next loop pads with empty cells; with
					// 3 columns and one such child, the row gets one labelled cell and one empty
					// cell.
					int num = 0;
					for (Node child=realElement.getFirstChild();child!=null;child=child.getNextSibling()) {
						if (odcPrefix.equals(child.getPrefix()) && (("treeColumnData".equalsIgnoreCase(child.getLocalName())))) { //$NON-NLS-1$
				    		  Element tdElement = getDocument().createElement("TD"); //$NON-NLS-1$
				    		  trElement.appendChild(tdElement);
				    		  String label = com.ibm.etools.jsf.client.vct.TagUtil.getAttribute(child, "attributeName"); //$NON-NLS-1$
				    		  if (label != null) {
				    		    tdElement.appendChild(getDocument().createTextNode(label));
				    		  }
				    		  num++;
				    		
					      }
						  if( num >= numOfColumns - 1 ) {
							  break;
						  }
					}
					for (int i=num; i<numOfColumns-1; i++) {
			    		  Element tdElement = getDocument().createElement("TD"); //$NON-NLS-1$
			    		  trElement.appendChild(tdElement);
					}
				}
				
			}
				
			// Unchecked direct children are skipped here together with their whole subtrees;
			// checked ones start at the same indent as the root.
			if ( itChildren != null && itChildren.size() != 0) {
				for (int j=0; j<itChildren.size(); j++ ) {
					ODCTreeItem child = (ODCTreeItem)itChildren.get(j);
					if (child.isChecked()) {
						bVisualizeDefault = false;
						analyzeDataTree(element,child,marginLeftSize,treeNode);
					}	
				}
			}
		}	
		
		// True only when neither the root nor any direct child was drawn.
		if ( bVisualizeDefault ) {
			// if no items are checked then show default node
			createDefaultNode(element);
		}
	}
	
	/**
	 * Breadth-first search through the descendants of treeVisNode, not counting treeVisNode
	 * itself. It returns the first element that compareNodes matches with realNode, or null when
	 * none matches.
	 */
	private Node findClonedNode(Node treeVisNode, Node realNode) {
		List<Node> children = new ArrayList<Node>();
		
		NodeList childList = treeVisNode.getChildNodes();
		if( childList != null ) {
			for( int i=0; i<childList.getLength(); i++) {
				children.add(childList.item(i));
			}
		}
		
		while(children.size()>0) {
			Node child = children.remove(0);
			// Non-element nodes are skipped because compareNodes casts both nodes to Element.
			if( child.getNodeType() != Node.ELEMENT_NODE ) {
				continue;
			}
			
			if( compareNodes(child,realNode) ) {
				return child;
			}

			childList = child.getChildNodes();
			if( childList != null ) {
				for( int i=0; i<childList.getLength(); i++) {
					children.add(childList.item(i));
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Two elements match when they have the same node name, the same number of attributes, and
	 * equal values for every attribute of node1. Attribute order does not matter, so <a id="x"
	 * class="y"> matches <a class="y" id="x">.
	 */
	private boolean compareNodes( Node node1, Node node2 ) {
		if( !node1.getNodeName().equals(node2.getNodeName())) {
			return false;
		}
		
		NamedNodeMap attrs1Map = ((Element)node1).getAttributes();
		
		if( ((Element)node2).getAttributes().getLength() != attrs1Map.getLength() ) {
			return false;
		}
		
		for( int i=0; i<attrs1Map.getLength(); i++) {
			Node attr = attrs1Map.item(i);
			String attrName = attr.getNodeName();
			String attr2Value = ((Element)node2).getAttribute(attrName);
			if( attr2Value == null || !attr2Value.equals(attr.getNodeValue())) {
				return false;
			}
		}
		
		return true;
	}
	
	
	/**
	 * Draws the item if it is checked, then recurses into every child whether or not the item
	 * itself was checked. As a result, checked descendants of an unchecked item still appear,
	 * indented one level deeper each time: 19, 38, 57 pixels and so on.
	 */
	private void analyzeDataTree(Element element, ODCTreeItem item, int marginLeftSize, Node treeNode) {
		
		String vblStart = new String("#{"); //$NON-NLS-1$
		
		Element treeItemElement;
		
		String openIconString = null;
		String closeIconString = null;
		
		List itemChildren = item.getChildren();

		if (item.isChecked()) {
			Element trElement = null;
			// In tree-table mode the moved element sits in a SPAN inside the row's first cell; in
			// plain mode it sits in a DIV directly under the container.
			if (isTreeTable) {
				trElement = getDocument().createElement("TR"); //$NON-NLS-1$
				element.appendChild(trElement);
				Element tdElement = getDocument().createElement("TD"); //$NON-NLS-1$
				trElement.appendChild(tdElement);
				treeItemElement = getDocument().createElement("SPAN"); //$NON-NLS-1$
				tdElement.appendChild(treeItemElement);
			} else {
				treeItemElement = getDocument().createElement("DIV"); //$NON-NLS-1$
				element.appendChild(treeItemElement);
			}
			
			Element realElement = item.getNodeAttrElement();
			
			String realElementId = "";  //$NON-NLS-1$
			
			if( realElement != null ) {
				realElementId = realElement.getAttribute("id"); //$NON-NLS-1$
				treeItemElement.setAttribute("id",realElementId); //$NON-NLS-1$
				addTreeItemToMap(realElementId,item);
				
				openIconString = realElement.getAttribute("openIcon"); //$NON-NLS-1$
				closeIconString = realElement.getAttribute("closeIcon"); //$NON-NLS-1$
							
				
				// openIcon and closeIcon are both given the project prefix by the same rule as the
				// root's closeIcon.
				if( openIconString != null && !openIconString.startsWith(vblStart) 
						&& openIconString.startsWith("/")){ //$NON-NLS-1$
	
					String projectName = null; 
					IProject proj = JsfProjectUtil.getProjectForPage((IDOMDocument)realElement.getOwnerDocument());
					if( proj != null ) {
						projectName =  proj.getName();
					}
					if( projectName == null ) {
						proj = JsfProjectUtil.getProject();
						if( proj != null ) {
							projectName =  proj.getName();
						}
					}
					if( !openIconString.startsWith("/"+projectName) ) { //$NON-NLS-1$
						openIconString = "/"+projectName+openIconString; //$NON-NLS-1$
					}
				}
				
				if( closeIconString != null && !closeIconString.startsWith(vblStart) 
						&& closeIconString.startsWith("/")){ //$NON-NLS-1$
	
					String projectName = null; 
					IProject proj = JsfProjectUtil.getProjectForPage((IDOMDocument)realElement.getOwnerDocument());
					if( proj != null ) {
						projectName =  proj.getName();
					}
					if( projectName == null ) {
						proj = JsfProjectUtil.getProject();
						if( proj != null ) {
							projectName =  proj.getName();
						}
					}
					if( !closeIconString.startsWith("/"+projectName) ) { //$NON-NLS-1$
						closeIconString = "/"+projectName+closeIconString; //$NON-NLS-1$
					}
				}									
			}
			
			// Set the indentation margin of the tree item element
			java.lang.String lang =Locale.getDefault().getLanguage();
	        // For Hebrew and Arabic default locales the indent is applied on the right, so nesting
	        // follows right-to-left reading.
	        if (lang.equals("he") || lang.equals("ar")) { //$NON-NLS-1$ //$NON-NLS-2$
	        	treeItemElement.setAttribute("style" , "margin-right: "+Integer.toString(marginLeftSize) +"px;"); //$NON-NLS-1$ //$NON-NLS-2$
	        }
	        else {
	        	treeItemElement.setAttribute("style" , "margin-left: "+Integer.toString(marginLeftSize) +"px;"); //$NON-NLS-1$ //$NON-NLS-2$
	        }
	        
			Node clonedNode = findClonedNode(treeNode, realElement);
			treeItemElement.appendChild(clonedNode);
			
			if (isTreeTable) {
				String odcPrefix = realElement.getPrefix();
				if( odcPrefix == null ) {
					odcPrefix = "";
				}
				int num = 0;
				for (Node child=realElement.getFirstChild();child!=null;child=child.getNextSibling()) {
					if (odcPrefix.equals(child.getPrefix()) && (("treeColumnData".equalsIgnoreCase(child.getLocalName())))) { //$NON-NLS-1$
			    		  Element tdElement = getDocument().createElement("TD"); //$NON-NLS-1$
			    		  trElement.appendChild(tdElement);
			    		  String label = com.ibm.etools.jsf.client.vct.TagUtil.getAttribute(child, "attributeName"); //$NON-NLS-1$
			    		  if (label != null) {
			    		    tdElement.appendChild(getDocument().createTextNode(label));
			    		  }
			    		  num++;
			    		
				      }
					  if( num >= numOfColumns - 1 ) {
						  break;
					  }
				}
				for (int i=num; i<numOfColumns-1; i++) {
		    		  Element tdElement = getDocument().createElement("TD"); //$NON-NLS-1$
		    		  trElement.appendChild(tdElement);
				}
			}
			
		
		}
		
		// A leaf ends the recursion here.
		if (itemChildren == null || itemChildren.size() == 0) {
			return;
		}
		
		int fNumOfItems = itemChildren.size();
		for (int i=0; i<fNumOfItems; i++) {
			ODCTreeItem it = (ODCTreeItem)itemChildren.get(i);
			// Every child is visited with the indent raised by 19 pixels.
			analyzeDataTree(element,it,marginLeftSize+19,treeNode);
		}
		
		
	}
	
	/**
	 * Null keys or items are ignored; DOM getAttribute returns "" for a missing id, so all items
	 * without an id share the key "".
	 */
	private void addTreeItemToMap( String key, ODCTreeItem item ) {
		if( item != null && key != null ) {
			odcTreeItemMap.put(key, item);
		}
	}
	
	/**
	 * In tree-table mode the placeholder gets its own TR and TD; otherwise the icon and message go
	 * straight into the given element. Either way isDefaultNodeOnly becomes true, which switches
	 * the table id to "defaultNode".
	 */
	private void createDefaultNode(Element element) {
		
		Element trElement = null;
		Element tdElement;
		if (isTreeTable) {
			trElement = getDocument().createElement("TR"); //$NON-NLS-1$
			element.appendChild(trElement);
			tdElement = getDocument().createElement("TD"); //$NON-NLS-1$
			trElement.appendChild(tdElement);
		} else {
			tdElement = element;
		}

		Element imgNode = getDocument().createElement("IMG"); //$NON-NLS-1$
		imgNode.setAttribute("src", getIconURL(ICON_TREEVIEW).toString()); //$NON-NLS-1$
		imgNode.setAttribute("alt", com.ibm.etools.jsf.client.internal.nls.Messages._UI_ODC_TOOLS_ODCTreeViewVisualizer_TreeView_Control_is_here__8); //$NON-NLS-1$
		tdElement.appendChild(imgNode);
		tdElement.appendChild(getDocument().createTextNode(com.ibm.etools.jsf.client.internal.nls.Messages._UI_ODC_TOOLS_ODCTreeViewVisualizer_Not_bound_to_data_8));
		isDefaultNodeOnly = true;
		
	}
	
	public boolean isReadOnlyVisual() {
		return false;
	}

	@Override
	protected ODCControl createModel() {
		return new ODCTreeView();
	}

}
