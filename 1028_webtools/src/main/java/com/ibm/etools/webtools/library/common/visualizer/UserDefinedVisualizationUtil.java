package com.ibm.etools.webtools.library.common.visualizer;

import com.ibm.etools.webedit.taglib.design.DesignTimeTagAdapter;
import com.ibm.etools.webedit.taglib.vct.VTDManager;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UserDefinedVisualizationUtil {
			
	private UserDefinedVisualizationUtil ()
	{
		//do nothing
	}
	
	/**
	 * Finds the first CHILDREN element beneath topNode, not counting topNode itself; a non-element
	 * topNode has none.
	 */
	private static Node findChildrenMarkerNode(Node topNode) {
		if (topNode.getNodeType() == Node.ELEMENT_NODE) {
			NodeList childrenMarkerNodes = ((Element)topNode).getElementsByTagName("CHILDREN");
			if (childrenMarkerNodes.getLength() > 0)
				return childrenMarkerNodes.item(0);
		}
		return null;
	}
	
	private static NodeList findChildMarkerNodes(Node topNode) {
		return ((Element)topNode).getElementsByTagName("CHILD");
	}
	
	/**
	 * Replaces the child markers in the visualization with the given children.
	 * There are three different kinds of markups that can be specified (we'll call A, B, C):
	 * 
	 *  A) no children verb, no child verbs at all (leave this node alone)
	 * 
	 *  B) children verb (place all children in that location)
	 * 
	 *  C) child verb, meaning list of child verbs, which say things like put child 2 here,
	 *     put child 0 there, etc.  The child index is taken from the "num" attribute.
	 */
	public static void replaceChildren(Node topNode, NodeList children) {
		// The children are collected first because the list may be live, and inserting each one
		// elsewhere would shift the indices.
		List<Node> childrenToCopy = new ArrayList<Node>();
		Node childrenMarker = findChildrenMarkerNode(topNode);
		
		if (childrenMarker != null) {
			// Simpler case:  children verb 
			Node insertionParent = childrenMarker.getParentNode();
			for (int i=0; i<children.getLength(); i++) {
				Node child = (Node)children.item(i);			
			 	childrenToCopy.add(child);
			}	  
			
			Iterator<Node> childrenToCopyIter = childrenToCopy.iterator();
			while (childrenToCopyIter.hasNext()) {
				Node child = (Node)childrenToCopyIter.next();
				insertionParent.insertBefore(child, childrenMarker);
			}
			// A single CHILDREN marker receives every child; any CHILD markers are then left
			// untouched.
			insertionParent.removeChild(childrenMarker);
			
			return;
		}
		
		NodeList childMarkers = findChildMarkerNodes(topNode);
		// Every marker's target is resolved before any node moves, since moving a real node can
		// change both live lists. A missing or non-numeric num throws NumberFormatException; an
		// index out of range maps to null.
		Map markerToRealNodesMap = new HashMap();
	// Find (record) the appropriate node for each 'child' node		
		for (int i=0; i<childMarkers.getLength(); i++) {
			Element childInsertionEl = (Element)childMarkers.item(i);
			String numStr = childInsertionEl.getAttribute("num");
			int num = Integer.parseInt(numStr);
			markerToRealNodesMap.put(childInsertionEl, children.item(num));
		}
		// Intermediate step:  insert all of the real nodes
		for (int i=0; i<childMarkers.getLength(); i++) {
			Node childMarker = childMarkers.item(i);
			Node insertionParent  = childMarker.getParentNode();
			Node realNode = (Node)markerToRealNodesMap.get(childMarker);
			// With a null real node, insertBefore appends null. Two markers with the same num move
			// the same node twice, and it ends up at the later marker.
			insertionParent.insertBefore(realNode, childMarker);
			insertionParent.removeChild(childMarker);
		}
	}
	
	/**
	 * Returns the generic visualizer attached to the real node behind a design-time node, or null
	 * when it has another type or none.
	 */
	public static AbstractGenericVisualizer getVisualizer(Node node) {
			Node realNode = getRealNode(node);
				
            DesignTimeTagAdapter vctAdapter = (DesignTimeTagAdapter)((IDOMNode)realNode).getAdapterFor(DesignTimeTagAdapter.class);
            if (vctAdapter != null) {
            	CustomTagVisualizer visualizer = vctAdapter.getCustomTagVisualizer();
            	if (visualizer != null && visualizer instanceof AbstractGenericVisualizer) {
					return (AbstractGenericVisualizer)visualizer;        		
            	}
            }
		return null;
	}
	
	/**
	 * Maps a design-time copy back to its source node, or returns the node itself when unmapped;
	 * it returns null when the document has no manager.
	 */
	private static Node getRealNode(Node node) {
		VTDManager manager = (VTDManager)((IDOMNode)node.getOwnerDocument()).getAdapterFor(VTDManager.class);
		if (manager != null) {
			Map nodeMap = manager.getNodeManager(null).getNodeMap();
			Node realNode = (Node)nodeMap.get(node);
			if (realNode == null) {
				return node;
			}
			return realNode;
		}
		return null;
	}
	
   /**
    * Return the document given a node.
    * @param n
    * @return Document
    */
    public static Document getDocument(Node n) {
        if (n == null) {
            return null;
        } else if (n.getNodeType() == Node.DOCUMENT_NODE) {
            return (Document)n;
        } else {
            return n.getOwnerDocument();
        }
    }
}
