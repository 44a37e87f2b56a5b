/*
 * Finds template insert links in a page backed by a DOM model. It walks every element in document
 * order and looks up the upper-cased element name in a static table that maps element names to
 * attribute names; the table holds only TPL:INSERT with PAGE. For each attribute on the element
 * whose name matches a listed name, it builds one link through the inherited createLink, tags it
 * with the commentLink and subparse parameters, and collects it. A shared model that is not an
 * IDOMModel yields an empty list.
 */
package com.ibm.etools.webpage.template.internal.linkdetector;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.services.providers.ILinkDetectorProvider;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.references.web.AbstractWebProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class TemplatesLinkDetectorProvider extends AbstractWebProvider implements ILinkDetectorProvider {

	/**
	 * Keys must be upper case because the lookup upper-cases the node name; the attribute names in
	 * each array are matched case-insensitively.
	 */
	private static HashMap<String, String[]> nameAttributeMap = new HashMap<String, String[]>();
	
	static {
		nameAttributeMap.put("TPL:INSERT", new String[]{"PAGE"});
	}
	
	
	
	@Override
	public List<ILink> detectLinks(ReferenceElementFactory factory,
			SharedModel sharedModel, Set<IResolvedReference> incomingReferences) {
		List<ILink> links = new ArrayList<ILink>();
		// Any other kind of shared model returns the empty list instead of failing on the cast
		// below.
		if(!(sharedModel.getSharedModel() instanceof IDOMModel)){
			return links;
		}
		IDOMModel model = (IDOMModel)sharedModel.getSharedModel();
		IStructuredDocument structuredDocument = model.getStructuredDocument();
		IDOMDocument document = model.getDocument();

		// Because of SHOW_ELEMENT with no filter, only element nodes are visited, in document
		// order; false means entity references are not expanded.
		NodeIterator iter = ((DocumentTraversal) document).createNodeIterator(document, NodeFilter.SHOW_ELEMENT, null, false);

		
		Node n = iter.nextNode();
		while (n != null) {
			String nName = n.getNodeName();
			if (nName == null) {
				n = iter.nextNode();
				continue;
			}
			// Upper-casing lets "tpl:insert" or "Tpl:Insert" match the key "TPL:INSERT"; names not
			// in the table give null and are skipped.
			String[] attributes = nameAttributeMap.get(nName.toUpperCase());
			if (attributes == null) {
				n = iter.nextNode();
				continue;
			}
			IDOMElement domElement = (IDOMElement) n;

			// An entry with an empty attribute array produces no links for that element.
			if (attributes.length == 0) {
				n = iter.nextNode();
				continue;
			}

			NamedNodeMap attributeNodes = n.getAttributes();
			for (int i = 0, l = attributeNodes.getLength(); i < l; i++) {
				Node item = attributeNodes.item(i);
				String attName = item.getNodeName();
				for (String attribute : attributes) {
					// For example, an attribute written "page" matches the listed "PAGE".
					if (attName.compareToIgnoreCase(attribute) != 0) {
						continue;
					}
					// nName is passed in its original case, not the upper-cased form used for the
					// lookup.
					String linkType = getLinkType(nName, attName);
					IDOMAttr attr = (IDOMAttr) item;
					ILink webLink = createLink(factory, structuredDocument, domElement, attr, linkType, nName);
					
					factory.addParam(webLink, "commentLink", "true");
					factory.addParam(webLink, "subparse", "true");
					
					links.add(webLink);
					// Stops comparing this attribute against further listed names, so each
					// attribute node yields at most one link; the outer loop still checks the
					// element's other attributes.
					break;
				}				
			}
			n = iter.nextNode();
		}
		return links;
	}
	
	/**
	 * Ignores both arguments and returns the same type for every match.
	 */
	private String getLinkType(String nodeName, String attName) {
		return "webedit.tpl.insert";
	}

}
