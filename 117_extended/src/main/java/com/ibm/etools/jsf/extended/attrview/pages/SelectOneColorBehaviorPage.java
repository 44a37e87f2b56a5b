/*
 * Behavior page for the extended selectOneColor tag that reuses the base select behavior page.
 * getRealSelectNode climbs from the selection to the nearest selectOneColor ancestor, passing
 * scriptCollector, view, subview and viewFragment as the second name list, and createFirstColumn
 * hides the read-only control.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.ri.attrview.pages.SelectBehaviorPage;
import com.ibm.etools.jsf.support.FindNodeUtil;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Node;

public class SelectOneColorBehaviorPage extends SelectBehaviorPage {

	public String getHelpId() {
		return "selectOneColor";
	}

	protected String getTagName() {
		return EXTENDED_PREFIX + "selectOneColor";
	}

	protected Node getRealSelectNode(Node selectedNode) {
		return FindNodeUtil.findAncestor(selectedNode, new String[] { "selectOneColor" }, new String[] { "scriptCollector", "view",
				"subview", "viewFragment" });
	}

	protected void createFirstColumn(Composite parent) {
		super.createFirstColumn(parent);
		// This runs after the base call so it acts on the read-only pair that the base column has
		// already built.
		this.readOnlyPair.getPart().setVisible(false);
	}

}
