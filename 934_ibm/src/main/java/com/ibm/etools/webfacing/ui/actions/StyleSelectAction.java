/*
 * Lets the user choose a new style for every distinct project behind the selected WebFacing
 * elements. While collecting the projects, it asks once per project whether to save the current
 * style first. It then opens a style-change wizard over the collected projects and the full
 * selection. Objects that are not WebFacing elements are skipped.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IWebFacingElement;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WebFacingView;
import com.ibm.etools.webfacing.wizard.ChangeStyleWizard;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * Implementation of "Choose style" in WFProject Explorer StylesMenu Actions
 * 
 */
public class StyleSelectAction extends SelectionListenerAction {

	public final static String ID = "com.ibm.eclipse.workbench.OpenFileAction";

	private Vector vDDSFiles;

	private Vector vDDSRecords;

	private Vector vFolders;

	private Vector vProjects;

	private IWebFacingProject fWebFacingProject;

	public StyleSelectAction() {
		super(WebFacingView.com_ibm_etools_webfacing_ui_actions_StyleSelectAction_styles_title);
		setToolTipText(WebFacingView.com_ibm_etools_webfacing_ui_actions_StyleSelectAction_styles_desc);
	}

	public void run() {
		boolean addProject = true;
		Vector prjs = new Vector();
		IWebFacingProject fWebfacingProject;
		Iterator iter = getStructuredSelection().iterator();

		while (iter.hasNext()) {
			// get the object
			Object o = iter.next();
			// has to be a webfacing elemnt
			if (o instanceof IWebFacingElement) {
				IWebFacingElement wE = (IWebFacingElement) o;
				fWebfacingProject = wE.getWebfacingProject();

				// add project to collection only if not already in
				addProject = true;

				// The linear equals check keeps each project once, in first-seen order; e.g. two
				// records in A and one in B give [A, B].
				for (int i = 0; i < prjs.size(); i++) {
					IWebFacingProject tmpPrj = (IWebFacingProject) prjs
							.elementAt(i);

					if (tmpPrj.equals(fWebfacingProject)) {
						addProject = false;
						break;
					}
				}

				if (addProject) {
					// check for unsaved style - prompt user accordingly
					checkForSave(fWebfacingProject);
					prjs.addElement(fWebfacingProject);
				}
			}
		}

		// launch style wizard to choose style
		launchStyleWizard(prjs);
	}

	public String getID() {
		return ID;
	}

	public boolean updateSelection(IStructuredSelection s) {
		return super.updateSelection(s);
	}

	/**
	 * The wizard is initialised with the workbench and the action's current selection before the
	 * dialog opens. Any exception while building or showing it is logged, and the method returns.
	 */
	protected void launchStyleWizard(Vector prjs) {
		try {
			// Get the workbench
			IWorkbench fWorkbench = WebFacingPlugin.getPlugin()
					.getWorkbench();

			// Create the wizard
			ChangeStyleWizard wizard = new ChangeStyleWizard(prjs);
			WizardDialog dialog = new WizardDialog(fWorkbench
					.getActiveWorkbenchWindow().getShell(), wizard);
			dialog
					.setTitle(WebFacingView.com_ibm_etools_webfacing_ui_actions_StyleSelectAction_style_dialog);
			wizard.init(fWorkbench, getStructuredSelection());
			dialog.open();
		}

		catch (Exception e) {
			WFTrace.logError("StyleSelectAction.launchStyleWizard()", e);
			return;
		}
	}

	private void checkForSave(IWebFacingProject project) {
		boolean rc;
		// The title is "project : current style". Answering yes runs a full save-as, which also
		// updates the definition to the new style name and runs the style-change process.
		rc = MessageDialog.openQuestion(WebFacingPlugin
				.getPlugin().getWorkbench().getActiveWorkbenchWindow()
				.getShell(), (new StringBuffer(project.getProject().getName()))
				.append(" : ").append(project.getStyleFolder()
						.getStyle().getStyleName()).toString(),
				WebFacingView.WebFacing_Style_dialogs3);

		// save the current style if the user agrees
		if (rc) {
			StyleSavingLogic ssl = new StyleSavingLogic();
			ssl.process(project);
		}
	}

}
