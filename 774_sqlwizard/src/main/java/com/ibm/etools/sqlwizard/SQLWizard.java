/*
 * Runs a multi-page wizard that builds an SQL statement against a database model. It creates six
 * pages and routes navigation between them by the choices made on the method page. On finish or
 * cancel it closes the domain model's connection and tidies up the statement. The database can
 * come from the five-argument constructor or from the first selected workbench item in init. Other
 * pages reach each other through the getters declared for SQLWizardPages.
 */
package com.ibm.etools.sqlwizard;

import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.sqlmodel.providers.rdbschema.RSCStatementsFolder;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlwizard.plugin.SQLWizardPlugin;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * The SQL Builder wizard.
 */
public class SQLWizard extends Wizard implements INewWizard, SQLWizardPages {

	public static final String copyright = "(c) Copyright Example Vendor 2001, 2002.";
	protected IWorkbench workbench;

	private IStructuredSelection selection;

	protected SQLWizardMethodPage methodPage;

	protected NewConnectionWizardPage connPage;

	protected SQLWBrowseConnectionPage connBrowsePage;

	protected SQLWizardContainerPage containerPage;

	protected SQLWizardNotebookPage notebookPage;

	protected SQLWizardStatementPage stmtPage;

	/**
	 * Input database returned by getInputDB; it is set by the five-argument constructor or by
	 * init.
	 */
	private RDBDatabase db = null;

	protected boolean containerRequired = false;

	protected boolean choiceOfTypes = true;

	protected boolean choiceSqlBuilder = false;

	protected boolean choiceExistingSQL = false;

	/**
	 * Cleared only when the five-argument constructor receives a non-null database; while it stays
	 * true, an existing database is chosen on the browse page.
	 */
	protected boolean choiceDBRequired = true;

	public SQLWizard() {
		super();

		setWindowTitle(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_SQLWIZARD")); 
		setDefaultPageImageDescriptor(SQLWizardPlugin.getPlugin().getImageDescriptor("newstmt_sql")); 
	}

	/**
	 * Not assigned anywhere in this class, so it keeps its initial false unless other code in the
	 * package sets it.
	 */
	boolean thirdPage = false; 

	public SQLWizard(boolean needContainer, boolean needChoice, boolean needSQLBuilder, boolean needExistingSQL) {
		super();
		containerRequired = needContainer;
		choiceOfTypes = needChoice;
		choiceSqlBuilder = needSQLBuilder;
		choiceExistingSQL = needExistingSQL;
		setWindowTitle(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_SQLWIZARD")); 
		setDefaultPageImageDescriptor(SQLWizardPlugin.getPlugin().getImageDescriptor("newstmt_sql")); 
	}

	public SQLWizard(boolean needContainer, boolean needChoice, boolean needSQLBuilder, boolean needExistingSQL, RDBDatabase aRDB) {
		super();
		containerRequired = needContainer;
		choiceOfTypes = needChoice;
		choiceSqlBuilder = needSQLBuilder;
		choiceExistingSQL = needExistingSQL;
		if (aRDB != null) {
			choiceDBRequired = false;
			db = aRDB;
		}
		setWindowTitle(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_SQLWIZARD")); 
		setDefaultPageImageDescriptor(SQLWizardPlugin.getPlugin().getImageDescriptor("newstmt_sql")); 
	}

	/**
	 * @see IWizard#addPages
	 */
	public void addPages() {

		// The method page receives true for its database-choice argument only when
		// choiceDBRequired and thirdPage are both true; in every other case it receives false.
		if (choiceDBRequired && !thirdPage) {
			methodPage = new SQLWizardMethodPage("method", containerRequired, choiceOfTypes, choiceSqlBuilder, choiceExistingSQL,false, thirdPage); 
		}
		else {
			methodPage = new SQLWizardMethodPage("method", containerRequired, choiceOfTypes, choiceSqlBuilder, choiceExistingSQL, choiceDBRequired, thirdPage); 
		}
		// Pages are added in this order, and super.getNextPage follows it for pages that
		// getNextPage does not route itself, such as the notebook page leading to the statement
		// page.
		addPage(methodPage);

		connPage = new NewConnectionWizardPage("conn"); 
		addPage(connPage);

		connBrowsePage = new SQLWBrowseConnectionPage("connbrowse"); 
		addPage(connBrowsePage);

		containerPage = new SQLWizardContainerPage("container"); 
		addPage(containerPage);

		notebookPage = new SQLWizardNotebookPage("notebook"); 
		addPage(notebookPage);

		stmtPage = new SQLWizardStatementPage("stmt"); 
		addPage(stmtPage);
	}

	/**
	 * Close the connection and clean up the statement and connection state.
	 */
	public void cleanUpDataModel() {

		((SQLWizardDomainModel) getMethodPage().getSQLDomainModel()).closeConnection();	

		// For an existing database, remove the statement from its parent DB;
		// for a new database, register the new connection
		SQLStatement statement = getMethodPage().getSQLModel();

		// A statement for an existing database is detached from that database's statement list,
		// while for a new database the connection built on the connection page is registered
		// instead.
		if (methodPage.isNewDatabase() == false && statement != null && statement.getDatabase() != null) {
			((List) statement.getDatabase().getStatement()).remove(statement);
		}
		else if (methodPage.isNewDatabase() == true && statement != null && statement.getDatabase() != null) {

			// connPage is declared as NewConnectionWizardPage, so this check fails only while it
			// is still null, before addPages has run.
			if (getConnPage() instanceof NewConnectionWizardPage) {
				RDBConnectionAPI.getInstance().addConnection(((NewConnectionWizardPage) getConnPage()).getConnection());
			}
		}
	}

	/**
	 * @see SQLWizardPages#getConnPage()
	 */
	public WizardPage getConnPage() {
		return connPage;
	}

	/**
	 * @see SQLWizardPages#getInputDB()
	 */
	public RDBDatabase getInputDB() {
		return db;
	}

	/**
	 * @see SQLWizardPages#getMethodPage()
	 */
	public SQLWizardMethodPage getMethodPage() {
		return methodPage;
	}

	/**
	 * @see SQLWizardPages#getContainerPage()
	 */
	public SQLWizardContainerPage getContainerPage() {
		return containerPage;
	}

	/**
	 * @see SQLWizardPages#getConnectionBrowsePage()
	 */
	public SQLWBrowseConnectionPage getConnectionBrowsePage() {
		return connBrowsePage;
	}

	/**
	 * @see IWizard#getNextPage
	 */
	public IWizardPage getNextPage(IWizardPage currentPage) {

		IWizardPage nextPage = null;

		// Example: for an existing database with choiceDBRequired false, both connection pages are
		// marked not needed, the container page is forced complete, and Next jumps straight to the
		// SQL edit page.
		if (currentPage == methodPage) {
			if (methodPage.isNewDatabase()) {
				nextPage = connPage;
			}
			else {
				if (choiceDBRequired) {
					// skip connection page
					connPage.setPageNeeded(false);
					nextPage = connBrowsePage;
				}
				else {
					// skip connection pages
					connPage.setPageNeeded(false);
					connBrowsePage.setPageNeeded(false);
					containerPage.setPageComplete(true);	// required since page not validated

					nextPage = getSQLEditPage();
				}
			}
		}
		else
		if (currentPage == connPage) {
			nextPage = containerPage;
		}
		else if (currentPage == connBrowsePage) {
			nextPage = containerPage;
		}
		else
			// if page is for container management, then choose the SQL editing page instead.
			if (currentPage == containerPage) {
				// Before leaving the container page, the method page is updated with the vendor
				// chosen on the connection page.
				methodPage.updateEJBProject(((NewConnectionWizardPage) connPage).getVendor());

				nextPage = getSQLEditPage();
			}
			else {
				// The notebook and statement pages fall through to the default order set up in
				// addPages.
				nextPage = super.getNextPage(currentPage);
			}

		return nextPage;
	}

	/**
	 * Get the SQL editing page depending on the methodPage.
	 * 
	 * @return WizardPage - The SQL editing page.
	 */
	private WizardPage getSQLEditPage() {
		WizardPage sqlPage = null;

		if (methodPage != null) {
			// Manual editing takes precedence over a SQL Builder request; a null result means
			// there is no next page, so the wizard does not offer Next from the calling page.
			if (methodPage.isManuelEdit()) {
				sqlPage = stmtPage;
			}
			else
				if (methodPage.isSQLBuilderRequested()) {
					sqlPage = null; // no wizard page when the SQL Builder is requested
				}
				else {
					sqlPage = notebookPage;
				}
		}
		return sqlPage;
	}

	/**
	 * @see SQLWizardPages#getNotebookPage()
	 */
	public SQLWizardNotebookPage getNotebookPage() {
		return notebookPage;
	}

	/**
	 * @see SQLWizardPages#getStatementPage()
	 */
	public SQLWizardStatementPage getStatementPage() {
		return stmtPage;
	}

	public void init(IWorkbench aWorkbench, IStructuredSelection aSelection) {

		workbench = aWorkbench;
		selection = aSelection;

		// The parameter is declared IStructuredSelection, so this is true for any non-null
		// selection; a null selection skips the lookup and leaves db as it was.
		if (selection instanceof IStructuredSelection) {
			Iterator iterator = selection.iterator();

			// Only the first selected element is inspected; any further elements are ignored.
			if (iterator.hasNext()) {
				Object cg = iterator.next();

				if (cg instanceof ItemProvider) {

					// An item provider labelled "Tables" takes the database from its parent,
					// whether that parent is a schema or a database.
					if (((ItemProvider) cg).getText().equals("Tables")) {
						Object o = ((ItemProvider) cg).getParent();

						if (o instanceof RDBSchema) {
							db = ((RDBSchema) o).getDatabase();
						}
						else if (o instanceof RDBDatabase) {
							db = (RDBDatabase) o;
						}
					}
					else if (cg instanceof RSCStatementsFolder ) {
						db = ((RSCStatementsFolder ) cg).getOwningDatabase();
					}

				}
				else if (cg instanceof RDBSchema) {
					db = ((RDBSchema) cg).getDatabase();
				}
				else if (cg instanceof RDBDatabase) { 
					
					db = (RDBDatabase) cg;
					
				}

				else if (cg instanceof RDBAbstractTable) {
					db = ((RDBAbstractTable) cg).getDatabase();
				}
				else if (cg instanceof SQLStatement) {
					db = ((SQLStatement) cg).getDatabase();
				}
			}
			// A database with a null or empty document path is dropped, so the wizard behaves as
			// if nothing usable was selected; this also drops a constructor-supplied database
			// whenever a non-null selection is passed.
			if (db != null) {
				if ( db.getDocumentPath() == null || "".equals(db.getDocumentPath()) ) db = null ;
			}
			
			
			
			
		}
	}

	/**
	 * @see Wizard#performCancel()
	 */
	public boolean performCancel() {
		// Cancel runs the same cleanup as finish and then also clears the method page's SQL model.
		cleanUpDataModel();
		getMethodPage().setSQLModel(null);		
		return true;
	}

	/**
	 * @see Wizard#performFinish()
	 */
	public boolean performFinish() {
		// Finish only runs the cleanup and always reports success.
		cleanUpDataModel();

		return true;
	}
}
