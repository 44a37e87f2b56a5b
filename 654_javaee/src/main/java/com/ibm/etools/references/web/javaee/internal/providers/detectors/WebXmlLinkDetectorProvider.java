/*
 * Scans a web deployment descriptor and returns one marker link for the file itself, then one link
 * for each recognised element met in a document-order walk of all elements. Servlet entries link
 * to their class or JSP file, and servlet-mappings yield one link for each url-pattern.
 * Init-params link their value under the param name, and a set of path and class-name elements
 * each link their own text. Every element link is built through WebReferencesUtil.createLink from
 * a CreateLinkParameter naming the owning element, the element holding the value, a link type and
 * an optional name.
 */
package com.ibm.etools.references.web.javaee.internal.providers.detectors;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.services.providers.ILinkDetectorProvider;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.references.web.CreateLinkParameter;
import com.ibm.etools.references.web.WebReferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.TreeWalker;

/**
 * Parses a web.xml file for links that need to be maintained when
 * the web.xml file is changed.
 */
public class WebXmlLinkDetectorProvider  implements ILinkDetectorProvider {

	/**
	 * @see ILinkDetectorProvider#detectLinks(ReferenceElementFactory, SharedModel, Set)
	 */
	public List<ILink> detectLinks(ReferenceElementFactory factory, SharedModel sharedModel, Set<IResolvedReference> incomingReferences) {
		List<ILink> links = new ArrayList<ILink>(); 
		// The marker link has no name or text range and is added even when the model is not a DOM
		// model, so the returned list is never empty.
		ILink webxml = factory.createLink("javaee.webxml.nodeid", null, null, TextRange.EMPTY, null, TextRange.EMPTY, true); //$NON-NLS-1$
		links.add(webxml);

		if (sharedModel.getSharedModel() instanceof IDOMModel) {
			IDOMModel model = (IDOMModel) sharedModel.getSharedModel();
			
			IDOMDocument document = model.getDocument();
			// SHOW_ELEMENT limits the walk to elements, and nextNode visits them in document
			// order, including nested ones.
			TreeWalker iter = ((DocumentTraversal)document).createTreeWalker(document, NodeFilter.SHOW_ELEMENT, null, false);
			CreateLinkParameter param;
			ILink desc;
			ILink linkToAdd;
			for (Node node = iter.nextNode(); node != null; node = iter.nextNode()) {
				String nodeName = node.getNodeName();
				
				if (nodeName.equalsIgnoreCase("servlet")) { //$NON-NLS-1$
					NodeList childNodes = node.getChildNodes();
					Node servletName = WebReferencesUtil.getNode(childNodes, "servlet-name"); //$NON-NLS-1$
					// The servlet name, trimmed of surrounding whitespace, becomes the link name
					// of whichever servlet link is built below.
					String name = WebReferencesUtil.getTextContent((IDOMElement)servletName);
					if (name != null)
						name = name.trim();
					linkToAdd = null;
					
					// Create the class/jsp links if the class or jsp files are specified
					Node servletClass = WebReferencesUtil.getNode(childNodes, "servlet-class"); //$NON-NLS-1$
					// servlet-class is tried first; the servlettype param tells consumers whether
					// the target is a class or a JSP.
					if (servletClass != null) {
						param = new CreateLinkParameter(factory, (IDOMElement)node, (IDOMElement)servletClass, "javaee.webxml.servlet", name); //$NON-NLS-1$
						linkToAdd = WebReferencesUtil.createLink(param);
						factory.addParam(linkToAdd, "javaee.param.servlettype", "class"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					
					if (linkToAdd == null) { // Just in case we have both - just take the first...
						Node jspFile = WebReferencesUtil.getNode(childNodes, "jsp-file"); //$NON-NLS-1$
						param = new CreateLinkParameter(factory, (IDOMElement)node, (IDOMElement)jspFile, "javaee.webxml.servlet", name); //$NON-NLS-1$
						linkToAdd = WebReferencesUtil.createLink(param);
						factory.addParam(linkToAdd, "javaee.param.servlettype", "jsp"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					
					// Default to the servlet link if nothing's specified
					if (linkToAdd == null) {
						// No value element is passed here, so the link carries only the servlet
						// name.
						param = new CreateLinkParameter(factory, (IDOMElement)node, null, "javaee.webxml.servlet", name); //$NON-NLS-1$
						linkToAdd = WebReferencesUtil.createLink(param);
					}
					links.add(linkToAdd);
				}
				// The link is named by the param-name text with quotes trimmed, and its value is
				// the param-value element.
				if (nodeName.equalsIgnoreCase("init-param")) { //$NON-NLS-1$
					NodeList childNodes = node.getChildNodes();
					Node paramName = WebReferencesUtil.getNode(childNodes, "param-name"); //$NON-NLS-1$
					String name = WebReferencesUtil.trimQuotes(WebReferencesUtil.getTextContent((IDOMElement)paramName));
					Node paramValue = WebReferencesUtil.getNode(childNodes, "param-value"); //$NON-NLS-1$
					param = new CreateLinkParameter(factory, (IDOMElement)node, (IDOMElement)paramValue, "javaee.webxml.initparam", name); //$NON-NLS-1$
					desc = WebReferencesUtil.createLink(param);
					links.add(desc);
				}
				else if (nodeName.equalsIgnoreCase("servlet-mapping")) { //$NON-NLS-1$
					NodeList childNodes = node.getChildNodes();
					Node servletName = WebReferencesUtil.getNode(childNodes, "servlet-name"); //$NON-NLS-1$
					// Each url-pattern gives its own link, all pointing at the same servlet-name
					// element and named by the pattern text; a mapping with no url-pattern adds
					// none.
					List<IDOMElement> urlPatterns = WebReferencesUtil.getNodes(childNodes, "url-pattern"); //$NON-NLS-1$
					for (IDOMElement urlPattern : urlPatterns) {
						param = new CreateLinkParameter(factory, (IDOMElement)node, (IDOMElement) servletName, "javaee.webxml.smapping", WebReferencesUtil.trimQuotes(WebReferencesUtil.getTextContent(urlPattern))); //$NON-NLS-1$
						desc = WebReferencesUtil.createLink(param);
						links.add(desc);
					}
				}
				else if (nodeName.equalsIgnoreCase("small-icon") || //$NON-NLS-1$
						 nodeName.equalsIgnoreCase("large-icon") || //$NON-NLS-1$
						 nodeName.equalsIgnoreCase("form-error-page") || //$NON-NLS-1$
						 nodeName.equalsIgnoreCase("form-login-page") || //$NON-NLS-1$
						 nodeName.equalsIgnoreCase("location")) { //$NON-NLS-1$
					// Here the element is both owner and value, so the link covers the element's
					// own text.
					param = new CreateLinkParameter(factory, (IDOMElement)node, (IDOMElement)node, "web.webapprelative.link", null); //$NON-NLS-1$
					desc = WebReferencesUtil.createLink(param);
					links.add(desc);
				}
				else if (nodeName.equalsIgnoreCase("taglib-location")) { //$NON-NLS-1$
					// Same shape as the branch above, but with a distinct link type for taglib
					// locations.
					param = new CreateLinkParameter(factory, (IDOMElement)node, (IDOMElement)node, "javaee.web.fullwebappwebxmlrelative.link", null); //$NON-NLS-1$
					desc = WebReferencesUtil.createLink(param);
					links.add(desc);
				}
				else if (nodeName.equalsIgnoreCase("exception-type") || //$NON-NLS-1$
						 nodeName.equalsIgnoreCase("listener-class") || //$NON-NLS-1$
						 nodeName.equalsIgnoreCase("filter-class") || //$NON-NLS-1$
						 nodeName.equalsIgnoreCase("home") || //$NON-NLS-1$
						 nodeName.equalsIgnoreCase("remote") || //$NON-NLS-1$
						 nodeName.equalsIgnoreCase("resource-env-ref-type") || //$NON-NLS-1$
						 nodeName.equalsIgnoreCase("res-type")) { //$NON-NLS-1$
					// Class-name elements reuse the servlet link type with the class servlettype
					// param and no name, so they link to a Java type just as servlet-class does.
					param = new CreateLinkParameter(factory, (IDOMElement)node, (IDOMElement)node, "javaee.webxml.servlet", null); //$NON-NLS-1$
					desc = WebReferencesUtil.createLink(param);
					factory.addParam(desc, "javaee.param.servlettype", "class"); //$NON-NLS-1$ //$NON-NLS-2$
					links.add(desc);
				}
			}
		}

		// Links come back in document order after the marker link.
		return links;
	}
}
