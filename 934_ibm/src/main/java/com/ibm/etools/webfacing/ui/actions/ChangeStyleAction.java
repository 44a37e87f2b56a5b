/*
 * Workbench action that opens the change style wizard for the project of each selected style
 * folder or style name. The label, tooltip and dialog title come from the resource bundle given to
 * the constructor. That bundle is kept in a field for the later dialog title lookup. run passes
 * each matching element's project straight to launchStyleWizard and skips other elements.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IStyleFolder;
import com.ibm.etools.webfacing.core.model.IStyleName;
import com.ibm.etools.webfacing.core.model.IWebFacingElement;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.wizard.ChangeStyleWizard;

import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * Changes the project style
 */

public class ChangeStyleAction extends SelectionListenerAction {
	
	public static final String copyRight = new String("(C) Copyright Example Software 1999-2004 all rights reserved");

	public static final String ID = "com.ibm.eclipse.workbench.OpenFileAction"; //$NON-NLS-1$
	
	
	
	private Vector vDDSFiles;
	private Vector vDDSRecords;
	private Vector vFolders;
	private Vector vProjects;
	private IWebFacingProject fWebFacingProject;
	/**
	 * Bundle given at construction; the constructor reads the label and tooltip keys, and
	 * launchStyleWizard reads the dialog title key. A missing key throws from the constructor but
	 * is only logged when read inside launchStyleWizard.
	 */
	private ResourceBundle res;
	/**
	 * Creates a change style action.
	 * @wbp.parser.constructor
	 */
	public ChangeStyleAction(ResourceBundle obj) {
		super(obj.getString("com.ibm.etools.webfacing.ui.actions.ChangeStyleAction.chg_title")); //$NON-NLS-1$
		setToolTipText(obj.getString("com.ibm.etools.webfacing.ui.actions.ChangeStyleAction.chg_desc")); //$NON-NLS-1$
		res = obj;
	}

	/**
	 * Each matching element opens its own wizard, so two style elements of one project open it
	 * twice.
	 */
	public void run() {
		Iterator iter = getStructuredSelection().iterator();
		while (iter.hasNext()) {
			Object o = iter.next();
			if(o instanceof IStyleFolder || o instanceof IStyleName) {
				IWebFacingElement e = (IWebFacingElement)o;
				fWebFacingProject = e.getWebfacingProject();
				launchStyleWizard(fWebFacingProject);
			}
			else continue;
		}
	}
	
	public String getID() {
		return ID;
	}


	public boolean updateSelection(IStructuredSelection s) {
		return super.updateSelection(s);
	}
	
	/**
	 * The project goes to the wizard constructor, then init receives the whole current selection;
	 * any exception is logged and not rethrown.
	 */
	protected void launchStyleWizard(IWebFacingProject wfProject) {
		try {
				IWorkbench fWorkbench = WebFacingPlugin.getPlugin().getWorkbench();
				ChangeStyleWizard wizard = new ChangeStyleWizard(wfProject);
				WizardDialog dialog = new WizardDialog(fWorkbench.getActiveWorkbenchWindow().getShell(), wizard);
				dialog.setTitle(res.getString("com.ibm.etools.webfacing.ui.actions.ChangeStyleAction.chg_dialog")); //$NON-NLS-1$
				wizard.init(fWorkbench, getStructuredSelection());
				dialog.open();
		}catch(Exception e) {
			WFTrace.logError("ChangeStyleAction.launchStyleWizard()", e); //$NON-NLS-1$
		}
			
	}
	
		
}
