package com.ibm.etools.portal.internal.range;

import com.ibm.etools.portal.internal.map.TopologyNodeMapperAdapter;
import com.ibm.etools.portal.internal.map.TopologyNodeMapperAdapterFactory;
import com.ibm.etools.portal.internal.map.TopologyNodeMapperUtil;
import com.ibm.etools.portal.internal.navigation.ForEachItemData;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.wst.sse.core.internal.model.FactoryRegistry;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * This class is a util class to set the adapter to the node and to find
 * the markernode from the selected element
 */
public class PortalVCTNodeAdapterUtil {
	
	/**
	 * Adds our node adapter factory to the specified model.
	 * @param model
	 */
	public static void registerAdapterFactory(IStructuredModel model){
		FactoryRegistry reg = model.getFactoryRegistry();
		if(reg.getFactoryFor(PortalVCTNodeAdapter.adapterClass) == null){
			reg.addFactory(PortalVCTNodeAdapterFactory.getInstance());
		}
	}
	
	/**
	 * This method creates markernode for the navigationMenuTreeItem
	 * The adapter of the node is set to PortalVCTNodeAdapter 
	 * @param factory
	 * @param document
	 * @param keyNode
	 * @param portalElement
	 * @return
	 */
	public static Node createNavigationTreeItemMarkerNode(TopologyNodeMapperAdapterFactory factory, Document document, Node keyNode, EObject portalElement) {
		
		if(portalElement == null){
			return null;
		}
		
		Node markerNode = createMarkerNode(document, portalElement, 2048, true);

		addMapInfo(factory, portalElement, keyNode, markerNode);
	
		return wrapMarkerNode(document, markerNode);
	}
	
	/**
	 * This method creates markernode for the LayoutMenuItem
	 * The adapter of the node is set to PortalVCTNodeAdapter 
	 * @param factory
	 * @param document
	 * @param keyNode 
	 * @param portalElement
	 * @param title
	 * @param xslFile
	 * @param jspFile
	 * @return
	 */
	public static Node createLayoutItemMarkerNode(TopologyNodeMapperAdapterFactory factory, Document document, Node keyNode, EObject portalElement, String title, IFile xslFile, IFile jspFile) {
		
		if(portalElement == null){
			return null;
		}
		
		Node markerNode = createMarkerNode(document, portalElement, 66560, true);
		PortalVCTNodeAdapter adapter = getAdapter(markerNode); 
		if(adapter != null) {
			if(xslFile != null)
				adapter.setAttribute("xslFile", xslFile);
			if(jspFile != null)
				adapter.setAttribute("jspFile", jspFile);
			adapter.setAttribute("title", title);
		}

		addMapInfo(factory, portalElement, keyNode, markerNode);
		
		return wrapMarkerNode(document, markerNode);
	}
	
	/**
	 * This method creates markernode for the CompositionRender
	 * The adapter of the node is set to PortalVCTNodeAdapter 
	 * @param document
	 * @param startLevel
	 * @param endLevel
	 * @return
	 */
	public static Node createCompositionRenderMarkerNode(Document document, int startLevel, int endLevel) {
		
		Node markerNode = createMarkerNode(document, null, 32, false);

		PortalVCTNodeAdapter adapter = getAdapter(markerNode);
		if(adapter != null) {
			adapter.setAttribute("startLevel", new Integer(startLevel));
			adapter.setAttribute("endLevel", new Integer(endLevel));
		}
		
		return wrapMarkerNode(document, markerNode);
	}
	
	/**
	 * This method creates markernode for the PageRender
	 * The adapter of the node is set to PortalVCTNodeAdapter 
	 * @param document
	 * @return
	 */
	public static Node createPageRenderMarkerNode(Document document) {
		
		Node markerNode = createMarkerNode(document, null, 64, false);

	
		return wrapMarkerNode(document, markerNode);
	}

	
	/**
	 * This method creates markernode for the corresponding Navigation Nodes
	 * The adapter of the node is set to PortalVCTNodeAdapter 
	 * @param document
	 * @param startLevel
	 * @param endLevel
	 * @return
	 */
	public static Node createNavigationMarkerNode(Document document, int startLevel, int endLevel) {
		
		Node markerNode = createMarkerNode(document, null, 2, false);

		PortalVCTNodeAdapter adapter = getAdapter(markerNode);
		if(adapter != null) {
			adapter.setAttribute("startLevel", new Integer(startLevel));
			adapter.setAttribute("endLevel", new Integer(endLevel));
		}
	
		return wrapMarkerNode(document, markerNode);
	}
	
	/**
	 * This method creates markernode for the NavigationLoopItemMenu
	 * The adapter of the node is set to PortalVCTNodeAdapter 
	 * @param context
	 * @param doc
	 * @param keyNode
	 * @param portalElement
	 * @return
	 */
	public static Node createNavigationLoopItemMarkerNode(TopologyNodeMapperAdapterFactory context, Document doc, Node keyNode, EObject portalElement) {
		
		if(portalElement == null){
			return null;
		}
		
		Node markerNode = createMarkerNode(doc, portalElement, 8, true);

		addMapInfo(context, portalElement, keyNode, markerNode);
	
		return wrapMarkerNode(doc, markerNode);
	}
	
	/**
	 * This method creates markernode for the SidenavigationLoopItem
	 * The adapter of the node is set to PortalVCTNodeAdapter 
	 * @param context
	 * @param doc
	 * @param keyNode
	 * @param portalElement
	 * @return
	 */
	public static Node createSideNavigationLoopItemMarkerNode(TopologyNodeMapperAdapterFactory context, Document doc, Node keyNode, EObject portalElement) {
		if(portalElement == null){
			return null;
		}
		
		Node markerNode = createMarkerNode(doc, portalElement, 16, true);

		addMapInfo(context, portalElement, keyNode, markerNode);
	
		return wrapMarkerNode(doc, markerNode);
		
	}
	
	/**
	 * This method creates markernode for a navigation label
	 * @param doc
	 * @return
	 */
	public static Node createNavigationLabelMarkerNode(Document doc) {

		Node markerNode = createMarkerNode(doc, null, 4, false);

		return wrapMarkerNode(doc, markerNode);
	}
	
	/**
	 * This method creates markernode for the navigationShift Node
	 * The adapter of the node is set to PortalVCTNodeAdapter 
	 * @param doc
	 * @param level
	 * @param by
	 * @return
	 */
	public static Node createNavigationShiftMarkerNode(Document doc, int level, int by) {
		
		Node markerNode = createMarkerNode(doc, null, 16, true);

		PortalVCTNodeAdapter adapter = getAdapter(markerNode);
		if(adapter != null) {
			adapter.setAttribute("startLevel", new Integer(level));
			adapter.setAttribute("by", new Integer(by));
		}
		
		return wrapMarkerNode(doc, markerNode);
	}
	
	/**
	 * This method creates markernode for the navigation direction Node
	 * The adapter of the node is set to PortalVCTNodeAdapter 
	 * @param doc
	 * @param horizontal
	 * @return
	 */
	public static Node createNavigationDirectionMarkerNode(Document doc, boolean horizontal) {
		
		Node markerNode = createMarkerNode(doc, null, 256, false);

		PortalVCTNodeAdapter adapter = getAdapter(markerNode);
		if(adapter != null) {
			adapter.setAttribute("horizontal", new Boolean(horizontal));
		}
		
		return wrapMarkerNode(doc, markerNode);
	}
	
	public static Node createExpandIconMarkerNode(Document document) {
		
		Node markerNode = createMarkerNode(document, null, 512, true);

		return wrapMarkerNode(document, markerNode);
	}
	
	public static Node createVisualizerLoopItemMarkerNode(Document document, String uniqueName) {
		
		Node markerNode = createMarkerNode(document, null, 16384, false);

		PortalVCTNodeAdapter adapter = getAdapter(markerNode);
		if(adapter != null) {
			adapter.setAttribute("uniqueName", uniqueName);
		}
	
		return wrapMarkerNode(document, markerNode);
	}
	
	public static Node createVisualizerForEachItemMarkerNode(Document document, ForEachItemData forEachItemData) {
		Node markerNode = createMarkerNode(document, null, 32768, false);

		PortalVCTNodeAdapter adapter = getAdapter(markerNode);
		if(adapter != null) {
			adapter.setAttribute("forEachItemData", forEachItemData);
		}
		
		return wrapMarkerNode(document, markerNode);
	}
	
	public static Node createCrumbTrailMarkerNode(Document document) {
		
		Node markerNode = createMarkerNode(document, null, 8192, false);

		return wrapMarkerNode(document, markerNode);
	}
	
	public static Node createPortalThemeComponentMarkerNode(Document document, String title, IFile xslFile, IFile jspFile) {
		
		Node markerNode = createMarkerNode(document, null, 65536, true);
		
		PortalVCTNodeAdapter adapter = getAdapter(markerNode);
		if(adapter != null) {
			if(xslFile != null)
				adapter.setAttribute("xslFile", xslFile);
			if(jspFile != null)
				adapter.setAttribute("jspFile", jspFile);
			adapter.setAttribute("title", title);
		}

		return wrapMarkerNode(document, markerNode);
	}
	
	/*
	 * Create markernode : The adapter of the node is set to PortalVCTNodeAdapter
	 */
	private static Node createMarkerNode(Document document, EObject portalElement, int markerType, boolean tabStop){
		Node markerNode = document.createComment("");
		
		PortalVCTNodeAdapter adapter = getAdapter(markerNode);
		if(adapter == null) {
			//adapter for the comment node should always be 
			//PortalVCTNodeAdapter, otherwise it is not
			//possible to create the marker.
			return null;
		}
		
		//portal element
		adapter.setModel(portalElement);
		//has this marker a tabstop ?
		adapter.setTabStop(tabStop);
		//set the markertype
		adapter.setMarkerType(markerType);

		return markerNode;	
	}
		
	/*
	 * Create a wrapper node and add the markerNode as child node of
	 * the newly created one.
	 */
	private static Node wrapMarkerNode(Document document, Node markerNode){
		Node node = document.createElement("span");
		node.appendChild(markerNode);
		return node;
	}
	
	private static void addMapInfo(TopologyNodeMapperAdapterFactory factory, EObject portalElement, Node keyNode, Node markerNode){
		TopologyNodeMapperAdapter adapter = TopologyNodeMapperUtil.getTopologyNodeMapperAdapterFor(factory, portalElement);
		if(adapter != null){
			adapter.addMapInfo(portalElement, keyNode, markerNode);
		}
	}
	
	/**
	 * checks whether actual markernode has a specific markertype
	 * @param markerNode
	 * @param markerType
	 * @return true |false if no adapter available
	 */
	public static boolean isMarkerNodeFor(Node markerNode, int markerType) {
		
		PortalVCTNodeAdapter adapter = getAdapter(markerNode);
		return adapter != null ? markerType == (adapter.getMarkerType() & markerType) : false;
	}
	
	
		
	/**
	 * Searches for a corresponding marker node.  If a suiting marker node is not
	 * found for the specified editpart, the parent editparts are examined for 
	 * suitable marker nodes.
	 * 
	 * Each parent node is searched for siblings matching the desired markerType.
	 * @param editPart
	 * @param markerType to be found
	 * @return
	 */
	public static Node findMarkerNode(EditPart editPart, int markerType){
		
		if(!(editPart instanceof NodeEditPart)){
			return null;
		}

		Node node = ((NodeEditPart)editPart).getNode(); 
		if(node == null){
			return null;
		} else if (isMarkerNode(node, markerType)){
			return validateMarkerNode(node);
		}
		
		EditPart parent = editPart.getParent();
		if(parent == null){
			return null;
		}
		
		List siblings = parent.getChildren();
		Node foundnode = null;
		for(int i=0; i<siblings.size(); i++){
			EditPart sibling = (EditPart)siblings.get(i);
			if(sibling.equals(editPart)){
				break;
			}
			node = ((NodeEditPart)sibling).getNode();
			if(isMarkerNode(node, markerType)){
				foundnode = node;
			}			
		}
		if(foundnode != null){
			return validateMarkerNode(foundnode);
		} else {
			return findMarkerNode(parent, markerType);
		}
	}
	
	/**
	 * Searches for a corresponding marker node.  If a suiting marker node is not
	 * found for the specified editpart, the parent editparts are examined for 
	 * suitable marker nodes.
	 * @param editPart
	 * @param tabStop
	 * @return
	 */
	public static Node findMarkerNode(EditPart editPart, boolean tabStop){
		
		if(!(editPart instanceof NodeEditPart)){
			return null;
		}

		Node node = ((NodeEditPart)editPart).getNode(); 
		if(node == null){
			return null;
		} else if(isMarkerNode(node, tabStop)){
			return validateMarkerNode(node);
		}
		
		EditPart parent = editPart.getParent();
		if(parent == null){
			return null;
		}
		
		List siblings = parent.getChildren();
		Node foundnode = null;
		int start = siblings.indexOf(editPart);
		for(int i=start-1; i>=0; i--){
			EditPart sibling = (EditPart)siblings.get(i);
			node = ((NodeEditPart)sibling).getNode();
			if(isMarkerNode(node, tabStop)){
				foundnode = node;
			} 
			if(!isMarkerNode(node) && PartAnalyzer.isVisible(sibling)){
				break;
			}
		}
		if(foundnode != null){
			return validateMarkerNode(foundnode);
		} else {
			return findMarkerNode(parent, tabStop);
		}
	}
	
	
	/**
	 * Searches for a model marker node.  A model marker node has a non-null
	 * enclosed model.  If such a marker node is not found for the specified editpart,
	 * the parent editparts are examined for suitable model marker nodes.
	 * @param editPart
	 * @return
	 */
	public static Node findModelMarkerNode(EditPart editPart){
		boolean alsoCheckComponentInfo = false;
		return findModelMarkerNode(editPart,alsoCheckComponentInfo);
	}

	/**
	 * Searches for a model marker node.  A model marker node has a non-null
	 * enclosed model.  If such a marker node is not found for the specified editpart,
	 * the parent editparts are examined for suitable model marker nodes.
	 * @param editPart
	 * @param alsoCheckComponentInfo if true, also check marker nodes of the portal theme component info type  
	 * @return
	 */
	public static Node findModelMarkerNode(EditPart editPart, boolean alsoCheckComponentInfo){
		
		if(!(editPart instanceof NodeEditPart)){
			return null;
		}

		Node node = ((NodeEditPart)editPart).getNode(); 
		if(node == null){
			return null;
		} else if(isModelMarkerNode(node) || ((alsoCheckComponentInfo && isPortalThemeComponentInfoMarkerNode(node)))){
			return validateMarkerNode(node);
		}
		
		EditPart parent = editPart.getParent();
		if(parent == null){
			return null;
		}
		
		List siblings = parent.getChildren();
		Node foundnode = null;
		for(int i=0; i<siblings.size(); i++){
			EditPart sibling = (EditPart)siblings.get(i);
			if(sibling.equals(editPart)){
				break;
			}
			node = ((NodeEditPart)sibling).getNode();
			if(isModelMarkerNode(node) || ((alsoCheckComponentInfo && isPortalThemeComponentInfoMarkerNode(node)))){
				foundnode = node;
			}			
		}
		if(foundnode != null){
			return validateMarkerNode(foundnode);
		} else {
			return findModelMarkerNode(parent,alsoCheckComponentInfo);
		}
	}
	
	private static boolean isPortalThemeComponentInfoMarkerNode(Node node) {
		if("span".equals(node.getNodeName()) && node.hasChildNodes()){
			Node child = node.getFirstChild();
			PortalVCTNodeAdapter adapter = getAdapter(child);
			if(adapter == null) {
				return false;
			} else if (65536 == (adapter.getMarkerType() & 0x10000))
				return true;
			else 
				return false;
		} else {
			return false;
		}
	}

	
	/**
	 * Searches the editPart and recursively its children for a model
	 * markernode. The first one found is returned.
	 * @param editPart
	 * @return
	 */
	public static Node findModelMarkerNodeInsideEditPart(EditPart editPart){
		if(!(editPart instanceof NodeEditPart)){
			return null;
		}
		
		Node node = ((NodeEditPart)editPart).getNode();
		//test for null node
		if (node == null) {
			return null;
		}
		if (isModelMarkerNode(node)) {
			return validateMarkerNode(node);
		}
		List children = editPart.getChildren();
		//recursively test for children as well
		for (int i = 0; i < children.size(); i++) {
			EditPart child = (EditPart)children.get(i);
			Node foundNode = findModelMarkerNodeInsideEditPart(child);
			if (foundNode != null) {
				return foundNode;
			}
		}
		//unable to find a markernode
		return null;
	}
	
	/**
	 * Retrieves the model/portal object hold by the adapter of the specified
	 * parameter.
	 * @param obj can be a INodeNotifier
	 * @return
	 */
	public static EObject getModel(Object obj){
		PortalVCTNodeAdapter adapter = getAdapter(obj);
		return adapter != null ? adapter.getModel() : null;
	}
	
	/**
	 * Checks whether the marker node can be set as a new caret position.
	 * @param node
	 * @return
	 */
	public static boolean tabStopNode(Node node){
		
		PortalVCTNodeAdapter adapter = getAdapter(node);
		return adapter != null ? adapter.tabStop() : false;
	}
	
	static PortalVCTNodeAdapter getAdapter(Object obj){
		
		PortalVCTNodeAdapter adapter = null;
		if(obj instanceof INodeNotifier){
			adapter = (PortalVCTNodeAdapter)((INodeNotifier)obj).getAdapterFor(PortalVCTNodeAdapter.adapterClass);
		}
		return adapter;		
	}
	
	
	/**
	 * Returns a PortalVCTNodeAdapter for the specified editpart. 
	 * @param editPart to be searched for an adecuate node
	 * @param markerType to be searched for
	 * 
	 * @return
	 */
	public static PortalVCTNodeAdapter getPortalVCTNodeAdapterFor(EditPart editPart, int markerType){
		return getAdapter(findMarkerNode(editPart, markerType));
	}
	
	/**
	 * Retrieves the markerattribute of the node's PortalVCTNodeAdapter.
	 * @param node
	 * @param attr
	 * @return null if no adapter is available, otherwise the adapter's value for the attribute 
	 */
	public static Object getMarkerAttribute(Node node, String attr){
		PortalVCTNodeAdapter adapter = getAdapter(node);
		return adapter != null ? adapter.getAttribute(attr) : null;
	}
	
	/**
	 * @param node
	 * @param markerType
	 * @return true if found else false
	 */
	private static boolean isMarkerNode(Node node, int markerType){
		
		if("span".equals(node.getNodeName()) && node.hasChildNodes()){
			Node child = node.getFirstChild();
			PortalVCTNodeAdapter adapter = getAdapter(child);
			if(adapter == null) {
				//without a PortalVCTNodeAdapter the child is no marker
				return false;
			}
			return isMarkerNodeFor(child, markerType);
		} else {
			return false;
		}
	}
	
	/**
	 * @param node
	 * @param tabStop
	 * @return true if found else false
	 */
	private static boolean isMarkerNode(Node node, boolean tabStop){
		
		if("span".equals(node.getNodeName()) && node.hasChildNodes()){
			Node child = node.getFirstChild();
			PortalVCTNodeAdapter adapter = getAdapter(child);
			if(adapter == null) {
				//without a PortalVCTNodeAdapter the child is no marker
				return false;
			}
			if(1 == adapter.getMarkerType()){
				return false;
			}
			return tabStop ? adapter.tabStop() : true;
		} else {
			return false;
		}
	}
	
	/**
	 * @param node
	 * @return true if found else false
	 */
	private static boolean isMarkerNode(Node node){
		
		if("span".equals(node.getNodeName()) && node.hasChildNodes()){
			Node child = node.getFirstChild();
			PortalVCTNodeAdapter adapter = getAdapter(child);
			if(adapter == null) {
				//without a PortalVCTNodeAdapter the child is no marker
				return false;
			}
			if(1 == adapter.getMarkerType()){
				return false;
			}
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Checks if the specified node is a model markernode.
	 * A model markernode is a markernode containing a non-null enclosed model.
	 * @param node
	 * @return
	 */
	private static boolean isModelMarkerNode(Node node){
		if("span".equals(node.getNodeName()) && node.hasChildNodes()){
			Node child = node.getFirstChild();
			PortalVCTNodeAdapter adapter = getAdapter(child);
			if(adapter == null) {
				//without a PortalVCTNodeAdapter the child is no marker
				return false;
			} 
			if(adapter.getModel() != null){
				return true;
			} else {
				return false;
			}
			
		} else {
			return false;
		}
	}
	
	/**
	 * Validates the node.  A decorator wrapper node must be replaced with
	 * its first child node.
	 * @param node
	 * @return
	 */
	private static Node validateMarkerNode(Node node){
		
		if("span".equals(node.getNodeName())){
			Node child = node.getFirstChild();
			PortalVCTNodeAdapter adapter = getAdapter(child);
			if(adapter == null) {
				//without a PortalVCTNodeAdapter the child is no marker
				return node;
			}
			
			return child;
		} else {
			return node;
		}
	}
	
	/*
	 * This method creates markernode for any NavigationMenuTree sections.
	 * The adapter of the node is set to PortalVCTNodeAdapter 
	 */
	public static Node createNavigationTreeMarkerNode(Document doc, int startLevel, int endLevel) {
		Node markerNode = createMarkerNode(doc, null, 128, false);

		PortalVCTNodeAdapter adapter = getAdapter(markerNode);
		if(adapter != null) {
			adapter.setAttribute("startLevel", new Integer(startLevel));
			adapter.setAttribute("endLevel", new Integer(endLevel));
		}

		return wrapMarkerNode(doc, markerNode);
	}
	
	/**
	 * Creates a markernode for a navigation that is not available.
	 */
	public static Node createUnavailableNavigationMarkerNode(Document doc){
		Node markerNode = createMarkerNode(doc, null, 4096, false);

		return wrapMarkerNode(doc, markerNode);
	}

	public static Node findPortalThemeComponentMarkerNode(EditPart source) {
		
		return findMarkerNode(source, true);		
	}
}
