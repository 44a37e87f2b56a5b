/*
 * Static helpers that search the W3C DOM of a JSF page for ancestors, children, descendants,
 * facets and attributes by tag name, and that read project files for navigation outcomes and
 * resource bundle keys. Most name tests go through StringUtil on local names. findAncestor instead
 * uses isSameTagName, which can resolve differing prefixes to taglib URIs through
 * TaglibPrefixUtil. The recursive searches gather matches into NodeListImpl or HTMLNodeList, and
 * most of them return null rather than an empty list when nothing matches. The outcome lists open
 * WEB-INF/faces-config.xml through a read-only FacesConfigArtifactEdit and dispose it in a finally
 * block. No fields are kept, so each call depends only on its arguments, the workspace and, for
 * getIdsOfComponentsOfType, the active editor.
 */
package com.ibm.etools.jsf.support;

import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationCaseType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationRuleType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FindNodeUtil {

	/**
	 * Uses the local name, so a prefixed tag such as h:form is compared as form by every caller
	 * that matches through this method.
	 */
	public static String getTagName(Node node) {
		return node.getLocalName();
	}

	/**
	 * Tests the node itself first and then each ancestor. Names are the qualified node names,
	 * matched with isSameTagName. Targets are checked before blocks, so an element listed in both
	 * is returned. The first blocking element ends the walk with null, and reaching the root
	 * without a match also gives null.
	 */
	public static Node findAncestor(Node node, String[] targets, String[] blocks) {
		while (node != null) {
			if (belongsToIgnoreCase(node, node.getNodeName(), targets)) {
				return node;
			}
			if (belongsToIgnoreCase(node, node.getNodeName(), blocks)) {
				return null;
			}
			node = node.getParentNode();
		}
		return null;
	}

	/**
	 * Null sample or null group gives false, and an empty group gives false as well. The loop
	 * returns at the first entry that isSameTagName accepts.
	 */
	public static boolean belongsToIgnoreCase(Node node, String sample, String[] group) {
		if (sample == null || group == null) {
			return false;
		}
		for (int i = 0; i < group.length; i++)
			if (isSameTagName(node, sample, group[i]))
				return true;
		return false;
	}

	/**
	 * If tagName2 has no prefix, compares the local part of tagName1 with it ignoring case.
	 * Otherwise, when the local parts match, the prefixes (or the taglib URIs they map to)
	 * must match as well.
	 */
	public static boolean isSameTagName(Node node, String tagName1, String tagName2) {
		// A null or empty name on either side never matches.
		if (tagName1 == null || tagName2 == null || tagName1.equals("") || tagName2.equals("")) {
			return false;
		}

		int index1 = tagName1.indexOf(':');
		int index2 = tagName2.indexOf(':');

		// case 1: tagName1=h:body or body, tagName2=body
		if (index2 == -1) {
			if (index1 != -1) {
				tagName1 = tagName1.substring(index1 + 1); // e.g. 'body'
			}
			return tagName1.equalsIgnoreCase(tagName2);
		}

		// Otherwise:
		String subStr1 = tagName1.substring(index1 + 1); // e.g. a:b -> b
		String subStr2 = tagName2.substring(index2 + 1); // h:head -> head
		// Local parts are compared case-sensitively here. If they differ only in case, control
		// falls to the full-name comparison that ignores case: "h:Form" and "h:form" give "Form"
		// and "form", which differ, and the last branch then returns true.
		if (subStr1.equals(subStr2)) {
			// An unprefixed tagName1 has index1 of -1, which is clamped to 0 so that its prefix
			// becomes the empty string. For example, "form" against "h:form" gives prefix1 "" and
			// prefix2 "h".
			if (index1 < 0) {
				index1 = 0;
			}
			if (index2 < 0) {
				index2 = 0;
			}

			String prefix1 = tagName1.substring(0, index1);
			String prefix2 = tagName2.substring(0, index2);
			if (prefix1.equals(prefix2)) {
				return true; // if prefixes are identical, then return true.
			} else {
				// if ns's are identical, then return true;
				TaglibPrefixUtil uriMapper = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(node));
				String taglibUri1 = uriMapper.getUriForPrefix(prefix1);
				String taglibUri2 = uriMapper.getUriForPrefix(prefix2);

				if (taglibUri1 != null && taglibUri2 != null && taglibUri1.equals(taglibUri2)) {
					return true;
				}
				return false;
			}
		} else {
			// The local parts differ, so the full names are compared ignoring case. Only names
			// that differ in letter case alone get through here.
			return tagName1.equalsIgnoreCase(tagName2);
		}
	}

	/**
	 * Recurses from the node up to the root and collects matches nearest-first by local name. A
	 * blocking element ends the chain: it and everything above it add nothing. The parent's
	 * result, which may be null, is appended after this node.
	 */
	public static NodeList findAncestors(Node node, String[] targets, String[] blocks) {
		if (node == null)
			return null;
		if (StringUtil.belongsToIgnoreCase(getTagName(node), blocks))
			return null;

		NodeListImpl list = new NodeListImpl();
		if (StringUtil.belongsToIgnoreCase(getTagName(node), targets))
			list.add(node);

		Node parent = node.getParentNode();
		list.add(findAncestors(parent, targets, blocks));

		return list.getLength() > 0 ? list : null;
	}

	public static NodeList findChildren(Node node, String[] targets) {
		return findChildren(node, targets, true);
	}

	/**
	 * Only direct children are examined. With useLocalName false, the qualified names
	 * (prefix:name) are tested instead. The result is null for a null node, for no children, or
	 * when no child matches.
	 */
	public static NodeList findChildren(Node node, String[] targets, boolean useLocalName) {
		if (node == null)
			return null;
		NodeList children = node.getChildNodes();
		if (children == null || children.getLength() < 1)
			return null;
		NodeListImpl targetChildren = new NodeListImpl();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			String childName = useLocalName ? child.getLocalName() : child.getNodeName();
			if (StringUtil.belongsToIgnoreCase(childName, targets))
				targetChildren.add(child);
		}
		return targetChildren.getLength() > 0 ? (NodeList) targetChildren : null;
	}

	public static NodeList findChildren(Node node, String target) {
		return findChildren(node, new String[] { target });
	}

	/**
	 * Depth-first in document order. Once a node matches, its subtree is not searched, so targets
	 * nested inside a match are never returned.
	 */
	public static NodeList findDescendant(Node node, String[] targets) {
		if (node == null)
			return null;
		if (StringUtil.belongsToIgnoreCase(getTagName(node), targets))
			return new NodeListImpl(node);
		NodeList children = node.getChildNodes();
		if (children == null || children.getLength() < 1)
			return null;
		NodeListImpl descendant = new NodeListImpl();
		for (int i = 0; i < children.getLength(); i++) {
			NodeList d = findDescendant(children.item(i), targets);
			if (d != null)
				descendant.add(d);
		}
		return descendant.getLength() > 0 ? (NodeList) descendant : null;
	}

	/**
	 * Same search as the two-argument form, except that a blocking element prunes its subtree. The
	 * target test runs first, so a name in both lists is returned rather than blocked.
	 */
	public static NodeList findDescendant(Node node, String[] targets, String[] blocks) {
		if (node == null)
			return null;
		if (StringUtil.belongsToIgnoreCase(getTagName(node), targets))
			return new NodeListImpl(node);
		if (StringUtil.belongsToIgnoreCase(getTagName(node), blocks))
			return null;
		NodeList children = node.getChildNodes();
		if (children == null || children.getLength() < 1)
			return null;
		NodeListImpl descendant = new NodeListImpl();
		for (int i = 0; i < children.getLength(); i++) {
			NodeList d = findDescendant(children.item(i), targets, blocks);
			if (d != null)
				descendant.add(d);
		}
		return descendant.getLength() > 0 ? (NodeList) descendant : null;
	}

	public static NodeList findDescendants(Node node, String[] targets) {
		return findDescendants(node, targets, null);
	}

	/**
	 * Unlike findDescendant, the subtree of a matching node is still searched, so nested matches
	 * are included too. Null targets accept every node, and null blocks block nothing. A blocked
	 * element is excluded along with its whole subtree.
	 */
	public static NodeList findDescendants(Node node, String[] targets, String[] blocks) {
		if (node == null)
			return null;
		NodeListImpl list = new NodeListImpl();

		if (blocks != null && StringUtil.belongsToIgnoreCase(getTagName(node), blocks))
			return null;
		if ((targets == null) || StringUtil.belongsToIgnoreCase(getTagName(node), targets))
			list.addUnique(node);
		NodeList children = node.getChildNodes();
		// A node without children returns its own list directly, which may be empty, instead of
		// converting an empty result to null.
		if (children == null || children.getLength() < 1)
			return list;
		for (int i = 0; i < children.getLength(); i++)
			list.addUnique(findDescendants(children.item(i), targets, blocks));
		return list.getLength() > 0 ? (NodeList) list : null;
	}

	/**
	 * Returns the Document node when the parent chain reaches one. For a detached subtree it
	 * returns the topmost ancestor reached instead, and it returns null only for null input.
	 */
	public static Node findDocumentNode(Node node) {
		Node parent = null;
		while (node != null) {
			if (node.getNodeType() == Node.DOCUMENT_NODE) {
				return node;
			} else {
				parent = node;
			}
			node = node.getParentNode();
		}
		return parent;
	}

	// if no sibling matches, only the first node is used to search the ancestors
	public static NodeList findComponentNodeList(NodeList nodes, String[] names) {
		// Tries to match the given nodes themselves first; findSiblings never walks the DOM beyond
		// the list.
		NodeList targets = findSiblings(nodes, names);
		if (targets == null) {
			// Only the first node of the list is used to climb ancestors.
			Node node = findComponentNode(nodes.item(0), names);
			if (node != null)
				targets = new NodeListImpl(node);
		}
		return targets;
	}

	/**
	 * Returns the node itself when its local name matches. Otherwise it climbs with findAncestor,
	 * which stops at the view element of the document's JSF core prefix: a prefix "f" gives the
	 * block "f:view". A component outside that view is therefore not found through this path.
	 */
	public static Node findComponentNode(Node node, String[] names) {
		if (node != null) {
			if (StringUtil.belongsToIgnoreCase(getTagName(node), names)) {
				return node;
			}

			TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(node));
			String core_prefix = util.getPrefixForUri("http://java.sun.com/jsf/core");

			String[] blocks = new String[] { core_prefix + ":" + "view" };
			return FindNodeUtil.findAncestor(node, names, blocks);
		} else
			return null;
	}

	public static Node findComponentNode(Node node, String name) {
		return findComponentNode(node, new String[] { name });
	}

	/**
	 * Filters the given list by local name; it does not look at the DOM siblings of the nodes.
	 * Null names keep every node. The result is null when nodes is null or nothing is kept.
	 */
	public static NodeList findSiblings(NodeList nodes, String[] names) {
		NodeListImpl targets = new NodeListImpl();
		Node node = null;
		if (nodes != null) {
			for (int i = 0; i < nodes.getLength(); i++) {
				node = nodes.item(i);
				if (names == null || StringUtil.belongsToIgnoreCase(getTagName(node), names)) {
					targets.addUnique(node);
				}
			}
		}
		return targets.getLength() > 0 ? (NodeList) targets : null;
	}

	public static NodeList findSiblings(NodeList nodes, String name) {
		return findSiblings(nodes, new String[] { name });
	}

	/**
	 * Searches the "attribute" child elements returned by findAttributeNodeList for one whose own
	 * "name" attribute equals attrName, ignoring case.
	 */
	public static Node findAttributeNode(Node node, String attrName) {
		NodeList attributes = FindNodeUtil.findAttributeNodeList(node);
		if (node != null && attributes != null) {
			for (int i = 0; i < attributes.getLength(); i++) {
				if (attrName.equalsIgnoreCase(attributes.item(i).getAttributes().getNamedItem("name").getNodeValue())) // $NON-NLS-1$
					return attributes.item(i);
			}
			return null;
		} else
			return null;
	}

	/**
	 * Collects direct children whose local name is exactly "attribute". This comparison is
	 * case-sensitive, unlike the StringUtil-based searches.
	 */
	public static NodeList findAttributeNodeList(Node node) {
		if (node != null) {
			NodeList children = node.getChildNodes();
			if (children != null) {
				NodeListImpl v = new NodeListImpl();
				for (int i = 0; i < children.getLength(); i++) {

					if ("attribute".equals(getTagName(children.item(i)))) {//$NON-NLS-1$
						v.add(children.item(i));
					}
				}
				return v.getLength() > 0 ? (NodeList) v : null;
			}
		}
		return null;
	}

	/**
	 * Returns the first direct child whose local name passes StringUtil.compareIgnoreCase against
	 * childName. It returns null when there is no such child.
	 */
	public static Node findChildNode(Node node, String childName) {
		if (node != null) {
			NodeList children = node.getChildNodes();
			if (children != null) {
				for (int i = 0; i < children.getLength(); i++) {
					if (StringUtil.compareIgnoreCase(childName, getTagName(children.item(i)))) {
						return children.item(i);
					}
				}
				return null;
			}
		}
		return null;
	}

	/**
	 * Uses the same logic as findChildNode(Node, String): the first direct child whose local name
	 * passes StringUtil.compareIgnoreCase against validatorName.
	 */
	public static Node findValidatorNode(Node node, String validatorName) {
		if (node != null) {
			NodeList children = node.getChildNodes();
			if (children != null) {
				for (int i = 0; i < children.getLength(); i++) {
					if (StringUtil.compareIgnoreCase(validatorName, getTagName(children.item(i)))) {
						return children.item(i);
					}
				}
				return null;
			}
		}
		return null;
	}

	/**
	 * A child must have the given local name and must carry every entry of attrs with an exactly
	 * equal local attribute name and value. With an empty map, bMatch stays true and the first
	 * child with the right name is returned. For example, attrs {id=a, type=b} rejects a child
	 * that has only id="a", and the search moves on to the next child.
	 */
	public static Node findChildNode(Node node, String validatorName, Map<String, String> attrs) {
		if (node != null) {
			NodeList children = node.getChildNodes();
			if (children != null) {
				for (int i = 0; i < children.getLength(); i++) {
					Node child = children.item(i);
					if (StringUtil.compareIgnoreCase(validatorName, getTagName(child))) {
						NamedNodeMap childAttrs = child.getAttributes();
						boolean bMatch = true;
						Iterator<String> iterator = attrs.keySet().iterator();
						while (iterator.hasNext()) {
							String attrName = iterator.next();
							String attrValue = attrs.get(attrName);
							// Reset for each required attribute, so the match fails as soon as one
							// pair is not found among the child's attributes.
							bMatch = false;
							for (int j = 0; j < childAttrs.getLength(); j++) {
								Attr attr = (Attr) childAttrs.item(j);
								if (attr != null) {
									if (attr.getLocalName().equals(attrName) && attr.getValue().equals(attrValue)) {
										bMatch = true;
										break;
									}
								}
							}
							// if we have at least one non-matching attribute, we're done
							if (bMatch == false) {
								break;
							}
						}

						if (bMatch)
							return child;
					}
				}
				return null;
			}
		}
		return null;
	}

	/**
	 * Collects direct children whose local name is exactly "validator", comparing
	 * case-sensitively. It returns null when there is none.
	 */
	public static NodeList findValidatorNodeList(Node node) {
		if (node != null) {
			NodeList children = node.getChildNodes();
			if (children != null) {
				NodeListImpl v = new NodeListImpl();
				for (int i = 0; i < children.getLength(); i++) {

					if ("validator".equals(getTagName(children.item(i)))) {//$NON-NLS-1$
						v.add(children.item(i));
					}
				}
				return v.getLength() > 0 ? (NodeList) v : null;
			}
		}
		return null;
	}

	/**
	 * nodeName is compared exactly with each child's local name, so case must match. A null
	 * nodeName is not guarded.
	 */
	public static NodeList findNodeList(Node node, String nodeName) {
		if (node != null) {
			NodeList children = node.getChildNodes();
			if (children != null) {
				NodeListImpl v = new NodeListImpl();
				for (int i = 0; i < children.getLength(); i++) {
					if (nodeName.equals(getTagName(children.item(i)))) {
						v.add(children.item(i));
					}
				}
				return v.getLength() > 0 ? (NodeList) v : null;
			}
		}
		return null;
	}

	/**
	 * Direct children with the exact local name "param", or null when there are none.
	 */
	public static NodeList findParameterNodeList(Node node) {
		if (node != null) {
			NodeList children = node.getChildNodes();
			if (children != null) {
				NodeListImpl v = new NodeListImpl();
				for (int i = 0; i < children.getLength(); i++) {

					if ("param".equals(getTagName(children.item(i)))) {//$NON-NLS-1$
						v.add(children.item(i));
					}
				}
				return v.getLength() > 0 ? (NodeList) v : null;
			}
		}
		return null;
	}

	/**
	 * Direct children with the exact local name "facet", or null when there are none.
	 */
	public static NodeList findFacetNodeList(Node node) {
		if (node != null) {
			NodeList children = node.getChildNodes();
			if (children != null) {
				NodeListImpl v = new NodeListImpl();
				for (int i = 0; i < children.getLength(); i++) {
					if ("facet".equals(getTagName(children.item(i)))) {//$NON-NLS-1$
						v.add(children.item(i));
					}
				}
				return v.getLength() > 0 ? (NodeList) v : null;
			}
		}
		return null;
	}

	/**
	 * Every element child in order; text and comment nodes are skipped. Unlike the other child
	 * searches, it returns an empty list rather than null.
	 */
	public static NodeList findChildren(Node parent) {
		NodeListImpl kids = new NodeListImpl();
		NodeList children = parent.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
				kids.add(children.item(i));
			}
		}
		return kids;
	}

	/**
	 * Starting from the first node, it finds the enclosing core view element and collects every
	 * non-empty id attribute below it, in document order. Subtrees of the listed message, output
	 * and selectItem tags are skipped. These blocked elements are skipped as well, because
	 * findDescendants tests blocks before targets.
	 */
	public static String[] findComponentIdList(NodeList nodeList) {
		if (nodeList != null) {

			TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(nodeList.item(0)));
			String core_prefix = util.getPrefixForUri("http://java.sun.com/jsf/core");
			String html_prefix = util.getPrefixForUri("http://java.sun.com/jsf/html");

			String[] blocks = new String[] { core_prefix + ":" + "view" };
			// Passing the same array as targets and blocks makes the walk return the first view
			// element found, checking the start node first.
			Node ancestor = FindNodeUtil.findAncestor(nodeList.item(0), blocks, blocks);
			String[] blocks1 = new String[] { html_prefix + ":" + "message", html_prefix + ":" + "messages", html_prefix + ":" + "outputLabel",
					html_prefix + ":" + "outputFormat", html_prefix + ":" + "outputText", core_prefix + ":" + "selectItems", core_prefix + ":" + "selectItem" };
			// Null targets make every element and text node a candidate. Nodes without attributes
			// are skipped in the loop below.
			NodeList descendents = FindNodeUtil.findDescendants(ancestor, null, blocks1);
			ArrayList<String> items = new ArrayList<String>();

			for (int i = 0; i < descendents.getLength(); i++) {
				NamedNodeMap attributes = descendents.item(i).getAttributes();
				if (attributes != null) {
					Node attribute = attributes.getNamedItem("id");
					if (attribute != null) {
						String id = attribute.getNodeValue();
						if (id != null && !id.equals("")) { //$NON-NLS-1$
							items.add(id);
						}
					}
				}
			}
			return (String[]) items.toArray(new String[items.size()]);
		}
		return new String[0];
	}

	/**
	 * A document that is not an IDOMDocument, or whose file cannot be resolved, gives an empty
	 * array.
	 */
	public static String[] getOutcomeList(Document doc) {
		if (doc instanceof IDOMDocument) {
			IFile file = getFileForPage(((IDOMDocument) doc).getModel());
			if (file != null) {
				return getOutcomeList(file.getProject(), file);
			}
		}
		return new String[0];
	}

	public static String[] getOutcomeList(IProject project, IFile context) {
		ArrayList<String> items = new ArrayList<String>();
		FacesConfigArtifactEdit edit = null;
		try {
			edit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForRead(project, "WEB-INF/faces-config.xml");
			if (edit.getFacesConfig() != null) {

				String currentPageName;
				if (context != null) {
					IPath p = getDocumentRootRelativePath(context);
					// When the root-relative path cannot be computed, the empty name matches only
					// rules without a from-view-id, and those are accepted anyway.
					currentPageName = p == null ? "" : p.toString();
				} else {
					currentPageName = "";
				}

				EList navRules = edit.getFacesConfig().getNavigationRule();
				for (int i = 0; i < navRules.size(); i++) {
					NavigationRuleType navRule = (NavigationRuleType) navRules.get(i);
					String sFromTreeId = navRule.getFromViewId() != null ? navRule.getFromViewId().getTextContent() : null;
					if (sFromTreeId == null || sFromTreeId.equals("") || currentPageName.equalsIgnoreCase(sFromTreeId)) {
						EList navCases = navRule.getNavigationCase();
						for (int j = 0; j < navCases.size(); j++) {
							NavigationCaseType navCase = (NavigationCaseType) navCases.get(j);
							String sOutcome = navCase.getFromOutcome() != null ? navCase.getFromOutcome().getTextContent() : null;
							if (sOutcome != null && !sOutcome.equals("")) {
								items.add(sOutcome);
							}
						}
					}
				}
			}
		} finally {
			// The edit is disposed even if reading the model throws, so the shared faces-config
			// model is released.
			if (edit != null) {
				edit.dispose();
			}
		}
		return (String[]) items.toArray(new String[items.size()]);
	}

	public static String[] getGlobalOutcomeList(Document doc) {
		if (doc instanceof IDOMDocument) {
			IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument) doc);
			return getGlobalOutcomeList(project);
		}
		return new String[0];
	}

	/**
	 * Only global rules, those with a missing or empty from-view-id, contribute outcomes, whatever
	 * page is current.
	 */
	public static String[] getGlobalOutcomeList(IResource resource) {
		ArrayList<String> items = new ArrayList<String>();
		FacesConfigArtifactEdit edit = null;
		try {
			edit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForRead(resource.getProject(), "WEB-INF/faces-config.xml");
			if (edit.getFacesConfig() != null) {
				EList navRules = edit.getFacesConfig().getNavigationRule();
				for (int i = 0; i < navRules.size(); i++) {
					NavigationRuleType navRule = (NavigationRuleType) navRules.get(i);
					String sFromTreeId = navRule.getFromViewId() != null ? navRule.getFromViewId().getTextContent() : null;
					if (sFromTreeId == null || sFromTreeId.equals("")) {
						EList navCases = navRule.getNavigationCase();
						for (int j = 0; j < navCases.size(); j++) {
							NavigationCaseType navCase = (NavigationCaseType) navCases.get(j);
							String sOutcome = navCase.getFromOutcome() != null ? navCase.getFromOutcome().getTextContent() : null;
							if (sOutcome != null && !sOutcome.equals("")) {
								items.add(sOutcome);
							}
						}
					}
				}
			}
		}

		finally {
			if (edit != null)
				edit.dispose();
		}
		return (String[]) items.toArray(new String[items.size()]);
	}

	/**
	 * Prefers the model's base location and falls back to its id when the location is empty. A
	 * path with a single segment, such as a bare file name, is replaced by the id. A path that
	 * exists on the local file system is treated as an OS location and mapped into the workspace,
	 * which yields null outside it. Any other path is taken as a workspace-relative full path.
	 */
	public final static IFile getFileForPage(final IDOMModel model) {
		if (model == null)
			return null;
		String path = model.getBaseLocation();

		if ((path == null) || (path.length() == 0)) {
			Object id = model.getId();
			if (id == null)
				return null;
			path = id.toString();
		}
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IPath resourcePath = new Path(path);
		if (resourcePath.segmentCount() == 1) {
			Object id = model.getId();
			if (id == null)
				return null;
			resourcePath = new Path(id.toString());
		}
		IFile file = null;

		if (resourcePath.toFile().exists()) {
			file = root.getFileForLocation(resourcePath);
		} else {
			file = root.getFile(resourcePath);
		}
		return file;
	}

	/**
	 * Removes the leading segments shared with the component's web root folder, then makes the
	 * result absolute. For example, /proj/WebContent/pages/a.jsp with root /proj/WebContent drops
	 * two segments and gives /pages/a.jsp.
	 */
	public static IPath getDocumentRootRelativePath(final IFile file) {
		if (file == null) {
			return null;
		}
		IProject project = file.getProject();
		IContainer root = ComponentCore.createComponent(project).getRootFolder().getUnderlyingFolder();
		if (root == null) {
			return null;
		}

		IPath filePath = file.getFullPath();
		int matchSegs = filePath.matchingFirstSegments(root.getFullPath());
		filePath = filePath.removeFirstSegments(matchSegs);
		filePath = filePath.makeAbsolute();
		return filePath;
	}

	public static NodeList findFacets(Node parent) {
		return FindNodeUtil.findFacetNodeList(parent);
	}

	/**
	 * Matches a facet's name attribute against facetName, ignoring case. Any exception raised
	 * while reading the list is swallowed and gives null.
	 */
	public static Node findFacet(NodeList facets, String facetName) {
		if (facets == null || facetName == null) {
			return null;
		}

		try {
			for (int i = 0; i < facets.getLength(); i++) {
				Node facet = facets.item(i);
				if (facetName.equalsIgnoreCase(findNodeAttribute(facet, "name"))) {
					return facet;
				}
			}
		} catch (Exception e) {
			/* Ignore. Return null */
		}
		return null;
	}

	/**
	 * Returns the attribute's value, or null when the node, the name, the attribute map or the
	 * attribute is missing.
	 */
	public static String findNodeAttribute(Node node, String attributeName) {
		if (node == null || attributeName == null) {
			return null;
		}
		NamedNodeMap attributes = node.getAttributes();
		if (attributes != null) {
			Node attribute = attributes.getNamedItem(attributeName);
			if (attribute != null) {
				return attribute.getNodeValue();
			}
		}
		return null;
	}

	/**
	 * Returns the var names of the setBundle tags found under the HTML node
	 * corresponding to the first node of the list.
	 * 
	 * @param nodeList a NodeList to start from
	 * @return the bundle var names
	 */
	public static String[] findBundleList(NodeList nodeList) {
		if (nodeList != null) {

			// The first node is mapped through the edit query to its HTML correspondent, and
			// setBundle tags are searched by local name beneath that node.
			Node n = nodeList.item(0);
			EditModelQuery query = EditQueryUtil.getEditQuery(n);
			Node ancestor = query.getHtmlCorrespondentNode(n, false);
			NodeList descendents = FindNodeUtil.findDescendants(ancestor, new String[] { "setBundle" });
			ArrayList<String> items = new ArrayList<String>();

			// Values are kept in document order without removing duplicates, and empty var values
			// are skipped.
			for (int i = 0; descendents != null && i < descendents.getLength(); i++) {
				NamedNodeMap attributes = descendents.item(i).getAttributes();
				if (attributes != null) {
					Node attribute = attributes.getNamedItem("var");
					if (attribute != null) {
						String var = attribute.getNodeValue();
						if (var != null && !var.equals("")) { //$NON-NLS-1$
							items.add(var);
						}
					}
				}
			}
			String[] availablePages = (String[]) items.toArray(new String[items.size()]);
			return availablePages;
		}
		return new String[0];
	}

	/**
	 * Finds bundle variable in nodelist and returns the keys that are in the property
	 * file referenced by the bundle name.
	 * 
	 * @param nodeList a NodeList to start from
	 * @param bundleStr the var name of a bundle to look for
	 */
	public static String[] getKeysFromBundle(NodeList nodeList, String bundleStr) {
		List<String> list = new ArrayList<String>();
		if (nodeList != null && bundleStr != null && !bundleStr.equals("")) {
			Node n = nodeList.item(0);
			EditModelQuery query = EditQueryUtil.getEditQuery(n);
			Node ancestor = query.getHtmlCorrespondentNode(n, false);
			NodeList descendents = FindNodeUtil.findDescendants(ancestor, new String[] { "setBundle" });

			String basename = null;
			// The loop does not stop at a match, so a later setBundle with the same var overrides
			// the basename of an earlier one.
			for (int i = 0; descendents != null && i < descendents.getLength(); i++) {
				NamedNodeMap attributes = descendents.item(i).getAttributes();
				if (attributes != null) {
					Node attribute = attributes.getNamedItem("var");
					if (attribute != null) {
						String var = attribute.getNodeValue();
						if (var != null && var.equals(bundleStr)) {
							Node basenameAttr = attributes.getNamedItem("basename");
							if (basenameAttr != null) {
								basename = basenameAttr.getNodeValue();
							}
						}
					}
				}
			}

			if (basename != null) {
				try {
					IDOMDocument document = (IDOMDocument) JsfCommandUtil.getDocument(n);
					IProject project = JsfProjectUtil.getProjectForPage(document);
					// Dots in the basename become folders under the first source folder. For
					// example, com.x.Msgs resolves to <src>/com/x/Msgs.properties.
					String path = getSourceFolder(project).getLocation().makeAbsolute().append(basename.replace('.', '/') + ".properties").toOSString();
					// The stream is closed by try-with-resources. A missing or unreadable file
					// leaves the list empty, so an empty sorted array is returned.
					try (FileInputStream sourceStream = new FileInputStream(path)) {
						ResourceBundle resourceBundle = new PropertyResourceBundle(sourceStream);
						Enumeration keys = resourceBundle.getKeys();
						while (keys.hasMoreElements()) {
							String key = (String) keys.nextElement();
							list.add(key);
						}
					}
				} catch (FileNotFoundException e) {

				} catch (IOException e) {

				}
			}
		}
		String[] p = (String[]) list.toArray(new String[list.size()]);
		Arrays.sort(p);
		return p;
	}

	/**
	 * Returns the resource of the first package fragment root of kind K_SOURCE. It returns null
	 * when there is none or when the Java model throws.
	 */
	public static IResource getSourceFolder(IProject project) {
		IPackageFragmentRoot[] srcs = JsfProjectUtil.getSourceFolders(project);

		try {
			IPackageFragmentRoot root = null;
			for (int i = 0; i < srcs.length; i++) {
				root = srcs[i];
				if (root.getKind() == IPackageFragmentRoot.K_SOURCE) {
					return root.getCorrespondingResource();
				}
			}
		} catch (JavaModelException e) {

		}
		return null;
	}

	/**
	 * Find all Ids of the ui components on the active page whose type is 'type'
	 */
	public static String[] getIdsOfComponentsOfType(String type) {
		// Without an active HTML editor there is no page to search, so no ids are returned.
		HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
		if (actionTarget == null)
			return new String[0];
		Document page = actionTarget.getActiveModel().getDocument();

		Map<String, String> map = JsfComponentUtil.findTagsWithId(page, type);
		Set<String> set = map.keySet();
		// The ids come from map keys, so each appears once, and the array is sorted before
		// returning.
		String[] ids = set.toArray(new String[set.size()]);
		Arrays.sort(ids);
		return ids;
	}

	/**
	 * Maps each facet element's name attribute to its first element child, or to null when the
	 * facet has no element child. A later facet with the same name replaces an earlier one, and
	 * document order is lost.
	 */
	public static Map<String, Node> getFacets(Node parent) {
		NodeList children = parent.getChildNodes();
		HashMap<String, Node> facets = new HashMap<String, Node>();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE && StringUtil.compareIgnoreCase(getTagName(child), "facet")) {
				NodeList facetNodeList = findChildren(child);
				facets.put(VisualizerUtil.getAttribute(child, "name"), facetNodeList != null && facetNodeList.getLength() > 0 ? facetNodeList.item(0) : null);
			}
		}

		return facets;
	}

	public static Node getFacetNode(Node parent, String name) {
		NodeList children = parent.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			// The facet name is compared exactly, unlike findFacet, which ignores case.
			if (child.getNodeType() == Node.ELEMENT_NODE && StringUtil.compareIgnoreCase(getTagName(child), "facet") && VisualizerUtil.getAttribute(child, "name").equals(name)) {
				return child;
			}
		}
		return null;
	}

	/**
	 * Same traversal as the other findDescendant forms, driven by the tester. isTarget is checked
	 * before isEnd. A target is returned without searching inside it, and an end node prunes its
	 * subtree. The result is null when nothing matches.
	 */
	public static NodeList findDescendant(Node node, Tester tester) {
		if (node == null) {
			return null;
		}
		if (tester == null) {
			return null;
		}
		if (tester.isTarget(node)) {
			return new HTMLNodeList(node);
		}
		if (tester.isEnd(node)) {
			return null;
		}
		NodeList children = node.getChildNodes();
		if (children == null || children.getLength() < 1) {
			return null;
		}
		HTMLNodeList descendant = new HTMLNodeList();
		for (int i = 0; i < children.getLength(); i++) {
			NodeList d = findDescendant(children.item(i), tester);
			if (d != null) {
				descendant.add(d);
			}
		}
		return descendant.getLength() > 0 ? descendant : null;
	}

	/**
	 * isTarget selects the nodes to return, and isEnd stops the descent below a node that is not a
	 * target.
	 */
	public static interface Tester {
		public boolean isTarget(Node node);

		public boolean isEnd(Node node);
	}

}
