/*
 * Validation page for the extended selectOneColor tag: it supplies the tag name and help id, and
 * finds the selectOneColor element that owns a selected node.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.ri.attrview.pages.SelectValidationPage;
import com.ibm.etools.jsf.support.FindNodeUtil;

import org.w3c.dom.Node;

public class SelectOneColorValidationPage extends SelectValidationPage {
	public SelectOneColorValidationPage() {
		super();
	}

	protected String getTagName() {
		return EXTENDED_PREFIX + "selectOneColor";
	}

	/**
	 * Asks FindNodeUtil.findAncestor for a selectOneColor ancestor of node, with scriptCollector,
	 * view, subview and viewFragment passed as the second tag set.
	 */
	protected Node getRealSelectNode(Node node) {
		return FindNodeUtil.findAncestor(node,
			new String[]{"selectOneColor"},
			new String[]{"scriptCollector", "view", "subview", "viewFragment"});
	}

	public String getHelpId() {
		return "selectOneColor";
	}
}
