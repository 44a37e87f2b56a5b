/*
 * An editor action that builds a session-bean drop command for the active page. The command is
 * built only when the page model is JSP-enabled and the active document is a JSF page. Otherwise
 * no command is returned, and in the non-JSF case an information dialog is shown first. The update
 * path and the exec path both go through getCommand, and the exec path runs the command right
 * away. The generate-UI flag, set by a constructor or the setter, is copied onto each new command
 * as its display-UI setting.
 */
package com.ibm.etools.webtools.sessionbean.actions.internal;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.actions.design.HTMLEditorAction;
import com.ibm.etools.webtools.customtag.support.common.SourceEditorUtil;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPlugin;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.nls.ResourceHandler;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.MessageDialog;

public class NewSessionBeanAction extends HTMLEditorAction {
	/**
	 * Defaults to false, so the no-argument constructor gives commands that do not display UI.
	 */
	private boolean fGenerateUI = false;

	public NewSessionBeanAction() {
		this("SessionBeanDataWizard", ResourceHandler.EJB_SessionBean_2); //$NON-NLS-1$
	}

	/**
	 * The two-argument constructor must run first, so the flag is stored only after the tooltip
	 * and image are set.
	 */
	public NewSessionBeanAction(boolean generateUI) {
			this("SessionBeanDataWizard", ResourceHandler.EJB_SessionBean_2); //$NON-NLS-1$
			fGenerateUI = generateUI;
	}
	
	public NewSessionBeanAction(String id, String text) {
		super(id, text);
		setToolTipText(ResourceHandler.Add_EJB_SessionBean_5);
		setImageDescriptor(JavaBeanPlugin.getDefault().getImageDescriptor("full/obj16/sessionBean_obj")); //$NON-NLS-1$
	}

	public Command getCommand() {
		HTMLEditDomain actionTarget = getTarget();

		// The JSP check looks at getModel, while isJSFPage looks at getActiveModel.
		if (!SourceEditorUtil.isJSPEnabled(actionTarget.getModel())) {
			return null;
		}
		// A JSF check failure tells the user why nothing happens; a JSP check failure returns null
		// with no message.
		if (!isJSFPage()) {
			MessageDialog.openInformation(actionTarget.getDialogParent(), null, ResourceHandler.Not_Valid_For_JSP_2);
			return null;
		}

		SessionBeanDropCommand cmd = new SessionBeanDropCommand(actionTarget, "SessionBeanDataWizard"); //$NON-NLS-1$
		cmd.setDisplayUI(isGenerateUI());
		return cmd;
		
	}
	protected Command getCommandForUpdate() {
		return getCommand();
	}

	/**
	 * The command is executed here, so the result is always null.
	 */
	protected Command getCommandForExec() {
		Command cmd = getCommand();
		if (cmd != null)
			cmd.execute();
		return null;
	}

	public boolean isGenerateUI() {
		return fGenerateUI;
	}
	
	public void setGenerateUI(boolean b) {
		fGenerateUI = b;
	}
	
	public boolean isJSFPage(){
		return JsfComponentUtil.isJsfPage(getTarget().getActiveModel().getDocument());
	}
	
}
