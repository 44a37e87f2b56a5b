/*
 * Asks for a link label in a LabelDialog, then runs the inherited JSF drop. While the drop builds
 * its command, a non-null label is put into the command's custom properties under LINK_LABEL; the
 * label field carries the value from run to buildCommand.
 */
package com.ibm.etools.jsf.extended.palette.actions;

import com.ibm.etools.jsf.palette.actions.JsfDropAction;
import com.ibm.etools.jsf.palette.actions.LabelDialog;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.util.Map;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;

public class RequestLinkDropAction extends JsfDropAction {

	public static final String LINK_LABEL = "requestLink_label"; //$NON-NLS-1$
	private String label = null;

	/**
	 * Constructor for RequestLinkDropAction.
	 */
	public RequestLinkDropAction() {
		super();
	}

	/**
	 * Asks for the link label, then performs the drop.
	 */
	public void run() {
		HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
		
		Shell shell = actionTarget.getDialogParent();
		LabelDialog dlg = new LabelDialog(shell);
		int returnCode = dlg.open();
		// Cancel returns before super.run, so nothing is inserted.
		if (returnCode != Dialog.OK) {
			return;
		}
		// Empty text leaves label unchanged, so while it is still null no label property is added.
		if (dlg.getLabel() != null && !dlg.getLabel().equals("")) //$NON-NLS-1$
			label = dlg.getLabel();
		super.run();
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.jsf.palette.actions.JsfDropAction#buildCommand(com.ibm.etools.jsf.palette.commands.JsfCompoundCommand, java.lang.String, java.lang.String, java.lang.String, java.util.Map)
	 */
	protected void buildCommand(JsfCompoundCommand command, String taglibUri, String preferredPrefix, String tagName, Map<String, String> attributes) {
		if (label != null)
			command.getCustomProperties().put(LINK_LABEL, label);
			// Runs whether or not a label is set; only the put above depends on the check.
			super.buildCommand(command, taglibUri, preferredPrefix, tagName, attributes);
	}

}
