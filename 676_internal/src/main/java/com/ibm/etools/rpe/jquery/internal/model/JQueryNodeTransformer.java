/*
 * Adapts jQuery Mobile widgets for a live visual page editor: it decides which DOM nodes it
 * handles, builds cloned visualizations for them, runs browser-side scripts around node additions
 * and removals, and saves and restores page state across refreshes. All handling depends on
 * whether jQuery Mobile resources are available for the edited file, and that answer is cached per
 * context. The methods share state through the TransformerContext's custom properties map: cached
 * flags, the data-role last accepted for replacement, a page found still existing before removal,
 * and the temporary ids already handed out. Pre-removal records a page that still exists so that
 * the matching pre-addition of the same node skips its own check, and savePageState fills a map
 * that restorePageState later reads back.
 */
package com.ibm.etools.rpe.jquery.internal.model;

import com.ibm.etools.rpe.jquery.RPEjQueryPlugin;
import com.ibm.etools.rpe.model.AbstractNodeTransformer;
import com.ibm.etools.rpe.model.TransformerContext;
import com.ibm.etools.rpe.util.BrowserBusyException;
import com.ibm.etools.rpe.util.JsLoader;
import com.ibm.etools.rpe.util.NodeUtil;
import com.ibm.webtools.jquery.core.internal.JQueryUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

@SuppressWarnings("restriction")
public class JQueryNodeTransformer extends AbstractNodeTransformer {

	/**
	 * Key in the context's custom properties for the list of temporary ids already handed out, so
	 * that generated ids stay unique within one context.
	 */
	private static final String TEMPORARY_NODE_IDS_LIST = "com.ibm.etools.rpe.jQuery.TempNodeIds"; //$NON-NLS-1$ 

	/**
	 * Key holding the data-role value of the last node accepted by requiresNodeReplacement;
	 * handleNodePostAddition clears it.
	 */
	private static final String HAS_ROLE = "com.ibm.etools.rpe.jQuery.hasRole";

	private static final String VISIBLE_MOBILE_PAGE = "visbleMobilePage"; //$NON-NLS-1$

	private static final String VISIBLE_PANEL_IDS = "visiblePanelIds"; //$NON-NLS-1$

	private static final String COLLAPSIBLE_WIDGETS_EXPAND_STATE = "collapsibleWidgetsExpandState"; //$NON-NLS-1$

	private static final String CHECKED_PANEL_CASE = "checkedPanelCase"; //$NON-NLS-1$

	private static final String IS_PANEL_CASE = "isPanelCase"; //$NON-NLS-1$

	/**
	 * Key under which handleNodePreRemoval stores a removed page or dialog node that the browser
	 * still reports, for an identity comparison in handleNodePreAddition.
	 */
	private static final String PAGE_EXISTS = "pageExists";
	
	/**
	 * Key caching whether jQuery Mobile resources were found for the edited file, so the workspace
	 * lookup runs once per context.
	 */
	private static final String IS_JQUERY_MOBILE_PROJECT = "isJqueryMobileProject";

	public JQueryNodeTransformer() {
		super();
	}

	@Override
	public boolean canHandleNodeReplacement(Node n, TransformerContext context) {
		Boolean isJqueryMobileProject = (Boolean) context.getCustomProperties().get(IS_JQUERY_MOBILE_PROJECT);
		if (isJqueryMobileProject == null) {
			// The editor's file path is resolved in the workspace; an empty list of available
			// jQuery Mobile resources caches false, and every later call in this context then
			// returns false at once.
			IResource page = ResourcesPlugin.getWorkspace().getRoot().findMember(context.getEditorContext().getFilePath());
			List<IResource> mobiles = JQueryUtil.getAvailableJQueryMobiles(page);
			isJqueryMobileProject = !mobiles.isEmpty();
			context.getCustomProperties().put(IS_JQUERY_MOBILE_PROJECT, isJqueryMobileProject);
		}
		
		if (!isJqueryMobileProject) return false;
		
		boolean canHandle = false;
		if (n != null && n.getNodeType() == Node.ELEMENT_NODE) {
			Element e = (Element) n;
			String elementName = e.getNodeName();
			
			// For example, a plain <li> is handled, while <div data-role="page"
			// data-dojo-type="x"> is not, because any data-dojo-type attribute excludes the
			// element.
			canHandle = (e.getAttributes().getNamedItem("data-role") != null
					|| "SELECT".equalsIgnoreCase(elementName) || "INPUT".equalsIgnoreCase(elementName)
					|| "BUTTON".equalsIgnoreCase(elementName) || "FORM".equalsIgnoreCase(elementName) || "LI"
					.equalsIgnoreCase(elementName)) && e.getAttributes().getNamedItem("data-dojo-type") == null;
		}
		return canHandle;
	}

	@Override
	public boolean canHandleNodeUpdate(Node n, TransformerContext context) {
		// Updates follow exactly the same rules as replacements, including the cached project
		// check.
		return canHandleNodeReplacement(n, context);
	}

	@Override
	public Node getReplacementVisualization(Node n, REPLACEMENT_TYPE type, TransformerContext context) {
		// Any other replacement type gets a null visualization.
		if (type == REPLACEMENT_TYPE.DYNAMIC)
			return getDynamicReplacementVisualization(n, context);
		else if (type == REPLACEMENT_TYPE.NON_WYSIWYG)
			return getNonWysiwygReplacement(n, context);
		else if (type == REPLACEMENT_TYPE.STATIC)
			return getStaticReplacementVisualization(n, context);

		return null;

	}

	private Node getDynamicReplacementVisualization(Node n, TransformerContext context) {
		// an attribute modification on the target node itself that needs no
		// node replacement gets no replacement visualization
		if ((context.getChangeType() == TransformerContext.CHANGE_TYPE.ATTRIBUTE_MODIFY && n == context.getTargetNode() && !requiresNodeReplacement(
				n, context)))
			return null;

		String id = getNodeId(n);
		if (id == null || "".equals(id))
			id = this.generateTempNodeId(n, context);

		// A deep clone is made so that fixupIds rewrites ids on the copy and not on the editor's
		// own nodes.
		Node clonedNode = n.cloneNode(true);
		fixupIds(clonedNode);

		return clonedNode;
	}

	private Node getStaticReplacementVisualization(Node n, TransformerContext context) {
		// Only elements with a non-empty id are cloned and fixed up; elements without an id and
		// non-element nodes are returned unchanged.
		if (n.getNodeType() == Node.ELEMENT_NODE) {
			String id = ((Element) n).getAttribute("id");

			if (id != null && !"".equals(id)) {
				Node clonedNode = n.cloneNode(true);

				fixupIds(clonedNode);

				return clonedNode;
			}
		}

		return n;
	}

	private Node getNonWysiwygReplacement(Node n, TransformerContext transformerContext) {
		// the node is returned unchanged
		return n;
	}

	@Override
	public void handleNodePostAddition(Node addedNode, TransformerContext context) {
		// A node without an id gets a generated temporary id, which is passed as the script's only
		// parameter.
		String id = getNodeId(addedNode);

		if (id == null || "".equals(id)) {
			id = this.generateTempNodeId(addedNode, context);
		}

		String script = JsLoader.getScript(RPEjQueryPlugin.getDefault().getBundle(), "js/domsync/DynamicNodeReplacementScript.js", //$NON-NLS-1$
				new Object[] { id });
		executeScript(script);

		// Clearing the last accepted role lets the next requiresNodeReplacement call accept any
		// node that has a data-role again.
		context.getCustomProperties().remove(HAS_ROLE);

		// In design mode, borders on container and grid elements are redrawn after the
		// replacement.
		if (context.isDesignModeSelected()) {
			script = JsLoader.getScript(RPEjQueryPlugin.getDefault().getBundle(), "js/pages/DrawBorderOnContainerElements.js", //$NON-NLS-1$
					new String[] { Boolean.TRUE.toString() });
			executeScript(script);
			
			script = JsLoader.getScript(RPEjQueryPlugin.getDefault().getBundle(), "js/pages/DrawBorderOnGridElements.js", //$NON-NLS-1$
					new String[] { Boolean.TRUE.toString() });
			executeScript(script);
		}
	}

	@Override
	public void handleNodePreRemoval(Node removedNode, TransformerContext context) {
		if (removedNode.getNodeType() == Node.ELEMENT_NODE) {
			// A missing attribute yields an empty string under DOM rules, which matches neither
			// page nor dialog.
			String jQueryRole = ((Element) removedNode).getAttribute("data-role");
			if (jQueryRole != null) {
				if ("page".equalsIgnoreCase(jQueryRole) || "dialog".equalsIgnoreCase(jQueryRole)) {
					Node realNode = getRealNode(removedNode);
					// When the node is still attached, the browser is asked whether its id exists;
					// only a true result is recorded, and a busy browser records nothing. When it
					// is detached, the whole page is refreshed instead.
					if (realNode != null && realNode.getParentNode() != null) {
						String script = JsLoader.getScript(RPEjQueryPlugin.getDefault().getBundle(),
								"js/domsync/CheckNodeExistence.js", new Object[] { getNodeId(removedNode) }); //$NON-NLS-1$
						try {
							Object o = evaluateScript(script);
							if (o != null && o instanceof Boolean
									&& ((Boolean) o).booleanValue())
								context.getCustomProperties().put(PAGE_EXISTS, removedNode);
						} catch (BrowserBusyException e) {
						}
					} else {
						context.getEditorContext().refreshPage(0);
					}
				}
			}

		}
		
	}

	@Override
	public void handleNodePreAddition(Node nodeToAdd, TransformerContext context) {
		if (nodeToAdd.getNodeType() == Node.ELEMENT_NODE) {
			String jQueryRole = ((Element) nodeToAdd).getAttribute("data-role");
			if (jQueryRole != null) {
				if ("page".equalsIgnoreCase(jQueryRole)
						|| "dialog".equalsIgnoreCase(jQueryRole)) {
					Node n = (Node) context.getCustomProperties().get(PAGE_EXISTS);
					// Identity comparison: the check is skipped only for the very node that
					// handleNodePreRemoval found existing.
					if (n != null && n == nodeToAdd) {// handled
						return;
					} else {
						// not handled: refresh if the page is missing
						String script = JsLoader.getScript(RPEjQueryPlugin.getDefault().getBundle(),
								"js/domsync/CheckNodeExistence.js", new Object[] { getNodeId(nodeToAdd) }); //$NON-NLS-1$
						try {
							Object o = evaluateScript(script);
							// Only an explicit false refreshes the page; a non-Boolean result or a
							// busy browser leaves it as is.
							if (o != null && o instanceof Boolean && !((Boolean) o).booleanValue()) {
								context.getEditorContext().refreshPage(0);
							}
						} catch (BrowserBusyException e) {
						}
					}
				}
			}

		}		
	}

	@Override
	public boolean requiresNodeReplacement(Node node, TransformerContext context) {

		Node roleAttr = node.getAttributes().getNamedItem("data-role");
		Map<String, Object> map = context.getCustomProperties();

		// The panel check is marked done only when the script returns a value, so a busy browser
		// or a null result makes the next call run it again.
		if (map.get(CHECKED_PANEL_CASE) == null) {
			String id = getNodeId(node);
			String script = JsLoader.getScript(RPEjQueryPlugin.getDefault().getBundle(),
					"js/domsync/CheckPanelReplacementCase.js", new Object[] { id });
			Object o = null;
			try {
				o = evaluateScript(script);
			} catch (BrowserBusyException b) {

			} catch (Exception e) {
				e.printStackTrace();
			}
			if (o != null) {
				map.put(CHECKED_PANEL_CASE, new Object());
				map.put(IS_PANEL_CASE, (Boolean) o);
			}
		}
		Boolean isPanelCase = (Boolean) map.get(IS_PANEL_CASE);
		// While in the panel case every node needs replacement; a page node clears the flag so
		// that the nodes after it follow the role rules below.
		if (isPanelCase != null && isPanelCase) {
			if (roleAttr != null && "page".equals(roleAttr.getNodeValue())) {
				// reset the panel case flag once a page node is reached
				map.put(IS_PANEL_CASE, Boolean.FALSE);
				return true;
			} else {
				return true;
			}
		}

		String roleValue = roleAttr != null ? roleAttr.getNodeValue() : null;

		// Example: the first data-role="page" node is accepted because no role was stored yet; a
		// following data-role="button" node then falls through to the superclass, while a "header"
		// or "listview" node is still accepted, and after a listview any role is accepted.
		if (roleAttr != null
				&& (!map.containsKey(HAS_ROLE) || "listview".equals(map.get(HAS_ROLE))
						|| "controlgroup".equals(roleValue) || "dialog".equals(roleValue)
						|| "listview".equals(roleValue) || "collapsible".equals(roleValue) || "header"
							.equals(roleValue))) {
			map.put(HAS_ROLE, roleValue);
			return true;
		} else {
			return super.requiresNodeReplacement(node, context);
		}
	}

	private String generateTempNodeId(Node n, TransformerContext context) {
		String idRoot = "temp";
		// The walk starts at n itself and climbs through its parents until some real node has a
		// non-empty id; with none found, the root stays "temp".
		Node tmpNode = n;
		while (tmpNode != null) {
			String tmpNodeId = getNodeId(getRealNode(tmpNode));
			if (tmpNodeId != null && !"".equals(tmpNodeId)) {
				idRoot = tmpNodeId;
				break;
			}
			tmpNode = tmpNode.getParentNode();
		}

		@SuppressWarnings("unchecked")
		List<String> tmpIds = (List<String>) context.getCustomProperties().get(TEMPORARY_NODE_IDS_LIST);

		if (tmpIds == null) {
			tmpIds = new ArrayList<String>();
			context.getCustomProperties().put(TEMPORARY_NODE_IDS_LIST, tmpIds);
		}

		// Example: for root "page1" with page1_1 and page1_2 already listed, the loop returns
		// page1_3 and adds it to the list.
		int num = 1;
		idRoot = idRoot + "_";
		String tmpId = idRoot + num;

		while (tmpIds.contains(tmpId)) {
			tmpId = idRoot + (++num);
		}
		
		tmpIds.add(tmpId);

		return tmpId;
	}

	@Override
	public void savePageState(Node bodyNode, TransformerContext transformerContext) {
		// Values stored here are read back by restorePageState under the same keys.
		Map<String, String> stateMap = transformerContext.getPageStateData(this);
		String visibleMobilePageIdScript = JsLoader.getScript(RPEjQueryPlugin.getDefault().getBundle(),
				"js/pages/GetJQueryVisibleMobilePage.js", new String[] { "true" });			
		String visibleMobilePageId = null;

		try {
			Object object = evaluateScript(visibleMobilePageIdScript);

			if (object instanceof String) {
				visibleMobilePageId = (String) evaluateScript(visibleMobilePageIdScript);

				if (visibleMobilePageId != null) {
					stateMap.put(VISIBLE_MOBILE_PAGE, visibleMobilePageId);
				}
			}
		} catch (BrowserBusyException b) {

		}

		// save collapsible widget expanding state
		visibleMobilePageIdScript = JsLoader.getScript(RPEjQueryPlugin.getDefault().getBundle(),
				"js/pages/getCollapsibleWidgetsExpandState.js");
		// Each script runs in its own try block, so a busy browser loses only that piece of state,
		// and non-String results are not stored.
		try {
			Object object = evaluateScript(visibleMobilePageIdScript);
			if (object instanceof String) {
				visibleMobilePageId = (String) object;
				if (visibleMobilePageId != null) {
					stateMap.put(COLLAPSIBLE_WIDGETS_EXPAND_STATE, visibleMobilePageId);
				}
			}
		} catch (BrowserBusyException b) {

		}

		// save currently visible panels
		visibleMobilePageIdScript = JsLoader.getScript(RPEjQueryPlugin.getDefault().getBundle(),
				"js/pages/GetVisiblePanels.js");
		try {
			Object object = evaluateScript(visibleMobilePageIdScript);
			if (object instanceof String) {
				visibleMobilePageId = (String) object;
				if (visibleMobilePageId != null) {
					stateMap.put(VISIBLE_PANEL_IDS, visibleMobilePageId);
				}
			}
		} catch (BrowserBusyException b) {

		}

	}

	@Override
	public void restorePageState(TransformerContext transformerContext) {
		Map<String, String> stateMap = transformerContext.getPageStateData(this);
		String savedVisibleMobilePageId = stateMap.get(VISIBLE_MOBILE_PAGE);

		// The saved page is shown first, then collapsible states and visible panels are restored;
		// each step runs only if a value was saved.
		if (savedVisibleMobilePageId != null) {
			String visibleMobilePageIdScript = JsLoader.getScript(RPEjQueryPlugin.getDefault().getBundle(),
					"js/pages/ShowjQueryMobilePage.js", new String[] {
							savedVisibleMobilePageId,
							Boolean.toString(transformerContext.isDesignModeSelected()) });

			executeScript(visibleMobilePageIdScript);
		}

		// restore collapsible widgets expanded state
		String savedExpandState = stateMap.get(COLLAPSIBLE_WIDGETS_EXPAND_STATE);
		if (savedExpandState != null) {
			String state = JsLoader.getScript(RPEjQueryPlugin.getDefault().getBundle(),
					"js/pages/setCollapsibleWidgetsExpandState.js", new String[] { savedExpandState });
			executeScript(state);
		}

		// restore visible panels
		String savedVisiblePanelIds = stateMap.get(VISIBLE_PANEL_IDS);
		if (savedVisiblePanelIds != null) {
			String state = JsLoader.getScript(RPEjQueryPlugin.getDefault().getBundle(),
					"js/pages/RestoreVisiblePanels.js", new String[] { savedVisiblePanelIds });
			executeScript(state);
		}

	}

	/*
	 * remove incorrect characters from element IDs: '<' is replaced by a
	 * random number, '/', ':', '.' and '>' are dropped
	 */
	private void fixupIds(Node n) {
		DocumentTraversal docTrav = (DocumentTraversal) NodeUtil.getDocument(n);
		// The iterator is rooted at n with SHOW_ELEMENT, so it visits n itself and then its
		// descendant elements in document order.
		NodeIterator nodeIter = docTrav.createNodeIterator(n, NodeFilter.SHOW_ELEMENT, null, false);
		for (Element child = (Element) nodeIter.nextNode(); child != null; child = (Element) nodeIter.nextNode()) {
			// An element with no id gets an empty string here and ends up with an empty id
			// attribute.
			String id = child.getAttribute("id");
			// The random number is drawn once per element, so every '<' in one id gets the same
			// digits, possibly with a leading minus sign; for example, "a<b:c.d>" becomes "a" plus
			// that number plus "bcd".
			id = id.replaceAll("\\<", new Integer(new Random().nextInt()).toString()).replaceAll("\\/", "").replaceAll(
					"\\:", "").replaceAll("\\.", "").replaceAll("\\>", "");
			child.setAttribute("id", id);

		}
	}
}
