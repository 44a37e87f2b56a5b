/*
 * Rewrites the DOM of a portal navigation JSP so an editor can preview it. It finds jsp:scriptlet
 * and jsp:expression elements by known text fragments, then puts real titles, CSS classes, indent
 * elements and icon choices from a navigation element in their place. The public entry points take
 * the tag name of the context's self node and walk its descendants, skipping other tags that share
 * its prefix. getScriptletVariable fills a two-slot buffer: slot 0 holds the row class variable
 * and slot 1 the title variable. replaceData reads those slots, so the buffer must be filled
 * before replaceData runs. isNavigationTree checks whether a subtree holds all three kinds of loop
 * scriptlet.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.portal.internal.ConfigurationForPageDesigner;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.webedit.vct.Context;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class ScriptletUtil {

	private static final String TAG_JSP_EXPRESSION = "jsp:expression"; //$NON-NLS-1$
	private static final String TAG_JSP_SCRIPTLET = "jsp:scriptlet"; //$NON-NLS-1$
	/**
	 * Text searched for in scriptlets and expressions to find the title call of the navigation
	 * loop.
	 */
	private static final String VALUE_GETTITLE = "com.ibm.wps.model.LocaleHelper.getTitle"; //$NON-NLS-1$
	/**
	 * Written into class attributes as the selected row class; it is also searched for to find the
	 * scriptlet that declares the row class variable.
	 */
	private static final String VALUE_WPSNAVSELECTEDNODE = "wpsNavSelectedNode"; //$NON-NLS-1$
	private static final String VALUE_WPSNAVUNSELECTEDNODE = "wpsNavUnSelectedNode"; //$NON-NLS-1$
	private static final String VALUE_WPSNAVUNSELECTABLENODE = "wpsNavUnSelectableNode"; //$NON-NLS-1$
	/**
	 * Marks the scriptlet that opens the indentation loop; any later scriptlet containing
	 * VALUE_INITVALUE_END ends that loop.
	 */
	private static final String VALUE_INITVALUE = "wpsNavLevel.intValue()"; //$NON-NLS-1$
	private static final String VALUE_INITVALUE_END = "}"; //$NON-NLS-1$
	/**
	 * Marks the scriptlet that opens the icon if/else chain.
	 */
	private static final String VALUE_ICON_START = "com.ibm.portal.state.StateModel)wpsNavModel).getState("; //$NON-NLS-1$
	/**
	 * Once whitespace is removed, these three are joined to recognise the "}else{", "}}else{" and
	 * "}" scriptlets of the icon chain.
	 */
	private static final String VALUE_ICON_CLOSE = "}"; //$NON-NLS-1$
	private static final String VALUE_ICON_ELSE = "else"; //$NON-NLS-1$
	private static final String VALUE_ICON_OPEN = "{"; //$NON-NLS-1$

	/**
	 * Expansion states, ordered like the branches of the icon chain; callers also pass these
	 * values as the mode.
	 */
	private static final int INIT_ICON_STATUS_EXPANDED = 0;
	private static final int INIT_ICON_STATUS_COLLAPSED = 1;
	private static final int INIT_ICON_STATUS_NOCHILDREN = 2;

	/**
	 * Results of getScriptletStatus; 0 means the scriptlet matched none of the forms.
	 */
	private static final int INIT_SCRIPTLET_COLLAPSED = 1;
	private static final int INIT_SCRIPTLET_NOCHILDREN = 2;
	private static final int INIT_SCRIPTLET_END = 3;

	/**
	 * Bit flags ORed together in isNavigationTree; 1 | 2 | 4 = 7 means all three markers were
	 * found.
	 */
	private static final int INIT_NAVIGATION_GETTIELE = 1;
	private static final int INIT_NAVIGATION_INITVALUE = 2;
	private static final int INIT_NAVIGATION_ICON = 4;
	private static final int INIT_NAVIGATION_CNT = 3;

	/**
	 * <p>
	 * Finds the color assigned to <code>backgroundColor</code> in a JSP
	 * scriptlet of the document.
	 * </p>
	 * 
	 * @param context
	 * @return the color string, or null if none is found
	 */
	static String findBackgroundColor(Context context) {
		// Matched against the trimmed scriptlet text, so the key must appear exactly; "String
		// backgroundColor = ..." with spaces around '=' is not found.
		String key = "String backgroundColor="; //$NON-NLS-1$

		Document document = ((Document) context.getDocument());
		NodeList scriptlets = document
				.getElementsByTagName(TAG_JSP_SCRIPTLET);
		for (int i = 0; i < scriptlets.getLength(); i++) {
			Node node = scriptlets.item(i);
			Node child = node.getFirstChild();
			StringBuffer sb = new StringBuffer();
			// Joins consecutive text children, because the scriptlet body may be split over
			// several text nodes; it stops at the first child that is not text.
			while (child instanceof Text) {
				sb.append(((Text) child).getNodeValue());
				child = child.getNextSibling();
			}
			// get scriptlet string
			String s = sb.toString().trim();
			if (s.startsWith(key)) {
				// e.g. String backgroundColor="#000000";
				s = s.substring(key.length()); // get color string (" start) >
												// "...
				if (s.startsWith("\"")) { //$NON-NLS-1$
					s = s.substring(1); // get color string (" end) > ...";
					int index = s.indexOf("\""); //$NON-NLS-1$
					// Requires more than one character between the quotes, so an empty or
					// one-character value is skipped and the search moves on. Example: after the
					// key, "\"#000000\";" becomes "#000000\";", index is 7, and the result is
					// "#000000".
					if (index > 1) {
						s = s.substring(0, index); // gen pure color string
													// (#rrggbb)
						return s;
					}
				}
			}
		}
		// No scriptlet started with the key and held a quoted value of two or more characters.
		return null;
	} // findBackgroundColor()

	/**
	 * <p>
	 * Wraps the children of the first element node, if it is a TD whose
	 * bgcolor is the backgroundColor expression, in a DIV with the given
	 * background color.
	 * </p>
	 * 
	 * @param detruct
	 * @param attrValue
	 * @return the given list
	 */
	static List setBackgroundColor(List detruct, String attrValue) {
		// The list must not be empty. If no item is an element, node is left at the last item
		// checked, which is not a TD element, so nothing changes.
		Node node = (Node) detruct.get(0);
		int i = 0;
		while (node.getNodeType() != Node.ELEMENT_NODE && i < detruct.size()) {
			node = (Node) detruct.get(i++);
		}

		if (node.getNodeName().equalsIgnoreCase("TD")) { //$NON-NLS-1$
			NamedNodeMap attributes = node.getAttributes();
			Node attr = attributes.getNamedItem("bgcolor"); //$NON-NLS-1$
			if (attr != null) {
				// correct bgcolor attribute
				if (attr.getNodeValue().equals("<%=backgroundColor%>")) {
					/*
					 * if the background color scriptlet is defined as
					 * <TD bgcolor="<%=backgroundColor%>">, a DIV element is
					 * appended as a child to override the default background
					 * color. The children of the TD element are moved into
					 * the DIV element.
					 */
					Element newChild = node.getOwnerDocument().createElement(
							"DIV");
					newChild.setAttribute("style",
							"height: 100%; width: 100%; background-color: "
									+ attrValue);
					// get the all the childs to be added to the div
					NodeList currentChilds = node.getChildNodes();
					// The count is taken first because each appendChild moves a child out of node;
					// item(0) is therefore always the next child still left.
					int count = currentChilds.getLength();
					for (int j = 0; j < count; ++j) {
						newChild.appendChild(currentChilds.item(0));
					}
					// The DIV is added after all children have moved, so it becomes the TD's only
					// child.
					node.appendChild(newChild);
				}
			}
		}
		// The DOM is changed in place; the list itself is returned as it came.
		return detruct;
	}

	public static boolean isJspScriptlet(Node node) {
		if (node.getNodeName().equals(TAG_JSP_SCRIPTLET)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The node must have a first child whose value is a string; with no child, the call fails with
	 * a NullPointerException.
	 */
	public static boolean hasIconStart(Node node) {
		if (node.getFirstChild().getNodeValue().indexOf(VALUE_ICON_START) >= 0) {
			return true;
		} else {
			return false;
		}
	}

	public static void replaceGetTitle(Context context, Node node,
			NavigationElement navigationElement,
			ConfigurationForPageDesigner cfpd) {
		String selfTag = context.getSelf().getNodeName();
		findGetTitle(context, node, selfTag, navigationElement, cfpd);
	}

	private static void findGetTitle(Context context, Node node,
			String selfTag, NavigationElement navigationElement,
			ConfigurationForPageDesigner cfpd) {
		// selfTag must contain ':'. For "wps:navigation" the prefix is "wps", so any descendant
		// whose name starts with "wps" and is not the self tag is skipped with its whole subtree.
		String prefix = selfTag.substring(0, selfTag.indexOf(":"));
		if ((node.getNodeName().indexOf(prefix)) == 0
				&& !node.getNodeName().equalsIgnoreCase(selfTag)) {
			return;
		}
		// hasChildNodes guards the first-child read. Only expressions that call getTitle are
		// handled.
		if (node.getNodeName().equals(TAG_JSP_EXPRESSION) && node.hasChildNodes()) {
			if (node.getFirstChild().getNodeValue().indexOf(VALUE_GETTITLE) >= 0) {

				String title = VisualizerModelUtil.getNodeTitle(
						navigationElement, cfpd);

				Document doc = context.getDocument();
				Text text = doc.createTextNode(""); //$NON-NLS-1$
				// append a label marker node followed by the title text
				DOMUtil.setSource(text, title);
				// The marker and the title text are both appended at the end of the expression's
				// parent, not at the expression's own position; the marker comes first.
				Node markerNode = VctUtil
						.createNavigationLabelMarkerNode(context);
				if (markerNode != null) {
					node.getParentNode().appendChild(markerNode);
				}
				node.getParentNode().appendChild(text);
			}

		}
		// Recursion goes only into element children.
		if (node.hasChildNodes()) {
			NodeList nodeList = node.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node child = (Node) nodeList.item(i);
				if (child != null && child.getNodeType() == Node.ELEMENT_NODE) {
					findGetTitle(context, (Node) child, selfTag,
							navigationElement, cfpd);
				}
			}
		}
	}

	public static void getScriptletVariable(Context context, Node node,
			String[] scriptletBuf) {
		String selfTag = context.getSelf().getNodeName();
		getScriptlet(context, node, selfTag, scriptletBuf);
	}

	private static void getScriptlet(Context context, Node node,
			String selfTag, String[] scriptletBuf) {
		int index;
		// Unlike findGetTitle, the skipped prefix here is fixed to "wps:".
		if (node.getNodeName().indexOf("wps:") == 0
				&& !node.getNodeName().equalsIgnoreCase(selfTag)) {
			return;
		}
		if (node.getNodeName().equals(TAG_JSP_SCRIPTLET)) {
			index = 0;
			// The index found is reused by getVariableString to take the name of the variable
			// assigned from getTitle.
			if (0 <= (index = node.getFirstChild().getNodeValue().indexOf(
					VALUE_GETTITLE))) {
				scriptletBuf[1] = getVariableString(index, node.getFirstChild()
						.getNodeValue());
				// Returns as soon as isAllScriptlet accepts the buffer, so later scriptlets can no
				// longer overwrite a slot.
				if (NavigationLoopTagVisualizer.isAllScriptlet(scriptletBuf)) {
					return;
				}
			}
			// The same scriptlet can fill both slots; a mention of wpsNavSelectedNode gives the
			// row class variable for slot 0.
			if (0 <= (index = node.getFirstChild().getNodeValue().indexOf(
					VALUE_WPSNAVSELECTEDNODE))) {
				scriptletBuf[0] = getVariableString(index, node.getFirstChild()
						.getNodeValue());
				if (NavigationLoopTagVisualizer.isAllScriptlet(scriptletBuf)) {
					return;
				}
			}
		}
		// Every child is visited, text included; text nodes have no children and are not named
		// jsp:scriptlet, so they pass through.
		if (node.hasChildNodes()) {
			NodeList nodeList = node.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++) {
				getScriptlet(context, (Node) nodeList.item(i), selfTag,
						scriptletBuf);
				if (NavigationLoopTagVisualizer.isAllScriptlet(scriptletBuf)) {
					return;
				}
			}
		}
	}

	/**
	 * Strips all whitespace before comparing. For example, "} \n else {" becomes "}else{" and
	 * gives COLLAPSED (1); "}}else{" gives NOCHILDREN (2); "}" gives END (3); anything else, or a
	 * null node, gives 0.
	 */
	public static int getScriptletStatus(Node node) {
		int scriptletStatus = 0;

		if (null != node) {
			String newString = node.getFirstChild().getNodeValue()
					.replaceAll("[\\t\\s\\n\\r]", ""); //$NON-NLS-1$ //$NON-NLS-2$
			if (newString.equalsIgnoreCase(VALUE_ICON_CLOSE
					+ VALUE_ICON_ELSE + VALUE_ICON_OPEN)) {
				scriptletStatus = INIT_SCRIPTLET_COLLAPSED;
			} else if (newString.equalsIgnoreCase(VALUE_ICON_CLOSE
					+ VALUE_ICON_CLOSE + VALUE_ICON_ELSE + VALUE_ICON_OPEN)) {
				scriptletStatus = INIT_SCRIPTLET_NOCHILDREN;
			} else if (newString.equalsIgnoreCase(VALUE_ICON_CLOSE)) {
				scriptletStatus = INIT_SCRIPTLET_END;
			}
		}

		return scriptletStatus;
	}

	/**
	 * One recursive pass runs four independent checks on each element: title, row class, indent
	 * and icon. A single node can match more than one of them.
	 */
	private static void findGetData(Context context, Node node,
			String selfTag, String uniqueName, String[] scriptletBuf,
			int iStartLevel, int mode, int[] nodeCnt,
			NavigationElement navigationElement, ConfigurationForPageDesigner cfpd) {
		String nodeString;

		if (node.getNodeName().indexOf("wps:") == 0
				&& !node.getNodeName().equalsIgnoreCase(selfTag)) {
			return;
		}

		// get title
		if (node.getNodeName().equals(TAG_JSP_EXPRESSION) && node.hasChildNodes()) {
			nodeString = node.getFirstChild().getNodeValue();
			// scriptletBuf[1] must already hold the title variable; indexOf(null) throws a
			// NullPointerException.
			if (nodeString.indexOf(scriptletBuf[1]) >= 0) { // wpsNavVar.getTitle()
				replaceTitleExpression(context, node, nodeCnt,
						navigationElement, cfpd);
			}
		}
		// set style
		if (node.getNodeName().equalsIgnoreCase("TD")
				|| node.getNodeName().equalsIgnoreCase("A")) {
			replaceRowCssClassExpression(context, node, uniqueName,
					scriptletBuf, iStartLevel, mode, nodeCnt,
					navigationElement);
		}
		// set indent
		if (node.getNodeName().equals(TAG_JSP_SCRIPTLET)
				&& node.getFirstChild().getNodeValue()
						.indexOf(VALUE_INITVALUE) >= 0) {
			replaceIndentExpression(context, node, iStartLevel, mode,
					navigationElement);
		}
		// set icon
		if (node.getNodeName().equals(TAG_JSP_SCRIPTLET)
				&& hasIconStart(node)) {
			// The expand icon marker and the branch pruning below only take effect in collapsed
			// mode.
			if (mode == INIT_ICON_STATUS_COLLAPSED) {
				// append an expand icon marker node
				Node markerNode = VctUtil
						.createExpandIconMarkerNode(context);
				if (markerNode != null) {
					Node parent = node.getParentNode();
					parent.appendChild(markerNode);
				}
			}
			replaceExpansionStatus(context, node, mode, navigationElement);
		} 

		// nodeList is live, so elements that the rewrites append or remove under this node change
		// what later iterations visit.
		if (node.hasChildNodes()) {
			NodeList nodeList = node.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node child = (Node) nodeList.item(i);
				if (child != null && child.getNodeType() == Node.ELEMENT_NODE) {
					findGetData(context, (Node) child, selfTag, uniqueName,
							scriptletBuf, iStartLevel, mode, nodeCnt,
							navigationElement, cfpd);
				}
			}
			// remove duplicated span icon node
			if (mode == INIT_ICON_STATUS_COLLAPSED) {
				Node lastNode = node.getLastChild();
				String tagName = lastNode.getNodeName();
				if (tagName.equals("span") && lastNode.hasChildNodes()) { //$NON-NLS-1$
					Node firstNode = node.getFirstChild();
					node.replaceChild(lastNode, firstNode);
					return;
				}
			}
			return;
		}
	}

	/**
	 * Finds the navigation element by uniqueName in the topology model. On the portal designer
	 * path cfpd stays null and is passed on as null.
	 */
	public static void replaceData(Context context, Node node,
			String uniqueName, String[] scriptletBuf, int iStartLevel,
			int mode, int[] nodeCnt) {
		String selfTag = context.getSelf().getNodeName();
		NavigationElement navigationElement = null;
		ConfigurationForPageDesigner cfpd = null;
		if (VctUtil.isPortalDesigner(context)) {
			IbmPortalTopology model = VctUtil.getContentModelForPortalDesigner(context);
			navigationElement = ModelUtil.getNavigationElement(model,uniqueName);
		} else {
			cfpd = VctUtil.getConfigurationForPageDesigner(context);
			IbmPortalTopology model = cfpd.getContentModel();
			navigationElement = ModelUtil.getNavigationElement(model,uniqueName);
		}
		findGetData(context, node, selfTag, uniqueName, scriptletBuf,
				iStartLevel, mode, nodeCnt, navigationElement, cfpd);
	}

	public static boolean isNavigationTree(Node node) {
		// Holds the flags found by findNavigationTreeInfo, which stops once three are collected.
		List list = new ArrayList(INIT_NAVIGATION_CNT);
		boolean navigationTree = false;

		if (findNavigationTreeInfo(node, list)) {
			// The three flags must be distinct. Flags 1, 1, 4 OR to 5, which is not 7, so the
			// result is false.
			final int expectedStatus = INIT_NAVIGATION_GETTIELE | INIT_NAVIGATION_INITVALUE
					| INIT_NAVIGATION_ICON;
			int status = 0;
			for (int i = 0; i < INIT_NAVIGATION_CNT; i++) {
				status |= ((Integer) list.get(i)).intValue();
			}
			if (status == expectedStatus) {
				navigationTree = true;
			}
			return navigationTree;
		} else {
			return navigationTree;
		}
	}

	/**
	 * Walks the siblings after the icon scriptlet. Each "}else{" or "}}else{" scriptlet moves
	 * target on to the next branch, and the walk stops at "}". With expansionStatus 1, elements
	 * before the first else (branch 0) and after the second (branch 2) are collected; elements in
	 * branch 1 are kept.
	 */
	private static List removeNodeList(Node node, int expansionStatus) {
		List removeNodeList = new ArrayList();
		int target = 0;

		for (node = node.getNextSibling(); node != null; node = node
				.getNextSibling()) {
			if (node.getNodeName().equals(TAG_JSP_SCRIPTLET)) {
				// count else branches; stop at the closing brace
				int scriptletStatus = getScriptletStatus(node);
				if (scriptletStatus == INIT_SCRIPTLET_COLLAPSED
						|| scriptletStatus == INIT_SCRIPTLET_NOCHILDREN) {
					target++;
				} else if (scriptletStatus == INIT_SCRIPTLET_END) {
					return removeNodeList;
				}
			}
			// Only element siblings are collected; text and scriptlets stay.
			if (node.getNodeType() == Node.ELEMENT_NODE && !node.getNodeName().equals(TAG_JSP_SCRIPTLET)) {
				if (target != expansionStatus){
					removeNodeList.add(node);
				}
			}
		}

		return removeNodeList;
	}

	private static void selectIconNode(Node node, int expansionStatus) {
		// Nodes are collected first and removed afterwards, so removal does not break the
		// getNextSibling walk.
		List removeNodeList = removeNodeList(node, expansionStatus);
		for (int i = 0; i < removeNodeList.size(); i++) {
			node.getParentNode().removeChild((Node) removeNodeList.get(i));
		}
	}

	private static void replaceExpansionStatus(Context context, Node node,
			int mode, NavigationElement navigationElement) {
		int expansionStatus = getExpansionStatus(context, navigationElement);
		// In other modes all branches of the icon chain stay in the DOM.
		if (mode == INIT_ICON_STATUS_COLLAPSED) {
			selectIconNode(node, expansionStatus);
		}
	}

	private static int getExpansionStatus(Context context,
			NavigationElement navigationElement) {
		int expansionStatus = INIT_ICON_STATUS_EXPANDED;

		// An invalid navigation element gives NOCHILDREN (2) whatever its collapse state.
		if (VisualizerModelUtil.hasValidNavigationElement(navigationElement)) {
			if (VisualizerModelUtil.isCollapsed(context, navigationElement
					.getUniqueName())) {
				expansionStatus = INIT_ICON_STATUS_COLLAPSED;
			} else {
				expansionStatus = INIT_ICON_STATUS_EXPANDED;
			}
		} else {
			expansionStatus = INIT_ICON_STATUS_NOCHILDREN;
		}

		return expansionStatus;
	}

	/**
	 * Takes the word just before the last '=' in front of index. Example: "String t =
	 * com.ibm.wps.model.LocaleHelper.getTitle(...)" gives "String t " before '=', trimmed to
	 * "String t", so the result is "t". There must be an '=' before index, or substring(0, -1)
	 * throws.
	 */
	private static String getVariableString(int index, String nodeString) {
		String titleString = null;

		String subString = nodeString.substring(0, index);
		int equalIndex = subString.lastIndexOf("="); //$NON-NLS-1$
		String equalString = subString.substring(0, equalIndex);
		equalString = equalString.trim();
		int spaceIndex = equalString.lastIndexOf(" "); //$NON-NLS-1$
		titleString = equalString.substring(spaceIndex + 1);

		return titleString;
	}

	private static void replaceTitleExpression(Context context, Node node,
			int[] nodeCnt, NavigationElement navigationElement,
			ConfigurationForPageDesigner cfpd) {
		String title = VisualizerModelUtil.getNodeTitle(navigationElement, cfpd);

		Document doc = context.getDocument();
		Text text = doc.createTextNode(""); //$NON-NLS-1$
		DOMUtil.setSource(text, title);

		// For count 1 or less the title is appended. For higher counts the parent's last child is
		// swapped for the new text instead of adding another one.
		if (nodeCnt[0] <= 1) {
			node.getParentNode().appendChild(text);
		} else {
			Node lastNode = node.getParentNode().getLastChild();
			node.getParentNode().replaceChild(text, lastNode);
		}
	}

	private static void replaceRowCssClassExpression(Context context,
			Node node, String uniqueName, String[] scriptletBuf,
			int iStartLevel, int mode, int[] nodeCnt,
			NavigationElement navigationElment) {
		NamedNodeMap namedNode = node.getAttributes();
		Node attribute = namedNode.getNamedItem("class"); //$NON-NLS-1$
		String nodeString;
		// Must be non-null whenever a class attribute is present, because indexOf(null) throws.
		String rowCssClassString = scriptletBuf[0];
		if ((attribute != null)) {
			nodeString = attribute.getNodeValue();
			if (nodeString.indexOf(rowCssClassString) >= 0) { // wpsNavRowCssClass
				// Passes the element's level plus one; level 2 gives 3 for isSelected.
				int level = VisualizerModelUtil.getLevel(navigationElment) + 2
						- 1;
				// Collapsed mode decides by selection and then by whether the element is a label.
				// Other modes use only the count: count 1 is selected, every other count is
				// unselected.
				if (mode == INIT_ICON_STATUS_COLLAPSED) {
					if (VisualizerModelUtil.isSelected(context, uniqueName,
							level, iStartLevel)) {
						nodeString = VALUE_WPSNAVSELECTEDNODE;
					} else {
						if (VisualizerModelUtil.isLabel(navigationElment)) {
							nodeString = VALUE_WPSNAVUNSELECTABLENODE;
						} else {
							nodeString = VALUE_WPSNAVUNSELECTEDNODE;
						}
					}
				} else {
					if (nodeCnt[0] == 1) {
						nodeString = VALUE_WPSNAVSELECTEDNODE;
					} else {
						nodeString = VALUE_WPSNAVUNSELECTEDNODE;
					}
				}
				if (mode == INIT_ICON_STATUS_EXPANDED) {
					// With count 1, the children are wrapped in a DIV that carries the class, and
					// the element's own class attribute is left unchanged.
					if (nodeCnt[0] == 1) {
						// get selected node CSS class by appending a DIV
						Element divNode = node.getOwnerDocument().createElement("DIV");
						divNode.setAttribute("class", nodeString);
						NodeList nodes = node.getChildNodes();
						int size = nodes.getLength();
						// size is captured first because each appendChild moves item(0) out of
						// node.
						for (int i = 0; i < size; ++i) {
							Node subNode = nodes.item(0);
							divNode.appendChild(subNode);
						}
						node.appendChild(divNode);
					} else {									
						// update the class of a DIV that marks the node as selected
						Node divNode = node.getFirstChild();
						if (divNode.getNodeName().equalsIgnoreCase("DIV")){
							NamedNodeMap divNamedNode = divNode.getAttributes();
							Node divAttribute = divNamedNode.getNamedItem("class"); //$NON-NLS-1$
							if (divAttribute != null && 
									divAttribute.getNodeValue().equalsIgnoreCase(VALUE_WPSNAVSELECTEDNODE)){
								divAttribute.setNodeValue(nodeString);
							}
						}
						// get non selected or non selectable node CSS class
						attribute.setNodeValue(nodeString);	
					}
				} else {
					// get non selected or non selectable node CSS class
					attribute.setNodeValue(nodeString);																								
				}
			}
		}
	}

	private static void replaceIndentExpression(Context context, Node node,
			int iStartLevel, int mode, NavigationElement navigationElement) {
		int indent;
		int start;
		Node loopNode;

		int level = VisualizerModelUtil.getLevel(navigationElement);
		// Collapsed: indent = level - iStartLevel, and indent - 1 clones are added. Otherwise:
		// indent = level - 3, and indent clones are added. Example: collapsed with level 4 and
		// iStartLevel 2 gives one clone; another mode with level 5 gives two.
		indent = (mode == INIT_ICON_STATUS_COLLAPSED) ? (level - iStartLevel)
				: (level - 3);
		start = (mode == INIT_ICON_STATUS_COLLAPSED) ? 1 : 0;
		loopNode = getLoopNode(node);
		if (loopNode == null) {
			return;
		}
		if (indent > 0) {
			for (int i = start; i < indent; i++) {
				// Each clone goes straight after loopNode, before the earlier clones; all clones
				// are the same, so order does not matter.
				Node newNode = loopNode.cloneNode(true); // deep clone
				Node nextNode = loopNode.getNextSibling();
				if (nextNode != null) {
					node.getParentNode().insertBefore(newNode, nextNode);
				} else {
					node.getParentNode().appendChild(newNode);
				}

			}
		} else {
			// In collapsed mode a non-positive indent removes the single loop element, so no
			// indent is shown; other modes keep it.
			if (mode == INIT_ICON_STATUS_COLLAPSED) {
				node.getParentNode().removeChild(loopNode);
			}
		}
	}

	/**
	 * Returns the last element sibling between node and the first following scriptlet that
	 * contains "}", or null if there is none.
	 */
	private static Node getLoopNode(Node node) {
		Node loopNode = null;

		/*
		 * Search the following siblings for the scriptlet containing "}".
		 * The last element node found before it is returned as loopNode.
		 */
		for (node = node.getNextSibling(); node != null; node = node
				.getNextSibling()) {
			if (node.getNodeName().equals(TAG_JSP_SCRIPTLET) && node.getFirstChild().getNodeValue().indexOf(VALUE_INITVALUE_END) >= 0) {
				return loopNode;
			}
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				loopNode = node;
			}
		}

		return loopNode;
	}

	private static boolean findNavigationTreeInfo(Node node, List list) {
		if (node.getNodeName().equals(TAG_JSP_SCRIPTLET) && node.hasChildNodes()) {
			// The checks run in order, so a scriptlet holding two fragments adds only the first
			// flag. Duplicate flags still count toward three.
			if (node.getFirstChild().getNodeValue().indexOf(VALUE_GETTITLE) >= 0) {
				list.add(new Integer(INIT_NAVIGATION_GETTIELE));
			} else if (node.getFirstChild().getNodeValue().indexOf(
					VALUE_INITVALUE) >= 0) {
				list.add(new Integer(INIT_NAVIGATION_INITVALUE));
			} else if (hasIconStart(node)) {
				list.add(new Integer(INIT_NAVIGATION_ICON));
			}
		}
		// Checked after this node's own flag is added, so the depth-first search stops at the
		// third flag found.
		if (list.size() == 3) {
			return true;
		}
		if (node.hasChildNodes()) {
			NodeList nodeList = node.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node child = (Node) nodeList.item(i);
				if (child != null && child.getNodeType() == Node.ELEMENT_NODE) {
					boolean hit = findNavigationTreeInfo(child, list);
					if (hit) {
						return true;
					}
				}
			}
			return false;
		}
		return false;
	}

}
