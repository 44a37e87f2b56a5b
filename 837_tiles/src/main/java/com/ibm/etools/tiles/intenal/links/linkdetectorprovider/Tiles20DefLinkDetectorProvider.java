/*
 * Finds template links in Tiles 2.0 definition XML files. detectLinks accepts only DOM models
 * whose DOCTYPE system id is the Tiles 2.0 config DTD, then walks all elements with a TreeWalker.
 * For each definition element that has both a name and a template attribute, it builds one
 * web.nocontextroot link on the template attribute through a CreateLinkParameter. Unlike the
 * tag-based providers, it sets no subparse parameter.
 */
package com.ibm.etools.tiles.intenal.links.linkdetectorprovider;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.services.providers.ILinkDetectorProvider;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.CreateLinkParameter;
import com.ibm.etools.tiles.util.ITilesConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.TreeWalker;

/**
 * Holds no state apart from its string constants.
 */
public class Tiles20DefLinkDetectorProvider implements ILinkDetectorProvider, ITilesConstants {
	/**
	 * <!ATTLIST definition id CDATA #IMPLIED name CDATA #REQUIRED page CDATA
	 * #IMPLIED template CDATA #IMPLIED controllerClass CDATA #IMPLIED
	 * controllerUrl CDATA #IMPLIED extends CDATA #IMPLIED role CDATA #IMPLIED>
	 */
	private static final String NODE_DEFINITION = "definition"; //$NON-NLS-1$	
	/**
	 * detectLinks matches the element name against these constants with equalsIgnoreCase, and
	 * looks attributes up with getNamedItem.
	 */
	private static final String ATTRIBUTE_NAME = "name"; //$NON-NLS-1$	
	private static final String ATTRIBUTE_TEMPLATE = "template"; //$NON-NLS-1$	

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.references.services.providers.ILinkDetectorProvider#detectLinks(com.ibm.etools.references.management.ReferenceElementFactory, com.ibm.etools.references.services.providers.SharedModel, java.util.Set)
	 */
	public List<ILink> detectLinks(ReferenceElementFactory factory, SharedModel sharedModel, Set<IResolvedReference> incomingReferences) {
		// The same empty, modifiable list is returned for non-DOM models and for documents that
		// are not Tiles 2.0 files.
		List<ILink> links = new ArrayList<ILink>();
		if (sharedModel.getSharedModel() instanceof IDOMModel) {
			IDOMModel model = (IDOMModel) sharedModel.getSharedModel();
			IDOMDocument document = model.getDocument();
			// documents without a DOCTYPE are not Tiles 2.0 definition files
			String docTypeBaseURI = document.getDoctype() != null ? document.getDoctype().getSystemId() : null;
			// The system id must match exactly. A null id, or a file declaring a different DTD
			// version, returns no links.
			if (!"http://tiles.apache.org/dtds/tiles-config_2_0.dtd".equals(docTypeBaseURI)) { //$NON-NLS-1$
				return links;
			}
			// The TreeWalker with SHOW_ELEMENT visits every element below the document in document
			// order.
			TreeWalker iter = ((DocumentTraversal) document).createTreeWalker(document, NodeFilter.SHOW_ELEMENT, null, false);
			Node n = iter.nextNode();
			while (n != null) {
				String nodeName = n.getNodeName();
				// equalsIgnoreCase also matches Definition or DEFINITION.
				if (nodeName.equalsIgnoreCase(NODE_DEFINITION)) {
					Node templateName = n.getAttributes().getNamedItem(ATTRIBUTE_NAME);
					// A definition without a name attribute is skipped. The walker is advanced
					// before continue so the loop cannot stall on the same node.
					if (templateName == null) {
						n = iter.nextNode();
						continue;
					}
					String name = templateName.getNodeName();
					if (name != null)
						name = name.trim();
					ILink linkToAdd = null;
					Node definitionTemplate = n.getAttributes().getNamedItem(ATTRIBUTE_TEMPLATE);
					Node nodeToAdd = null;
					if (definitionTemplate != null) {
						nodeToAdd = definitionTemplate;
					}
					if (nodeToAdd != null) {
						// The template attribute is linked with no extension check, unlike in the
						// tag-based providers. The element and attribute are cast to their IDOM
						// types.
						CreateLinkParameter linkParameter = new CreateLinkParameter(factory, (IDOMElement) n, (IDOMAttr) nodeToAdd, "web.nocontextroot", name);
						linkToAdd = AbstractWebProvider.createLink(linkParameter);
					}
					if (linkToAdd != null) {
						links.add(linkToAdd);
					}
				}
				// The advance happens once per element, so the loop ends when nextNode returns
				// null.
				n = iter.nextNode();

			}
		}
		return links;
	}


}
