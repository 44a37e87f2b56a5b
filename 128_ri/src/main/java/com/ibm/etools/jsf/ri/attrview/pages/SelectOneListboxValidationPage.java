/*
 * Validation page for selectOneListbox, built on SelectValidationPage. It supplies the prefixed
 * tag name and a help id chosen by whether the project uses IBM tags. getRealSelectNode searches
 * from the selection for an enclosing selectOneListbox, with scriptCollector, view, subview and
 * viewFragment as the second name list.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.jsf.preferences.JsfTagModeUtil;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Node;

public class SelectOneListboxValidationPage extends SelectValidationPage {

	public SelectOneListboxValidationPage() {
		super();
	}

	public String getHelpId() {
		IProject project = JsfProjectUtil.getProject();
		return JsfTagModeUtil.isUsingIbmTags(project) ? "selectOneListbox" : "selectOneListbox_nohx"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	protected String getTagName() {
		return HTML_PREFIX + "selectOneListbox"; //$NON-NLS-1$
	}

	protected Node getRealSelectNode(Node selectedNode) {
		return FindNodeUtil.findAncestor(selectedNode, new String[] { "selectOneListbox" }, new String[] { "scriptCollector", "view", "subview", "viewFragment" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

}
