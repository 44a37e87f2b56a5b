/*
 * Reads a faces-config style XML model and produces reference links for it. The first link stands
 * for the file itself; then, for each element in a tree walk, class elements get class links,
 * icons get webapp-relative links, managed beans get links named by the bean name, and navigation
 * rules get a rule link with nested case, outcome, action and target view links. Every link except
 * the file link goes through WebReferencesUtil.createLink. A model that is not a DOM model yields
 * only the file link.
 */
package com.ibm.etools.references.web.faces.internal.providers.detectors;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.services.providers.AbstractLinkDetector;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.references.web.CreateLinkParameter;
import com.ibm.etools.references.web.WebReferencesUtil;
import com.ibm.etools.references.web.faces.internal.BindingHelper;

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

public class FacesConfigLinkDetectorProvider extends AbstractLinkDetector {

	/**
	 * Returns all links present in a file in the faces-config.xml format,
	 * plus a link to the file itself.
	 */
	public List<ILink> detectLinks(ReferenceElementFactory factory,
			SharedModel sharedModel, Set<IResolvedReference> incomingReferences,
			ReferenceManager referenceManager) {

		List<ILink> links = new ArrayList<ILink>();

		// Create a link to the underlying file
		links.add(factory.createLink("jsf.facesconfig.filelink", null, null, TextRange.EMPTY, null, TextRange.EMPTY, true));
		
		if (sharedModel.getSharedModel() instanceof IDOMModel) {
			IDOMModel model = (IDOMModel) sharedModel.getSharedModel();
			
			IDOMDocument document = model.getDocument();
			// The tree walker visits elements only, in document order and at any depth, so each
			// branch below sees the elements it handles wherever they occur.
			TreeWalker iter = ((DocumentTraversal) document).createTreeWalker(
					document, NodeFilter.SHOW_ELEMENT, null, false);
			Node current = iter.nextNode();

			while (current != null) {
				String nodeName = current.getNodeName();
				// Element names compare case-insensitively; each listed element becomes a
				// jsf.classresource.link with itself as both source and target, with
				// ignoreBrokenLink set to true.
				if (nodeName.equalsIgnoreCase("action-listener")
						|| nodeName.equalsIgnoreCase("application-factory")
						|| nodeName.equalsIgnoreCase("attribute-class")
						|| nodeName.equalsIgnoreCase("component-class")
						|| nodeName.equalsIgnoreCase("converter-class")
						|| nodeName.equalsIgnoreCase("converter-for-class")
						|| nodeName.equalsIgnoreCase("faces-context-factory")
		                || nodeName.equalsIgnoreCase("key-class")
						|| nodeName.equalsIgnoreCase("lifecycle-factory")
						|| nodeName.equalsIgnoreCase("navigation-handler")
						|| nodeName.equalsIgnoreCase("state-manager")
						|| nodeName.equalsIgnoreCase("phase-listener")
						|| nodeName.equalsIgnoreCase("property-class")
						|| nodeName.equalsIgnoreCase("property-resolver")
						|| nodeName.equalsIgnoreCase("referenced-bean-class")
						|| nodeName.equalsIgnoreCase("render-kit-class") 
						|| nodeName.equalsIgnoreCase("render-kit-factory")
						|| nodeName.equalsIgnoreCase("renderer-class")
						|| nodeName.equalsIgnoreCase("validator-class")
						|| nodeName.equalsIgnoreCase("value-class")
						|| nodeName.equalsIgnoreCase("variable-resolver")
						|| nodeName.equalsIgnoreCase("view-handler")
						|| nodeName.equalsIgnoreCase("partial-traversal")
						|| nodeName.equalsIgnoreCase("el-resolver")
						|| nodeName.equalsIgnoreCase("resource-handler")
						|| nodeName.equalsIgnoreCase("exception-handler-factory")
						|| nodeName.equalsIgnoreCase("external-context-factory")
						|| nodeName.equalsIgnoreCase("partial-view-context-factory")
	                    || nodeName.equalsIgnoreCase("view-declaration-language-factory")
	                    || nodeName.equalsIgnoreCase("tag-handler-delegate-factory")
	                    || nodeName.equalsIgnoreCase("visit-context-factory")
						|| nodeName.equalsIgnoreCase("client-behavior-renderer-class")
	                    || nodeName.equalsIgnoreCase("behavior-class")
	                    || nodeName.equalsIgnoreCase("system-event-listener-class")
	                    || nodeName.equalsIgnoreCase("system-event-class")
	                    || nodeName.equalsIgnoreCase("source-class")	
						) {

					CreateLinkParameter param = new CreateLinkParameter(factory, (IDOMElement) current, (IDOMElement) current,
							"jsf.classresource.link", null);
					ILink link = WebReferencesUtil.createLink(param);
					factory.addParam(link,
							"jsf.param.ignoreBrokenLink", "true"); //$NON-NLS-1$

					links.add(link);
				} else if (nodeName.equalsIgnoreCase("small-icon")
						|| nodeName.equalsIgnoreCase("large-icon")) {
					CreateLinkParameter param = new CreateLinkParameter(factory, (IDOMElement) current, (IDOMElement) current,
							"jsf.webapprelative.link", null);
					ILink desc = WebReferencesUtil.createLink(param);
					links.add(desc);
				} else if (nodeName.equalsIgnoreCase("managed-bean")) {

					// The trimmed bean name labels the link whose target is the managed-bean-class
					// child. A bean without that child gets no link, while a missing name leaves
					// the label null.
					NodeList childNodes = current.getChildNodes();

					String name = WebReferencesUtil.getTextContent(WebReferencesUtil
							.getNode(childNodes, "managed-bean-name"));

					IDOMElement node = WebReferencesUtil.getNode(childNodes,
							"managed-bean-class");

					if (node != null) {
						CreateLinkParameter param = new CreateLinkParameter(factory, (IDOMElement) current, (IDOMElement) node,
								"jsf.managedbean", name != null ? name.trim() : null);
						ILink link = WebReferencesUtil.createLink(param);
						factory.addParam(link,
								"jsf.param.ignoreBrokenLink",
								"true"); //$NON-NLS-1$
						links.add(link);
					}
				} else if (current.getNodeName().equals("navigation-rule")) {
					NodeList childNodes = current.getChildNodes();

					IDOMElement node = WebReferencesUtil.getNode(childNodes,
							"from-view-id");
					String name = WebReferencesUtil.getTextContent(node);

					if (name != null) {
						name = name.trim();
					}
					CreateLinkParameter param = new CreateLinkParameter(factory, (IDOMElement) current, (IDOMElement) node,
							"jsf.navrule", name);
					ILink link = WebReferencesUtil.createLink(param);
					links.add(link);

					// Only direct children named navigation-case are handled here; each gets a
					// jsf.navcase link plus optional links for its from-outcome, from-action and
					// to-view-id children.
					for (int i = 0; i < childNodes.getLength(); i++) {
						Node item = childNodes.item(i);
						if (item.getNodeName().equalsIgnoreCase(
								"navigation-case")) {
							CreateLinkParameter param1 = new CreateLinkParameter(factory, (IDOMElement) item, null,
									"jsf.navcase", null);
							ILink navCase = WebReferencesUtil.createLink(param1);
							links.add(navCase);

							node = WebReferencesUtil.getNode(item.getChildNodes(),
									"from-outcome");

							if (node != null) {
								String fromOutcomeName = WebReferencesUtil
										.getTextContent(node);

								if (fromOutcomeName != null) {
									fromOutcomeName = fromOutcomeName.trim();
								}
								// The outcome link is anchored on the case element with no target,
								// while the action and view links use the child element for both.
								CreateLinkParameter param2 = new CreateLinkParameter(factory, (IDOMElement) item, null,
										"jsf.navcase.fromoutcome",
										 fromOutcomeName);
								ILink ncLink = WebReferencesUtil.createLink(param2);
								links.add(ncLink);
							}

							node = WebReferencesUtil.getNode(item.getChildNodes(),
									"from-action");

							if (node != null) {
								String fromActionString = WebReferencesUtil
										.getTextContent(node);

								if (fromActionString != null) {
									fromActionString = fromActionString.trim();
								}
								CreateLinkParameter param2 = new CreateLinkParameter(factory, (IDOMElement) node, (IDOMElement) node,
										"jsf.navcase.fromaction",
										fromActionString);
								ILink fa = WebReferencesUtil.createLink(param2);
								links.add(fa);
							}

							node = WebReferencesUtil.getNode(item.getChildNodes(),
									"to-view-id");
							if (node != null) {
								String toViewString = WebReferencesUtil
										.getTextContent(node);
								if (toViewString != null) {
									toViewString = toViewString.trim();
								}
								// A to-view-id holding a value binding expression yields no view
								// link.
								if (!BindingHelper.isVblExpression(toViewString)) {
									CreateLinkParameter param2 = new CreateLinkParameter(
											factory, (IDOMElement) node, (IDOMElement) node,
											"jsf.navcase.toview",
											 toViewString);
									ILink tv = WebReferencesUtil.createLink(param2);
									links.add(tv);
								}
							}
						}
					}
				}

				current = iter.nextNode();
			}
		}

		return links;
	}

}
