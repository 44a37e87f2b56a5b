/*
 * Asks for a section header text in PanelSectionDialog, then runs the inherited JSF drop. While
 * the drop builds its command, a non-null label is put into the command's custom properties under
 * HEADER_TEXT; the label field carries the value from run to buildCommand.
 */
package com.ibm.etools.jsf.extended.palette.actions;

import com.ibm.etools.jsf.palette.actions.JsfDropAction;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.util.Map;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;

public class PanelSectionDropAction extends JsfDropAction {

	public static final String HEADER_TEXT = "panelSection_headerText"; //$NON-NLS-1$
	private String label = null;

	/**
	 * Constructor for PanelSectionDropAction.
	 */
	public PanelSectionDropAction() {
		super();
	}

	/**
	 * Asks for the section header text, then performs the drop.
	 */
	public void run() {
		HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
		
		Shell shell = actionTarget.getDialogParent();
		PanelSectionDialog dlg = new PanelSectionDialog(shell);
		int returnCode = dlg.open();
		// Cancel returns before super.run, so nothing is inserted.
		if (returnCode != Dialog.OK) {
			return;
		}
		// Empty text leaves label unchanged, so while it is still null no header text property is
		// added.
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
			command.getCustomProperties().put(HEADER_TEXT, label);
			// Runs whether or not a label is set; only the put above depends on the check.
			super.buildCommand(command, taglibUri, preferredPrefix, tagName, attributes);
	}

}
