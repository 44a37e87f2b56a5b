package com.ibm.etools.references.web.javaee.internal.providers.detectors;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.services.providers.ILinkDetectorProvider;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.references.web.CreateLinkParameter;
import com.ibm.etools.references.web.WebReferencesUtil;
import com.ibm.etools.references.web.javaee.taglib.HTMLTaglibDirectiveUtil;
import com.ibm.etools.references.web.javaee.taglib.TaglibDirective;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Parses a JSP file for links that need to be maintained when the JSP file
 * changes.
 */
public class JspLinkDetector implements ILinkDetectorProvider {

	/**
	 * @see ILinkDetectorProvider#detectLinks(ReferenceElementFactory, SharedModel, Set)
	 */
	public List<ILink> detectLinks(ReferenceElementFactory factory, SharedModel sharedModel, Set<IResolvedReference> incomingReferences) {
		List<ILink> links = new ArrayList<ILink>(); 
		
		// Models that are not DOM models yield an empty list.
		if (sharedModel.getSharedModel() instanceof IDOMModel) {
			IDOMModel model = (IDOMModel) sharedModel.getSharedModel();
			IDOMDocument document = model.getDocument();
			IDOMElement domElement = null;
			boolean xmlSyntax = false;
	
			//if this is a JSP file with XML syntax tabLibDirectives, retrieve them and add them to the link list
			xmlSyntax = HTMLTaglibDirectiveUtil.isJSPDocuments(model);
			if (xmlSyntax){
				List<Node> taglibNodes = HTMLTaglibDirectiveUtil.getTaglibDirectiveXML(model);
				Iterator<Node> taglibIterator = taglibNodes.iterator();
	
				while (taglibIterator.hasNext()) {
					Node node = taglibIterator.next();
					TaglibDirective directive = HTMLTaglibDirectiveUtil.getTaglibDirective(node);
					if (directive != null) {
						// The nodes here are uri attributes; their owner element is the directive
						// element the link is attached to.
						ILink taglibLink = createTaglibLink(factory, (IDOMElement)((Attr)node).getOwnerElement(),
													        directive.getPrefix(), (IDOMAttr)node);
						if (taglibLink != null)
							links.add(taglibLink);
					}
				}
			}
	
			DocumentTraversal trav = (DocumentTraversal) document;
			// Only element nodes are visited, so the casts to IDOMElement below rely on that
			// filter.
			NodeIterator iter = trav.createNodeIterator(document, NodeFilter.SHOW_ELEMENT, null, false);
			for (Node node = iter.nextNode(); node != null; node = iter.nextNode()) {
				
				String nodeName = node.getNodeName();
				String linkType = null;
	
				if (nodeName != null) {
					domElement = (IDOMElement) node;
					IDOMAttr att = null;
					CreateLinkParameter param;
					ILink link;
					// This comparison is case-sensitive, while the other tag names are compared
					// ignoring case.
					if (!xmlSyntax && "jsp:directive.taglib".equals(nodeName)) { //$NON-NLS-1$
	
						TaglibDirective directive = HTMLTaglibDirectiveUtil.getTaglibDirective(domElement);
	
						if (directive != null) {
							IDOMAttr uriAttrib = (IDOMAttr) domElement.getAttributeNode("uri"); //$NON-NLS-1$
							ILink taglibLink = createTaglibLink(factory, domElement, directive.getPrefix(), uriAttrib);
							if (taglibLink != null)
								links.add(taglibLink);
						}
					}
					else if ("bean".equalsIgnoreCase(nodeName)) { //$NON-NLS-1$
						att = (IDOMAttr) domElement.getAttributeNode("type"); //$NON-NLS-1$
						if (att != null) {
							param = new CreateLinkParameter(factory, domElement, att, "javaee.javatype", null); //$NON-NLS-1$
							link = WebReferencesUtil.createLink(param);
							// The returned link is added without a null check, unlike the taglib
							// links.
							links.add(link);
						}
					}
					else if ("page".equalsIgnoreCase(nodeName) ||   //$NON-NLS-1$
						"jsp:directive.page".equalsIgnoreCase(nodeName)) { //$NON-NLS-1$
	
						att = (IDOMAttr) domElement.getAttributeNode("extends"); //$NON-NLS-1$
						if (att != null) {
							param = new CreateLinkParameter(factory, domElement, att, "javaee.javatype", null); //$NON-NLS-1$
							link = WebReferencesUtil.createLink(param);
							links.add(link);
						}
						
						att = (IDOMAttr) domElement.getAttributeNode("errorPage"); //$NON-NLS-1$
						if (att != null) {
							param = new CreateLinkParameter(factory, domElement, att, "web.nocontextroot", null); //$NON-NLS-1$
							link = WebReferencesUtil.createLink(param);
							links.add(link);
						}
					}
					else if ("jsp:include".equalsIgnoreCase(nodeName) || //$NON-NLS-1$
							 "jsp:forward".equalsIgnoreCase(nodeName)) { //$NON-NLS-1$
						att = (IDOMAttr)domElement.getAttributeNode("page"); //$NON-NLS-1$
						if (att != null) {
							param = new CreateLinkParameter(factory, domElement, att, "web.nocontextroot", null); //$NON-NLS-1$
							link = WebReferencesUtil.createLink(param);
							links.add(link);
						}
					}
					else if ("jsp:directive.include".equalsIgnoreCase(nodeName) || //$NON-NLS-1$
							 "include".equalsIgnoreCase(nodeName)) { //$NON-NLS-1$
						att = (IDOMAttr)domElement.getAttributeNode("file"); //$NON-NLS-1$
						if (att != null) {
							param = new CreateLinkParameter(factory, domElement, att, "web.nocontextroot", null); //$NON-NLS-1$
							link = WebReferencesUtil.createLink(param);
							links.add(link);
						}
					}
					else if("jsp:plugin".equalsIgnoreCase(nodeName)) { //$NON-NLS-1$
						att = (IDOMAttr) domElement.getAttributeNode("code"); //$NON-NLS-1$
						if (att != null) {
							linkType = "web.classresource.link"; //$NON-NLS-1$
							param = new CreateLinkParameter(factory, domElement, att, "web.classresource.link", null); //$NON-NLS-1$
							link = WebReferencesUtil.createLink(param);
							// The codebase value is stored on the class link so the code attribute
							// can be resolved against it.
							addLinkParameters(factory, node, nodeName, linkType, link);
							links.add(link);
						}
						
						att = (IDOMAttr) domElement.getAttributeNode("archive"); //$NON-NLS-1$
						if (att != null) {
							linkType = "web.separatedresources.link"; //$NON-NLS-1$
							param = new CreateLinkParameter(factory, domElement, att, "web.separatedresources.link", null); //$NON-NLS-1$
							link = WebReferencesUtil.createLink(param);
							// The archive link is passed the class-resource type so that it also
							// receives the codebase parameter.
							addLinkParameters(factory, node, nodeName, "web.classresource.link", link); //$NON-NLS-1$
							links.add(link);
						}
						
						att = (IDOMAttr) domElement.getAttributeNode("codebase"); //$NON-NLS-1$
						if (att != null) {
							// The codebase attribute gets its own link alongside the parameter
							// copied onto the code and archive links.
							param = new CreateLinkParameter(factory, domElement, att, "web.commonlink", null); //$NON-NLS-1$
							link = WebReferencesUtil.createLink(param);
							links.add(link);
						}
					}
				}
			}
		}
 
		return links;
	}

	/**
	 * The taglib prefix is passed as the link's extra parameter.
	 */
	private ILink createTaglibLink(ReferenceElementFactory factory, IDOMElement domElement, String prefix, IDOMAttr uriAttrib) {
		ILink link;
		CreateLinkParameter param;
		param = new CreateLinkParameter(factory, domElement, uriAttrib, "javaee.jsp.taglibdirective", prefix); //$NON-NLS-1$
		link = WebReferencesUtil.createLink(param);
		return link;
	}

	/**
	 * Make any additional parameters required for the link represented by
	 * the provided descriptor
	 * 
	 * @param factory the factory used to create the parameters
	 * @param node The XML node containing the details for which the link parameters are being created
	 * @param nodeName Name of the node
	 * @param linkType the type of the link
	 * @param desc A descriptor for the link for which the parameters are being created 
	 */
	private void addLinkParameters(ReferenceElementFactory factory, Node node, String nodeName, String linkType, ILink desc) {

		// JSP plugin can have a specific code base, record that if defined
		if (linkType == "web.classresource.link" || linkType == "web.separatedresources.link"){ //$NON-NLS-1$ //$NON-NLS-2$
			// The string comparison uses ==, so it only matches when the caller passes the same
			// literal constants, as the callers here do.
			String codebaseValue = WebReferencesUtil.getAttributeValueForTag(node, nodeName, "codebase"); //$NON-NLS-1$
			factory.addParam(desc, "param.codebase", codebaseValue); //$NON-NLS-1$
		}
	}
}
