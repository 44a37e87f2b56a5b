package com.ibm.etools.jsf.support;

import com.ibm.etools.jsf.facesconfig.FacesConfigEditModel;
import com.ibm.etools.jsf.facesconfig.model.NavigationCase;
import com.ibm.etools.jsf.facesconfig.model.NavigationRule;
import com.ibm.etools.jsf.nature.IJSFNature;
import com.ibm.etools.jsf.nature.JSFNature;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.commands.utils.DocumentQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.itp.wt.nature.IJ2EEWebNature;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLDocument;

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
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FindNodeUtil {
	private static final String[] BLOCKTAGS =
		{
			"message",
			"messages",
			"outputLabel",
			"outputFormat",
			"outputText",
			"selectItems",
			"selectItem"};

	public static String getTagName(Node node) {
		String tagName = node.getNodeName();
		// Strips a namespace prefix, so "h:outputText" gives "outputText". A leading ':' (index 0)
		// is left as is.
		int index = tagName.indexOf(':');
		if (index > 0)
			return tagName.substring(index + 1);
		return tagName;
	}

	/**
	 *
	 * @param node is a node in the document
	 * @param searchTags are tag names - lower case - to look for
	 * @param failTags are tag names - lower case - not to search past
	 * @return the closest ancestor node that is included in searchTags, else null
	 */
	public static Node findAncestor(Node node, String[] searchTags, String[] failTags) {
		while (node != null) {
			// Found it?
			if (StringUtil.belongsToIgnoreCase(getTagName(node), searchTags))
				return node;
			// Never Found It!
			if (StringUtil.belongsToIgnoreCase(getTagName(node), failTags))
				return null;
			node = node.getParentNode();
		}
		// Orphaned!
		return null;
	}
	/**
	 * Find n Nodes beginning at the specified node and moving up the
	 * document hierarchy toward the document node.
	 * 
	 * @param node    node to begin searching from
	 * @param searchTags    an array of strings that matches the tag names
	 * of the Nodes that are to be returned; if not null,
	 * only those Nodes whose tag name is in this array will be returned
	 * @param failTags      an array of strings that will stop the search at the
	 * given Node; if a Node is encountered whose tag matches one of the
	 * strings in this array, then return what is found up to that point
	 * @return      a list of Nodes found as per the criteria listed above,
	 * or null if no Nodes are found
	 */
	public static NodeList findAncestors(Node node, String[] searchTags, String[] failTags) {
		if (node == null)
			return null;

		// exit if we hit a non-acceptable ancestor
		if (StringUtil.belongsToIgnoreCase(getTagName(node), failTags))
			return null;

		// The result is ordered from the starting node upward. A failTag anywhere above the node
		// makes the recursive call return null, which discards nothing already found below it.
		NodeListImpl list = new NodeListImpl();
		// save if it is one we want
		if (StringUtil.belongsToIgnoreCase(getTagName(node), searchTags))
			list.add(node);
		// recurse, adding on results as they come back up the stack
		list.add(findAncestors(node.getParentNode(), searchTags, failTags));
		// return the fruits of our labor
		return (list.getLength() > 0) ? list : null;
	} 

	/**
	* Find the child Nodes of the specified parent node that match
	* the given criteria.
	*
	* @param parent  parent node of the children to be searched
	* @param searchTags    an array of strings that matches the tag names
	* of the Nodes that are to be returned; if not null,
	* only those Nodes whose tag name is in this array will be returned
	* @return      a list of Nodes found as per the criteria listed above,
	* or null if no Nodes are found
	*/
	public static NodeList findChildren(Node parent, String[] searchTags) {
		if (parent == null)
			return null;
		NodeList children = parent.getChildNodes();
		if ((children == null) || (children.getLength() < 1))
			return null;

		NodeListImpl list = new NodeListImpl();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (StringUtil.belongsToIgnoreCase(getTagName(child), searchTags))
				list.add(child);
		}
		return (list.getLength() > 0) ? list : null;
	} 

	/**
	* Find the child Nodes of the specified parent node that match
	* the given criteria.
	*
	* @return      a list of Nodes found as per the criteria listed above,
	* or null if no Nodes are found
	*/
	public static NodeList findChildren(Node parent, String searchTag) {
		return findChildren(parent, new String[] { searchTag });
	} 

	/**
	 * Search down a document hierarchy, from a given "root" node down to any
	 * children or grandchildren, looking for a SearchTag. Return the nodes whose tag is contained
	 * in the SearchTags or null if none is found. The search does not go below a matching node.
	 *
	 * @return  nodes whose tag is contained in SearchTags or null if none is found
	 */
	public static NodeList findDescendant(Node top, String[] searchTags) {
		if (top == null)
			return null;

		// A matching node is returned alone and its subtree is not searched, so nested matches are
		// not reported.
		if (StringUtil.belongsToIgnoreCase(getTagName(top), searchTags))
			return new NodeListImpl(top);

		NodeListImpl nl = null;
		NodeList children = top.getChildNodes();
		if ((children == null) || (children.getLength() < 1))
			return null;
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			NodeList theseKids = findDescendant(child, searchTags);
			if (theseKids != null) {
				if (nl == null) {
					nl = new NodeListImpl();
				}
				nl.add(theseKids);
			}
		}
		return (nl == null) ? null : nl;
	} 
	/**
	 * Search down a document hierarchy, from a given "root" node down to any
	 * children or grandchildren, looking for a SearchTag. Return the nodes whose tag is contained
	 * in the SearchTags or null if none is found. The search does not go below a matching node.
	 * Look but don't go past a node in the failTags list.
	 *
	 * @return  nodes whose tag is contained in SearchTags or null if none is found
	 */
	public static NodeList findDescendant(Node top, String[] searchTags, String[] failTags) {
		if (top == null)
			return null;

		if (StringUtil.belongsToIgnoreCase(getTagName(top), searchTags)) // found match
			return new NodeListImpl(top);

		// The match test comes before the fail test, so a node listed in both searchTags and
		// failTags is returned.
		if (StringUtil.belongsToIgnoreCase(getTagName(top), failTags)) // hit limit
			return null;

		NodeListImpl nl = null;
		NodeList children = top.getChildNodes();
		if ((children == null) || (children.getLength() < 1))
			return null; // done looking

		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			NodeList theseKids = findDescendant(child, searchTags, failTags);
			if (theseKids != null) {
				if (nl == null) {
					nl = new NodeListImpl();
				}
				nl.add(theseKids);
			}
		}
		return (nl == null) ? null : nl;
	} 

	/**
	 * Search down a document hierarchy, from a given "root" node down to any
	 * children or grandchildren, looking for all occurrences of any of
	 * the tags contained in the tags list.
	 *
	 * @return  a NodeList of nodes whose tags are contained
	 * in the tags list or null if none are found.
	 */
	public static NodeList findDescendants(Node parent, String[] tags) {
		return findDescendants(parent, tags, null);
	} 

	/**
	 * Search down a document hierarchy, from a given "root" node down to any
	 * children or grandchildren, looking for all occurrences of any of
	 * the criteria. Will not search past a node whose tag matches failTags
	 * and will not return that node.
	 *
	 * @return  a NodeList of nodes whose tags are contained
	 * in the tags list or null if none are found.
	 */
	public static NodeList findDescendants(Node top, String[] searchTags, String[] failTags) {
		if (top == null)
			return null;
		// findDescendants returns an empty list, not null, for a leaf node whether or not it
		// matched, because the early return skips the length check. Callers that treat null as
		// "none" must also check getLength.
		NodeListImpl myKids = new NodeListImpl(); // my children

		// Some descendants get cut off at the knees
		if (failTags != null && StringUtil.belongsToIgnoreCase(getTagName(top), failTags))
			return null;

		// some descendants need to be cut out of the tree
		if (searchTags == null || StringUtil.belongsToIgnoreCase(getTagName(top), searchTags))
			myKids.addUnique(top);

		// search any children
		NodeList children = top.getChildNodes();
		// Child results are merged with addUnique, so a node reached twice appears only once.
		if ((children != null) && (children.getLength() >= 1)) {
			for (int i = 0; i < children.getLength(); i++)
				myKids.addUnique(findDescendants(children.item(i), searchTags, failTags));
		} else
			return myKids;

		return (myKids.getLength() > 0) ? myKids : null;
	} 

	/**
	 *
	 * @return document node or orphaned node if no document node found
	 */
	public static Node findDocumentNode(Node node) {
		Node orphan = null;
		while (node != null) {
			// When no document node is reached, the topmost ancestor of a detached subtree is
			// returned instead; null input gives null.
			if (node.getNodeType() == Node.DOCUMENT_NODE) {
				return node;
			} else {
				orphan = node;
			}
			node = node.getParentNode();
		}
		return orphan;
	} 

	/**
	 * Returns the siblings matching the list of Tags among the DropTarget Nodes.
	 * If none match, it returns the first ancestor (or the first DropTarget Node itself)
	 * that matches, or else it returns null.
	 * 
	 * @param dropTargets DropTarget Nodes from the Model
	 * @param compTagSupport tag names to match
	 * @return the Nodes matched by the ComponentSupport
	 */
	public static NodeList findComponentNodeList(NodeList dropTargets, String[] compTagSupport) {
		// First see if we have a Sibling Node that matches

		NodeList siblings = findSiblings(dropTargets, compTagSupport);
		if (null == siblings) {
			// When no drop target matches, only the first drop target is tried, walking up its
			// ancestors until a view tag.
			Node match = findComponentNode(dropTargets.item(0), compTagSupport);
			if (null != match)
				siblings = new NodeListImpl(match);
		}
		return siblings;
	} 

	/**
	* @return First ancestor or node that matches the given tags, 
	* or else null
	*/
	public static Node findComponentNode(Node dropTarget, String[] compTagSupport) {
		if (null == dropTarget)
			return null;

		// First see if the node itself is appropriate
		String tagName = getTagName(dropTarget);
		if (StringUtil.belongsToIgnoreCase(tagName, compTagSupport))
			return dropTarget;

		// The search stops at the enclosing view, so components outside the current view are never
		// returned.
		Node node = findAncestor(dropTarget, compTagSupport, new String[] { "view" });
		return node;
	} 

	public static Node findComponentNode(Node dropTarget, String compTagSupport) {
		return findComponentNode(dropTarget, new String[] { compTagSupport });
	} 

	/**
	 * Return a NodeList of siblings that match the Tag parameters
	 *
	 */
	public static NodeList findSiblings(NodeList siblings, String[] tagNames) {
		NodeListImpl list = new NodeListImpl();
		Node node = null;
		if (siblings != null) {
			for (int i = 0; i < siblings.getLength(); i++) {
				node = siblings.item(i);
				if (tagNames == null || StringUtil.belongsToIgnoreCase(getTagName(node), tagNames)) {
					list.addUnique(node);
				}
			}
		}
		return (list.getLength() > 0) ? list : null;
	} 

	public static NodeList findSiblings(NodeList siblings, String tagName) {
		return findSiblings(siblings, new String[] { tagName });
	} 

	/**
	* 	Return	first matching <attribute> node corresponding to tagName
	*/
	public static Node findAttributeNode(Node node, String tagName) {
		// Find the attribute list
		NodeList attributes = findAttributeNodeList(node);
		// Find correspondent attribute node
		if (null != attributes) {
			for (int i = 0; i < attributes.getLength(); i++) {
				// Assumes every <attribute> child carries a name attribute; one without it fails
				// with a NullPointerException. The name is compared ignoring case.
				if (tagName.equalsIgnoreCase(attributes.item(i).getAttributes().getNamedItem("name").getNodeValue()))
					return attributes.item(i);
			}
		}
		return null;
	} 

	/**
	* 	Return	list of <attribute> nodes
	*/
	public static NodeList findAttributeNodeList(Node node) {
		if (node != null) {
			NodeList list = node.getChildNodes();
			if (list != null) {
				NodeListImpl subList = new NodeListImpl();
				for (int i = 0; i < list.getLength(); i++) {
					// Unlike the IgnoreCase lookups above, this tag test is case-sensitive.
					if ("attribute".equals(getTagName(list.item(i))))
						subList.add(list.item(i));
				}
				return (subList.getLength() > 0) ? subList : null;
			}
		}
		return null;
	} 

	/**
	* 	Return	first matching child node corresponding to name
	*/
	public static Node findChildNode(Node node, String name) {
		if (node != null) {
			NodeList list = node.getChildNodes();
			if (list != null) {
				for (int i = 0; i < list.getLength(); i++) {
					if (StringUtil.compareIgnoreCase(name, getTagName(list.item(i))))
						return list.item(i);
				}
			}
		}
		return null;
	} 

	/**
	* 	Return	first matching child node corresponding to name
	*/
	public static Node findValidatorNode(Node node, String name) {
		if (node != null) {
			NodeList list = node.getChildNodes();
			if (list != null) {
				for (int i = 0; i < list.getLength(); i++) {
					if (StringUtil.compareIgnoreCase(name, getTagName(list.item(i))))
						return list.item(i);
				}
			}
		}
		return null;
	} 

	/**
	* 	Return	list of <validator> nodes
	*/
	public static NodeList findValidatorNodeList(Node node) {
		if (node != null) {
			NodeList list = node.getChildNodes();
			if (list != null) {
				NodeListImpl subList = new NodeListImpl();
				for (int i = 0; i < list.getLength(); i++) {
					if ("validator".equals(getTagName(list.item(i))))
						subList.add(list.item(i));
				}
				return (subList.getLength() > 0) ? subList : null;
			}
		}
		return null;
	} 

	/**
	* 	Return	list of child nodes
	*/
	public static NodeList findNodeList(Node node, String node_type) {
		if (node != null) {
			NodeList list = node.getChildNodes();
			if (list != null) {
				NodeListImpl subList = new NodeListImpl();
				for (int i = 0; i < list.getLength(); i++) {
					if (node_type.equals(getTagName(list.item(i))))
						subList.add(list.item(i));
				}
				return (subList.getLength() > 0) ? subList : null;
			}
		}
		return null;
	} 

	/**
	* 	Return	list of <param> nodes
	*/
	public static NodeList findParameterNodeList(Node node) {
		if (node != null) {
			NodeList list = node.getChildNodes();
			if (list != null) {
				NodeListImpl subList = new NodeListImpl();
				for (int i = 0; i < list.getLength(); i++) {
					if ("param".equals(getTagName(list.item(i))))
						subList.add(list.item(i));
				}
				return (subList.getLength() > 0) ? subList : null;
			}
		}
		return null;
	} 

	/**
	* 	Return	list of <facet> nodes
	*/
	public static NodeList findFacetNodeList(Node node) {
		if (node != null) {
			NodeList list = node.getChildNodes();
			if (list != null) {
				NodeListImpl subList = new NodeListImpl();
				for (int i = 0; i < list.getLength(); i++) {
					if ("facet".equals(getTagName(list.item(i))))
						subList.add(list.item(i));
				}
				return (subList.getLength() > 0) ? subList : null;
			}
		}
		return null;
	} 

	/**
	* 	Return	children nodes
	*/
	public static NodeList findChildren(Node node) {
		NodeListImpl subList = new NodeListImpl();
		NodeList children = node.getChildNodes();
		for (int j = 0; j < children.getLength(); j++) {
			// Only element children are kept, so text and comment nodes are skipped. The list may
			// be empty but is never null, and a null node throws.
			if (children.item(j).getNodeType() == Node.ELEMENT_NODE) {
				subList.add(children.item(j));
			}
		}
		return subList;
	} 

	/**
	* 	Return	component ids found on the same page
	*/
	public static String[] findComponentIdList(NodeList nodeList) {

		List list = null;

		if (nodeList != null) {

			// The view ancestor of the first node is the search root, and "view" is both the
			// target and the stop tag. Because the match test runs first, the walk stops at the
			// nearest view. With no view ancestor, rootNode is null and the result is an empty
			// array, not null.
			Node rootNode = FindNodeUtil.findAncestor(nodeList.item(0), new String[] { "view" }, new String[] { "view" });
			// A null searchTags collects every node, while text inside message/output/selectItem
			// tags is left out. Nodes whose attributes are null, such as text nodes, are skipped
			// just below.
			NodeList childList = FindNodeUtil.findDescendants(rootNode, null, BLOCKTAGS);

			list = new ArrayList();
			String id;
			for (int i = 0; childList != null && i < childList.getLength(); i++) {
				NamedNodeMap namedNodeMap = childList.item(i).getAttributes();
				if (null != namedNodeMap) {
					Node idNode = namedNodeMap.getNamedItem("id");
					if (null != idNode) {
						id = idNode.getNodeValue();
						if (id != null && !id.equals("")) {
							list.add(id);
						}
					}
				}
			}
		}

		// The result is null only when nodeList is null; otherwise it is an array, possibly empty.
		return list != null ? (String[]) list.toArray(new String[list.size()]) : null;
	} 

	/**
	* 	Return	outcomes found on the same page
	*/
	public static String[] getOutcomeList(Document document) {

		List list = null;

		if (document instanceof XMLDocument) {
		    list = new ArrayList();
		    // An XMLDocument always yields a non-null list, even when the project has no JSF
		    // nature; any other Document yields null.
		    IJSFNature nature = JSFNature.getJSFNature(JsfProjectUtil.getProjectForPage((XMLDocument)document));
			if (nature != null) {
	            FacesConfigEditModel fcModel = nature.getFacesConfigEditModelForRead();
	            if (fcModel.getFacesConfig() != null) {
	                String currentPage = getCurrentPageName();

					List ruleList = fcModel.getFacesConfig().getNavigationRule();
					List casesList;
					String fromViewId;
					NavigationRule rule;
					NavigationCase faceCase;
					String outCome;
					for (int i=0; i<ruleList.size(); i++) {
						rule = (NavigationRule) ruleList.get(i);
						fromViewId = rule.getFromViewId();
						// A rule with no from-view-id applies to every page, so its outcomes are
						// offered on any page. The page name is compared ignoring case.
						if (fromViewId == null || fromViewId.equals("") || currentPage.equalsIgnoreCase(fromViewId)) {
							casesList = rule.getNavigationCase();
							for (int j=0; j<casesList.size(); j++) {
								faceCase = (NavigationCase) casesList.get(j);
								outCome = faceCase.getFromOutcome();
								if (outCome != null && !outCome.equals("")) {
									list.add(outCome);
								}
							}
						}
					}
					// The faces-config model is released only on this path. When getFacesConfig()
					// returns null, the model obtained for read is not released here.
					nature.releaseFacesConfigEditModel(fcModel);
				}
			}
		}

		return list != null ? (String[]) list.toArray(new String[list.size()]) : null;
	} 

	/**
	 * Get a page name as it appears in the page flow. e.g. /lefthome1.jsp
	 */
	private static String getCurrentPageName() {

		HTMLCommandTarget cmdTarget = (HTMLCommandTarget) ActionUtil.getActiveHTMLEditDomain();
		StructuredModel model = ((StructuredModel) cmdTarget.getActiveModel());

		String baseLoc = model.getBaseLocation();
		Path filePath = new Path(baseLoc);
		IResource curPage = (IResource) WorkbenchPlugin.getPluginWorkspace().getRoot().getContainerForLocation(filePath);
		String pathStr = curPage.getProjectRelativePath().toString();

		// Keeps the path from the first '/' on, so the project-relative path's leading folder is
		// dropped and the result starts with '/', matching from-view-id values. A path with no '/'
		// gives indexOf -1 and substring throws.
		return pathStr.substring(pathStr.indexOf('/'));
	} 

	public static NodeList findFacets(Node node) {
		return findFacetNodeList(node);
	} 

	public static Node findFacet(NodeList facetList, String facetName) {

		if (facetList != null && facetName != null) {
			try {
				for (int i = 0; i < facetList.getLength(); i++) {
					Node facet = facetList.item(i);
					if (facetName.equalsIgnoreCase(findNodeAttribute(facet, "name"))) {
						return facet;
					}
				}
			} catch (Exception e) {
			}
		}
		return null;
	} 

	public static String findNodeAttribute(Node node, String attributeName) {

		if (node != null && attributeName != null) {
			NamedNodeMap namedNodeMap = node.getAttributes();
			if (null != namedNodeMap) {
				Node namedNode = namedNodeMap.getNamedItem(attributeName);
				if (null != namedNode) {
					return namedNode.getNodeValue();
				}
			}
		}
		return null;
	} 

	public static String[] findBundleList(NodeList nodeList) {

		ArrayList list = null;

		if (nodeList != null) {

			Node rootNode = nodeList.item(0);
			DocumentQuery dq = (DocumentQuery) EditQueryUtil.getEditQuery(rootNode);
			// Bundle tags are searched from the HTML-side node that corresponds to the first node,
			// not from the node itself.
			Node correspondentNode = dq.getHtmlCorrespondentNode(rootNode, false);

			String[] tagNames = { "setBundle" };
			NodeList childList = FindNodeUtil.findDescendants(correspondentNode, tagNames);

			list = new ArrayList();
			String var;
			for (int i = 0; childList != null && i < childList.getLength(); i++) {
				NamedNodeMap namedNodeMap = childList.item(i).getAttributes();
				if (null != namedNodeMap) {
					Node varNode = namedNodeMap.getNamedItem("var");
					if (null != varNode) {
						var = varNode.getNodeValue();
						if (var != null && !var.equals("")) {
							list.add(var);
						}
					}
				}
			}
		}

		// Unlike findComponentIdList, this returns an empty array rather than null when nodeList
		// is null.
		return list != null ? (String[]) list.toArray(new String[list.size()]) : new String[0];
	} 

	public static String[] getKeysFromBundle(NodeList nodeList, String varName) {

		Vector keys = new Vector();

		if (nodeList != null && varName != null && !varName.equals("")) {

			Node rootNode = nodeList.item(0);
			DocumentQuery dq = (DocumentQuery) EditQueryUtil.getEditQuery(rootNode);
			Node correspondentNode = dq.getHtmlCorrespondentNode(rootNode, false);

			String[] tagNames = { "setBundle" };
			NodeList childList = FindNodeUtil.findDescendants(correspondentNode, tagNames);

			String var, basename = null;
			// When several setBundle tags share the same var, the last one in document order wins,
			// because basename is overwritten on each match.
			for (int i = 0; childList != null && i < childList.getLength(); i++) {
				NamedNodeMap namedNodeMap = childList.item(i).getAttributes();
				if (null != namedNodeMap) {
					Node varNode = namedNodeMap.getNamedItem("var");
					if (null != varNode) {
						var = varNode.getNodeValue();
						if (var != null && var.equals(varName)) {
							Node basenameNode = namedNodeMap.getNamedItem("basename");
							if (null != basenameNode) {
								basename = basenameNode.getNodeValue();
							}
						}
					}
				}
			}

			if (basename != null) {
				try {
					IResource proj = (IResource) ((IJ2EEWebNature) WebNatureRuntimeUtilities.getRuntime(JsfProjectUtil.getProjectForPage(
							((HTMLCommandTarget) ActionUtil.getActiveHTMLEditDomain()).getActiveModel().getDocument()))).getRootPublishableFolder();

					String projectFolder = proj.getLocation().makeAbsolute().toOSString();
					// The properties file is looked up in the JavaSource folder beside the
					// publishable root, with dots in the basename turned into folders. For
					// example, basename "a.b.Msgs" gives
					// "<root>/../JavaSource/a/b/Msgs.properties".
					String propertyFileName = projectFolder + '/' + "../JavaSource" + '/' + basename.replace('.', '/') + ".properties";

					try (FileInputStream fileInputStream = new FileInputStream(propertyFileName)) {
						PropertyResourceBundle props = new PropertyResourceBundle(fileInputStream);
						Enumeration keyEnum = props.getKeys();
						while (keyEnum.hasMoreElements()) {
							keys.add((String) keyEnum.nextElement());
						}
					}
				} catch (FileNotFoundException e) {
				} catch (IOException e) {
				}
			}
		}

		// Keys are copied into a String array so they can be sorted; the result is never null and
		// is empty when nothing is found.
		Object[] keyArray = keys.toArray();
		String[] keyStrings = new String[keyArray.length];
		for(int i = 0; i < keyArray.length; i++) {
			keyStrings[i] = (String) keyArray[i];
		}
		Arrays.sort(keyStrings);
		return keyStrings;
	} 

	public static String[] getIdsOfComponentsOfType(String compType) {

	    XMLDocument document = ((HTMLCommandTarget) ActionUtil.getActiveHTMLEditDomain()).getActiveModel().getDocument();

	    Map tagMap = JsfComponentUtil.findTagsWithId(document, compType);
	    Set keys = tagMap.keySet();
	    // Ids come from the map keys, so duplicates are already merged; they are then sorted for
	    // display.
	    String[] allIds = new String[keys.size()];
	    int i = 0;
	    for (Iterator it = keys.iterator(); it.hasNext();) {
	        allIds[i++] = (String) it.next();
	    }
	    Arrays.sort(allIds);
	    return allIds;
	}

	public static Map getFacets(Node node) {

		NodeList childNodes = node.getChildNodes();
		HashMap facets = new HashMap();

		for (int i = 0; i < childNodes.getLength(); i++) {
			Node childNode = childNodes.item(i);
			if (childNode.getNodeType() == Node.ELEMENT_NODE && StringUtil.compareIgnoreCase(getTagName(childNode), "facet")) {

				NodeList nodes = findChildren(childNode);
				// Each facet name maps to its first element child, or to null for an empty facet.
				// A later facet with the same name replaces an earlier one.
				facets.put(VisualizerUtil.getAttribute(childNode, "name"),
					(null != nodes && nodes.getLength() > 0) ? nodes.item(0) : null);
			}
		}
		return facets;
	} 

	public static Node getFacetNode(Node node, String facetName) {

		NodeList childNodes = node.getChildNodes();

		for (int i = 0; i < childNodes.getLength(); i++) {
			Node childNode = childNodes.item(i);
			if (childNode.getNodeType() == Node.ELEMENT_NODE && StringUtil.compareIgnoreCase(getTagName(childNode), "facet")) {

				NodeList nodes = findChildren(childNode);

				// The name is matched exactly here, whereas findFacet ignores case. The facet
				// element itself is returned, not its child.
				if (VisualizerUtil.getAttribute(childNode, "name").equals(facetName)) {
					return childNode;
				}
			}
		}
		return null;
	} 
}
