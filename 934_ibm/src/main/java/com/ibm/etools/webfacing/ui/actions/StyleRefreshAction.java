/*
 * Refreshes the style of every distinct project behind the selected WebFacing elements. run
 * collects those projects without duplicates, then asks for each one whether to save its current
 * style first. A project is refreshed if the user declines the save or the save completes. Its
 * style-change process then runs under a cancellable progress dialog. A cancelled save-as skips
 * that project, and objects that are not elements are ignored.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.WebFacingProcessControl;
import com.ibm.etools.webfacing.core.model.IWebFacingElement;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WebFacingView;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * Implementation of "Refresh Style" in WFProject Explorer Styles Menu
 * 
 */
public class StyleRefreshAction extends SelectionListenerAction 
{
	private static final String copyRight = new String(
			"(C) Copyright Example Vendor 1999-2003 all rights reserved"); //$NON-NLS-1$

	public final static String ID = "com.ibm.eclipse.workbench.OpenFileAction"; //$NON-NLS-1$

	private Vector vDDSFiles;

	private Vector vDDSRecords;

	private Vector vFolders;

	private Vector vProjects;

	private IWebFacingProject fWebFacingProject;

	public StyleRefreshAction() {
		super(
				WebFacingView.com_ibm_etools_webfacing_ui_actions_StyleRefreshAction_styler_title);
		setToolTipText(WebFacingView.com_ibm_etools_webfacing_ui_actions_StyleRefreshAction_styler_desc);
	}

	public void run()
	{
		boolean addProject = true;
		// The linear check with equals keeps each project once, in first-seen order. For example,
		// three files from project A and one from B give [A, B].
		Vector prjs = new Vector(10, 10);
		IWebFacingProject fWebfacingProject;
		Iterator iter = getStructuredSelection().iterator();

		while (iter.hasNext())
		{
			// get the object
			Object o = iter.next();
			// has to be a webfacing element
			if (o instanceof IWebFacingElement)
			{
				IWebFacingElement wE = (IWebFacingElement) o;
				fWebfacingProject = wE.getWebfacingProject();

				// add project to collection only if not already in
				addProject = true;

				for (int i = 0; i < prjs.size(); i++)
				{
					IWebFacingProject tmpPrj = (IWebFacingProject) prjs
							.elementAt(i);

					if (tmpPrj.equals(fWebfacingProject))
					{
						addProject = false;
						break;
					}
				}

				if (addProject)
				{
					prjs.addElement(fWebfacingProject);
				}
			}
		}

		// launch refresh style
		refreshProjects(prjs);
	}

	public String getID() {
		return ID;
	}

	public boolean updateSelection(IStructuredSelection s) {
		return super.updateSelection(s);
	}
	
	/**
	 * Runs op in a forked, cancellable progress dialog. Any exception, including cancellation, is
	 * only logged, and the method returns true in every case.
	 */
	protected boolean executeOperation(WebFacingProcessControl op) 
	  {	  	
		try
		{
		      (new ProgressMonitorDialog(WebFacingPlugin.getPlugin().getWorkbench()
                      .getActiveWorkbenchWindow().getShell())).run(true, true, op);
		}
	    catch (Exception e)
	    {
	    	WFTrace.logError("StyleRefreshAction.executeOperation()", e);
	    }
	    return true;
	  }
	
	private void refreshProjects(Vector prjs)
	{
		// Refresh all the projects
		for (int i = 0; i < prjs.size(); i++)
		{
			// Check for UnSaved
			IWebFacingProject wfProject = (IWebFacingProject)prjs.elementAt(i);
			// A false result means the user cancelled the save-as name prompt, so this project is
			// left unrefreshed.
			if (checkForSave(wfProject))
			{
				WebFacingProcessControl wfC = new WebFacingProcessControl();
				wfC.setProject(wfProject);
				wfC.setProjectCreation(false);
				wfC.setChgCL(false);
				wfC.setChgDDS(false);
				// Only the style-change flag is set, on an existing project, and the project's
				// definition is the data object.
				wfC.setChgStyle(true);
				wfC.setDataObject(wfProject.getDefinition());
				
				this.executeOperation(wfC);
			}
		}
	}
	
	private boolean checkForSave(IWebFacingProject project) 
	{
		boolean rc;
		
		// The title is the project name and current style, e.g. "Orders : Classic". Answering yes
		// saves the style before the refresh.
		rc = MessageDialog.openQuestion(WebFacingPlugin
				.getPlugin().getWorkbench().getActiveWorkbenchWindow()
				.getShell(), (new StringBuffer(project.getProject().getName()))
				.append(" : ").append(project.getStyleFolder()
						.getStyle().getStyleName()).toString(),
				WebFacingView.WebFacing_Style_dialogs3);
		
		if (rc)
		{
			StyleSavingLogic ssl = new StyleSavingLogic();
			// With refreshOnly true, the styles folder is exported but the project definition and
			// project view are not updated.
			ssl.process(project, true);
			return ssl.isSaveComplete();
		}
		// Declining to save still allows the refresh to go ahead.
		return true;
	}
	
}
