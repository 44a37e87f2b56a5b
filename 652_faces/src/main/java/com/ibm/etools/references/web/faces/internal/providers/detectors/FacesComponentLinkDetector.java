/*
 * Scans a faces page's DOM model for JSF and facelet tag elements and turns their attributes into
 * reference links. These include action links for command-style tags, resource-relative links for
 * library-qualified images, scripts and stylesheets, web path links, and method and value binding
 * links chosen from tag library metadata. detectLinks first skips pages whose page code element
 * declares the EGL language. It then rereads the taglib directives to learn the prefixes the page
 * uses for the standard HTML, extended HTML and facelets libraries, and passes them to
 * addLinksForTagAndAttributes for each element found. Two static helpers read a child element's
 * trimmed text under a given tag and collect JSF nodes together with page code nodes.
 */
package com.ibm.etools.references.web.faces.internal.providers.detectors;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.services.providers.AbstractLinkDetector;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.references.web.CreateLinkParameter;
import com.ibm.etools.references.web.WebReferencesUtil;
import com.ibm.etools.references.web.faces.internal.BindingHelper;
import com.ibm.etools.references.web.javaee.taglib.HTMLTaglibDirectiveUtil;
import com.ibm.etools.references.web.javaee.taglib.TaglibDirective;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.internal.TraitValueHelper;
import org.eclipse.jst.jsf.common.metadata.query.ITaglibDomainMetaDataModelContext;
import org.eclipse.jst.jsf.common.metadata.query.TaglibDomainMetaDataQueryHelper;
import org.eclipse.jst.jsf.metadataprocessors.ITypeDescriptor;
import org.eclipse.jst.jsf.metadataprocessors.internal.AttributeValueRuntimeTypeFactory;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.ActionType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.MethodBindingType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.WebPathType;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class FacesComponentLinkDetector extends AbstractLinkDetector {

	// The prefixes may be different for different files, so we keep track of
	// them here.
	private String H = "h:";

	private String HX = "hx:";

	private String UI = "ui:";

	/**
	 * Returns an empty list when the shared model is not a DOM model or the page is EGL; otherwise
	 * it returns the links gathered from each element that JsfComponentUtil.findJsfAndFaceletNodes
	 * reports.
	 */
	public List<ILink> detectLinks(ReferenceElementFactory factory,
			SharedModel sharedModel, Set<IResolvedReference> incomingReferences,
			ReferenceManager referenceManager) {
		
		List<ILink> links = new ArrayList<ILink>();
		
		if (sharedModel.getSharedModel() instanceof IDOMModel) {
			IDOMModel model = (IDOMModel) sharedModel.getSharedModel();

			IDOMElement pageCode = PageCodeLinkDetector.getPageCodeElement(model);
		
			// A page code element whose language attribute equals EGL in any letter case stops
			// detection; a missing page code element leaves isEGL false.
			boolean isEGL = false;
			if(pageCode != null) {
				isEGL = "EGL".equalsIgnoreCase(pageCode.getAttribute("language"));
			}
			
			if(isEGL){
				return Collections.emptyList();
			}
			
			IDOMDocument document = model.getDocument();

			/*
			 * Update the prefix used for each uri
			 */
			List<TaglibDirective> l = HTMLTaglibDirectiveUtil
					.getTaglibDirectivesEx(model);
			// Each directive for one of the three known URIs replaces the matching prefix field
			// with its prefix plus a colon, so a page declaring the HTML library as f gives H the
			// value f:. If two directives share a URI the last one wins, and a prefix with no
			// directive keeps its current value.
			for (TaglibDirective taglibDirective : l) {
				if ("http://java.sun.com/jsf/html".equals(taglibDirective
						.getURI())) {
					H = taglibDirective.getPrefix() + ':';
				} else if ("http://www.ibm.com/jsf/html_extended"
						.equals(taglibDirective.getURI())) {
					HX = taglibDirective.getPrefix() + ':';
				} else if ("http://java.sun.com/jsf/facelets"
						.equals(taglibDirective.getURI())) {
					UI = taglibDirective.getPrefix() + ':';
				}
			}

			List<Node> nodes = JsfComponentUtil.findJsfAndFaceletNodes(document);

			for (Node node : nodes) {
				// Only element nodes get links; any other node kind returned by the finder is
				// passed over.
				if (node instanceof IDOMElement) {
					IDOMElement domElement = (IDOMElement) node;
					addLinksForTagAndAttributes(domElement, links, factory, H, HX, UI);
				}
			}

			return links;
		}
		return links;
	}

	/**
	 * Despite the parameter name, attributeName is looked up as a child element of tagNode. When
	 * tagNode's name matches tagName exactly, that child's text is returned trimmed; when the name
	 * does not match, the result is null.
	 */
	public static String getAttributeValueForTag(Node tagNode, String tagName,
			String attributeName) {
		String attributeValue = null;
		if (tagNode.getNodeName().equals(tagName)) {
			NodeList childNodes = tagNode.getChildNodes();
			attributeValue = WebReferencesUtil.getTextContent(WebReferencesUtil
					.getNode(childNodes, attributeName));
			if (attributeValue != null) {
				attributeValue = attributeValue.trim();
			}
		}
		return attributeValue;
	}

	/**
	 * Walks every element of the document with a DOM node iterator and keeps JSF tags plus page
	 * code elements; a null document gives an empty list, and the method is synchronized on the
	 * class.
	 */
	public synchronized static List<Node> findJsfAndPagecodeNodes(
			Document document) {
		boolean pagecodeFound = false;
		List<Node> resultnodes = new ArrayList<Node>();
		if (document == null)
			return resultnodes;

		NodeIterator iter = ((DocumentTraversal) document).createNodeIterator(
				document, NodeFilter.SHOW_ELEMENT, null, false);

		Node node = iter.nextNode();
		while (node != null) {
			if (JsfComponentUtil.isJsfTag(node)) {
				resultnodes.add(node);
			} else if ((!pagecodeFound && node.getNodeName().equalsIgnoreCase(
					"jsf:pagecode"))
					|| node.getNodeName().equalsIgnoreCase(
							"jsf:codebehind")) {
				resultnodes.add(node);
				pagecodeFound = true;
			}

			node = iter.nextNode();
		}

		return resultnodes;
	}

	/**
	 * Adds links for one element in three stages: fixed rules for command and resource tags, fixed
	 * attribute rules through WebReferencesUtil, then metadata-driven links for each attribute
	 * when the page belongs to an accessible project. Prefixes are compared against the full node
	 * name, so hPrefix h: with commandButton matches an element named h:commandButton.
	 */
	private void addLinksForTagAndAttributes(IDOMElement domElement,
			List<ILink> links, ReferenceElementFactory factory, String hPrefix,
			String hxPrefix, String uiPrefix) {
		// The element's prefix is mapped back to its taglib URI, which together with the local
		// name keys the metadata lookups in the attribute loop.
		TaglibPrefixUtil uriMapper = TaglibPrefixUtil.getMapperUtil(domElement
				.getOwnerDocument());
		String taglibUri = uriMapper.getUriForPrefix(domElement.getPrefix());
		String tagName = domElement.getLocalName();

		IProject project = JsfProjectUtil
				.getProjectForPage((IDOMDocument) domElement.getOwnerDocument());
		// Command buttons, request links and row actions get a jsf.action.link tagged with a
		// uikind of button, link or rowaction and with the tag name; this branch creates it only
		// when the element has no action attribute.
		if ((hPrefix + "commandButton").equals(domElement.getNodeName())
				|| (hxPrefix + "commandExButton").equals(domElement
						.getNodeName())
				|| (hxPrefix + "requestLink").equals(domElement.getNodeName())
				|| (hxPrefix + "requestRowAction").equals(domElement
						.getNodeName())
				|| (hxPrefix + "commandExRowAction").equals(domElement
						.getNodeName())) {
			IDOMAttr action = (IDOMAttr) domElement.getAttributeNode("action");
			if (action == null) {
				ILink actionLink = WebReferencesUtil
						.createLink(new CreateLinkParameter(factory, domElement,
								action, "jsf.action.link",
								 null));
				if ((hxPrefix + "commandExButton").equals(domElement
						.getNodeName())
						|| (hPrefix + "commandButton")
								.equals(domElement.getNodeName())) {
					factory.addParam(actionLink, "uikind",
							"button");
				} else if ((hxPrefix + "requestLink")
						.equals(domElement.getNodeName())) {
					factory.addParam(actionLink, "uikind",
							"link");
				} else if ((hxPrefix + "requestRowAction").equals(domElement
						.getNodeName())
						|| (hxPrefix + "commandExRowAction").equals(domElement
								.getNodeName())) {
					factory.addParam(actionLink, "uikind",
							"rowaction");
				}

				factory.addParam(actionLink, "tagname", domElement.getNodeName());
				links.add(actionLink);
			}
		} else if ((hPrefix + "graphicImage")
				.equals(domElement.getNodeName())
				|| (hPrefix + "outputScript").equals(domElement.getNodeName())
				|| (hPrefix + "outputStylesheet").equals(domElement
						.getNodeName())) {
			// graphicImage, outputScript and outputStylesheet get two resource-relative links only
			// when both name and library are present: one on name, carrying the library value as a
			// parameter, and one on library.
			IDOMAttr name = (IDOMAttr) domElement.getAttributeNode("name");
			IDOMAttr library = (IDOMAttr) domElement.getAttributeNode("library");

			if (name != null && library != null) {
				ILink nameLink = WebReferencesUtil.createLink(new CreateLinkParameter(
						factory, domElement, name,
						"jsf.resourcesRelative.link",
						 null));
				factory.addParam(nameLink, "library", library.getValue()); //$NON-NLS-1$
				links.add(nameLink);
				ILink libraryLink = WebReferencesUtil.createLink(new CreateLinkParameter(
						factory, domElement, library,
						"jsf.resourcesRelative.link",
						 null));
				links.add(libraryLink);
			}
		}

		// Each of these four calls names a tag, an attribute list and a link type, and they run
		// for every element whatever branch above matched.
		WebReferencesUtil.addLinksForTagAndAttributes(domElement,
				hPrefix + "graphicImage", new String[] { "value" }, //$NON-NLS-1$ //$NON-NLS-2$
				links, factory,
				"jsf.contextRootAndWebapprelative.link");

		WebReferencesUtil
				.addLinksForTagAndAttributes(domElement, hxPrefix
						+ "graphicImageEx", new String[] { "value" }, //$NON-NLS-1$ //$NON-NLS-2$
						links, factory,
						"jsf.contextRootAndWebapprelative.link");

		WebReferencesUtil.addLinksForTagAndAttributes(domElement, hPrefix
				+ "button", new String[] { "outcome" }, //$NON-NLS-1$ //$NON-NLS-2$
				links, factory, "jsf.action.link");

		WebReferencesUtil.addLinksForTagAndAttributes(domElement, hPrefix
				+ "link", new String[] { "outcome" }, //$NON-NLS-1$ //$NON-NLS-2$
				links, factory, "jsf.action.link");

		// Metadata lookups need a project, so pages outside an accessible project stop here with
		// only the fixed-rule links.
		if (project == null || !project.isAccessible()) {
			return;
		}
		NamedNodeMap attributeNodes = domElement.getAttributes();
		for (int i = 0; i < attributeNodes.getLength(); i++) {
			Node item = attributeNodes.item(i);
			IDOMAttr attr = (IDOMAttr) item;
			String attrName = item.getNodeName();
			String attrValue = (attr != null) ? attr.getValue() : null;

			// A metadata context is created per attribute from the project and taglib URI; a
			// missing context, entity, trait or type descriptor skips just that attribute.
			ITaglibDomainMetaDataModelContext context = TaglibDomainMetaDataQueryHelper
					.createMetaDataModelContext(project, taglibUri);
			if (context == null) {
				continue;
			}
			// Entities are keyed as local tag name, slash, attribute name, for example
			// commandButton/action.
			Entity entity = TaglibDomainMetaDataQueryHelper
					.getEntity(context, tagName + "/" + attrName);
			if (entity == null) {
				continue;
			}
			Trait trait = TaglibDomainMetaDataQueryHelper
					.getTrait(entity, "attribute-value-runtime-type");
			if (trait == null) {
				continue;
			}

			// The trait's string value names the runtime type, and the factory maps it to a
			// descriptor whose class selects the link kind below.
			String typeId = TraitValueHelper.getValueAsString(trait);
			ITypeDescriptor type = AttributeValueRuntimeTypeFactory
					.getInstance().getType(typeId);
			if (type == null) {
				continue;
			}
			// Web path attributes get a context-root-and-webapp-relative link, but a value binding
			// expression in a web path attribute reaches the last branch instead.
			if (type instanceof WebPathType && attr != null
					&& !BindingHelper.isVblExpression(attr.getValue())) {
				CreateLinkParameter param = new CreateLinkParameter(factory,
						domElement, attr,
						"jsf.contextRootAndWebapprelative.link",
						 null);

				ILink link = WebReferencesUtil.createLink(param);
				links.add(link);
			} else if (type instanceof ActionType
					|| type instanceof MethodBindingType) {
				if (attrValue == null) {
					if (BindingHelper.isVblExpression(attrValue)) {
						CreateLinkParameter param = new CreateLinkParameter(
								factory, domElement, attr,
								"jsf.methodbinding", 
								null);
						ILink link = WebReferencesUtil.createLink(param);
						links.add(link);
					}
					continue;
				}
				// Action and method binding types both get a jsf.action.link; action types also
				// carry a uikind chosen from the tag name, as in the fixed rules above.
				CreateLinkParameter param = new CreateLinkParameter(factory,
						domElement, attr,
						"jsf.action.link",
						 null);
				ILink link = WebReferencesUtil.createLink(param);
				if (type instanceof ActionType) {
					if ((hxPrefix + "commandExButton").equals(domElement
							.getNodeName())
							|| (hPrefix + "commandButton").equals(domElement
									.getNodeName())) {
						factory.addParam(link,
								"uikind",
								"button");
					} else if ((hxPrefix + "requestLink")
							.equals(domElement.getNodeName())) {
						factory.addParam(link,
								"uikind",
								"link");
					} else if ((hxPrefix + "requestRowAction").equals(domElement
							.getNodeName())
							|| (hxPrefix + "commandExRowAction").equals(domElement
									.getNodeName())) {
						factory.addParam(link,	"uikind",
								"rowaction");
					}
				}
				
				// A value binding expression marks the link non-static and records the attribute
				// name; any other value, such as a literal outcome, marks it static.
				if (attr != null
						&& BindingHelper.isVblExpression(attr.getValue())) {
					factory.addParam(link, "static", "false");
					factory.addParam(link, "attrname", attr.getName());
				} else {
					factory.addParam(link, "static", "true");
				}

				factory.addParam(link, "tagname", domElement.getNodeName());

				links.add(link);
			} else if (BindingHelper.isVblExpression(attrValue)) {
				int index = attrValue.indexOf('.');
				if (index > 2) {
					String firstSeg = attrValue.substring(2, index);
					if (firstSeg != null && !BindingHelper.isKeyword(firstSeg)) {
						String linkTypeId = BindingHelper
								.isResourceExpression(attrValue) ? 
										"jsf.resourcesRelative.link"
										: "jsf.valuebinding";
						CreateLinkParameter param = new CreateLinkParameter(
								factory, domElement, attr,
								linkTypeId,
								 null);
						ILink link = WebReferencesUtil.createLink(param);
						links.add(link);
					}
				}
			}
		}

	}
}
