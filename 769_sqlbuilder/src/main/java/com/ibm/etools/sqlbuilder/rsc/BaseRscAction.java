/*
 * Provides the shared flow for actions that create a new SQL statement under a database's
 * statements folder. The database comes from the selection when it is an RSCStatementsFolder.
 * run() then shows a NewStatementDialog titled by the subclass, asks the subclass to build the
 * statement from the entered name, saves it and opens it in an editor. Subclasses supply only the
 * title and the factory, so database must be set before createMOFObject runs.
 */
package com.ibm.etools.sqlbuilder.rsc;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlbuilder.dialogs.NewStatementDialog;
import com.ibm.etools.sqlbuilder.internal.gui.WorkbenchUtility;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlbuilder.model.SQLResourceHelper;
import com.ibm.etools.sqlmodel.providers.rdbschema.RSCStatementsFolder;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlquery.SQLWithStatement;
import com.ibm.etools.sqlscrapbook.internal.gui.WindowUtility;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.help.WorkbenchHelp;

public abstract class BaseRscAction extends SelectionListenerAction {

	public static final String copyright = "(c) Copyright Example Systems 2002.";

	protected RDBDatabase database;
	protected SQLStatement statement;

	public BaseRscAction(String text) {
		super(text);
	}

	/**
	 * @see IAction#run()
	 */
	public void run() {
		// Display.getCurrent() is null off the UI thread, so run() must be called on the UI
		// thread.
		Shell shell = Display.getCurrent().getActiveShell();
		
		String title = getDialogTitle();
		
		// The help context is chosen by matching the title against the localized titles; a title
		// that matches none sets no help context here.
		if (title.equals(
				SQLBuilderPlugin.getGUIString("_UI_RSC_DIALOG_TITLE_NEWWITH"))) { //$NON-NLS-1$
			WorkbenchHelp.setHelp(shell, 
				"com.ibm.etools.sqlbuilder.sqld0600"); //$NON-NLS-1$
		} else if (title.equals(
				SQLBuilderPlugin.getGUIString("_UI_RSC_DIALOG_TITLE_NEWSELECT"))) { //$NON-NLS-1$
			WorkbenchHelp.setHelp(shell, 
				"com.ibm.etools.sqlbuilder.sqld0400"); //$NON-NLS-1$
		} else if (title.equals(
				SQLBuilderPlugin.getGUIString("_UI_RSC_DIALOG_TITLE_NEWFULLSELECT"))) { //$NON-NLS-1$
			WorkbenchHelp.setHelp(shell, 
				"com.ibm.etools.sqlbuilder.sqld0500"); //$NON-NLS-1$
		} else if (title.equals(
				SQLBuilderPlugin.getGUIString("_UI_RSC_DIALOG_TITLE_NEWINSERT"))) { //$NON-NLS-1$
			WorkbenchHelp.setHelp(shell, 
				"com.ibm.etools.sqlbuilder.sqld0100"); //$NON-NLS-1$
		} else if (title.equals(
				SQLBuilderPlugin.getGUIString("_UI_RSC_DIALOG_TITLE_NEWUPDATE"))) { //$NON-NLS-1$
			WorkbenchHelp.setHelp(shell, 
				"com.ibm.etools.sqlbuilder.sqld0200"); //$NON-NLS-1$
		} else if (title.equals(
				SQLBuilderPlugin.getGUIString("_UI_RSC_DIALOG_TITLE_NEWDELETE"))) { //$NON-NLS-1$
			WorkbenchHelp.setHelp(shell, 
				"com.ibm.etools.sqlbuilder.sqld0300"); //$NON-NLS-1$
		}


		// With no folder seen yet, the active page's selection is routed through updateSelection
		// to fill in database; if it holds no statements folder, database stays null.
		if (database == null) {
			IStructuredSelection selection = (IStructuredSelection) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getSelection();
			updateSelection(selection);
		}

		NewStatementDialog d = new NewStatementDialog(shell, title, database);

		d.create();
		d.setBlockOnOpen(true);

		int open = d.open();

		Object object = null;

		// Only OK creates anything, and a factory result that is not an SQLStatement, such as
		// null, is neither saved nor opened.
		if (open == d.OK) {

			object = createMOFObject(d.getStatementName());

			if (object instanceof SQLStatement) {
				statement = (SQLStatement) object;

				// Saving comes first so the statement is written out before the editor opens it.
				saveDocument(statement);
				openStatement(statement);
			}
		}
	}
	
	/**
	 * @see SelectionListenerAction#updateSelection(IStructuredSelection)
	 */
	public boolean updateSelection(IStructuredSelection selection) {
		// Other selections keep the previously recorded database, and enablement is the superclass
		// result.
		Object obj = WindowUtility.getSelection(selection);
		if (obj instanceof RSCStatementsFolder) {
			database = ((RSCStatementsFolder) obj).getOwningDatabase();
		}
		return super.updateSelection(selection);
	}

	abstract String getDialogTitle();
	
	abstract SQLStatement createMOFObject(String name);
	
	void saveDocument(SQLStatement stmt) {
		// save
		SQLResourceHelper helper = new SQLResourceHelper(database);
		helper.saveDocument(stmt);
	}
	
	void openStatement(SQLStatement stmt) {
		// The editor opens only when the statement's EMF resource maps to a workspace file.
		Resource rsrc = stmt.eResource();
		IResource resource = WorkbenchResourceHelper.getFile(rsrc);
		if ((resource != null) && (resource instanceof IFile)) {

			// load the sql statement if the statement is a with statement
			if (stmt instanceof SQLWithStatement) {
				SQLDomainModel model = new SQLDomainModel();
				try {
					model.openXMIFile((IFile)resource);
				} catch (Exception ex) {}
				model.unload();
			}
			// open editor
			WorkbenchUtility.openEditor((IFile) resource);
		}
	}	
}
