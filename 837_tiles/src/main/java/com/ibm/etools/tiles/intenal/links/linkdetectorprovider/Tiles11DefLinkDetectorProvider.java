/*
 * Finds file links in a Tiles 1.x configuration held in a shared editing model and returns them to
 * the references framework. detectLinks works only on a DOM model whose doctype system id equals
 * the Tiles config DTD URL; in every other case it returns an empty list. It then visits each
 * element in document order. For a definition element, it links the first of its path, page or
 * template attributes. For a put element, it links its value or content attribute, unless the put
 * is marked as a string or as direct.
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
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.TreeWalker;

/**
 * Detects a Tiles definition link
 *
 */
@SuppressWarnings("restriction")
public class Tiles11DefLinkDetectorProvider implements ILinkDetectorProvider, ITilesConstants{

	/**
	 * Element and attribute names used by detectLinks; node names are compared to the element
	 * names ignoring case, so DEFINITION or Put also match.
	 */
	private static final String NODE_DEFINITION = "definition"; //$NON-NLS-1$
	private static final String NODE_PUT = "put"; //$NON-NLS-1$
	
	private static final String ATTRIBUTE_NAME = "name"; //$NON-NLS-1$
	private static final String ATTRIBUTE_PATH = "path"; //$NON-NLS-1$
	private static final String ATTRIBUTE_TEMPLATE = "template"; //$NON-NLS-1$
	private static final String ATTRIBUTE_PAGE = "page"; //$NON-NLS-1$
	private static final String ATTRIBUTE_CONTENT = "content"; //$NON-NLS-1$
	private static final String ATTRIBUTE_TYPE = "type"; //$NON-NLS-1$
	private static final String ATTRIBUTE_DIRECT = "direct"; //$NON-NLS-1$
	private static final String ATTRIBUTE_VALUE = "value"; //$NON-NLS-1$

	/**
	 * Builds a fresh list on each call; callers get an empty list, not null, when the model is not
	 * a Tiles 1.x DOM document.
	 */
	public List<ILink> detectLinks(ReferenceElementFactory factory, SharedModel sharedModel, Set<IResolvedReference> incomingReferences) {
		List<ILink> links = new ArrayList<ILink>();
		if (sharedModel.getSharedModel() instanceof IDOMModel) {
			IDOMModel model = (IDOMModel) sharedModel.getSharedModel();
			IDOMDocument document = model.getDocument();
			
			// Without a doctype the file cannot be recognised as a Tiles config, so no links are
			// reported.
			if(document.getDoctype() == null)
				return links;
			String docTypeBaseURI = document.getDoctype().getSystemId();
			if(!"http://jakarta.apache.org/struts/dtds/tiles-config.dtd".equals(docTypeBaseURI))
				return links;
		
			// SHOW_ELEMENT with no filter makes nextNode visit elements only, in document order,
			// starting below the document node.
			TreeWalker iter = ((DocumentTraversal) document).createTreeWalker(
					document, NodeFilter.SHOW_ELEMENT, null, false);
			
			for (Node n = iter.nextNode(); n != null; n = iter.nextNode()) {
				String nodeName = n.getNodeName();
				if (nodeName.equalsIgnoreCase(NODE_DEFINITION)) {
					Node nameAttribute = n.getAttributes().getNamedItem(ATTRIBUTE_NAME);
					String name = nameAttribute.getNodeValue();
					if (name != null) {
						name = name.trim();
					}
					ILink linkToAdd = null;
					Node definitionPath = n.getAttributes().getNamedItem(ATTRIBUTE_PATH);
					Node definitionPage = n.getAttributes().getNamedItem(ATTRIBUTE_PAGE);
					Node definitionTemplate = n.getAttributes().getNamedItem(ATTRIBUTE_TEMPLATE);
					Node nodeToAdd = null;
					// Attributes are tried in a fixed order: path before page before template. For
					// example, a definition with both page and template gets only a page link.
					if(definitionPath != null){
						nodeToAdd = definitionPath;
					}else if(definitionPage != null){
						nodeToAdd = definitionPage;
					}else if(definitionTemplate != null){
						nodeToAdd = definitionTemplate;
					}
					if(nodeToAdd != null){
						// The link is made from the element and the chosen attribute node, and
						// carries the trimmed definition name.
						CreateLinkParameter linkParameter = new CreateLinkParameter(factory, (IDOMElement)n,
								(IDOMNode)nodeToAdd, "web.nocontextroot", name);
						linkToAdd = AbstractWebProvider.createLink(linkParameter );
					}
					if(linkToAdd != null)
						links.add(linkToAdd);
				}else if(nodeName.equalsIgnoreCase(NODE_PUT)){
					Node nameAttribute = n.getAttributes().getNamedItem(ATTRIBUTE_NAME);
					String name = nameAttribute.getNodeValue();
					if (name != null) {
						name = name.trim();
					}
					ILink linkToAdd = null;
					Node putValue = n.getAttributes().getNamedItem(ATTRIBUTE_VALUE);
					Node putContent = n.getAttributes().getNamedItem(ATTRIBUTE_CONTENT);
					Node putType = n.getAttributes().getNamedItem(ATTRIBUTE_TYPE);
					Node putDirect = n.getAttributes().getNamedItem(ATTRIBUTE_DIRECT);
					Node nodeToAdd = null;
					// value takes precedence over content when both are present.
					if(putValue != null){
						nodeToAdd = putValue;
					}else if(putContent != null){
						nodeToAdd = putContent;
					}
					// typeString is set for any case of "string", e.g. type="String".
					boolean typeString = false;
					if(putType != null){
						String typeContent = putType.getNodeValue();
						if(typeContent.equalsIgnoreCase("string")){
							typeString = true;
						}
					}
					boolean directVal = false;
					if(putDirect != null){
						// parseBoolean is true only for "true" in any case, so direct="yes" leaves
						// directVal false.
						directVal = Boolean.parseBoolean( putDirect.getNodeValue() );
					}
					
					// A put yields a link only when it has a value or content and is neither
					// string-typed nor direct="true".
					if(nodeToAdd != null && !typeString && !directVal){
						linkToAdd = AbstractWebProvider.createLink(factory, (IDOMElement)n, (IDOMAttr)nodeToAdd, 
								"web.nocontextroot", name);
					}
					
					if(linkToAdd != null)
						links.add(linkToAdd);
					
				}
			}
			
		}else{
			// Models that are not DOM models produce no links.
			return links;
		}
		return links;
	}

}
