/*
 * Fills in the FACET markers of a user-defined template with content from the real JSF node. Each
 * named marker whose f:facet has an element child is replaced by a SPAN tagged with dnd.facetname
 * that wraps that child. A facet present without element content gets a SPAN holding the
 * no-content message. Every marker is removed, whether or not it was filled.
 */
package com.ibm.etools.jsf.internal.visualizer.generic;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.internal.visualizer.generic.templates.IJsfVisualizationConstants;
import com.ibm.etools.jsf.util.JsfComponentUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class JsfVisualizationTemplateUtil {

	private JsfVisualizationTemplateUtil() {
		super();
	}

	/**
	 * Markers come from the live list returned by getElementsByTagName. A marker whose name
	 * attribute is empty is only removed.
	 */
	public static void replaceFacets(Node visualizationTopNode, Node realNode) {
		// find each of the facet marker tags in the visualization template and replace them with the appropriate child
		NodeList facetMarkers = ((Element)visualizationTopNode).getElementsByTagName(IJsfVisualizationConstants.TAGNAME_FACET);

		// walk backwards, since removing a marker shrinks the live list
		for (int i = facetMarkers.getLength() - 1; i >= 0; i--) {
			Element facetMarker = (Element) facetMarkers.item(i);
			String facetName = facetMarker.getAttribute(IJsfVisualizationConstants.ATTRNAME_NAME);
			if (facetName != null && !"".equals(facetName)) {
				Node facetChild = findFacetChild(realNode, facetName);
				if (facetChild != null) {
					Node span = createFacetSpan(facetMarker, facetName);
					span.appendChild(facetChild);
					// place the span before the marker
					facetMarker.getParentNode().insertBefore(span, facetMarker);
				} else if (hasFacetNode(realNode, facetName)) {
					createFacetDropText(facetMarker, facetName);
				}	
			}
			// remove the facet marker element
			facetMarker.getParentNode().removeChild(facetMarker);
		}
	}

		/**
		 * Only direct children of node are checked, matched by an exact, case-sensitive name.
		 */
		public static boolean hasFacetNode(Node node, String facetName) {
			if (node != null && facetName != null) {
				NodeList nl = node.getChildNodes();
				for (int i = 0; i < nl.getLength(); i++) {
					Node child = nl.item(i);
					if (JsfComponentUtil.isFacetTag(child)) {
						String name = ((Element)child).getAttribute("name");
						if(facetName.equals(name)) {
							return true;
						}
					}
				}
			}
			return false;
		}


		/**
		 * Scans every direct f:facet child with this name until one of them contains an element
		 * child. Text and comment children are skipped, so a facet holding only whitespace yields
		 * null.
		 */
		public static Node findFacetChild(Node node, String facetName) {
			if (node != null && facetName != null) {
				NodeList nl = node.getChildNodes();
				for (int i = 0; i < nl.getLength(); i++) {
					Node child = nl.item(i);
					if (JsfComponentUtil.isFacetTag(child)) {
						String name = ((Element)child).getAttribute("name");
						if(facetName.equals(name)) {
							NodeList nl2 = child.getChildNodes();
							for(int j = 0; j < nl2.getLength(); j++) {
								Node facetChild = nl2.item(j);
								// return the first "element" we find, discard whitespace text or comments
								if (facetChild.getNodeType() == Node.ELEMENT_NODE) {
									return facetChild;
								}
							}
						}
					}
				}
			}
			return null;
		}


		/**
		 * The span is already inserted before the marker here, so when replaceFacets inserts it
		 * before the marker again it ends up in the same position.
		 */
		public static Node createFacetSpan(Node facetMarker, String facetName) {
			Element span = facetMarker.getOwnerDocument().createElement("SPAN");
			span.setAttribute("dnd.facetname", facetName);
			facetMarker.getParentNode().insertBefore(span, facetMarker);
			return span;
		}


		public static void createFacetDropText(Node facetMarker, String facetName) {
			Node span = createFacetSpan(facetMarker, facetName);
			Text text = facetMarker.getOwnerDocument().createTextNode(Messages.FACET_NO_CONTENT);
			span.appendChild(text);
		}

		/**
		 * Compares exact uppercase names, so "facet" or "Child" are not treated as markers.
		 */
		public static boolean isMarkerNode(Node node) {
			String nodeName = node.getNodeName();
			if ("CHILDREN".equals(nodeName) || "CHILD".equals(nodeName) || "FACET".equals(nodeName)) {
				return true;
			}
			return false;
		}
}
