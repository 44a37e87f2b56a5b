/*
 * Builds the design-time visual for a tree node attribute element that sits inside a "tree" tag.
 * doStart picks the page node, walks up to the enclosing tree element, and searches that tree's
 * item model for the item bound to the node. The root item and the other items are drawn by
 * separate methods. Each builds an ordered list of IMG, INPUT checkbox and FONT elements from the
 * document and hands it to context.putVisual. Icon paths that start with "/" are prefixed with the
 * project name, and plugin images are resolved from the ClientPlugin bundle.
 */
package com.ibm.etools.jsf.client.vct.visualizer;

import com.ibm.etools.jsf.client.ClientPlugin;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCTreeAdapter;
import com.ibm.etools.jsf.client.vct.model.ODCTreeItem;
import com.ibm.etools.jsf.client.vct.model.ODCTreeView;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.internal.vct.ContextEx;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.osgi.framework.Bundle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TreeNodeAttrVisualizer extends CustomTagVisualizer {

	/**
	 * Finds the node in two ways: the RichPageEditor client reads it from context.getSelf(), and
	 * any other ContextEx reads its real node. For any other context nothing is drawn. OK is
	 * returned in every case, including when no tree or matching item is found.
	 */
	public VisualizerReturnCode doStart(Context context) {
		Node realNode = null;
		String clientName = (String) context.getAttribute("ClientName");
		if (clientName.equals("RichPageEditor")) {
	 		realNode = context.getSelf();
	 		Node treeNode = findTreeNode(realNode);
	 		if (treeNode != null) {
		 		ODCTreeItem item = findItemForNode(treeNode, realNode);
		 		if (item != null) {
				 	if (isRootItem(treeNode, item))
				 		renderRootNode(context, treeNode, item);
				 	else
						renderNode(context, treeNode, item);
				}
			}
		}
	 	else if (context instanceof ContextEx){
	 		realNode = ((ContextEx)context).getRealNode();
	 		Node treeNode = findTreeNode(realNode);
	 		if (treeNode != null) {
		 		ODCTreeItem item = findItemForNode(treeNode, realNode);
		 		if (item != null) {
				 	if (isRootItem(treeNode, item))
				 		renderRootNode(context, treeNode, item);
				 	else
						renderNode(context, treeNode, item);
				}
			}
	 		
	 	}
		return VisualizerReturnCode.OK;
	}
	
	/**
	 * Root layout order is an optional checkbox, then one icon, then the label. A root with no
	 * children uses its closeIcon, or the page image when closeIcon is null. A root with children
	 * always uses the base image and ignores closeIcon.
	 */
	private void renderRootNode(Context context, Node treeNode, ODCTreeItem item) {
		List<Element> visNodes = new ArrayList<Element>();
		Document doc = context.getDocument();
		List itChildren = item.getChildren();
		String iconUrlString = null;
		
		ODCTreeView model = new ODCTreeView();
		model.setNode(treeNode);
		Element realElement = item.getNodeAttrElement();
		// Unlike renderNode, the root's generated elements reuse the source element's own id.
		String realElementId = realElement.getAttribute("id");
		String closeIconString = realElement.getAttribute("closeIcon");
		// Values beginning with "#{" are left untouched. A path such as "/img/a.gif" in project
		// "Web" becomes "/Web/img/a.gif", while "/Web/img/a.gif" is kept as it is.
		if ((closeIconString != null) && (!closeIconString.startsWith("#{"))) {
			if (closeIconString.startsWith("/")) {
				String projectName = null;
				// The project is resolved first from the page's document, then from
				// JsfProjectUtil.getProject() as a fallback.
				IProject proj = JsfProjectUtil.getProjectForPage((IDOMDocument)realElement.getOwnerDocument());
	            if (proj != null)
	            	projectName = proj.getName();
	            	
	            if (projectName == null) {
		            proj = JsfProjectUtil.getProject();
		            if (proj != null)
		            	projectName = proj.getName();
	            }
				
				if (!closeIconString.startsWith("/" + projectName)) {
					closeIconString = "/" + projectName + closeIconString;
				}
			}
		}
			
		if ((itChildren == null) || (itChildren.size() == 0)) {
			if (closeIconString != null) {
				iconUrlString = closeIconString;
			}
			else {
				iconUrlString = getImageURL(ODCTreeViewVisualizer.ICON_PAGE).toString();
			}		
		}
		else
			iconUrlString = getImageURL(ODCTreeViewVisualizer.ICON_BASE).toString();	
		
		Node chkBoxNode = null;
		// The checkbox appears only when the tree model built from treeNode enables selection.
		if (model.isEnableSelect()) {
			chkBoxNode = getCheckBoxElement(doc, realElementId);
			visNodes.add((Element)chkBoxNode);
 		}
			
		Node iconNode = getIconNode(doc, iconUrlString, realElementId);

		visNodes.add((Element)iconNode);
		
		Node fontNode = getFontElement(doc, textTokenizer(item.getLabel()), realElementId); 	
		visNodes.add((Element)fontNode);
		context.putVisual(visNodes);
	}
	
	/**
	 * Chooses icons from the children's checked state. If any child is checked, or the item has no
	 * children, the order is plus icon, optional checkbox, then openIcon or the folder image. If
	 * the item has children and none are checked, the order is optional checkbox, then closeIcon
	 * or the page image, with no plus icon. The label always comes last.
	 */
	private void renderNode(Context context, Node treeNode, ODCTreeItem item) {
		URL openIconURL = getImageURL(ODCTreeViewVisualizer.ICON_FOLDER);
		URL plusIconURL = getImageURL(ODCTreeViewVisualizer.ICON_PLUS);
		URL closedIconURL = getImageURL(ODCTreeViewVisualizer.ICON_PAGE);
		List<Element> visNodes = new ArrayList<Element>();
		Document doc = context.getDocument();
		Element realElement = item.getNodeAttrElement();
		// Every element generated here gets this same empty id.
		String realElementId = "";
		
		String openIconString = realElement.getAttribute("openIcon");
		String closeIconString = realElement.getAttribute("closeIcon");		
		if (openIconString != null) {
			// Value binding expressions are detected with BindingUtil rather than the "#{" prefix
			// test used for the root.
			if (BindingUtil.isVblExpression(openIconString)) {
				// value binding expressions are used as they are
			}
			else if (openIconString.startsWith("/")) {
				String projectName = null;
				IProject proj = JsfProjectUtil.getProjectForPage((IDOMDocument)realElement.getOwnerDocument());
	            if (proj != null)
	            	projectName = proj.getName();
	            	
	            if (projectName == null) {
		            proj = JsfProjectUtil.getProject();
		            if (proj != null)
		            	projectName = proj.getName();
	            }
				
				if (!openIconString.startsWith("/" + projectName)) {
					openIconString = "/" + projectName + openIconString;
				}
			}
		}
		if (closeIconString != null) {
			if (BindingUtil.isVblExpression(closeIconString)) {
				// value binding expressions are used as they are
			}
			else if (closeIconString.startsWith("/")) {
				String projectName = null;
				IProject proj = JsfProjectUtil.getProjectForPage((IDOMDocument)realElement.getOwnerDocument());
	            if (proj != null)
	            	projectName = proj.getName();
	            	
	            if (projectName == null) {
		            proj = JsfProjectUtil.getProject();
		            if (proj != null)
		            	projectName = proj.getName();
	            }
				
				if (!closeIconString.startsWith("/" + projectName)) {
					closeIconString = "/" + projectName + closeIconString;
				}
			}
		}
		
		ODCTreeView model = new ODCTreeView();
		model.setNode(treeNode);		
				
		List itemChildren = item.getChildren();
		boolean selChildren = false;
		Node imageNode = null;
		if ((itemChildren == null) || (itemChildren.size() == 0)) {
			// nodes without children get the default visual below
		}
		else {
			// One checked child is enough to select the expanded layout. For example, children
			// checked [false, true] give selChildren true.
			for (int k=0;k < itemChildren.size();k++) {
				ODCTreeItem child = (ODCTreeItem) itemChildren.get(k);

				if (child.isChecked()) 
					selChildren = true;			
			}
			if (selChildren) {
				imageNode = getIconNode(doc, plusIconURL.toString(), realElementId);
				visNodes.add((Element)imageNode);
				
				if (model.isEnableSelect()) {
					Node chkBoxNode = getCheckBoxElement(doc, realElementId);
					visNodes.add((Element)chkBoxNode);
				}
				
				if (openIconString != null) {
					imageNode = getIconNode(doc, openIconString, realElementId);
					visNodes.add((Element)imageNode);
				}
				else {
					imageNode = getIconNode(doc, openIconURL.toString(), realElementId);
					visNodes.add((Element)imageNode);
				}
			}
			else {
				if (model.isEnableSelect()) {
					Node chkBoxNode = getCheckBoxElement(doc, realElementId);
					visNodes.add((Element)chkBoxNode);
				}				
	
				if (closeIconString != null) {
					imageNode = getIconNode(doc, closeIconString, realElementId);
					visNodes.add((Element)imageNode);
				}
				else {
					imageNode = getIconNode(doc, closedIconURL.toString(), realElementId);
					visNodes.add((Element)imageNode);
				}
			}
		}
		// The list is still empty only for a leaf item, because both child branches above always
		// add an icon.
		if (visNodes.size() == 0) {
			imageNode = getIconNode(doc, plusIconURL.toString(), realElementId);
			visNodes.add((Element)imageNode);
			
			if (model.isEnableSelect()) {
				Node chkBoxNode  = getCheckBoxElement(doc, realElementId);
				visNodes.add((Element)chkBoxNode);
			}
			
			if (openIconString != null) {
				imageNode = getIconNode(doc, openIconString, realElementId);
				visNodes.add((Element)imageNode);
			}
			else {
				imageNode = getIconNode(doc, openIconURL.toString(), realElementId);
				visNodes.add((Element)imageNode);
			}			
		}
		Node fontNode;			
		fontNode = getFontElement(doc, textTokenizer(item.getLabel()), realElementId); 	
		visNodes.add((Element)fontNode);
		
		context.putVisual(visNodes);
	}

	/**
	 * Checks the node itself first, then each ancestor, and matches on the local name so any
	 * namespace prefix is ignored.
	 */
	private Node findTreeNode(Node node) {
		for (Node tempNode = node;tempNode != null;tempNode = tempNode.getParentNode()) {
			if ("tree".equals(tempNode.getLocalName()))
				return tempNode;
		}
		return null;
	}

	/**
	 * Performs a breadth-first search from the adapter's root. childItems acts as a queue: each
	 * visited item appends its children and the head is taken next. Matching uses identity (!=)
	 * against the item's node attribute element. The method returns null when the tree has no
	 * adapter or the queue runs out.
	 */
	private ODCTreeItem findItemForNode(Node treeNode, Node realNode) {
		ODCTreeAdapter adapter = ODCTreeAdapter.getAdapterFor(treeNode);
		if (adapter == null)
			return null;
		ODCTreeItem item = adapter.getRoot();
		List childItems = new ArrayList();
		while (item.getNodeAttrElement() != realNode) {
			childItems.addAll(item.getChildren());
			if (childItems.size() > 0)
				item = (ODCTreeItem) childItems.remove(0);
			else // No matching node found
				return null;
		}
		return item;
	}
	
	/**
	 * Compares by identity with the adapter's root and returns false when the tree has no adapter.
	 */
	private boolean isRootItem(Node treeNode, ODCTreeItem item) {
		ODCTreeAdapter adapter = ODCTreeAdapter.getAdapterFor(treeNode);
		if (adapter == null)
			return false;
		if (adapter.getRoot() == item)
			return true;
		else 
			return false;
	}	
	
	
	public boolean isReadOnlyVisual() {

		return false;
	}

	protected ODCControl createModel() {

		return null;
	}
	
	private Element getIconNode(Document doc, String iconSrc, String realElementId) {
		Element node = doc.createElement("IMG");
		node.setAttribute("id", realElementId);
		node.setAttribute("src", iconSrc);		
		node.setAttribute("style", ODCTreeViewVisualizer.STYLE_NODE_ICON);
        
        return node;
	}
	
	private Element getFontElement(Document doc, String text, String realElementId) {
		Element node = doc.createElement("FONT");
		node.setAttribute("id", realElementId);
		node.setAttribute("style", ODCTreeViewVisualizer.STYLE_NODE_NAME);
		node.appendChild(doc.createTextNode(text));
        return node;
	}
	
	private Element getCheckBoxElement(Document doc, String realElementId) {	
		Element checkBoxNode = doc.createElement("INPUT");
		checkBoxNode.setAttribute("id", realElementId);
		checkBoxNode.setAttribute("type", "checkbox");
		return checkBoxNode;		
	}
	
	/**
	 * Returns the text before the first "(". For example, "Item (3)" gives "Item ". Leading
	 * delimiters are skipped, so "(a)" gives "a)". A null or empty label becomes a single space so
	 * that nextToken has a token to return.
	 */
	private String textTokenizer(String text) {
		String trim = " ";
		if (text == null || text.equals(""))
			text = trim;
		StringTokenizer tokenizer = new StringTokenizer(text, "(");
		return tokenizer.nextToken();
	}	
	
	/**
	 * Looks the name up under the "images/" folder of the client plugin bundle.
	 */
	protected URL getImageURL(String fileName){
		String pathName = "images/" + fileName;
		return getResourceURL(pathName);
	}
	
	/**
	 * FileLocator.toFileURL turns the bundle entry into a file URL, extracting it to disk if
	 * needed. An IOException yields null.
	 */
	private URL getResourceURL(String pathName){
		Bundle bundle = ClientPlugin.getDefault().getBundle();
		URL url = bundle.getEntry( pathName );
		URL local = null;
		try {
			local = FileLocator.toFileURL(url);
		} catch (IOException exception) {
		}
		return local;
	}	
}
