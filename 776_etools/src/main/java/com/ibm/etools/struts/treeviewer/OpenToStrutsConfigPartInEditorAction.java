package com.ibm.etools.struts.treeviewer;

/**
 * The open action of the navigator's struts-config element nodes: opens the element's struts-config
 * file in its editor at the element.
 */
public class OpenToStrutsConfigPartInEditorAction extends OpenToStrutsConfigPartAction {

	public OpenToStrutsConfigPartInEditorAction() {
		super();
	}

	public OpenToStrutsConfigPartInEditorAction(String actionText) {
		super(actionText);
	}
}
