/*
 * Editor action that, on a JSF page with JSP support, builds a session bean drop command which
 * opens the session bean wizard when it runs. getCommand does the page checks and creates the
 * command, and both the execute path and the update path go through it. On a non-JSF page the user
 * sees an information dialog and no command is returned. The generate-UI flag, set by the boolean
 * constructor or by setGenerateUI, is copied onto each new command.
 */
package com.ibm.etools.webtools.services.ui.internal.sessionbean.actions;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.actions.design.HTMLEditorAction;
import com.ibm.etools.webtools.customtag.support.common.SourceEditorUtil;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPlugin;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.nls.ResourceHandler;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.MessageDialog;

public class NewSessionBeanAction extends HTMLEditorAction {
	/* Whether the drop generates the UI or just the code behind */
	
	private boolean fGenerateUI = false;
	
	public NewSessionBeanAction(boolean genUI) {
		this("SessionBeanDataWizard", ResourceHandler.EJB_SessionBean_2);//$NON-NLS-1$ // Session Bean
		fGenerateUI = genUI;
    }
	/**
	 * Constructor for NewSessionBeanAction.
	 */
	public NewSessionBeanAction() { 
	    this("SessionBeanDataWizard", ResourceHandler.EJB_SessionBean_2);//$NON-NLS-1$ // Session Bean
	}
	
	public NewSessionBeanAction (String id, String text) {
		super(id, text);
		setToolTipText(ResourceHandler.Add_EJB_SessionBean_5);
		setImageDescriptor(JavaBeanPlugin.getDefault().getImageDescriptor("full/obj16/sessionBean_obj"));
	}

	public Command getCommand() {	
		HTMLEditDomain editDomain = getTarget();	
		// Returns null with no dialog when JSP support is off for the model; only the JSF check
		// below informs the user.
		if (!SourceEditorUtil.isJSPEnabled(editDomain.getModel()))
	        return null;
	    if (!isJSFPage()) {
			MessageDialog.openInformation(editDomain.getDialogParent(), null, ResourceHandler.Not_Valid_For_JSP_2); // Session Bean invalid in this page
	        return null;
		}

		SessionBeanDropCommand cmd = new SessionBeanDropCommand(editDomain,"SessionBeanDataWizard");//$NON-NLS-1$
	    // The flag is copied at build time, so changing it later does not alter a command that
	    // already exists.
	    cmd.setDisplayUI(isGenerateUI());
		return cmd;
	}
	protected Command getCommandForExec() {
		Command command = getCommand();
		if (command != null)
			command.execute();
		// The command is executed here rather than returned, so callers of this path get null
		// whether or not anything ran.
		return null;
	}

	protected Command getCommandForUpdate() {
		return getCommand();
	}

	public boolean isGenerateUI() {
		return fGenerateUI;
	}

	public boolean isJSFPage() {
		  return JsfComponentUtil.isJsfPage(getTarget().getActiveModel().getDocument());
	}
	public void setGenerateUI(boolean b) {
		fGenerateUI = b;
	}

}
