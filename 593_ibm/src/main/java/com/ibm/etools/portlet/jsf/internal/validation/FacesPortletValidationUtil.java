/*
 * Maps EMF model objects back to their place in the XML source they were loaded from, so that
 * validation messages can point at a line and a character range. The EMF2DOMAdapter attached to a
 * model object supplies its DOM node, and that node's offsets and structured document give
 * positions. The attribute variants try the named attribute first, then the owning element, and
 * then the default passed in by the caller. Two further helpers look up the DOM node at a position
 * in an IDOMModel.
 */
package com.ibm.etools.portlet.jsf.internal.validation;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.wst.common.internal.emf.resource.EMF2DOMAdapter;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class FacesPortletValidationUtil {
	
	public FacesPortletValidationUtil() {
		super();
	}
	
	/**
	 * getLineOfOffset counts lines from zero, so one is added; a node starting on the first line
	 * gives 1. The default is returned when the object has no adapter, no node or no structured
	 * document.
	 */
	public static int getLineNumber (EObject refObject, int defaultLine) {
		IDOMNode node= (IDOMNode) getNode(refObject);	
		if (node != null && node.getStructuredDocument() != null)
			return node.getStructuredDocument().getLineOfOffset(node.getStartOffset()) + 1;

		return defaultLine;               
	}
	/**
	 * Tries the attribute node's line first, then the element's line, and only then defaultLine.
	 */
	public static int getLineNumberForAttribute(EObject refObject, String attributeName, int defaultLine) {
		IDOMNode node = (IDOMNode) getNodeForAttribute(refObject,attributeName);	
		if (node != null && node.getStructuredDocument() != null) {
			return node.getStructuredDocument().getLineOfOffset(node.getStartOffset()) + 1;
		}
			
		// no attribute node: fall back to the line of the owning element
		
		return (FacesPortletValidationUtil.getLineNumber(refObject, defaultLine));
	}
	
	/**
	 * Returns the attribute node's start offset if the attribute exists; otherwise the element's
	 * start offset, or defaultCharStart when the object has no DOM node.
	 */
	public static int getCharStartForAttribute(EObject refObject, String attributeName, int defaultCharStart) {	   
	   Node node = getNodeForAttribute(refObject,attributeName);
	   if (node != null) {
           int offset = ((IDOMNode) node).getStartOffset();
           return offset;
	   }
	   return getCharStartForPart(refObject, defaultCharStart);
	}
	
	/**
	 * Same fallback order as getCharStartForAttribute, but using end offsets.
	 */
	public static int getCharEndForAttribute(EObject refObject, String attributeName, int defaultCharEnd) {	   
	   Node node = getNodeForAttribute(refObject,attributeName);
	   if (node != null) {
           int offset = ((IDOMNode) node).getEndOffset();
           return offset;
	   }
	   return getCharEndForPart(refObject, defaultCharEnd);
	}
	
	private static int getCharStartForPart(EObject refObject, int defaultCharStart) {	   
	   Node node = getNode(refObject);
	   if (node != null) {
           int offset = ((IDOMNode) node).getStartOffset();
           return offset;
	   }
	   return defaultCharStart;
	}
	
	private static int getCharEndForPart(EObject refObject, int defaultCharEnd) {	   
	   Node node = getNode(refObject);
	   if (node != null) {
           int offset = ((IDOMNode) node).getEndOffset();
           return offset;
	   }
	   return defaultCharEnd;
	}
	/**
	 * Returns null for a null object or when none of its adapters is an EMF2DOMAdapter.
	 */
	private static Node getNode(EObject refObject) {
		Node node = null;
		if (refObject != null) {
			EMF2DOMAdapter emfAdapter = (EMF2DOMAdapter) EcoreUtil.getAdapter(refObject.eAdapters(), EMF2DOMAdapter.ADAPTER_CLASS);
			if (emfAdapter != null) {
				node = emfAdapter.getNode();
			}
		}
		return node;        
	}
	private static Node getNodeForAttribute(EObject refObject,String attributeName) {
		Node node = null;
		Node attrNode = getNode(refObject);
		if (attrNode != null) {
			// getAttributes returns null for nodes that are not elements, so null is checked
			// before the lookup; an absent attribute also yields null.
			NamedNodeMap attrs = attrNode.getAttributes();
			node = attrs == null ? null : attrs.getNamedItem(attributeName);
		}
		
		return node;
	}
	protected static int getLineNumber(IDOMNode node, int defaultLine) {
		// The -1 is always overwritten by one of the two branches.
		int lineNumber = -1;
		if (node != null) {
			lineNumber = node.getStructuredDocument().getLineOfOffset(node.getStartOffset()) + 1;
		}
		else {
			lineNumber = defaultLine;
		}
		
		return lineNumber;
	}
	
	/**
	 * getIndexedRegion finds the region at a character offset; it is kept only if it is a DOM
	 * node. A null model or a negative location gives null.
	 */
	public static Node getNode (IDOMModel model, int location) {
		Node node = null;
		if (model != null && location >= 0) {
			IndexedRegion ir = model.getIndexedRegion(location);
			if (ir instanceof Node) {
				node = (Node) ir;
			}
		}
		return node;
	}
	
	public static Node getNodeFromLine (IDOMModel model, int line) {
		Node node = null;
		// Returns null unless line is positive and the region found is a DOM node.
		if (line > 0) {
			IndexedRegion ir = model.getIndexedRegion(line);
			if (ir instanceof Node) {
				node = (Node) ir;
			}
		}
		return node;
	}
}
