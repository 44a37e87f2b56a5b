package com.ibm.etools.jsf.support;

import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Helper class for find a node in DOM tree
 * 
 */
public class FindNodeUtil {

	// blocktags - tags that contain static data
	// intended to bypass use of tags without id references
	private static final String[] BLOCKTAGS =
		{ "message", "messages", "outputLabel", "outputFormat", "outputText", "selectItems", "selectItem" };

	/**
	 * Returns the DOM local name, so prefixes are dropped; nodes created without namespace support
	 * yield null here, and such nodes never match a tag list.
	 */
	public static String getTagName(Node n) {
		return n.getLocalName();
	}

	/**
	 * Finds ancestor node against given tag names
	 * 
	 * @param n
	 * 	starting point
	 * @param tagnames
	 * 	array of tag names expected
	 * @param stopat
	 * 	array of tag names where to stop search
	 * @return
	 * 	found node otherwise null
	 */
	// jsf22: the later copy's findAncestor (104's, src/other/java): tag names match with or without their prefix.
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
	 * Finds all instances of ancestor node against given tag names
	 * 
	 * @param n 
	 * 	starting point, search upwards then, until first occurence of stop tag name
	 * @param tagnames
	 * 	array of tag names expected
	 * @param stopat
	 * 	array of tag names, at which we stop searching upwards
	 * @return
	 *   NodeList of any instances of a given tag name, stopat any of stopat tag names in the list
	 */
	public static NodeList findAncestors(Node n, String[] tagnames, String[] stopat) {
		// Recursion ends at the root (null parent) or at the first stop tag; nodes at or above a
		// stop tag are never collected.
		if (n == null)
			return null;
		if (StringUtil.belongsToIgnoreCase(getTagName(n), stopat))
			return null;

		NodeListImpl nl = new NodeListImpl();
		if (StringUtil.belongsToIgnoreCase(getTagName(n), tagnames))
			nl.add(n);
		// The parent's result is appended after n, so the list runs from n outward to its farthest
		// matching ancestor.
		nl.add(findAncestors(n.getParentNode(), tagnames, stopat));
		return (nl.getLength() > 0) ? nl : null;
	}

	/**
	 * Finds all instances of child node against given local tag name
	 * 
	 * @param n 
	 * 	starting point 
	 * @param tagnames
	 * 	array of tag names expected
	 * @return
	 *   NodeList of child instances of a given tag name or null if none found
	 */
	public static NodeList findChildren(Node n, String[] tagnames) {
		return findChildren(n, tagnames, true);
	}

	/**
	 * Finds all instances of child node against given tag name, if boolean flag
	 * 
	 * @param Node n 
	 * 	starting point 
	 * @param String[] tagnames
	 * 	array of tag names expected
	 * @param boolean useLocalName
	 *            should local name be used, otherwise use nodename
	 * @return
	 *   NodeList of child instances of a given tag name or null if none found
	 */
	public static NodeList findChildren(Node n, String[] tagnames, boolean useLocalName) {
		if (n == null)
			return null;

		NodeList nl = n.getChildNodes();
		if (nl != null && nl.getLength() >= 1) {
			NodeListImpl nlRet = new NodeListImpl();
			for (int i = 0; i < nl.getLength(); i++) {
				Node nNew = nl.item(i);
				// Matching is case-insensitive either way; with useLocalName false the prefixed
				// node name such as "h:form" must be listed instead of the local name.
				if (StringUtil.belongsToIgnoreCase(useLocalName ? nNew.getLocalName() : nNew.getNodeName(), tagnames))
					nlRet.add(nNew);
			}
			return (nlRet.getLength() > 0) ? nlRet : null;
		}
		return null;
	}

	/**
	 * Finds all instances of child node against given local tag name
	 * 
	 * @param Node
	 * 	n starting point
	 * @param String tagname
	 * 	tag names expected
	 * @return
	 *   NodeList of child instances of a given tag name or null if none found
	 */
	public static NodeList findChildren(Node n, String tagname) {
		String[] tagnames = new String[] { tagname };
		return findChildren(n, tagnames);
	}

	/**
	 * Finds all instances of descendant node against given tag names
	 * 
	 * @param n 
	 * 	starting point
	 * @param tagnames
	 * 	array of tag names expected
	 * @return
	 *   NodeList of descendant instances of a given tag name or null if none found
	 */
	public static NodeList findDescendant(Node n, String[] tagnames) {
		if (n == null)
			return null;
		// A matching node is returned alone and its subtree is not searched, so a match nested
		// inside another match is never reported.
		if (StringUtil.belongsToIgnoreCase(getTagName(n), tagnames))
			return new NodeListImpl(n);

		NodeList nl = n.getChildNodes();
		if (nl != null && nl.getLength() >= 1) {
			NodeListImpl nlRet = new NodeListImpl();
			for (int i = 0; i < nl.getLength(); i++) {
				Node nNew = nl.item(i);
				NodeList nlNew = findDescendant(nNew, tagnames);
				if (nlNew != null)
					nlRet.add(nlNew);
			}
			return (nlRet.getLength() > 0) ? nlRet : null;
		}
		return null;
	}

	/**
	 * Finds all instances of descendant node against given tag names 
	 * but stopat the node with stopat tag names
	 * 
	 * @param n 
	 * 	starting point
	 * @param tagnames
	 * 	array of tag names expected
	 * @param stopat
	 * 	array of tag names - done searching from here.
	 * @return
	 *   NodeList of descendant instances of a given tag name or null if none found
	 */
	public static NodeList findDescendant(Node n, String[] tagnames, String[] stopat) {
		if (n == null)
			return null;
		// The match test runs before the stop test, so a node named in both arrays is returned,
		// not skipped.
		if (StringUtil.belongsToIgnoreCase(getTagName(n), tagnames))
			return new NodeListImpl(n);
		if (StringUtil.belongsToIgnoreCase(getTagName(n), stopat))
			return null;

		NodeList nl = n.getChildNodes();
		if (nl != null && nl.getLength() >= 1) {
			NodeListImpl nlRet = new NodeListImpl();
			for (int i = 0; i < nl.getLength(); i++) {
				Node nNew = nl.item(i);
				NodeList nlNew = findDescendant(nNew, tagnames, stopat);
				if (nlNew != null)
					nlRet.add(nlNew);
			}
			return (nlRet.getLength() > 0) ? nlRet : null;
		}
		return null;
	}

	/**
	 * Passing null as stopat searches the whole subtree with no stop tags.
	 */
	public static NodeList findDescendants(Node n, String[] tagnames) {
		return findDescendants(n, tagnames, null);
	}

	/**
	 * Finds all instances of descendant node against given tag names
	 * 
	 * @param n 
	 * 	starting point
	 * @param tagnames
	 * 	array of tag names expected
	 * @return
	 *   NodeList of descendant instances of a given tag name or null if none found
	 */
	public static NodeList findDescendants(Node n, String[] tagnames, String[] stopat) {
		if (n == null)
			return null;

		NodeListImpl nlRet = new NodeListImpl();

		// A stop tag excludes the node and its whole subtree; unlike findDescendant, matches
		// nested in matches are still collected here.
		if (stopat != null && StringUtil.belongsToIgnoreCase(getTagName(n), stopat))
			return null;

		// A null tagnames array accepts every node, text nodes included, which findComponentIdList
		// relies on.
		if (tagnames == null || StringUtil.belongsToIgnoreCase(getTagName(n), tagnames))
			nlRet.addUnique(n);

		NodeList nl = n.getChildNodes();
		if (nl == null || nl.getLength() < 1) {
			// A leaf returns its possibly empty list instead of null, while a node with children
			// returns null when nothing matched; callers must handle both.
			return nlRet;
		}

		for (int i = 0; i < nl.getLength(); i++) {
			Node nNew = nl.item(i);
			// addUnique keeps each node once even if it arrives by more than one path.
			nlRet.addUnique(findDescendants(nNew, tagnames, stopat));
		}
		return (nlRet.getLength() > 0) ? nlRet : null;
	}

	/**
	 * Finds document node
	 * 
	 * @param n 
	 *    search from here
	 * @return
	 *    null if n is null, the document node if found, otherwise the
	 *    topmost ancestor
	 * 
	 * 
	 */
	public static Node findDocumentNode(Node n) {
		Node last = null;
		while (n != null) {
			if (n.getNodeType() == Node.DOCUMENT_NODE)
				return n;
			last = n;
			n = n.getParentNode();
		}
		// For a detached subtree there is no document node, so the topmost ancestor reached is
		// returned instead.
		return last;
	}

	/**
	 * Finds closest component node
	 * 
	 * @param NodeList
	 * 		nl nodes list to check against
	 * @param tagnames
	 *      accepted tags of interest
	 * @return
	 *       component node list
	 */
	public static NodeList findComponentNodeList(NodeList nl, String[] tagnames) {
		NodeList nl2 = findSiblings(nl, tagnames);
		if (null == nl2) {
			// When no node in the list has an accepted tag, fall back to the first node's nearest
			// accepted ancestor below "view"; nl must hold at least one node here.
			Node n = findComponentNode(nl.item(0), tagnames);
			if (null != n){
				nl2 = new NodeListImpl(n);
			}
		}
		return nl2;
	}
	/**
	 * Finds component node of tag in given array
	 * 
	 * @param Node n
	 *       this node is the starting point
	 * @param String[] tagnames 
	 *       acceptable tag names array
	 * @return
	 *       backward compatibility: either node (first occurence) or null if not found
	 */
	public static Node findComponentNode(Node n, String[] tagnames) {
		if (n != null) {
			if (StringUtil.belongsToIgnoreCase(getTagName(n), tagnames))
				return n;

			// The search stops at a "view" element so a component is never taken from outside the
			// current view.
			Node nResult = findAncestor(n, tagnames, new String[] { "view"});
			return nResult;
		}
		return null;
	}

	/**
	 * Finds single component node of the given local tag name
	 * 
	 * @param n
	 * @param tagname
	 * @return
	 */
	public static Node findComponentNode(Node n, String tagname) {
		String[] tagnames = new String[] { tagname };
		return findComponentNode(n, tagnames);
	}

	/**
	 * Finds closest list of siblings relative to a starting node
	 * 
	 * @param NodeList
	 * 		nl nodes list to check against
	 * @param tagnames
	 *      accepted tags of interest
	 * @return
	 *       siblings node list
	 */
	public static NodeList findSiblings(NodeList nl, String[] tagnames) {
		NodeList nlRet = null;
		NodeListImpl nlTmp = new NodeListImpl();
		Node n = null;

		if (nl != null) {
			for (int i = 0; i < nl.getLength(); i++) {
				n = nl.item(i);
				// Despite the name this only filters the given list; a null tagnames array keeps
				// every node, with duplicates removed.
				if (tagnames == null || StringUtil.belongsToIgnoreCase(getTagName(n), tagnames))
					nlTmp.addUnique(n);
			}
		}
		nlRet = (nlTmp.getLength() > 0) ? nlTmp : null;

		return nlRet;
	}

	public static NodeList findSiblings(NodeList nl, String tagname) {
		String[] tagnames = new String[] { tagname };
		return findSiblings(nl, tagnames);
	}

	/**
	 * 
	 * Finds the attribute node corresponding to the named attribute 
	 * 
	 * @param n find child attribute nodes here attribute usually found on page
	 * @param name match this attribute name
	 * @return Node the named attribute node, null if none found
	 */
	public static Node findAttributeNode(Node n, String name) {
		NodeList nl = findAttributeNodeList(n);
		if (null != nl) {
			for (int i = 0; i < nl.getLength(); i++) {
				// Every attribute child is expected to carry a "name" attribute; one without it
				// throws here rather than being skipped.
				if (name.equalsIgnoreCase(nl.item(i).getAttributes().getNamedItem("name").getNodeValue()))
					return nl.item(i);
			}
		} else {
			return null;
		}
		return null;
	}

	/**
	 * 
	 * Finds all attribute child nodes
	 * 
	 * @param n find child attribute nodes here - attribute usually found on page
	 * @return NodeList : may be null or size >=1
	 */
	public static NodeList findAttributeNodeList(Node n) {
		if (n == null)
			return null;
		NodeList nl = n.getChildNodes();
		if (nl != null) {
			NodeListImpl result = new NodeListImpl();
			for (int i = 0; i < nl.getLength(); i++) {
				if ("attribute".equals(getTagName(nl.item(i))))
					result.add(nl.item(i));
			}
			return (result.getLength() > 0) ? result : null;
		}
		return null;
	}

	/**
	 * 
	 * Finds least one node with local tag name
	 * 
	 * @param n find child nodes here
	 * @param tag name find descendants of tag here, must not be null, length must be > 0
	 * @return Node : may be null
	 * 
	 */
	public static Node findChildNode(Node n, String tag) {
		if (n == null)
			return null;
		NodeList nl = n.getChildNodes();
		if (nl != null) {
			for (int i = 0; i < nl.getLength(); i++) {
				// Case-insensitive, unlike findNodeList and the other fixed-name lookups, which
				// compare case-sensitively with equals.
				if (StringUtil.compareIgnoreCase(tag, getTagName(nl.item(i))))
					return nl.item(i);
			}
			return null;
		}
		return null;
	}

	/**
	 * 
	 * Finds least one node with local tag name
	 * 
	 * @param n find child nodes here
	 * @param tag name find descendants of tag here, must not be null, length must be > 0
	 * @return Node : may be null
	 * 
	 */
	public static Node findValidatorNode(Node n, String tag) {
		if (n == null)
			return null;
		NodeList nl = n.getChildNodes();
		if (nl != null) {
			for (int i = 0; i < nl.getLength(); i++) {
				if (StringUtil.compareIgnoreCase(tag, getTagName(nl.item(i))))
					return nl.item(i);
			}
			return null;
		}
		return null;
	}

	/**
	 * 
	 * Finds all validate tag name children
	 * 
	 * @param n
	 * 		node whose children are checked
	 * @return NodeList : may be null or size >=1
	 */
	public static NodeList findValidatorNodeList(Node n) {
		if (n == null)
			return null;
		NodeList nl = n.getChildNodes();
		if (nl != null) {
			NodeListImpl result = new NodeListImpl();
			for (int i = 0; i < nl.getLength(); i++) {
				if ("validator".equals(getTagName(nl.item(i))))
					result.add(nl.item(i));
			}
			return (result.getLength() > 0) ? result : null;
		}
		return null;
	}

	/**
	 * 
	 * Finds all nodes of given tag
	 * 
	 * @param n
	 * 		node whose children are checked
	 * @param tag
	 * 		local tag name to match
	 * @return NodeList : may be null or size >=1
	 */
	public static NodeList findNodeList(Node n, String tag) {
		if (n == null)
			return null;
		NodeList nl = n.getChildNodes();
		if (nl != null) {
			NodeListImpl result = new NodeListImpl();
			for (int i = 0; i < nl.getLength(); i++) {
				// Exact, case-sensitive comparison on the local name; tag must not be null.
				if (tag.equals(getTagName(nl.item(i))))
					result.add(nl.item(i));
			}
			return (result.getLength() > 0) ? result : null;
		}
		return null;
	}

	/**
	 * 
	 * Finds all param tagged children
	 * 
	 * @param n
	 * 		node whose children are checked
	 * @return NodeList : may be null or size >=1
	 */
	public static NodeList findParameterNodeList(Node n) {
		if (n == null)
			return null;
		NodeList nl = n.getChildNodes();
		if (nl != null) {
			NodeListImpl result = new NodeListImpl();
			for (int i = 0; i < nl.getLength(); i++) {
				if ("param".equals(getTagName(nl.item(i))))
					result.add(nl.item(i));
			}
			return (result.getLength() > 0) ? result : null;
		}
		return null;
	}

	/**
	 * Finds children facet elements
	 * 
	 * @param n node to start
	 * @return NodeList or null
	 */
	public static NodeList findFacetNodeList(Node n) {
		if (n == null)
			return null;
		NodeList nl = n.getChildNodes();
		if (nl != null) {
			NodeListImpl result = new NodeListImpl();
			for (int i = 0; i < nl.getLength(); i++) {
				if ("facet".equals(getTagName(nl.item(i))))
					result.add(nl.item(i));
			}
			return (result.getLength() > 0) ? result : null;
		}
		return null;
	}

	// Returns all element children, without matching a tag name and
	// without #text nodes; the result may be empty but is never null.
	public static NodeList findChildren(Node n) {
		// n must not be null; unlike the other finders this throws instead of returning null.
		NodeList nl = n.getChildNodes();
		NodeListImpl result = new NodeListImpl();
		for (int i = 0; i < nl.getLength(); i++) {
			if (nl.item(i).getNodeType() == Node.ELEMENT_NODE)
				result.add(nl.item(i));
		}
		return result;
	}

	/**
	 * Finds all id's present within document page
	 * 
	 * @return list of id's as array of strings
	 */
	public static String[] findComponentIdList(NodeList _nlParents) {
		if (null != _nlParents) {
			// Climbs from the first node to the enclosing "view" element; "view" is also the stop
			// tag, but the match is tested first so the view itself is returned.
			Node nParent = findAncestor(_nlParents.item(0), new String[] { "view" }, new String[] { "view" });
			String[] noBlock = null;
			// A null tag list collects every descendant of the view, while BLOCKTAGS prunes
			// static-content tags and everything inside them from the id list.
			NodeList nlAll = findDescendants(nParent, noBlock, BLOCKTAGS);
			ArrayList arr = new ArrayList();
			for (int i = 0; nlAll != null && i < nlAll.getLength(); i++) {
				NamedNodeMap nm = nlAll.item(i).getAttributes();
				if (null != nm) {
					Node n = nm.getNamedItem("id");
					if (null != n) {
						String strId = n.getNodeValue();
						// Ids that are present but empty are left out; duplicate ids are kept, one
						// entry per element.
						if (strId != null && !strId.equals("")) {
							arr.add(strId);
						}
					}
				}
			}
			String[] array = (String[]) arr.toArray(new String[arr.size()]);
			return array;
		} else {
			return new String[0];
		}
	}

	public static String[] getOutcomeList(Document doc) {
		// Mended for the build: the JSF nature's faces-config edit model is in no part; the rules are read
		// from the project's faces-config.xml (readOutcomes).
		if (doc instanceof IDOMDocument) {
			List arrList = readOutcomes(JsfProjectUtil.getProjectForPage((IDOMDocument)doc), getCurrentPageName());
			return (String[])arrList.toArray(new String[arrList.size()]);
		} else {
			return new String[0];
		}
	}

	/**
	 * Added for the build (AddMethodDialog): the outcomes of the rules for the page jspContext (its
	 * view id: the project-relative path less the web content folder, as getCurrentPageName gives it)
	 * and of the rules with no from-view-id. A null page gives the latter only.
	 */
	public static String[] getOutcomeList(IProject project, IFile jspContext) {
		String page = null;
		if (jspContext != null) {
			String fileName = jspContext.getProjectRelativePath().toString();
			page = fileName.indexOf('/') < 0 ? "/" + fileName : fileName.substring(fileName.indexOf('/'));
		}
		List arrList = readOutcomes(project, page);
		return (String[]) arrList.toArray(new String[arrList.size()]);
	}

	/** Added for the build (AddMethodDialog): the outcomes of the project's rules with no from-view-id. */
	public static String[] getGlobalOutcomeList(IProject project) {
		List arrList = readOutcomes(project, null);
		return (String[]) arrList.toArray(new String[arrList.size()]);
	}

	public static String[] getGlobalOutcomeList(Document doc) {
		// Mended for the build: the JSF nature's faces-config edit model is in no part; the rules are read
		// from the project's faces-config.xml (readOutcomes).
		if (doc instanceof IDOMDocument) {
			List arrList = readOutcomes(JsfProjectUtil.getProjectForPage((IDOMDocument)doc), null);
			return (String[])arrList.toArray(new String[arrList.size()]);
		} else {
			return new String[0];
		}
	}

	/**
	 * Added for the build: the from-outcomes of the navigation rules in the project's
	 * WEB-INF/faces-config.xml whose from-view-id is empty or, when page is not null, equals page
	 * (ignoring case). A project without a readable faces-config.xml gives an empty list.
	 */
	private static List readOutcomes(IProject project, String page) {
		List result = new ArrayList();
		try {
			java.io.File file = ComponentCore.createComponent(project).getRootFolder().getFile("WEB-INF/faces-config.xml").getUnderlyingFile().getLocation().toFile();
			javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			NodeList rules = factory.newDocumentBuilder().parse(file).getElementsByTagName("navigation-rule");
			for (int i = 0; i < rules.getLength(); i++) {
				org.w3c.dom.Element rule = (org.w3c.dom.Element) rules.item(i);
				NodeList from = rule.getElementsByTagName("from-view-id");
				String fromViewId = from.getLength() > 0 ? from.item(0).getTextContent().trim() : null;
				if (fromViewId == null || fromViewId.equals("") || (page != null && page.equalsIgnoreCase(fromViewId))) {
					NodeList outcomes = rule.getElementsByTagName("from-outcome");
					for (int j = 0; j < outcomes.getLength(); j++) {
						String fromOutcome = outcomes.item(j).getTextContent().trim();
						if (!fromOutcome.equals(""))
							result.add(fromOutcome);
					}
				}
			}
		} catch (Exception e) {
		}
		return result;
	}

	/** Added for the build: the elements of doc with local name type and a non-empty id, by id. */
	private static Map findTagsWithId(Document doc, String type) {
		Map map = new HashMap();
		NodeList all = doc == null ? null : doc.getElementsByTagName("*");
		for (int i = 0; all != null && i < all.getLength(); i++) {
			org.w3c.dom.Element e = (org.w3c.dom.Element) all.item(i);
			String name = e.getLocalName() != null ? e.getLocalName() : e.getTagName().substring(e.getTagName().indexOf(':') + 1);
			if (name.equals(type) && e.getAttribute("id").length() > 0)
				map.put(e.getAttribute("id"), e);
		}
		return map;
	}

	private static String getCurrentPageName() {
		// Get current page
		String path = ActionUtil.getActiveHTMLEditDomain().getActiveModel().getBaseLocation();
		Path iPath = new Path(path);

		IResource file = ResourcesPlugin.getWorkspace().getRoot().getContainerForLocation(iPath);
		String fileName = file.getProjectRelativePath().toString();
		// Drops the first segment of the project-relative path but keeps the slash, e.g.
		// "WebContent/pages/a.jsp" becomes "/pages/a.jsp", matching the from-view-id form; a path
		// with no slash throws here.
		return fileName.substring(fileName.indexOf('/'));
	}

	/**
	 * Finds all facets present within document page
	 * Make it more easy to use
	 * 
	 * @return list of facets for a given table tag
	 */
	public static NodeList findFacets(Node n) {
		return findFacetNodeList(n);
	}

	public static Node findFacet(NodeList nlFacets, String strName) {
		if (nlFacets == null || strName == null)
			return null;
		try {
			for (int i = 0; i < nlFacets.getLength(); i++) {
				Node ndTmp = nlFacets.item(i);
				// findNodeAttribute may return null, and equalsIgnoreCase(null) is false, so
				// facets without a name are skipped.
				if (strName.equalsIgnoreCase(findNodeAttribute(ndTmp, "name")))
					return ndTmp;
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}

	public static String findNodeAttribute(Node n, String attr) {
		if (n == null || attr == null)
			return null;
		NamedNodeMap nmattr = n.getAttributes();
		if (null != nmattr) {
			Node nattr = nmattr.getNamedItem(attr);
			if (null != nattr)
				return nattr.getNodeValue();
		}
		return null;
	}

	/**
	 * Finds all bundles id's present within document page
	 * 
	 * @param _nlParents
	 * 		the first node is used as starting point of the search
	 * @return list of bundle vars as array of strings
	 */
	public static String[] findBundleList(NodeList _nlParents) {
		if (_nlParents != null) {
			Node nParent = _nlParents.item(0);
			// Bundles are looked up on the HTML-side node that corresponds to the first given
			// node, not on that node itself.
			Node n = EditQueryUtil.getEditQuery(nParent).getHtmlCorrespondentNode(nParent, false);
			NodeList nlAll = FindNodeUtil.findDescendants(n, new String[] { "setBundle" });
			ArrayList arr = new ArrayList();
			for (int i = 0; nlAll != null && i < nlAll.getLength(); i++) {
				NamedNodeMap nm = nlAll.item(i).getAttributes();
				if (null != nm) {
					Node nd = nm.getNamedItem("var");
					if (null != nd) {
						String strVar = nd.getNodeValue();
						if (strVar != null && !strVar.equals("")) {
							arr.add(strVar);
						}
					}
				}
			}
			String[] array = (String[]) arr.toArray(new String[arr.size()]);
			return array;
		} else {
			return new String[0];
		}
	}

	/**
	 * Get all keys for a properties file
	 * 
	 * @param _nlParents
	 * 		the first node is used as starting point of the bundle search
	 * @param strVar
	 * 		var of the bundle of interest
	 * @return sorted string array of all keys of the bundle
	 */
	public static String[] getKeysFromBundle(NodeList _nlParents, String strVar) {
		String bundlePackage = null;
		List realKeys = new ArrayList();

		if (_nlParents != null && strVar != null && !strVar.equals("")) {
			Node nParent = _nlParents.item(0);
			Node n = EditQueryUtil.getEditQuery(nParent).getHtmlCorrespondentNode(nParent, false);
			NodeList nlAll = FindNodeUtil.findDescendants(n, new String[] { "setBundle" });
			for (int i = 0; nlAll != null && i < nlAll.getLength(); i++) {
				NamedNodeMap nm = nlAll.item(i).getAttributes();
				if (null != nm) {
					Node nd = nm.getNamedItem("var");
					if (null != nd) {
						String strRefkey = nd.getNodeValue();
						// If several setBundle tags share the var, the basename of the last one
						// wins.
						if (strRefkey != null && strRefkey.equals(strVar)) {
							Node ndBundle = nm.getNamedItem("basename");
							if (null != ndBundle) {
								bundlePackage = ndBundle.getNodeValue();
							}
						}
					}
				}
			}
			if (bundlePackage != null) {
				try {
					String projectPath = ComponentCore.createComponent(JsfProjectUtil.getProjectForPage(ActionUtil.getActiveHTMLEditDomain().getActiveModel().getDocument())).getRootFolder().getUnderlyingFolder().getLocation().makeAbsolute().toOSString();
					// The properties file is located next to the publishable folder, e.g. basename
					// "com.x.Msgs" gives "<root>/../JavaSource/com/x/Msgs.properties".
					String strProperties = projectPath + '/' + "../JavaSource" + '/' + bundlePackage.replace('.', '/') + ".properties";
					FileInputStream fis = new FileInputStream(strProperties);
					try {
						PropertyResourceBundle prb = new PropertyResourceBundle(fis);
						Enumeration keys = prb.getKeys();
						while (keys.hasMoreElements()) {
							realKeys.add((String) keys.nextElement());
						}
					} finally {
						// The stream is closed whether or not parsing succeeds; a missing or
						// unreadable file just yields no keys.
						fis.close();
					}
				} catch (FileNotFoundException e) {
				} catch (IOException ioe) {
				}
			}
		}
		String response[] = (String[]) realKeys.toArray(new String[realKeys.size()]);
		// Keys are sorted so lists shown to the user come in a fixed order; an unresolved bundle
		// gives an empty array, never null.
		Arrays.sort(response);
		return response;
	}

	/**
	 * Finds all ids present within document page
	 * 
	 * @return list of id's as array of strings
	 */
	public static String[] getIdsOfComponentsOfType(String sType) {
		Map map = findTagsWithId(ActionUtil.getActiveHTMLEditDomain().getActiveModel().getDocument(), sType);
		Set set = map.keySet();
		// The ids are the map's keys, so each id appears once.
		String[] ids = (String[]) set.toArray(new String[set.size()]);
		Arrays.sort(ids);
		return ids;
	}

	/**
	 * Finds all facet components - facets are
	 * <code> <f:facet name="header">
	 * </code>
	 * 
	 * @param ndBase base node - e.g. dataTable node - here facets are searched for
	 * @return Map of facets: key = facet name, value = facet child component node
	 */
	public static Map getFacets(Node ndBase) {
		NodeList nl = ndBase.getChildNodes();
		Map map = new HashMap();
		for (int i = 0; i < nl.getLength(); i++) {
			Node nCheck = nl.item(i);
			if (nCheck.getNodeType() == Node.ELEMENT_NODE && StringUtil.compareIgnoreCase(getTagName(nCheck), "facet")) {
				NodeList nlt = findChildren(nCheck);
				// Maps each facet name to its first element child, or to null for an empty facet;
				// a later facet with the same name replaces an earlier one.
				map.put(VisualizerUtil.getAttribute(nCheck, "name"), (null != nlt && nlt.getLength() > 0) ? nlt.item(0) : null);
			}
		}
		return map;
	}

	/**
	 * Finds a single facet node - facets are
	 * <code> <f:facet name="header">
	 * </code>
	 * 
	 * @param ndBase base node - e.g. dataTable node - here facets are searched for
	 * @param strName the name of the facet of interest
	 * @return Node if the selected facet if found otherwise null
	 */
	public static Node getFacetNode(Node ndBase, String strName) {
		NodeList nl = ndBase.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node nCheck = nl.item(i);
			if (nCheck.getNodeType() == Node.ELEMENT_NODE && StringUtil.compareIgnoreCase(getTagName(nCheck), "facet")) {
				NodeList nlt = findChildren(nCheck);
				// Comparison is case-sensitive here, unlike findFacet.
				if (VisualizerUtil.getAttribute(nCheck, "name").equals(strName))
					return nCheck;
			}
		}
		return null;
	}


	// jsf22: the tag-name match and tester search of the later FindNodeUtil (104's copy in src/other/java).
	public static boolean isSameTagName(Node node, String tagName1, String tagName2) {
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
		if (subStr1.equals(subStr2)) {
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
			return tagName1.equalsIgnoreCase(tagName2);
		}
	}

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

	public static interface Tester {
		public boolean isTarget(Node node);

		public boolean isEnd(Node node);
	}

}
