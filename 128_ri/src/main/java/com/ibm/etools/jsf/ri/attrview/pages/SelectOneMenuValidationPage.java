/*
 * Specializes the shared select validation page for selectOneMenu. It supplies the prefixed tag
 * name and picks the help id by whether the project uses IBM tags. It also resolves the selected
 * node to the selectOneMenu element that validation edits act on.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.jsf.preferences.JsfTagModeUtil;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Node;

public class SelectOneMenuValidationPage extends SelectValidationPage {

	public String getHelpId() {
		IProject project = JsfProjectUtil.getProject();
		return JsfTagModeUtil.isUsingIbmTags(project) ? "selectOneMenu" : "selectOneMenu_nohx";
	}
	
	protected String getTagName() {
		return HTML_PREFIX+"selectOneMenu";
	}

	protected Node getRealSelectNode(Node selectedNode) {
		// Passes the selectOneMenu ancestor from findAncestor straight through, so an inner node
		// that is selected still maps to the menu element.
		return FindNodeUtil.findAncestor(selectedNode, new String[]{"selectOneMenu"}, new String[]{"scriptCollector","view","subview","viewFragment"});
	}
	
}
