/*
 * Completes the creation of a new SQL statement when the wizard finishes. performFinish closes the
 * domain model's connection, optionally builds the statement, and resolves or generates the folder
 * for the database. When the database is new, it imports the database into that folder through the
 * operation from getRunnable, rebinds the statement to the imported copy and registers the new
 * connection. It then names, saves and refreshes the statement and opens it in an editor.
 * findDBinFolder matches a database against those loaded from a folder by name and first
 * connection name.
 */
package com.ibm.etools.sqlwizard;

import com.ibm.etools.b2b.gui.WorkbenchUtility;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;
import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdblib.RDBPlugin;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.util.ImportToFolderHelper;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.sqlbuilder.model.SQLResourceHelper;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlwizard.plugin.SQLWizardPlugin;
import com.ibm.etools.sqlwizard.utils.SWCreateStatementHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;

/**
 * Builds a SQL wizard for new SQL statements.
 */
public class SQLWizardNew extends SQLWizard {

	public static final String copyright = "(c) Copyright IBM Corporation 2001, 2002.";
	NullProgressMonitor monitor = null;
	static final String copyMessage = RSCCoreUIPlugin.getString("CUI_COPYING_UI_");
	static final String saveMessage = RSCCoreUIPlugin.getString("CUI_SAVING_UI_");

	/**
	 * Create a new SQLWizardNew.
	 */
	public SQLWizardNew() {
		super(true, true, true, false);

		thirdPage = true;
		setWindowTitle(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_SQLWIZARD")); //$NON-NLS-1$
		// Needed because performFinish runs the import through the wizard container with a
		// progress monitor.
		setNeedsProgressMonitor(true);
	}


	/**
	 * Returns the first database loaded from the container whose name equals db's name. If db has
	 * a connection, the candidate's first connection must also have the same name as db's first
	 * connection. Returns null when nothing matches. For example, db "SAMPLE" with connection
	 * "Con1" skips a "SAMPLE" candidate whose first connection is "Con2".
	 */
	public static RDBDatabase findDBinFolder(RDBDatabase db, IContainer container) {
		RDBConnection curCon= null;
		String dbConName= null;

		EList dbList= RSCCoreUIUtil.loadDBDocsFromFolder(container);
		Iterator dbIterator= ((List)dbList).iterator();
		String dbName= db.getName();
		Iterator conIterator= ((List)db.getConnection()).iterator();
		// Only the first connection counts; dbConName stays null when db has none, and a name
		// match alone then suffices.
		if (conIterator.hasNext()) {
			dbConName= ((RDBConnection)conIterator.next()).getName();
		}

		while(dbIterator.hasNext()) {
			RDBDatabase currentDB= (RDBDatabase)dbIterator.next();
			if (currentDB.getName().equals(dbName)) {
				// Compare the connection names
				if (dbConName != null) {
					conIterator= ((List)currentDB.getConnection()).iterator();
					// When dbConName is set, a candidate with no connections is skipped.
					if (conIterator.hasNext()) {
						curCon= (RDBConnection)conIterator.next();
						if (curCon.getName().equals(dbConName)) {
							return currentDB;
						}
					}
				} else {
					return currentDB;
				}
			}
		}
		return null;
	}


	/**
	 * Any exception from the import is printed and becomes an InterruptedException once the
	 * monitor is done, so performFinish returns false without showing an error dialog.
	 */
	public WorkspaceModifyOperation getRunnable(final RDBDatabase dbNew, final IContainer container) {
		return new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor)
				throws InvocationTargetException,
					InterruptedException {
				if (monitor == null) {
					monitor= new NullProgressMonitor();
				}
				boolean continueProcess= true;

				monitor.beginTask("", 6); //$NON-NLS-1$

				try {
					ImportToFolderHelper helper = new ImportToFolderHelper();
					helper.doImport(dbNew, container,  monitor);
				} catch (Exception e) {
					e.printStackTrace();
					continueProcess= false;
				}


				monitor.setTaskName(((RDBPlugin)RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_CREATECONDONE_UI_")); //$NON-NLS-1$
				// Runs before the throw so the monitor is closed on failure as well as on success.
				monitor.done();

				if (!continueProcess) {
					throw new InterruptedException();
				}
			}
		};
	}



	/**
	 * Convenience method for opening a statement to edit
	 * 
	 * @param statement
	 *                  com.ibm.etools.sqlquery.SQLStatement
	 */
	void openStatement(com.ibm.etools.sqlquery.SQLStatement statement) {

	 
		// Opens an editor only when the statement's EMF resource resolves to a workspace file.
		IResource statementResource = WorkbenchResourceHelper.getFile(statement.eResource());
		if (statementResource != null && statementResource instanceof IFile) {
			com.ibm.etools.b2b.gui.WorkbenchUtility.openEditor((IFile) statementResource);
		}
	}

	public boolean canFinish() {
		return super.canFinish();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		// The domain model's connection is closed before any statement or database work begins.
		com.ibm.etools.sqlwizard.SQLWizardDomainModel model = (com.ibm.etools.sqlwizard.SQLWizardDomainModel) getMethodPage().getSQLDomainModel();
		model.closeConnection();
		Vector containedServices = new Vector();
		// The statement must be created here before getSQLModel reads it.
		if (getMethodPage().isSQLBuilderRequested())
			com.ibm.etools.sqlwizard.utils.SWCreateStatementHelper.createNewStatement(getMethodPage());
		com.ibm.etools.sqlquery.SQLStatement statement = getMethodPage().getSQLModel();
		RDBDatabase selectedDB = getMethodPage().getRDBDatabase();
		IContainer dbContainer = getMethodPage().getContainerForDB();
		RDBDatabase newDB = null;

		((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceSet();
		// With no container from the method page, the folder named on the container page is
		// generated, creating missing folders; a CoreException leaves the container null.
		if (dbContainer == null && getContainerPage() != null) {
			IPath p = (IPath) new Path(getContainerPage().getContainerName());
			ContainerGenerator cg;
			try {
				cg = new ContainerGenerator(p);
				dbContainer = cg.generateContainer(null);
			} catch (CoreException exc) {
				dbContainer = null;
			}
		}

		if (methodPage.isNewDatabase()) {
			try {
				((List)selectedDB.getStatement()).remove(statement);
				// Not forked, so the operation runs in the UI thread; cancellation is allowed.
				getContainer().run(false, true, getRunnable(selectedDB, dbContainer)); 
				// Get the imported DB that was just imported
				newDB = RSCCoreUIUtil.findDBinFolder(selectedDB, dbContainer);
				selectedDB = newDB;
				statement.setDatabase(newDB);

				if (getConnPage() instanceof NewConnectionWizardPage) {
					NewConnectionWizardPage ncwp = (NewConnectionWizardPage) getConnPage();
					RDBConnectionAPI.getInstance().addConnection(ncwp.getConnection());
				}
				
				
			} catch (InterruptedException e) {
				// Covers both a cancel and a failed import; returning false keeps the wizard open.
				return false;
			} catch (Exception e) {
				MessageDialog.openError(
						this.getShell(),
						SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_ERROR"),
						SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_XMIERROR") + e.toString());
				return false;
			}

		} 
		if (statement != null) {
			statement.setName(methodPage.getSQLStatementName());
			// For an existing database, the statement is bound to the selected database only if it
			// has no database yet.
			if (statement.getDatabase() == null) {
				statement.setDatabase(selectedDB);
			}
			// Save the statement
			SQLResourceHelper resourceHelper = new SQLResourceHelper(selectedDB);
			resourceHelper.saveDocument(statement);
			try {
				// Refreshes the file container to full depth so the workspace sees the saved
				// document before the editor is opened.
				getMethodPage().getFileContainer().refreshLocal(IResource.DEPTH_INFINITE, null);
			} catch (Exception solorefresh) { // refresh failures are ignored
			}
			openStatement(statement);
		}
		// Reports success even when there was no statement to save.
		return true;
	}
}
