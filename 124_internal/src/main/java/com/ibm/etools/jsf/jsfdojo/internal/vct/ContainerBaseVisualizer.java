/*
 * Shared base for the container visualizers. It holds the attribute and region names they read,
 * the active tab index and tab-changed flag of each instance, and both halves of tab switching.
 * getTabContents lists element children with their positions and picks a default active one.
 * handleEvent catches a click inside a rendered header carrying tabNodeIndex, stores that index,
 * sets the flag and refreshes, so the subclass's doStart redraws with the clicked tab open.
 */
package com.ibm.etools.jsf.jsfdojo.internal.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class ContainerBaseVisualizer extends CustomTagVisualizer {

	protected static String ATTR_NAME_REGION = "region"; //$NON-NLS-1$
	protected static String ATTR_NAME_DESIGN = "design"; //$NON-NLS-1$
	protected static String ATTR_NAME_SELECTED = "selected"; //$NON-NLS-1$
	protected static String ATTR_NAME_TITLE = "title"; //$NON-NLS-1$
	
	protected static String ATTR_REGION_LEFT = "left"; //$NON-NLS-1$
	protected static String ATTR_REGION_RIGHT = "right"; //$NON-NLS-1$
	protected static String ATTR_REGION_CENTER = "center"; //$NON-NLS-1$
	protected static String ATTR_REGION_TOP = "top"; //$NON-NLS-1$
	protected static String ATTR_REGION_BOTTOM = "bottom"; //$NON-NLS-1$
	
	protected static String ATTR_DESIGN_HEADLINE = "headline"; //$NON-NLS-1$
	protected static String ATTR_DESIGN_SIDEBAR = "sidebar"; //$NON-NLS-1$
	public boolean isReadOnlyVisual() {
		return false;
	}
	
	protected static String TAB_NODE_INDEX_ATTRIB = "tabNodeIndex"; //$NON-NLS-1$
	/**
	 * Child-node position of the open tab, or -1 when none is chosen. It lives on the visualizer
	 * instance, so it persists between renders of that instance.
	 */
	protected int activeTabIndex = -1;
	protected boolean tabChanged = false;

	/**
	 * Returns one row per element child: [0] is its Integer position among all child nodes and [1]
	 * is the Element. A child whose selected attribute parses as true becomes the default; if
	 * several do, the last one wins, and if none do, the first element child is used. The default
	 * applies only while activeTabIndex is negative. For example, children text, div, text, div
	 * selected="true" give rows {1, div} and {3, div} and an index of 3.
	 */
	protected Object[][] getTabContents(Node self) {
		List<Integer> tabIndices = new ArrayList<Integer>();
		List<Element> tabNodes = new ArrayList<Element>();
		int defaultSelectedIndex = -1;
		Node child;
		Element childElem;
		for (int i = 0; i < self.getChildNodes().getLength(); i++) {
			child = self.getChildNodes().item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				childElem = (Element)child;
				if (childElem.hasAttribute(ATTR_NAME_SELECTED) && Boolean.parseBoolean(childElem.getAttribute(ATTR_NAME_SELECTED)))
					defaultSelectedIndex = i;
				tabIndices.add(new Integer(i));
				tabNodes.add(childElem);
			}
		}
		if (activeTabIndex < 0 && !tabIndices.isEmpty())
			activeTabIndex = defaultSelectedIndex >= 0 ? defaultSelectedIndex : tabIndices.get(0).intValue();
		Object[][] tabContents = new Object[tabIndices.size()][2];
		for (int i = 0; i < tabContents.length; i++) {
			tabContents[i][0] = tabIndices.get(i);
			tabContents[i][1] = tabNodes.get(i);
		}
		return tabContents;
	}
	
	/**
	 * Walks up from the end container of the event's range to the nearest element carrying
	 * tabNodeIndex, which is a header drawn by a subclass. Without such an element the event is
	 * ignored. A found header sets the index from its attribute, marks the change and refreshes.
	 * The event then still goes to the superclass handler, as it does when there is no range.
	 */
	public VisualizerReturnCode handleEvent(Context context) {
		Range range = context.getRange();
		if(range != null){
			Node node = range.getEndContainer();
			if (node != null) {
				while(node != null) {
				    if(node.getNodeType() == Node.ELEMENT_NODE && node instanceof Element && ((Element)node).hasAttribute(TAB_NODE_INDEX_ATTRIB)){
				    	break;
				    }else{
				    	node = node.getParentNode();
				    }	
				}
				if (node == null) //the event was not on a tab
					return VisualizerReturnCode.IGNORE;
			}
			if (node != null && ((Element)node).hasAttribute(TAB_NODE_INDEX_ATTRIB)) { //this will be the tab we need
				activeTabIndex = Integer.parseInt(((Element)node).getAttribute(TAB_NODE_INDEX_ATTRIB));
				tabChanged = true;
				context.refresh();
			}
		}

		return super.handleEvent(context);
	}
}
