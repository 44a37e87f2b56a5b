/*
 * Runs XPath queries against DOM nodes for the document-input layer, all through one shared
 * javax.xml.xpath XPath object. It supports descendant lookup by element name and attribute value,
 * namespace discovery, single-value and single-node lookup, counting and text retrieval. A
 * namespace context set in the constructor or by setPrefixResolver applies to every later query on
 * the same instance. Query failures are never thrown to the caller: each method passes the
 * exception to ReportingManager.handleFault under its own fault id and returns null, or -1 from
 * countNodes. The two namespace helpers build on getNamespaces, which in turn goes through
 * evaluate.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.input.provider;

import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;

import java.util.ArrayList;
import java.util.Map;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathException;
import javax.xml.xpath.XPathFactory;

import org.eclipse.osgi.util.NLS;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlSupport {

	static final String COPYRIGHT = "IBM Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00ef\u00bf\u00bd Copyright IBM Corporation 2009, 2011."; //$NON-NLS-1$

	/**
	 * Set only by the map constructor; the no-argument constructor leaves it null, and
	 * setPrefixResolver installs its argument on xpath without storing it here.
	 */
	private PrefixResolverImpl prefixResolver;
	/**
	 * Shared by every method. A JAXP XPath object is not thread-safe, so one XmlSupport should not
	 * be queried from several threads at once.
	 */
	private XPath xpath;

	/**
	 * PrefixResolverImpl is passed to setNamespaceContext, so it acts as the NamespaceContext that
	 * binds the prefixes in the map for use in expressions.
	 */
	public XmlSupport(Map<String, String> namespacePrefixMap) {
		prefixResolver = new PrefixResolverImpl(namespacePrefixMap);
		XPathFactory xPathFactory = XPathFactory.newInstance();
		xpath = xPathFactory.newXPath();
		xpath.setNamespaceContext(prefixResolver);
	}

	/**
	 * Prefixed names in expressions have no namespace binding until setPrefixResolver is called.
	 */
	public XmlSupport() {
		XPathFactory xPathFactory = XPathFactory.newInstance();
		xpath = xPathFactory.newXPath();
	}

	/**
	 * Return all the nodes of a given node type that have an attribute with a
	 * given value.
	 * 
	 * @param parentElement
	 * @param elementType
	 * @param attributeName
	 * @param attributeValue
	 * @return
	 */

	public NodeList getNodesWithAttributeValue(Node parentElement, String elementType, String attributeName,
			String attributeValue) {

		NodeList candidateNodes = null;
		// Starts empty, so a query with no matches returns an empty list rather than null.
		ArrayList<Node> matchingNodes = new ArrayList<Node>(0);
		try {
			/*
			 * The following xpath expression matches all nodes of the required
			 * type that are descendants of the parent element.
			 */
			String xpathExpr = new StringBuilder(".//").append(elementType).toString(); //$NON-NLS-1$

			// elementType is spliced in unescaped, so it may be a name, a prefixed name or any
			// path step. For example, elementType "field" gives .//field, which matches every
			// field descendant of parentElement but not parentElement itself.
			candidateNodes = (NodeList) xpath.evaluate(xpathExpr, parentElement, XPathConstants.NODESET);

			int len = candidateNodes.getLength();
			for (int i = 0; i < len; ++i) {
				Node candidate = candidateNodes.item(i);

				/*
				 * Pick out those nodes that have the required attribute value
				 */
				if (candidate.getNodeType() == Node.ELEMENT_NODE) {
					// Only element nodes are checked. getAttribute returns an empty string for an
					// absent attribute, so an empty attributeValue also matches elements that lack
					// the attribute.
					Element elem = (Element) candidate;
					String value = elem.getAttribute(attributeName);
					// The comparison is exact and case-sensitive; a null attributeValue matches
					// nothing, because equals(null) is false.
					if (value.equals(attributeValue)) {
						matchingNodes.add(candidate);
					}
				}
			}
			// Matches keep the order in which the query returned them.
			return new NodeListFromArrayList(matchingNodes);
		} catch (XPathException xPathException) {
			// The fault id is the class name plus a per-site suffix, and both the localized and
			// English messages name the element type and the parent node.
			ReportingManager.handleFault(new StringBuilder(XmlSupport.class.getName()).append("_11").toString(), //$NON-NLS-1$
					3, 3, null, ReportPlugin.getDefault(),
					NLS.bind(Messages.DocumentInput_TransformError, new String[] { elementType,
							parentElement.getNodeName() }), NLS.bind(Messages.getString_en("DocumentInput_TransformError"), //$NON-NLS-1$
							new String[] { elementType, parentElement.getNodeName() }), null, null, xPathException);
			// Callers must handle null, which is distinct from an empty match list.
			return null;
		} catch (Exception e) {
			// Any other runtime failure is reported with a generic retrieval message.
			ReportingManager.handleFault(new StringBuilder(XmlSupport.class.getName()).append("_12").toString(), //$NON-NLS-1$
					3, 3, null, ReportPlugin.getDefault(),
					Messages.DocumentInput_InternalRetriveError,
					Messages.getString_en("DocumentInput_InternalRetriveError"), null, null, e); //$NON-NLS-1$

			return null;
		}

	}

	/**
	 * Get namespace information for doc. The result is a NodeList each of whoc
	 * in turn is a Node, which can be examined for name and value
	 * 
	 * @param doc
	 * @return
	 */
	public NodeList getNamespaces(Document doc) {
		// Through //, namespace::* lists the in-scope namespace nodes of every element. A binding
		// declared once on the root therefore appears again for each element beneath it.
		String xpathExpr = "//namespace::*"; //$NON-NLS-1$
		Element root = doc.getDocumentElement();
		// Null when the evaluation fails, because evaluate reports errors and swallows them.
		NodeList namespaces = evaluate(root, xpathExpr);
		return namespaces;
	}

	/**
	 * Scans the namespace nodes in order; the first node whose local name equals prefix wins, and
	 * its node value is the bound URI. Returns null when nothing matches.
	 */
	public String getNamespaceUriForPrefix(Document doc, String prefix) {
		NodeList namespaces = getNamespaces(doc);
		int len = namespaces.getLength();
		for (int i = 0; i < len; ++i) {
			if (namespaces.item(i).getLocalName().equals(prefix)) {
				return (namespaces.item(i).getNodeValue());
			}
		}
		return null;
	}

	/**
	 * getNamespaces repeats bindings per element, so one prefix can appear several times here. For
	 * example, prefix p bound on a root that has two child elements yields p three times.
	 */
	public String[] getPrefixesForNamespaceUri(Document doc, String namespaceUri) {
		NodeList namespaces = getNamespaces(doc);
		ArrayList<String> prefixList = new ArrayList<String>(0);
		int len = namespaces.getLength();
		for (int i = 0; i < len; ++i) {
			if (namespaces.item(i).getNodeValue().equals(namespaceUri)) {
				prefixList.add(namespaces.item(i).getLocalName());
			}
		}

		// Copied into an array sized to the matches; a URI with no matches yields an empty array,
		// not null.
		String[] result = new String[prefixList.size()];
		int lena = result.length;
		for (int i = 0; i < lena; ++i) {
			result[i] = prefixList.get(i);
		}
		return result;
	}

	/**
	 * 
	 * @param root
	 * @param xpathExpr
	 * @return the nodes resulting from the evaluation of xpathExpr on root,
	 *         or null if the evaluation fails
	 */
	public NodeList evaluate(Node root, String xpathExpr) {
		NodeList nodes = null;
		try {
			// An expression whose result is not a node-set, such as count(//x), fails the NODESET
			// conversion and is reported below.
			nodes = (NodeList) xpath.evaluate(xpathExpr, root, XPathConstants.NODESET);
		} catch (XPathException xPathException) {
			// Reports a syntax or evaluation error, naming both the expression and the root node.
			ReportingManager.handleFault(new StringBuilder(XmlSupport.class.getName()).append("_51").toString(), //$NON-NLS-1$
					3, 3, null, ReportPlugin.getDefault(),
					NLS.bind(Messages.DocumentInput_TransformXPathError, new String[] { xpathExpr,
							root.getNodeName() }), NLS.bind(
							Messages.getString_en("DocumentInput_TransformXPathError"), new String[] { xpathExpr, //$NON-NLS-1$
									root.getNodeName() }), null, null, xPathException);

			return null;
		} catch (Exception e) {
			// Other runtime failures are reported with the expression alone.
			ReportingManager.handleFault(new StringBuilder(XmlSupport.class.getName()).append("_52").toString(), //$NON-NLS-1$
					3, 3, null, ReportPlugin.getDefault(),
					NLS.bind(Messages.DocumentInput_EvaluateError, xpathExpr),
					NLS.bind(Messages.getString_en("DocumentInput_EvaluateError"), xpathExpr), null, null, e); //$NON-NLS-1$

			return null;
		}
		return nodes;
	}

	/**
	 * 
	 * @param root
	 * @param xpathExpr
	 * @return the string value of the first element of the evaluation of
	 *         xpathExpr on root
	 */
	public String findValue(Node root, String xpathExpr) {
		// A null or empty expression, or a null root, returns null at once and reports nothing.
		if ((xpathExpr == null) || (xpathExpr.length() == 0)) {
			return null;
		}
		NodeList nodes = null;
		if (root == null){
			return null;
		}
		try {
			nodes = (NodeList) xpath.evaluate(xpathExpr, root, XPathConstants.NODESET);
			// When nothing matches, the method returns null.
			if (nodes.getLength() == 0) {
				return null;
			}
			Node node = nodes.item(0);
			if (node == null) {
				return null;
			}
			// Only the first node is used. By DOM rules getNodeValue is null for an element, so
			// the expression should select an attribute or text node, for example item/@name or
			// item/text().
			return node.getNodeValue();

		} catch (XPathException xPathException) {
			ReportingManager.handleFault(new StringBuilder(XmlSupport.class.getName()).append("_61").toString(), //$NON-NLS-1$
					3, 3, null, ReportPlugin.getDefault(),
					NLS.bind(Messages.DocumentInput_TransformXPathError, new String[] { xpathExpr,
							root.getNodeName() }), NLS.bind(
							Messages.getString_en("DocumentInput_TransformXPathError"), new String[] { xpathExpr, //$NON-NLS-1$
									root.getNodeName() }), null, null, xPathException);

			return null;
		} catch (Exception e) {
			ReportingManager
					.handleFault(
							new StringBuilder(XmlSupport.class.getName()).append("_62").toString(), 3, 3, //$NON-NLS-1$
							null, ReportPlugin.getDefault(), NLS.bind(Messages.DocumentInput_EvaluateError, xpathExpr),
							NLS.bind(Messages.getString_en("DocumentInput_EvaluateError"), xpathExpr), null, null, e); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * 
	 * @param root
	 * @return the value of the given node
	 */
	public String findValue(Node root) {
		// Returns the raw node value, so an element node again yields null.
		if (root == null) {
			return null;
		}
		return root.getNodeValue();
	}

	/**
	 * Counts all direct children, including text and comment nodes. For example, <a> <b/> </a>
	 * gives 3, because whitespace text surrounds b.
	 */
	public int countChildNodes(Node root) {
		NodeList nodes = root.getChildNodes();
		return nodes.getLength();
	}

	/**
	 * Look for node in the document and count them
	 * 
	 * @param doc
	 * @return
	 */

	public int countNodes(Node doc, String xpathExpr) {
		NodeList nodes;
		// -1 marks a failed evaluation, distinct from a valid count of 0.
		int result = -1;
		try {
			// Pass the path itself, for example //x; a wrapper such as count(//x) is not a
			// node-set and fails here.
			nodes = (NodeList) xpath.evaluate(xpathExpr, doc, XPathConstants.NODESET);
			return nodes.getLength();
		} catch (XPathException xPathException) {
			ReportingManager.handleFault(new StringBuilder(XmlSupport.class.getName()).append("_51").toString(), //$NON-NLS-1$
					3, 3, null, ReportPlugin.getDefault(),
					NLS.bind(Messages.DocumentInput_TransformXPathError, new String[] { xpathExpr,
							doc.getNodeName() }), NLS.bind(
							Messages.getString_en("DocumentInput_TransformXPathError"), new String[] { xpathExpr, //$NON-NLS-1$
									doc.getNodeName() }), null, null, xPathException);
			return result;
		} catch (Exception e) {
			ReportingManager.handleFault(new StringBuilder(XmlSupport.class.getName()).append("_81").toString(), //$NON-NLS-1$
					3, 3, null, ReportPlugin.getDefault(),
					NLS.bind(Messages.DocumentInput_EvaluateError, xpathExpr),
					NLS.bind(Messages.getString_en("DocumentInput_EvaluateError"), xpathExpr), null, null, e); //$NON-NLS-1$
			return result;
		}

	}

	/**
	 * A null node returns null and reports nothing.
	 */
	public String getNodeText(Node node) {
		if (node == null) {
			return null;
		}
		String result = null;
		try {
			result = node.getTextContent();
			// Whitespace-only text collapses to an empty string; any other text comes back
			// untrimmed, so " x " stays as it is.
			if (result.trim().length() == 0) {
				result = "";
			}
			return (result);
		} catch (DOMException dOMException) {
			// getTextContent raises DOMException when the text would exceed what a DOMString can
			// hold.
			ReportingManager.handleFault(new StringBuilder(XmlSupport.class.getName()).append("_91").toString(), //$NON-NLS-1$
					3, 3, null, ReportPlugin.getDefault(),
					NLS.bind(Messages.DocumentInput_TextRetrieveError, node.getNodeName()),
					NLS.bind(Messages.getString_en("DocumentInput_TextRetrieveError"), node.getNodeName()), null, null, //$NON-NLS-1$
					dOMException);
			return null;
		} catch (Exception e) {
			ReportingManager.handleFault(new StringBuilder(XmlSupport.class.getName()).append("_92").toString(), //$NON-NLS-1$
					3, 3, null, ReportPlugin.getDefault(),
					Messages.DocumentInput_InternalRetriveError,
					Messages.getString_en("DocumentInput_InternalRetriveError"), null, null, e); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Find a node which matches xpathExpr on the root.
	 * 
	 * @param root
	 * @param xpathExpr
	 * @return
	 */
	public Node evaluateSingleNode(Node root, String xpathExpr) {
		// Unlike findValue, this returns the Node itself, so it also works for elements. The first
		// node of the set is chosen, and an empty set gives null.
		Node theNode = null;
		try {
			NodeList list = (NodeList) xpath.evaluate(xpathExpr, root, XPathConstants.NODESET);
			if (list.getLength() == 0) {
				return null;
			}
			theNode = list.item(0);
		} catch (XPathException xPathException) {
			ReportingManager.handleFault(new StringBuilder(XmlSupport.class.getName()).append("_101").toString(), //$NON-NLS-1$
					3, 3, null, ReportPlugin.getDefault(),
					NLS.bind(Messages.DocumentInput_TransformXPathError, new String[] { xpathExpr,
							root.getNodeName() }), NLS.bind(
							Messages.getString_en("DocumentInput_TransformXPathError"), new String[] { xpathExpr, //$NON-NLS-1$
									root.getNodeName() }), null, null, xPathException);

			return null;
		} catch (Exception e) {
			ReportingManager.handleFault(new StringBuilder(XmlSupport.class.getName()).append("_102").toString(), //$NON-NLS-1$
					3, 3, null, ReportPlugin.getDefault(),
					NLS.bind(Messages.DocumentInput_EvaluateError, xpathExpr),
					NLS.bind(Messages.getString_en("DocumentInput_EvaluateError"), xpathExpr), null, null, e); //$NON-NLS-1$
			return null;
		}
		return theNode;
	}

	/**
	 * Replaces the namespace context used by every later query on this instance; the
	 * prefixResolver field keeps its old value.
	 */
	public void setPrefixResolver(PrefixResolverImpl prefixResolver) {
		xpath.setNamespaceContext(prefixResolver);

	}
}
