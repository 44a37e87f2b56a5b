package com.ibm.etools.sqlscripteditor.wizards;

import com.ibm.etools.sqlscripteditor.SQLScriptEditorPlugin;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * This is a simple wizard for creating a new DDL/DML file.
 * The user may optionally load file contents with sample DDL and DML.
 */
public class SQLScriptCreationWizard extends Wizard implements INewWizard {

	public static final String copyright = "(c) Copyright Northwind Software 2000, 2001, 2002."; //$NON-NLS-1$

	private IStructuredSelection selection;
	private IWorkbench workbench;
	private SQLScriptCreationPage mainPage;

	/**
	 * Fields are left unset until init is called; addPages depends on init having run first.
	 */
	public SQLScriptCreationWizard() {
	}

	public void addPages() {
		mainPage = new SQLScriptCreationPage(workbench, selection);
		super.addPage(mainPage);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;		
		String title = SQLScriptEditorPlugin.getPlugin().getResourceBundle().getString("SQLE_NEWSCRIPTWIZARD_TITLE");		 //$NON-NLS-1$
		super.setWindowTitle(title);
		setDefaultPageImageDescriptor(SQLScriptEditorPlugin.getPlugin().getImageDescriptor("newsqlscript_wiz")); //$NON-NLS-1$
	}

        	/* (non-Javadoc)
         * @see org.eclipse.jface.wizard.IWizard#performFinish()
         */
	public boolean performFinish() {
		// The file is created by the page itself, and its result decides whether the wizard
		// closes.
		return mainPage.finish();
	}
}
