/*
 * Finds links in DOM-backed models in two passes. A custom pass walks every element, looks up its
 * name in a fixed table of element names and attribute names, and turns each matching attribute
 * into a common web link. The inherited web detector then adds its own links after these.
 */
package com.ibm.etools.webedit.internal.nodemodelprovider;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.internal.providers.detectors.WebLinkDetector;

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
import org.w3c.dom.traversal.NodeIterator;

public class VirtualLinksDetector extends WebLinkDetector {

	/**
	 * Maps an element name, matched case-sensitively, to the attribute names that count as links
	 * on that element. It is filled once in the static block.
	 */
	private static HashMap<String, String[]> nameAttributeMap;

	static {
		nameAttributeMap = new HashMap<String, String[]>();
		// With this single entry, only elements named exactly "dummyJsfTag" are scanned, and only
		// their src attribute.
		nameAttributeMap.put("dummyJsfTag", new String[] { "src" });
	}

	@Override
	public List<ILink> detectLinks(ReferenceElementFactory factory, SharedModel sharedModel,
			Set<IResolvedReference> incomingReferences) {

		List<ILink> links = new ArrayList<ILink>();

		// The custom pass builds the list that is returned, so its links come first and the
		// inherited detector's links are appended after them.
		links = this.detectCustomLinks(factory, sharedModel, incomingReferences);
		links.addAll(super.detectLinks(factory, sharedModel, incomingReferences));

		return links;
	}

	public List<ILink> detectCustomLinks(ReferenceElementFactory factory, SharedModel sharedModel,
			Set<IResolvedReference> incomingReferences) {

		List<ILink> links = new ArrayList<ILink>();

		// Any other model type yields an empty list, which leaves only the inherited detector's
		// links.
		if (sharedModel.getSharedModel() instanceof IDOMModel) {
			IDOMModel model = (IDOMModel) sharedModel.getSharedModel();
			IStructuredDocument structuredDocument = model.getStructuredDocument();
			IDOMDocument document = model.getDocument();

			String nodeName;
			// Visits element nodes only, starting from the document root, with no filter and
			// without expanding entity references.
			NodeIterator iter = ((DocumentTraversal) document).createNodeIterator(document, Node.ELEMENT_NODE, null, false);
			Node node = iter.nextNode();
			for ( ; node != null; node = iter.nextNode()) {
				nodeName = node.getNodeName();
				if (nodeName != null){
					// Names that are not in the table give null and are skipped.
					String[] attributes = nameAttributeMap.get(nodeName);
					if (attributes != null) {
						IDOMElement element = (IDOMElement) node;
						if (attributes.length != 0) {
							NamedNodeMap attrs = node.getAttributes();
							int length = attrs.getLength();
							for (int i = 0; i < length; i++) {
								Node attrNode = attrs.item(i);
								String attrName = attrNode.getNodeName();
								int attrCount = attributes.length;
								for (int j = 0; j < attrCount; j++) {
									String currentAttr = attributes[j];
									// Attribute names match ignoring case, so "SRC" matches "src".
									// The break keeps each attribute to at most one link.
									if (attrName.compareToIgnoreCase(currentAttr) == 0) {
										IDOMAttr attr = (IDOMAttr) attrNode;
										ILink webLink = AbstractWebProvider.createLink(factory, structuredDocument, element, attr, "web.commonlink", nodeName); //$NON-NLS-1$
										links.add(webLink);
										break;
									}
								}
							}
						}
					}
				}
			}
			return links;

		}
		return links;
	}

}
