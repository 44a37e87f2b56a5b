/*
 * Specializes the select behavior page for selectOneRadio with the prefixed tag name, a fixed help
 * id, and a lookup from the selected node to its selectOneRadio ancestor.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.jsf.support.FindNodeUtil;

import org.w3c.dom.Node;

/**
 * Behavior page for the JSF Reference Implementation selectOneRadio tag
 */
public class SelectOneRadioBehaviorPage extends SelectBehaviorPage {

	/**
	 * Constructor 
	 */
	public SelectOneRadioBehaviorPage() {
		super();
	}

	public String getHelpId() {
		return "selectOneRadio";
	}

	protected String getTagName() {
		return HTML_PREFIX+"selectOneRadio";
	}

	protected Node getRealSelectNode(Node selectedNode) {
		// The result of findAncestor is returned unchanged to the superclass.
		return FindNodeUtil.findAncestor(selectedNode, new String[]{"selectOneRadio"}, new String[]{"scriptCollector","view","subview","viewFragment"});
	}
	
}
