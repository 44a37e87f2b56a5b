/*
 * Renders a JSTL choose block in the editor by picking one alternative without running the page.
 * doStart scans the choose children in document order and takes the first when whose test
 * evaluateValue accepts, or the first otherwise; visualizeAltanative then puts that alternative's
 * body as the visual. The only tests understood are three navigation scriptlet expressions,
 * answered from the navigation model and PageViewState of the loop item found by
 * getNavigationNode. Instance fields carry flags from evaluateValue into visualizeAltanative and
 * createNewNode, so clearState runs at the start of each doStart.
 */
package com.ibm.etools.portal.internal.vct.jstl;

import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.navigation.ItemFinder;
import com.ibm.etools.portal.internal.navigation.ItemFinderFactory;
import com.ibm.etools.portal.internal.selection.PageViewState;
import com.ibm.etools.portal.internal.vct.AbstractVisualizer;
import com.ibm.etools.portal.internal.vct.ClassValueUtil;
import com.ibm.etools.portal.internal.vct.NavigationTagUtil;
import com.ibm.etools.portal.internal.vct.ThemePolicyUtil;
import com.ibm.etools.portal.internal.vct.VctUtil;
import com.ibm.etools.portal.internal.vct.VisualizerModelUtil;
import com.ibm.etools.webedit.internal.vct.ContextEx;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webedit.viewer.vct.OptionSet;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * <c:choose>
 *   <c:when ...>
 *   </c:when>
 *   <c:otherwise>
 *   </c:otherwise>
 * </c:choose>
 */
public class ChooseTagVisualizer extends AbstractVisualizer {
	private static final String NAME_WHEN			= "when";
	private static final String NAME_OTHERWISE		= "otherwise";

	private static final String ATTR_TEST			= "test";

	private static final int EXPAND = 1;
	private static final int COLLAPSE = 2;
	
	/**
	 * Set once the isLabel test is seen; makes visualizeAltanative rewrite class attributes
	 * instead of copying the body as is.
	 */
	private boolean isRenderNode;
	/**
	 * EXPAND or COLLAPSE once an expansion test has been evaluated, whatever its result, otherwise
	 * 0; a nonzero value adds the expand icon marker.
	 */
	private int     renderExpandCollapse;
	/**
	 * True while createNewNode is between an if(isNodeSelected){ scriptlet and the next scriptlet
	 * containing a closing brace; shared across its recursive calls.
	 */
	private boolean startScript;
	
    public VisualizerReturnCode doStart(Context context) {
		clearState();

		Node self = context.getSelf(); // <c:choose>
		// Children may carry the choose tag's own prefix, such as c:when, so it is stripped before
		// comparing names with when and otherwise.
		String myPrefix = self.getPrefix()+":";
		NodeList nl = self.getChildNodes();
		int len = nl.getLength();
		for(int i=0;i<len;i++) {
			Node node = nl.item(i);
			if(node.getNodeType()==Node.ELEMENT_NODE) {
				String name = removePrefix(node.getNodeName(), myPrefix);
				if(NAME_WHEN.equals(name)) {
					// Get test attr. If it evals to true, visualize here.
					String value = ((Element)node).getAttribute(ATTR_TEST);
					if(evaluateValue(context,value)) {
						// The first matching when wins; later siblings, including otherwise, are
						// not examined.
						return visualizeAltanative(context,node);
					}
				} else if(NAME_OTHERWISE.equals(name)) {
					return visualizeAltanative(context,node);
				}
			}
		}
		return putBlank(context);
    }
    
    public boolean isReadOnlyVisual() {
    	return false;
    }    

	/**
     * Evaluate a condition.
     * @param value
     */
    private boolean evaluateValue(Context context,String value) {  	
    	// Any test other than these exact strings is false. The expansion tests record their mode
    	// before checking, so if such a test fails, a later otherwise branch still receives the
    	// expand icon marker.
    	if("<%=nodeHasChildren && isExpanded %>".equals(value)) {
    		// expanded node

    		this.renderExpandCollapse = EXPAND;

    		EObject navigationNode = getNavigationNode(context);
    		boolean nodeHasChildren = nodeHasChildren(navigationNode);
    		boolean isExpanded = isExpanded(context, navigationNode);

    		if(nodeHasChildren && isExpanded) {
    			return true;
    		} else {
    			return false;
    		}
    	} else if("<%=nodeHasChildren && !isExpanded %>".equals(value)) {
    		// collapsed node

    		this.renderExpandCollapse = COLLAPSE;

    		EObject navigationNode = getNavigationNode(context);
    		boolean nodeHasChildren = nodeHasChildren(navigationNode);
    		boolean isExpanded = isExpanded(context, navigationNode);

    		if(nodeHasChildren && !isExpanded) {
    			return true;
    		} else {
    			return false;
    		}
    	} else if("<%=isLabel%>".equals(value)) {
    		// label node; the body is rendered with resolved class values
    		this.isRenderNode = true;

    		// isRenderNode stays set even when the node is not a label, so a following otherwise
    		// body also gets its class attributes rewritten.
    		EObject navigationNode = getNavigationNode(context);
    		boolean isLabel = isLabel(navigationNode);

    		return isLabel;
    	} else {
    		return false;
    	}
    }

    /**
     * With isRenderNode the body's top-level children are rebuilt with resolved class values;
     * otherwise the children are put unchanged, with the expand icon marker placed first when an
     * expansion test was evaluated.
     */
    private VisualizerReturnCode visualizeAltanative(Context context,Node node) {
		NodeList body = node.getChildNodes();
				
		if(this.isRenderNode) {
			EObject navigationNode = getNavigationNode(context);
			int level = VisualizerModelUtil.getLevel(navigationNode);
			
			// Level relative to the side navigation start level
			level = level - ThemePolicyUtil.getIntValue(context, "${themePolicy.sideNavigationStartLevel}") +1;
			// Example: model level 3 with side navigation start level 2 gives 3-2+1 = 2. Only
			// negative results become 1, so a result of 0 is kept.
			if(level<0) {
				level=1;
			}
			
			String wpsNavLevel = "";
			String rowCssClass = "";
			// Portal 6.1 and later use wptheme-sideNavLevelN and a row class that also depends on
			// the label flag; older versions use wpsNavLevelN.
			if (VctUtil.isPortalVersionGreaterThanOrEqualTo61xx(context)) {
				boolean isLabel = isLabel(navigationNode);
				wpsNavLevel = "wptheme-sideNavLevel"+Integer.toString(level);
				rowCssClass = ClassValueUtil.getRowCssClassValueFor61(isSelected(context ,navigationNode), isLabel);				
			} else {
				wpsNavLevel = "wpsNavLevel"+Integer.toString(level);
				rowCssClass = ClassValueUtil.getRowCssClassValue(isSelected(context ,navigationNode));
			}
						
			List nodes = new ArrayList();
			for(int i=0;i<body.getLength();i++) {
				Node child = body.item(i);
				
				child = handleClassAttribute(context,child,wpsNavLevel, rowCssClass);
				nodes.add(child);
			}
			context.putVisual(nodes);
			
		} else {
			List nodes = VctUtil.getList(body);
			if(renderExpandCollapse == EXPAND || renderExpandCollapse == COLLAPSE) {
 				Node markerNode = VctUtil.createExpandIconMarkerNode(context);
 				if(markerNode != null) {
 					// The marker is left out when VctUtil returns null.
 					nodes.add(0, markerNode);
 				}
			}
			context.putVisual(nodes);
		}
		return VisualizerReturnCode.OK;
	}
	
	// Utility Methods
	private String removePrefix(String s,String prefix) {
		if(s.startsWith(prefix)) {
			return s.substring(prefix.length());
		} else {
			return s;
		}
	}

	/**
	 * Reads the itemFinderFactory option from the context's OptionSet, finds the current loop
	 * item's unique name for the real source node, and looks the navigation element up by that
	 * name.
	 */
	private EObject getNavigationNode(Context context) {
		 OptionSet options = (OptionSet)context.getAttribute("OptionSet");
		 ItemFinderFactory itemFinderFactory = (ItemFinderFactory)options.getOption("itemFinderFactory");
		 ItemFinder loopItemFinder = itemFinderFactory.createLoopItemFinder();
		 String uniqueName = (String)loopItemFinder.find(((ContextEx)context).getRealNode());
		 return VisualizerModelUtil.getNavigationElementByUniqueName(context, uniqueName);
	}

	private boolean nodeHasChildren(EObject navigationNode) {
		return VisualizerModelUtil.nodeHasChildren(navigationNode);
	}
	
	private boolean isExpanded(Context context, EObject navigationNode) {
		PageViewState pageViewState = NavigationTagUtil.getPageViewState(context);
		return pageViewState.getExpansionState(((NavigationElement)navigationNode).getUniqueName());
	}
		
	private boolean isLabel(EObject navigationNode) {
		return VisualizerModelUtil.isLabel(navigationNode);
	}

	private boolean isSelected(Context context, EObject navigationNode) {
		PageViewState pageViewState = NavigationTagUtil.getPageViewState(context);
		NavigationElement currentElement = pageViewState.getActiveNavigationElementLeaf();

		// Identity comparison: selected only if this is the very object PageViewState reports as
		// the active leaf.
		if(currentElement==navigationNode) {
			return true;
		} else {
			return false;
		}
	}
  	
	/**
	 * Only five exact class templates are handled. For example, with wpsNavLevel
	 * "wptheme-sideNavLevel2" and row class "x", "<%=rowCssClass%>
	 * wptheme-sideNavLevel<%=wpsNavLevel%>" becomes "x wptheme-sideNavLevel2", and the label
	 * template yields only the level class. Other nodes are returned unchanged.
	 */
	private Node handleClassAttribute(Context context, Node node, String wpsNavLevel, String rowCssClass) {
		Node newNode = node;
		
		NamedNodeMap namedNode = node.getAttributes();
		if(namedNode != null) {
			Node attribute = namedNode.getNamedItem("class");
			if(attribute != null) {
				String nodeValue = attribute.getNodeValue();				
				if("wpsNavLevel<%=wpsNavLevel%>".equals(nodeValue)) {
					newNode = createNewNode(context, node, wpsNavLevel, rowCssClass, wpsNavLevel);
				} else if("wptheme-sideNavLabel wptheme-sideNavLevel<%=wpsNavLevel%>".equals(nodeValue)) {
					newNode = createNewNode(context, node, wpsNavLevel, rowCssClass, wpsNavLevel);
				} else if("<%=rowCssClass%>".equals(nodeValue)) {
					newNode = createNewNode(context, node, wpsNavLevel, rowCssClass, rowCssClass);
				} else if("<%=rowCssClass%> wpsNavLevel<%=wpsNavLevel%>".equals(nodeValue)) {
					newNode = createNewNode(context, node, wpsNavLevel, rowCssClass, rowCssClass+" "+wpsNavLevel);
				} else if("<%=rowCssClass%> wptheme-sideNavLevel<%=wpsNavLevel%>".equals(nodeValue)) {
					newNode = createNewNode(context, node, wpsNavLevel, rowCssClass, rowCssClass+" "+wpsNavLevel);
				}
				
			}
		}
		
		return newNode;
	}
	
	/**
	 * Builds a new element of the same name carrying only the resolved class, so other source
	 * attributes are not copied. Scriptlet children are dropped but toggle startScript, text is
	 * reused, and element children are rebuilt recursively.
	 */
	private Node createNewNode(Context context, Node node, String wpsNavLevel, String rowCssClass, String classValue) {
		Document document = node.getOwnerDocument();
		Element newNode = (Element)document.createElement(node.getNodeName());
		newNode.setAttribute("class", classValue);
		Node newChild = null;

		int childrenSize = node.getChildNodes().getLength();
		Node child = node.getFirstChild();
		for(int i=0; i<childrenSize; i++) {
			if("jsp:scriptlet".equals(child.getNodeName())) {
				String nodeValue= child.getFirstChild().getNodeValue();
				if(nodeValue.indexOf("if(isNodeSelected){") >= 0) {
					this.startScript= true;
				} else if(this.startScript && nodeValue.indexOf("}") >= 0) {
					this.startScript= false;
				}
				newChild = null;
			} else if(child instanceof Text) {
				newChild = child;
			} else {
				newChild = handleClassAttribute(context, child, wpsNavLevel, rowCssClass);
			}
			// The next sibling is read before appending, because appendChild moves a reused text
			// node out of the source node and would break the sibling walk.
			child = child.getNextSibling();
			if(newChild != null) {
				// Inside an if(isNodeSelected){ region children are kept only when the current
				// navigation node is the selected one.
				if(isSelectedScriptCondition(context)) {
					newNode.appendChild(newChild);
				}
			}
		}
		
		return newNode;
	}
	
	private boolean isSelectedScriptCondition(Context context) {
		if(!this.startScript) {
			return true;
		} else {
			EObject navigationNode = getNavigationNode(context);
			return isSelected(context, navigationNode);
		}
	}
	
	/**
	 * Without this reset, flags from a previous doStart on this instance would add markers or
	 * rewrite classes for the wrong choose.
	 */
	private void clearState() {
		isRenderNode = false;
		renderExpandCollapse = 0;
		startScript = false;
	}
}
