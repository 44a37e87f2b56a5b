/*
 * An editor action that, on a page where JSP is enabled and the document is a JSF page, builds a
 * WSDropCommand for the "WSDataWizard" code-gen model id. On a non-JSF page it shows an
 * informational message and returns no command. The generate-UI flag, set by the constructor or by
 * setGenerateUI, is passed to the command as its display-UI setting. Update requests return the
 * command itself; execution runs the command at once and returns null.
 */
package com.ibm.etools.webtools.webservice.actions.internal;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.actions.design.HTMLEditorAction;
import com.ibm.etools.webtools.customtag.support.common.SourceEditorUtil;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPlugin;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.nls.ResourceHandler;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.MessageDialog;

public class NewWebServicesAction extends HTMLEditorAction  {
	/**
	 * Defaults to false and is read each time getCommand builds a command, so setGenerateUI
	 * affects only commands built afterwards.
	 */
	private boolean fGenerateUI = false;
	/**
	 * Create a NewWebServicesAction with defaults.
	 */
	public NewWebServicesAction() {
		this("WSDataWizard", ResourceHandler.Web_Services_2); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * @param generateUI
	 */
	public NewWebServicesAction(boolean generateUI) {
		// Uses a different label resource than the no-arg constructor; the flag is assigned after
		// the delegating call because this(...) must come first.
		this("WSDataWizard", ResourceHandler.Web_Services_4); //$NON-NLS-1$ //$NON-NLS-2$
		fGenerateUI = generateUI;			
	}
	public NewWebServicesAction( String id, String text) {
		super(id, text);
		this.setToolTipText(ResourceHandler.Add_Web_Services_5); //$NON-NLS-1$
		setImageDescriptor(JavaBeanPlugin.getDefault().getImageDescriptor("full/obj16/wsc")); //$NON-NLS-1$
		
	}
	
	public Command getCommand() {
		HTMLEditDomain ed = (HTMLEditDomain)getTarget();
		// A model without JSP support yields null silently, before the JSF check that can open a
		// dialog.
		if (!SourceEditorUtil.isJSPEnabled(ed.getModel())) {
			return null;
		}
		
		if (!isJSFPage()) {
			MessageDialog.openInformation(ed.getDialogParent(),null, ResourceHandler.Not_Valid_For_JSP_1);
			return null;
		}

		WSDropCommand cmd = new WSDropCommand(ed, "WSDataWizard"); //$NON-NLS-1$
		cmd.setDisplayUI(isGenerateUI());
		return cmd;
		
	}
	protected Command getCommandForUpdate() {
		return getCommand();
	}
	/**
	 * Runs the command directly and returns null, so the caller gets no command to run again.
	 */
	protected Command getCommandForExec() {
		Command cmd = getCommand();
		if (cmd != null) cmd.execute();
		return null;
	}
	/**
	 * @return Returns the fGenerateUI.
	 */
	public boolean isGenerateUI() {
		return fGenerateUI;
	}
	/**
	 * @param b
	 */
	public void setGenerateUI(boolean b) {
		fGenerateUI = b;
	}
	/*
	 * Whether the document of the active model is a JSF page.
	 */
	public boolean isJSFPage(){
		
		// Checks the target's active model document, while getCommand checks JSP support on
		// ed.getModel().
		return JsfComponentUtil.isJsfPage(getTarget().getActiveModel().getDocument());
	}
}
