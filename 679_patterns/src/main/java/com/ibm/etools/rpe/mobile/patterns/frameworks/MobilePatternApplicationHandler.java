package com.ibm.etools.rpe.mobile.patterns.frameworks;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.util.NodeUtil;

import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The MobilePatternApplicationHandler is responsible for the alteration and insertion of nodes on a client side document from a provided
 * pattern object model content. Furthermore, it contains code to finalize the injected code and do additional fine tuning via client side
 * means. <br>
 * The pattern application handler comes in by default with a standard implementation for SCRIPT, STYLE AND BODY elements, however it may be
 * extended as well in order to adapt a specific framework.
 */
public class MobilePatternApplicationHandler {

	/**
	 * Set by setApplicatorParameters and read by processBodyTag, which dereferences it when
	 * previousSibling is null; it must be set before the first body insertion.
	 */
	private Map<String, Object> applicatorParameters;
	/**
	 * Last node inserted by processBodyTag, so that later body nodes follow it in order instead of
	 * all landing at the same target position.
	 */
	private Node previousSibling;

	/**
	 * Treats the element as present when its trimmed text appears as a substring of any element
	 * with the given tag name; an element with empty text therefore always counts as present.
	 */
	protected boolean elementContentsAlreadyExists(String tagType, Document document, Element element) {
		NodeList elementSearchList = document.getElementsByTagName(tagType);

		// Formats the candidate before reading its text, so that it is compared in the same layout
		// as nodes already formatted in the target.
		NodeUtil.formatNodes(new Node[] { element });

		String newElemContent = element.getTextContent().trim();

		for (int i = 0; i < elementSearchList.getLength(); i++) {
			Node currentElement = elementSearchList.item(i);
			String jsContent = currentElement.getTextContent();
			if (jsContent.contains(newElemContent)) {
				// the element already exists in the document, no need to proceed further
				// because this candidate node is already added to the document
				return true;
			}
		}

		return false;
	}

	/**
	 * Processes a SCRIPT tag coming from a source document
	 * 
	 * @param targetDocument
	 *            - the document to process
	 * @param patternDocument
	 *            - the source (pattern) document containing the node to alter
	 * @param element
	 *            - the element to process
	 */
	public void processScriptTag(Document targetDocument, Document patternDocument, Element element) {

		// Skips scripts whose text is already in the target, so applying the same pattern twice
		// does not duplicate code.
		if (elementContentsAlreadyExists("SCRIPT", targetDocument, element)) {
			// the element already exists in the document, no need to proceed further
			// because this candidate node is already added to the document
			return;
		}

		// The node belongs to the pattern document and has to be imported as a deep copy before it
		// can be attached to the target.
		Node importedNode = targetDocument.importNode(element, true);

		Element targetDocumentHeadElement = getChildElement(targetDocument.getDocumentElement(), "head", true);
		if (targetDocumentHeadElement != null) {
			targetDocumentHeadElement.appendChild(importedNode);
		} else {
			// With no head element, the node is appended to the document itself.
			targetDocument.appendChild(importedNode);
		}
		NodeUtil.formatNodes(new Node[] { importedNode });
	}

	/**
	 * Processes a STYLE tag coming from a source document
	 * 
	 * @param targetDocument
	 *            - the document to process
	 * @param patternDocument
	 *            - the source (pattern) document containing the node to alter
	 * @param element
	 *            - the element to process
	 */
	public void processStyleTag(Document targetDocument, Document patternDocument, Element element) {

		if (elementContentsAlreadyExists("STYLE", targetDocument, element)) {
			// the element already exists in the document, no need to proceed further
			// because this candidate node is already added to the document
			return;
		}

		Node importedNode = targetDocument.importNode(element, true);

		Element targetDocumentHeadElement = getChildElement(targetDocument.getDocumentElement(), "head", true);
		if (targetDocumentHeadElement != null) {
			targetDocumentHeadElement.appendChild(importedNode);
		} else {
			targetDocument.appendChild(importedNode);
		}
		NodeUtil.formatNodes(new Node[] { importedNode });
	}

	/**
	 * Processes a BODY tag coming from a source document
	 * 
	 * @param targetDocument
	 *            - the document to process
	 * @param patternDocument
	 *            - the source (pattern) document containing the node to alter
	 * @param element
	 *            - the element to process
	 */
	public Node processBodyTag(Document targetDocument, Document patternDocument, Element element) {
		Node importedNode = targetDocument.importNode(element, true);

		Node targetNode = null;
		NodeUtil.Position position = NodeUtil.Position.FIRST_CHILD;

		// The configured target node and relative position apply only to the first body node;
		// later ones chain after previousSibling.
		if (previousSibling == null && applicatorParameters.containsKey("pattern.target.node")) {
			targetNode = (Node) applicatorParameters.get("pattern.target.node");
			if (applicatorParameters.containsKey("pattern.target.node.relative.position")) {
				position = (NodeUtil.Position) applicatorParameters.get("pattern.target.node.relative.position");
			}
		} else if (previousSibling != null) {
			targetNode = previousSibling;
			position = NodeUtil.Position.AFTER;
		} else {
			// Without a configured target, the body is used with the default FIRST_CHILD position.
			targetNode = getChildElement(targetDocument.getDocumentElement(), "body", true);
		}

		if (targetNode != null) {
			NodeUtil.placeNodes(importedNode, targetNode, position);
		} else {
			targetDocument.appendChild(importedNode);
		}
		NodeUtil.formatNodes(new Node[] { importedNode });

		// Records this node so that the next body insertion is placed AFTER it and the pattern's
		// top-level order is kept.
		previousSibling = importedNode;
		return importedNode;
	}

	/**
	 * Returns an element's first child element of name childElementName.
	 * 
	 * @param node
	 *            - The node to search.
	 * @param childElementName
	 *            - The name of the child element.
	 * @param ignoreCase
	 *            - Whether we want to ignore case while finding.
	 * @return - the element's, if any, first child node of name childElementName.
	 */
	protected Element getChildElement(Node node, String childElementName, boolean ignoreCase) {
		if (node != null && childElementName != null) {
			// Only direct children are searched, and the first match wins.
			for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
				// the case-insensitive comparison only applies to element nodes
				if (child.getNodeType() == Node.ELEMENT_NODE && ignoreCase ? childElementName.equalsIgnoreCase(child.getNodeName()) //
						: childElementName.equals(child.getNodeName())) {
					return (Element) child;
				}
			}
		}
		return null;
	}

	/**
	 * Returns an optional client-side code to be contributed to the invocation scripts of the injected pattern
	 * 
	 * @param targetDocument
	 *            - the document to process
	 * @param patternDocument
	 *            - the source (pattern) document containing the node to alter
	 * @return a string consisting of the finalization client-side scripts to be injected
	 */
	public String getPostProcessingScript(Document targetDocument, Document patternDocument) {
		// Returns null when there is no post-processing script; subclasses override this to
		// contribute one.
		return null;
	}

	/**
	 * If more work needs to be done after the nodes have been placed into the document, contributors should override here.
	 * 
	 * @param patternRootNode
	 *            The root node of the pattern
	 * @param context
	 *            The editor context
	 */
	public void modifyAttributes(Node patternRootNode, IEditorContext context) {
	}

	/**
	 * Associates this handler with a collection of additional (optional) parameters
	 * 
	 * @param parameters
	 *            - Additional parameters to associate with the handler
	 */
	public void setApplicatorParameters(Map<String, Object> parameters) {
		applicatorParameters = parameters;
	}
}
