/*
 * Specializes the shared select validation page for selectOneRadio. It supplies the prefixed tag
 * name and a help id that depends on whether the project uses IBM tags. It also maps the selected
 * node to the selectOneRadio element on which validation edits are made.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.jsf.preferences.JsfTagModeUtil;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Node;

public class SelectOneRadioValidationPage extends SelectValidationPage {

	public String getHelpId() {
		IProject project = JsfProjectUtil.getProject();
		return JsfTagModeUtil.isUsingIbmTags(project) ? "selectOneRadio" : "selectOneRadio_nohx";
	}
	
	protected String getTagName() {
		return HTML_PREFIX+"selectOneRadio";
	}

	protected Node getRealSelectNode(Node selectedNode) {
		// The superclass stores this result in selectNode; if the result is null, updateData stops
		// without refreshing any data.
		return FindNodeUtil.findAncestor(selectedNode, new String[]{"selectOneRadio"}, new String[]{"scriptCollector","view","subview","viewFragment"});
	}
	
}
