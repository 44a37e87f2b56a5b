/*
 * Scans a JSP-style DOM model for Tiles 2.0 tags and turns the page-like attributes they carry
 * into reference links. detectLinks learns the prefix bound to the Tiles 2.0 taglib URI from the
 * page's taglib directives. It then walks every element with a NodeIterator and dispatches on the
 * exact tag name: putAttribute, put, insert, definition or initComponentDefinitions. Each link is
 * built through AbstractWebProvider.createLink and then marked with a subparse parameter by
 * addSubParseParam. Non-DOM models, and pages without that taglib, yield an empty list.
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
import com.ibm.etools.tiles.util.ITilesConstants;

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
 * Detects links from Tiles 2.0 tags.
 * 
 */
public class Tiles20LinksDetectorProvider extends AbstractWebProvider implements ILinkDetectorProvider, ITilesConstants {

	/**
	 * It gets links from tiles tags.
	 * 
	 * @param factory - link factory
	 * @param sharedModel - structured model which is used for a link detection
	 * @param incomingReferences - incoming references
	 * @return - list of links
	 */
	public List<ILink> detectLinks(ReferenceElementFactory factory, SharedModel sharedModel, Set<IResolvedReference> incomingReferences) {
		// Returns the unmodifiable Collections.emptyList here and when no prefix is found.
		// Otherwise the result is a new ArrayList filled in document order.
		if (!(sharedModel.getSharedModel() instanceof IDOMModel)) {
			return Collections.emptyList();
		}
		// Stays null until the Tiles 2.0 directive is found. It holds the prefix plus a colon, so
		// prefix tiles gives "tiles:".
		String tilesPrefix = null;
		List<ILink> links = new ArrayList<ILink>();
		if (sharedModel.getSharedModel() instanceof IDOMModel) {
			IDOMModel model = (IDOMModel) sharedModel.getSharedModel();
			List<TaglibDirective> taglibDirectivesEx = HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(model);
			// Every directive is checked, so if the URI is declared twice the last prefix wins and
			// tags using any earlier prefix are ignored.
			for (TaglibDirective taglibDirective : taglibDirectivesEx) {
				if ("http://tiles.apache.org/tags-tiles".equals(taglibDirective.getURI())) { //$NON-NLS-1$
					tilesPrefix = new StringBuilder(String.valueOf(taglibDirective.getPrefix())).append(':').toString();
				}
			}
		}
		if (tilesPrefix == null) {
			return Collections.emptyList();
		}
		IDOMModel model = (IDOMModel) sharedModel.getSharedModel();
		IDOMDocument document = model.getDocument();

		// Only element nodes are returned, in document order, including nested tags.
		NodeIterator iter = ((DocumentTraversal) document).createNodeIterator(document, NodeFilter.SHOW_ELEMENT, null, false);
		Node n = iter.nextNode();
		while (n != null) {
			String nodeName = n.getNodeName();
			// A prefilter only, because the branches below need an exact name. For example,
			// tiles:insertAttribute and tiles:insertTemplate pass here but match no branch, so
			// they produce no links.
			if (nodeName != null && nodeName.startsWith(tilesPrefix)) {
				if (nodeName != null) {

					IDOMElement domElement = (IDOMElement) n;

					// putAttribute produces a link only when type is present and exactly equals
					// template, which is case-sensitive, and value ends in .jsp, .jspf or .jsf.
					// Without a type attribute, nothing is linked.
					if (new StringBuilder(String.valueOf(tilesPrefix)).append("putAttribute").toString().equals(nodeName)) { //$NON-NLS-1$
						//Using for getting a value of type
						IDOMAttr type = (IDOMAttr) domElement.getAttributeNode("type"); //$NON-NLS-1$
						if (type != null) {
							String typeContent = type.getNodeValue();
							if (typeContent.equals("template")) { //$NON-NLS-1$
								IDOMAttr value = (IDOMAttr) domElement.getAttributeNode("value"); //$NON-NLS-1$
								if (value != null) {
									String valueName = value.getValue();
									if (valueName.endsWith(".jsp") || valueName.endsWith(".jspf") || valueName.endsWith(".jsf")) { //$NON-NLS-1$
										ILink tilesLink = AbstractWebProvider.createLink(factory, domElement, value, "web.nocontextroot", nodeName); //$NON-NLS-1$
										links.add(tilesLink);

										addSubParseParam(tilesLink, factory);
									}
								}
							}
						}
					} else if (new StringBuilder(String.valueOf(tilesPrefix)).append("put").toString().equals(nodeName)) { //$NON-NLS-1$
						// For put, value overrides content when both exist because it is assigned
						// second. The link is suppressed when direct parses as true or when type
						// is string in any case.
						IDOMAttr content = (IDOMAttr) domElement.getAttributeNode("content"); //$NON-NLS-1$
						IDOMAttr value = (IDOMAttr) domElement.getAttributeNode("value"); //$NON-NLS-1$
						IDOMAttr direct = (IDOMAttr) domElement.getAttributeNode("direct"); //$NON-NLS-1$
						IDOMAttr type = (IDOMAttr) domElement.getAttributeNode("type"); //$NON-NLS-1$
						//Using for getting a boolean value of direct
						boolean directVal = false;
						if (direct != null) {
							// Boolean.parseBoolean yields true only for a case-insensitive "true".
							directVal = Boolean.parseBoolean(direct.getValue());
						}
						//Using for getting a value of type
						boolean typeString = false;
						if (type != null) {
							String typeContent = type.getValue();
							if (typeContent.equalsIgnoreCase("string")) { //$NON-NLS-1$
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
							if (valueName.endsWith(".jsp") || valueName.endsWith(".jspf") || valueName.endsWith(".jsf")) { //$NON-NLS-1$
								if (!directVal && !typeString) {
									ILink tilesLink = AbstractWebProvider.createLink(factory, domElement, attrToAdd, "web.nocontextroot", nodeName); //$NON-NLS-1$
									// A null link from createLink is dropped before it reaches the
									// list or addSubParseParam.
									if (tilesLink != null) {
										links.add(tilesLink);
										addSubParseParam(tilesLink, factory);
									}
								}
							}
						}
					} else if (new StringBuilder(String.valueOf(tilesPrefix)).append( //$NON-NLS-1$
							"insert").toString().equals(nodeName)) {
						// The four attributes are checked independently, so one insert tag can
						// give up to four links. Page and template must end in .jsp, .jspf or
						// .jsf, while component and controllerUrl are linked unconditionally.
						IDOMAttr page = (IDOMAttr) domElement.getAttributeNode("page"); //$NON-NLS-1$
						IDOMAttr component = (IDOMAttr) domElement.getAttributeNode("component"); //$NON-NLS-1$
						IDOMAttr controllerURL = (IDOMAttr) domElement.getAttributeNode("controllerUrl"); //$NON-NLS-1$
						IDOMAttr template = (IDOMAttr) domElement.getAttributeNode("template"); //$NON-NLS-1$

						if (page != null) {
							String valueName = page.getValue();
							if (valueName.endsWith(".jsp") || valueName.endsWith(".jspf") || valueName.endsWith(".jsf")) { //$NON-NLS-1$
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
							// controllerUrl uses the web.commonlink type, while the other insert
							// attributes use web.nocontextroot.
							ILink tilesLink = AbstractWebProvider.createLink(factory, domElement, controllerURL, "web.commonlink", nodeName); //$NON-NLS-1$
							links.add(tilesLink);
							addSubParseParam(tilesLink, factory);
						}

						if (template != null) {
							String valueName = template.getValue();
							if (valueName.endsWith(".jsp") || valueName.endsWith(".jspf") || valueName.endsWith(".jsf")) { //$NON-NLS-1$
								ILink tilesLink = AbstractWebProvider.createLink(factory, domElement, template, "web.nocontextroot", nodeName); //$NON-NLS-1$
								links.add(tilesLink);
								addSubParseParam(tilesLink, factory);
							}
						}

					} else if (new StringBuilder(String.valueOf(tilesPrefix)).append("definition").toString().equals(nodeName)) { //$NON-NLS-1$
						// definition links page and template as web.commonlink, subject to the
						// same extension filter.
						IDOMAttr page = (IDOMAttr) domElement.getAttributeNode("page"); //$NON-NLS-1$
						IDOMAttr template = (IDOMAttr) domElement.getAttributeNode("template"); //$NON-NLS-1$

						if (page != null) {
							String valueName = page.getValue();
							if (valueName.endsWith(".jsp") || valueName.endsWith(".jspf") || valueName.endsWith(".jsf")) { //$NON-NLS-1$
								ILink tilesLink = AbstractWebProvider.createLink(factory, domElement, page, "web.commonlink", nodeName); //$NON-NLS-1$
								links.add(tilesLink);
								addSubParseParam(tilesLink, factory);
							}
						}

						if (template != null) {
							String valueName = template.getValue();
							if (valueName.endsWith(".jsp") || valueName.endsWith(".jspf") || valueName.endsWith(".jsf")) { //$NON-NLS-1$
								ILink tilesLink = AbstractWebProvider.createLink(factory, domElement, template, "web.commonlink", nodeName); //$NON-NLS-1$
								links.add(tilesLink);
								addSubParseParam(tilesLink, factory);
							}
						}
					} else if (new StringBuilder(String.valueOf(tilesPrefix)).append("initComponentDefinitions").toString().equals(nodeName)) {
						// file is linked with no extension check, as web.commonlink.
						IDOMAttr file = (IDOMAttr) domElement.getAttributeNode("file"); //$NON-NLS-1$				
						if (file != null) {
							ILink tilesLink = AbstractWebProvider.createLink(factory, domElement, file, "web.commonlink", nodeName); //$NON-NLS-1$
							links.add(tilesLink);
							addSubParseParam(tilesLink, factory);
						}
					}
				}
				// Advancing in both branches guarantees each element is visited once and that the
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
		// Adds subparse=true to the link via the factory. Each link that detectLinks adds to its
		// result goes through here immediately after being added.
		factory.addParam(tilesLink, "subparse", "true"); //$NON-NLS-1$
	}

}
