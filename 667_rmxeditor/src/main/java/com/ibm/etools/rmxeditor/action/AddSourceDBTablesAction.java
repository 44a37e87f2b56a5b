/*
 * Action that finds the current editor through its action-bar contributor. If that editor is the
 * RMX editor, it opens a wizard over the editor's editing domain to add source database tables, in
 * a 400 by 400 dialog. Unless the user cancels, it tells the contributor to enable join editing.
 * Exceptions are caught and printed to standard output, not propagated.
 */
package com.ibm.etools.rmxeditor.action;

import com.ibm.etools.emf.mapping.domain.MappingDomain;
import com.ibm.etools.emf.mapping.domain.PluginAdapterFactoryMappingDomain;
import com.ibm.etools.mapping.util.action.BaseAction;
import com.ibm.etools.rmxeditor.presentation.RMXEditor;
import com.ibm.etools.rmxeditor.wizards.AddSourceDBTablesWizard.AddSourceDBTablesWizard;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorPart;

/**
  * adds the source database tables to the mapping source
 */
public class AddSourceDBTablesAction extends BaseAction  {
	public final static String copyright =
		"(c) Copyright Acme Tools Inc. 2002."; //$NON-NLS-1$

	/**
	 * Last editor part seen by generate; overwritten on every run.
	 */
	IEditorPart part;


	public AddSourceDBTablesAction(String name, IEditorActionBarContributor contributor) {
		super(name);
		// Enabled from construction; nothing in this class disables it.
		super.setEnabled(true);
		super.setContextContributor(contributor);
	}

	public void run() {
		// Passes no progress monitor; generate never reads its parameter.
		generate((IProgressMonitor) null);	
 
	}

	/**
	 * Opens the wizard for adding source tables; enables join editing unless it was cancelled.
	 */
	public void generate(IProgressMonitor progressMonitor) {
		try {
			  part = ((RMXEditor.ActionBarContributor) getContextContributor()).getEditorPart();
			  // Any other kind of editor is ignored without feedback.
			  if (part instanceof RMXEditor) { 
				 PluginAdapterFactoryMappingDomain domain = (PluginAdapterFactoryMappingDomain)((RMXEditor) part).getMappingDomain();
                 domain.getMappingRoot();
                 
                 AddSourceDBTablesWizard wizard = new AddSourceDBTablesWizard((MappingDomain)((RMXEditor) part).getEditingDomain());
				 Shell shell = Display.getCurrent().getActiveShell();
				 WizardDialog dialog = new WizardDialog(shell,wizard);	
				 // create() must run before getShell() so the shell exists and can be resized
				 // before open().
				 dialog.create();
				 dialog.getShell().setSize(400,400);
				 // open() blocks until the wizard closes and returns Window.OK or Window.CANCEL.
				 int retval = dialog.open();
			  	
				 // Any result other than CANCEL, that is finishing the wizard, turns join editing
				 // on.
				 if (retval != Window.CANCEL) {
				  ((RMXEditor.ActionBarContributor) getContextContributor()).enableEditJoins(true);
				 }
			  }
		} catch (Exception e) {
			System.out.println("AddSourceDBTablesAction failed");  //$NON-NLS-1$
			e.printStackTrace();
		}
	}
}
