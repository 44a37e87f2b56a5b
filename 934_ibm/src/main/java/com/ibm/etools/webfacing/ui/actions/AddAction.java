/*
 * Workbench action that opens the matching add wizard in a modal dialog for each selected DDS, CL
 * or UIM folder or file. run sorts each element by type, stores that element's project in a shared
 * field, then calls one of three launch methods. Each launch method hands the stored project to
 * its wizard before init, so the field must be set first. Elements of any other type are ignored.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.ICLCommand;
import com.ibm.etools.webfacing.core.model.ICLFolder;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IDDSFolder;
import com.ibm.etools.webfacing.core.model.IUIMFile;
import com.ibm.etools.webfacing.core.model.IUIMFolder;
import com.ibm.etools.webfacing.core.model.IWebFacingElement;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WebFacingView;
import com.ibm.etools.webfacing.wizard.AddCLCommandsWizard;
import com.ibm.etools.webfacing.wizard.AddDisplayFilesWizard;
import com.ibm.etools.webfacing.wizard.AddUIMFilesWizard;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * Launches the add wizard (display files, CL commands or UIM files) for each selected element.
 */

public class AddAction extends SelectionListenerAction {
	/**
	 * Returned by getID; ChangeStyleAction.ID holds the same string.
	 */
	public static final String ID = "com.ibm.eclipse.workbench.OpenFileAction"; //$NON-NLS-1$

	/**
	 * Project of the element being handled; run overwrites it for every matching element just
	 * before a launch method reads it.
	 */
	private IWebFacingProject fWebFacingProject;

	/**
	 * Creates an add action.
	 * @wbp.parser.constructor
	 */
	public AddAction() {
		
		super(WebFacingView.com_ibm_etools_webfacing_ui_actions_AddAction_add_title);
		setToolTipText(WebFacingView.com_ibm_etools_webfacing_ui_actions_AddAction_add_desc);
	}

	/**
	 * Always reports the file as available locally; no check is made.
	 */
	protected boolean ensureFileLocal(IFile file) {
		return true;
	}

	public String getID() {
		return ID;
	}

	public boolean updateSelection(IStructuredSelection s) {
		return super.updateSelection(s);
	}

	/**
	 * Builds a CL command wizard and gives it the stored project. It initializes the wizard with
	 * the whole current selection rather than the element argument, then opens it modally over the
	 * active window's shell. Any exception is logged and swallowed, so run continues with the next
	 * element.
	 */
	protected void launchCLWizard(Object element) {
		try {
			IWorkbench fWorkbench = WebFacingPlugin.getPlugin().getWorkbench();
			AddCLCommandsWizard wizard = new AddCLCommandsWizard();
			WizardDialog dialog = new WizardDialog(fWorkbench.getActiveWorkbenchWindow().getShell(), wizard);
			dialog.setTitle(WebFacingView.com_ibm_etools_webfacing_ui_actions_AddAction_add_cl);
			wizard.projectData(fWebFacingProject);
			wizard.init(fWorkbench, getStructuredSelection());
			dialog.open();
		}catch(Exception e) {
			WFTrace.logError("AddAction.launchCLWizard()", e);
		}
	}

	/**
	 * Same sequence as launchCLWizard, using the display file wizard and its own title.
	 */
	protected void launchDDSWizard(Object element) {
		try {
			
			IWorkbench fWorkbench = WebFacingPlugin.getPlugin().getWorkbench();
			AddDisplayFilesWizard wizard = new AddDisplayFilesWizard();
			WizardDialog dialog = new WizardDialog(fWorkbench.getActiveWorkbenchWindow().getShell(), wizard);
			dialog.setTitle(WebFacingView.com_ibm_etools_webfacing_ui_actions_AddAction_add_dspf);
			wizard.projectData(fWebFacingProject);
			wizard.init(fWorkbench, getStructuredSelection());
			dialog.open();
		}catch(Exception e) {
			WFTrace.logError("AddAction.launchDDSWizard()", e);
		}
	}
	
	/**
	 * Same sequence again with the UIM wizard; its dialog title is a literal string.
	 */
	protected void launchUIMWizard(Object element) {
		try {
			
			IWorkbench fWorkbench = WebFacingPlugin.getPlugin().getWorkbench();
			AddUIMFilesWizard wizard = new AddUIMFilesWizard();
			WizardDialog dialog = new WizardDialog(fWorkbench.getActiveWorkbenchWindow().getShell(), wizard);
			dialog.setTitle("Add UIM File");
			wizard.projectData(fWebFacingProject);
			wizard.init(fWorkbench, getStructuredSelection());
			dialog.open();
		}catch(Exception e) {
			WFTrace.logError("AddAction.launchUIMWizard()", e);
		}
	}
	
	/**
	 * One wizard opens per matching element, so selecting two DDS files of one project opens the
	 * display file wizard twice, each time initialized with the full selection.
	 */
	public void run() {
		Iterator iter = getStructuredSelection().iterator();
		while (iter.hasNext()) {
			Object o = iter.next();
			if(o instanceof IDDSFolder || o instanceof IDDSFile) {
				IWebFacingElement e = (IWebFacingElement)o;
				fWebFacingProject = e.getWebfacingProject();
				launchDDSWizard(o);
			}
			else if(o instanceof ICLFolder || o instanceof ICLCommand) {
				IWebFacingElement e = (IWebFacingElement)o;
				fWebFacingProject = e.getWebfacingProject();
				launchCLWizard(o);
			}
			else if(o instanceof IUIMFolder || o instanceof IUIMFile) {
				IWebFacingElement e = (IWebFacingElement)o;
				fWebFacingProject = e.getWebfacingProject();
				launchUIMWizard(o);
			}
			else continue;
		}
	}
}
