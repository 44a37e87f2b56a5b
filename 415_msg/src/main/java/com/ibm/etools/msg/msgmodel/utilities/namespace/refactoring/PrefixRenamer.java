package com.ibm.etools.msg.msgmodel.utilities.namespace.refactoring;

import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;

import java.util.Iterator;
import java.util.Set;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class provided routines for changing prefix in a schema
 */

public class PrefixRenamer {

	public final static String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd."; //$NON-NLS-1$


	/**
	 * Changes the prefix of a namespace for all the elements in the document.
	 * 
	 * @param doc The DOM document which need to be changed
	 * @param prevPrefix The previous prefix
	 * @param newPrefix The new prefix
	 * @param report The report to which the info message should go
	 */
	protected static void changeNSprefix(Document doc, String prevPrefix, String newPrefix, IMSGReport report) {

		// The info message is added before any check, so it is reported even when the schema node
		// or either prefix lookup stops processing below.
		report.addInfo("Report.Namespace.Refactoring.CHANGE_PREFIX", new String[]{prevPrefix,newPrefix}); //$NON-NLS-1$
		
		Element schemaNode = XSDDOMHelper.getSchemaNode(doc);
		// if no schema node, return
		if (schemaNode==null) return;
		
		// get the namespace among prevPrefix
		Attr nsAttr = prevPrefix.equals("") ? //$NON-NLS-1$
						schemaNode.getAttributeNode("xmlns") : //$NON-NLS-1$
						schemaNode.getAttributeNodeNS("http://www.w3.org/2000/xmlns/", prevPrefix); //$NON-NLS-1$
		
		// if prevPrefix does not exist, stop processing
		if (nsAttr == null) return;
		
		// if newPrefix exists, stop processing
		Attr tmpAttr = newPrefix.equals("") ? //$NON-NLS-1$
						schemaNode.getAttributeNode("xmlns") : //$NON-NLS-1$
						schemaNode.getAttributeNodeNS("http://www.w3.org/2000/xmlns/", newPrefix); //$NON-NLS-1$
		// Renaming onto a prefix that is already declared would leave two prefixes for different
		// namespaces colliding, so nothing is changed in that case.
		if (tmpAttr != null) return;
		
		// remve prevPrefix
		schemaNode.removeAttributeNode(nsAttr);
		// assign namespace to newPrefix
		if (newPrefix.equals("")) { //$NON-NLS-1$
			// An empty new prefix means the namespace becomes the default namespace, declared by a
			// plain xmlns attribute.
			schemaNode.setAttribute("xmlns", nsAttr.getValue()); //$NON-NLS-1$
		}
		else {
			// nsAttr is detached at this point but still holds its value, so the URI is read from
			// it after removal.
			schemaNode.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:" + newPrefix, nsAttr.getValue()); //$NON-NLS-1$//$NON-NLS-2$
		}
		
		// change the prefix of qName fragment of all attributes of type xs:qName
		// in all elements of the document
		changeQNamePrefix(schemaNode, prevPrefix, newPrefix, true, report);
		
		// if the namespace is xml schema, need to change all the elements belonging
		// to that namespace (i.e. xsd:* or xs:* elements)
		if (nsAttr.getValue().equals("http://www.w3.org/2001/XMLSchema")) //$NON-NLS-1$
			changeElementPrefix(schemaNode, prevPrefix, newPrefix, report);
	}

	/**
	 * Method changeElementPrefix.
	 * @param elem
	 * @param prev
	 * @param next
	 * @param report The report for status
	 */
	protected static void changeElementPrefix(Element elem, String prev, String next, IMSGReport report) {

		// Each rebuilt element adds one report entry, so a large schema yields one entry per
		// element visited.
		report.addInfo("Report.Namespace.Refactoring.PREFIX_FOR_ELEMENT", new String[]{elem.getNodeName(),prev,next}); //$NON-NLS-1$

		// Only the local name is kept, so the old prefix is dropped and the element is rebuilt
		// with next, or unprefixed when next is empty.
		String elemName = elem.getLocalName();
		// create a new node of the same name
		Element newElem = next.equals("")?  //$NON-NLS-1$
						elem.getOwnerDocument().createElement(elemName) :
						elem.getOwnerDocument().createElementNS(elem.getNamespaceURI(), next + ":" +elemName);  //$NON-NLS-1$
		// copy all the attributes of elem to newElem
		NamedNodeMap attributes = elem.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			// Cloned attributes are placed on the new element, and the originals stay on elem,
			// which is then replaced.
			newElem.setAttributeNodeNS((Attr) attributes.item(i).cloneNode(true));
		}
		// invoke changeElementPrefix for all the children of elem if elem is not
		// an appinfo element
		if (!elemName.equals("appinfo")) { //$NON-NLS-1$
			// Children are rebuilt first, so the deep clones copied below already carry the new
			// prefix; appinfo content is copied unchanged.
			changeElementPrefix(elem.getChildNodes(), prev, next, report);
		}
		// attach all the children of elem to newElem
		NodeList children = elem.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			// getChildNodes is read again after the recursion, because each child was replaced in
			// place and the old list entries are gone.
			newElem.appendChild(children.item(i).cloneNode(true));
		}
		// replace elem with newElem
		elem.getParentNode().replaceChild(newElem, elem);

	}

	/**
	 * Method changeElementPrefix.
	 * @param children
	 * @param prev
	 * @param next
	 * @param report The report for status
	 */
	protected static void changeElementPrefix(NodeList children, String prev, String next, IMSGReport report) {

		// The NodeList is live, and replaceChild swaps one node for another at the same index, so
		// the length stays stable during the loop.
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (!(child instanceof Element))
				continue;
			changeElementPrefix((Element) child, prev, next, report);
		}
	}



	/**
	 * Change the prefix of a qName fragment.
	 * This function changes the prefix of the atttribute of type xs:qName.
	 * The references to xs:qName types are stored in XSDQNameMapper class.
	 * @param elem
	 * @param prev
	 * @param next
	 * @param recursiveMode If true, all children are also changed
	 * @param report The report of messages to update with status
	 */
	protected static void changeQNamePrefix(Element elem, String prev, String next, boolean recursiveMode, IMSGReport report) {
		// extract the tag name
		String tagName = elem.getLocalName();
		// check whether this node has attributes of type xs:qName
		// get the attribute names as string
		if (XSDQNameMapper.getQNames().containsKey(tagName) && !prev.equals(next)) {
			// Keys are local names only, so any element whose local name matches, in any
			// namespace, is checked against the QName attribute set.
			Iterator tagNames = ((Set) XSDQNameMapper.getQNames().get(tagName)).iterator();
			// iterate through all xs:qName types of the element
			while (tagNames.hasNext()) {
				String qNameAttr = (String) tagNames.next();
				// get the attribute type of type xs:qName
				Attr aNode = elem.getAttributeNode(qNameAttr);
				// if node is not null proceed
				if (aNode != null) {
					// change the prefix
					report.addInfo("Report.Namespace.Refactoring.PREFIX_QNAME", new String[]{aNode.getName(),aNode.getValue(),prev,next}); //$NON-NLS-1$
					String content = aNode.getValue();
					// Only the first colon is used, so a value such as "a:b:c" is treated as
					// prefix "a" with local part "b:c".
					int colon = content.indexOf(":"); //$NON-NLS-1$
					// if colon is less than 0, the value has no prefix
					if (colon < 0) {
						// An unprefixed value refers to the default namespace, so it gains next
						// only when that default namespace is the one being renamed; for example
						// "MyType" becomes "xsd:MyType".
						if ((prev.equals("")) && next != "") { //$NON-NLS-1$ //$NON-NLS-2$
							elem.setAttributeNS(
								aNode.getNamespaceURI(),
								aNode.getLocalName(),
								next + ":" + content); //$NON-NLS-1$
						}
						// A value with no colon never matches a nonempty prev, so processing moves
						// on to the next attribute.
						continue;
					}
					// get the prefix to be changed
					String elemPrefix = content.substring(0, colon);
					// if the prefix is the same to be changed then change the prefix to next
					if (prev.equals(elemPrefix)) {
						// if next is empty then remove the prefix
						if (next == "") //$NON-NLS-1$
							elem.setAttribute(aNode.getLocalName(), content.substring(colon + 1));
						else
							elem.setAttributeNS(
								aNode.getNamespaceURI(),
								aNode.getLocalName(),
								next + content.substring(colon));
					}
				}
			}
		}
		// Recursion happens even when the element has no QName attributes, so every descendant is
		// still visited.
		if (recursiveMode)
			changeQNamePrefix(elem.getChildNodes(), prev, next, recursiveMode, report);
	}

	/**
	 * Change the prefix of a qName fragment for all the elements
	 * in the children node list.
	 * This function changes the prefix of the atttribute of type xs:qName.
	 * The references to xs:qName types are stored in XSDQNameMapper class.
	 * @param children
	 * @param prev
	 * @param next
	 * @param recursiveMode
	 * @param report The report of messages to update with status
	 */
	protected static void changeQNamePrefix(NodeList children, String prev, String next, boolean recursiveMode, IMSGReport report) {
		// Nodes that are not elements, such as text and comments, are skipped.
		for (int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			if (!(node instanceof Element))
				continue;
			changeQNamePrefix((Element) node, prev, next, recursiveMode, report);
		}
	}

}
