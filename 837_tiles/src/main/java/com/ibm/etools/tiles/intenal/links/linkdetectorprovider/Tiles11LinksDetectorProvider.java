/*
 * Scans a JSP-style DOM model for Struts Tiles 1.1 tags and turns the page-like attributes they
 * carry into reference links. detectLinks first reads the page's taglib directives to learn which
 * prefix is bound to one of three Tiles 1.1 taglib URIs. It then walks every element with a DOM
 * NodeIterator and dispatches on the exact tag name: prefix plus add, put, insert, definition or
 * initComponentDefinitions. Each chosen attribute becomes a link through
 * AbstractWebProvider.createLink, and each link added is then passed to addSubParseParam. Models
 * that are not DOM models, and pages with no matching taglib directive, yield an empty list.
 */
package com.ibm.etools.tiles.intenal.links.linkdetectorprovider;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.services.providers.ILinkDetectorProvider;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.javaee.taglib.HTMLTaglibDirectiveUtil;
import com.ibm.etools.references.web.javaee.taglib.TaglibDirective;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Detects links from Tiles 1.1 tags.
 * 
 */
public class Tiles11LinksDetectorProvider extends AbstractWebProvider implements ILinkDetectorProvider{

	/**
	 * incomingReferences is not read. The result is the unmodifiable Collections.emptyList when
	 * there is no DOM model or no Tiles prefix; otherwise it is a new ArrayList filled in document
	 * order.
	 */
	public List<ILink> detectLinks(ReferenceElementFactory factory, SharedModel sharedModel, Set<IResolvedReference> incomingReferences) {
		if (!(sharedModel.getSharedModel() instanceof IDOMModel)) {
			return Collections.emptyList();
		}
		// Stays null until a matching directive is found. It holds the prefix with a trailing
		// colon, so prefix tiles gives "tiles:", and element names are compared against that text.
		String tilesPrefix = null;
		List<ILink> links = new ArrayList<ILink>();
		if (sharedModel.getSharedModel() instanceof IDOMModel) {
			IDOMModel model = (IDOMModel) sharedModel.getSharedModel();
			List<TaglibDirective> taglibDirectivesEx = HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(model);
			// The loop does not stop at the first match. If several directives match, the last
			// one's prefix is kept and elements using any earlier prefix produce no links.
			for (TaglibDirective taglibDirective : taglibDirectivesEx) {
				if ("/WEB-INF/struts-tiles.tld".equals(taglibDirective.getURI()) //$NON-NLS-1$
						|| "http://jakarta.apache.org/struts/tags-tiles-1.1".equals(taglibDirective.getURI()) //$NON-NLS-1$
						|| "http://jakarta.apache.org/struts/tags-tiles".equals(taglibDirective.getURI())) { //$NON-NLS-1$
					tilesPrefix = new StringBuilder(String.valueOf(taglibDirective.getPrefix())).append(':').toString();
				}
			}
		}
		if (tilesPrefix == null) {
			return Collections.emptyList();
		}
		IDOMModel model = (IDOMModel) sharedModel.getSharedModel();
		IDOMDocument document = model.getDocument();

		// SHOW_ELEMENT limits the walk to element nodes, in document order, so nested Tiles tags
		// are reached as well. The null filter and false expansion flag are the plain DOM
		// traversal arguments.
		NodeIterator iter = ((DocumentTraversal) document).createNodeIterator(document, NodeFilter.SHOW_ELEMENT, null, false);
		Node n = iter.nextNode();
		while (n != null) {
			String nodeName = n.getNodeName();
			// This startsWith test is only a prefilter, because the exact tag name is matched
			// below. For example, tiles:getAsString passes this test but falls through every
			// branch without producing a link.
			if (nodeName != null && nodeName.startsWith(tilesPrefix)) {
				if (nodeName != null) {

					// The cast assumes that element nodes of an IDOMModel document are IDOMElement
					// instances.
					IDOMElement domElement = (IDOMElement) n;

					// For add, value is preferred and content is used only when value is missing.
					// A link is made only for a name ending in .jsp, .jspf or .jsf.
					if (new StringBuilder(String.valueOf(tilesPrefix)).append("add").toString().equals(nodeName)) { //$NON-NLS-1$
						IDOMAttr value = (IDOMAttr) domElement.getAttributeNode("value"); //$NON-NLS-1$
						if (value == null) {
							value = (IDOMAttr) domElement.getAttributeNode("content"); //$NON-NLS-1$
						}
						if (value != null) {
							// Starts true and is cleared when direct parses as true, or when type
							// is present and is anything other than exactly page or template. For
							// example, type="string" or direct="true" suppresses the link, while
							// an absent type keeps it.
							boolean validDirectAndType = true;
							//Value of direct attribute
							IDOMAttr direct = (IDOMAttr) domElement.getAttributeNode("direct"); //$NON-NLS-1$
							if (direct != null && Boolean.parseBoolean(direct.getValue())) {
								validDirectAndType = false;
							}
							//Value of type attribute
							IDOMAttr type = (IDOMAttr) domElement.getAttributeNode("type"); //$NON-NLS-1$
							if (type != null && !type.getValue().equals("page") && !type.getValue().equals("template")) {
								validDirectAndType = false;
							}
	
							String valueName = value.getValue();
							if (validDirectAndType && (valueName.endsWith(".jsp") || valueName.endsWith(".jspf") || valueName.endsWith(".jsf"))) {
								// Page targets of add, put and insert use the web.nocontextroot
								// link type, while definition and initComponentDefinitions use
								// web.commonlink. The tag name is passed as the last argument.
								ILink tilesLink = AbstractWebProvider.createLink(factory, domElement, value, "web.nocontextroot", nodeName); //$NON-NLS-1$
								links.add(tilesLink);
								
								addSubParseParam(tilesLink, factory);
							}
						}
					} else if (new StringBuilder(String.valueOf(tilesPrefix)).append("put").toString().equals(nodeName)) { //$NON-NLS-1$
						// For put, value overrides content when both are present, because it is
						// assigned after content.
						IDOMAttr content = (IDOMAttr) domElement.getAttributeNode("content"); //$NON-NLS-1$
						IDOMAttr value = (IDOMAttr) domElement.getAttributeNode("value"); //$NON-NLS-1$
						IDOMAttr direct = (IDOMAttr) domElement.getAttributeNode("direct"); //$NON-NLS-1$
						IDOMAttr type = (IDOMAttr) domElement.getAttributeNode("type"); //$NON-NLS-1$
						//Using for getting a boolean value of direct
						boolean directVal = false;
						// Boolean.parseBoolean accepts only a case-insensitive "true", so
						// direct="yes" leaves directVal false.
						if (direct != null) {
							directVal = Boolean.parseBoolean(direct.getValue());
						}
						//Using for getting a value of type
						boolean typeString = false;
						if (type != null) {
							String typeContent = type.getValue();
							// Unlike the add branch, put rejects only type string, compared
							// case-insensitively. Any other type, such as page or definition,
							// still allows a link.
							if (typeContent.equalsIgnoreCase("string")) {
								typeString = true;
							}
						}
						IDOMAttr attrToAdd = null;
						if (content != null) {
							attrToAdd = content;
						}
						if (value != null) {
							attrToAdd = value;
						}
						if (attrToAdd != null) {

							String valueName = attrToAdd.getValue();
							if (valueName.endsWith(".jsp") || valueName.endsWith(".jspf") || valueName.endsWith(".jsf")) {

								if (!directVal && !typeString) {

									ILink tilesLink = AbstractWebProvider.createLink(factory, domElement, attrToAdd, "web.nocontextroot", nodeName); //$NON-NLS-1$
									// A null result from createLink is skipped, so no null entry
									// reaches the list or addSubParseParam.
									if (tilesLink != null) {
										links.add(tilesLink);
										
										addSubParseParam(tilesLink, factory);
									}
								}
							}
						}
					} else if (new StringBuilder(String.valueOf(tilesPrefix)).append("insert").toString().equals(nodeName)) { //$NON-NLS-1$

						// Each of these four attributes is checked on its own, so one insert
						// element can yield up to four links. Page and template are filtered by
						// extension, while component and controllerUrl are linked whatever their
						// value.
						IDOMAttr page = (IDOMAttr) domElement.getAttributeNode("page"); //$NON-NLS-1$
						IDOMAttr component = (IDOMAttr) domElement.getAttributeNode("component"); //$NON-NLS-1$
						IDOMAttr controllerURL = (IDOMAttr) domElement.getAttributeNode("controllerUrl"); //$NON-NLS-1$
						IDOMAttr template = (IDOMAttr) domElement.getAttributeNode("template"); //$NON-NLS-1$

						if (page != null) {
							String valueName = page.getValue();
							if (valueName.endsWith(".jsp") || valueName.endsWith(".jspf") || valueName.endsWith(".jsf")) {
								ILink tilesLink = AbstractWebProvider.createLink(factory, domElement, page, "web.nocontextroot", nodeName); //$NON-NLS-1$
								links.add(tilesLink);
								
								addSubParseParam(tilesLink, factory);
							}
						}

						if (component != null) {
							ILink tilesLink = AbstractWebProvider.createLink(factory, domElement, component, "web.nocontextroot", nodeName); //$NON-NLS-1$
							links.add(tilesLink);
							
							addSubParseParam(tilesLink, factory);
						}

						if (controllerURL != null) {
							// controllerUrl is the only insert attribute linked as web.commonlink.
							ILink tilesLink = AbstractWebProvider.createLink(factory, domElement, controllerURL, "web.commonlink", nodeName); //$NON-NLS-1$
							links.add(tilesLink);
							
							addSubParseParam(tilesLink, factory);
						}

						if (template != null) {
							String valueName = template.getValue();
							if (valueName.endsWith(".jsp") || valueName.endsWith(".jspf") || valueName.endsWith(".jsf")) {
								ILink tilesLink = AbstractWebProvider.createLink(factory, domElement, template, "web.nocontextroot", nodeName); //$NON-NLS-1$
								links.add(tilesLink);
								
								addSubParseParam(tilesLink, factory);
							}
						}

					} else if (new StringBuilder(String.valueOf(tilesPrefix)).append("definition").toString().equals(nodeName)) { //$NON-NLS-1$

						// For definition, page and template are linked as web.commonlink when they
						// end in .jsp, .jspf or .jsf.
						IDOMAttr page = (IDOMAttr) domElement.getAttributeNode("page"); //$NON-NLS-1$
						IDOMAttr template = (IDOMAttr) domElement.getAttributeNode("template"); //$NON-NLS-1$

						if (page != null) {
							String valueName = page.getValue();
							if (valueName.endsWith(".jsp") || valueName.endsWith(".jspf") || valueName.endsWith(".jsf")) {
								ILink tilesLink = AbstractWebProvider.createLink(factory, domElement, page, "web.commonlink", nodeName); //$NON-NLS-1$
								links.add(tilesLink);
								
								addSubParseParam(tilesLink, factory);
							}
						}

						if (template != null) {
							String valueName = template.getValue();
							if (valueName.endsWith(".jsp") || valueName.endsWith(".jspf") || valueName.endsWith(".jsf")) {
								ILink tilesLink = AbstractWebProvider.createLink(factory, domElement, template, "web.commonlink", nodeName); //$NON-NLS-1$
								links.add(tilesLink);
								
								addSubParseParam(tilesLink, factory);
							}
						}
					} else if (new StringBuilder(String.valueOf(tilesPrefix)).append("initComponentDefinitions").toString().equals(nodeName)) {
						// The file attribute is linked with no extension check.
						IDOMAttr file = (IDOMAttr) domElement.getAttributeNode("file"); //$NON-NLS-1$				
						if (file != null) {
							ILink tilesLink = AbstractWebProvider.createLink(factory, domElement, file, "web.commonlink", nodeName); //$NON-NLS-1$
							links.add(tilesLink);
							
							addSubParseParam(tilesLink, factory);
						}
					}
				}
				// The iterator advances in both branches, so each element is visited once and the
				// loop ends when nextNode returns null.
				n = iter.nextNode();

			} else {
				n = iter.nextNode();
			}
		}
		return links;
	}
	
	/**
	 * Add subParse parameter to link
	 * 
	 * @param tilesLink
	 * @param factory
	 */
	void addSubParseParam(ILink tilesLink, ReferenceElementFactory factory) {
		// Attaches subparse=true to the link through the factory. Each link that detectLinks adds
		// to its result is passed here right after being added.
		factory.addParam(tilesLink, "subparse", "true");
	}

}
