/*
 * Behavior page for selectOneMenu on SelectBehaviorPage. It gives a fixed help id and the prefixed
 * tag name, and getRealSelectNode finds the enclosing selectOneMenu from the selected node.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.jsf.support.FindNodeUtil;

import org.w3c.dom.Node;

public class SelectOneMenuBehaviorPage extends SelectBehaviorPage {
	
	public String getHelpId() {
        return "selectOneMenu" ; //$NON-NLS-1$
	}
	
	protected String getTagName() {
		return HTML_PREFIX + "selectOneMenu"; //$NON-NLS-1$
	}
	
	protected Node getRealSelectNode(Node selectedNode) {
		return FindNodeUtil.findAncestor(selectedNode, new String[] { "selectOneMenu" }, new String[] { "scriptCollector", "view", "subview", "viewFragment" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}
