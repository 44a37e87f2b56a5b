/*
 * Wizard that gathers a new SQLJ file's settings over eight pages, picks the page order from the
 * choices on the main page, and on Finish asks the main page to finish, then releases the SQL
 * statement model and connection before revealing and opening the file. init must run before
 * addPages, because the main page is built from the stored selection and selectAndReveal uses the
 * stored workbench. populateBeanData collects package, class, statement and runtime connection
 * values from several pages into one shared BeanData.
 */
package com.ibm.etools.sqlj.wizard;

import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rsc.ui.actions.DisconnectAction;
import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlj.SQLJPlugin;
import com.ibm.etools.sqlj.template.BeanData;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlwizard.SQLWBrowseConnectionPage;
import com.ibm.etools.sqlwizard.SQLWizardContainerPage;
import com.ibm.etools.sqlwizard.SQLWizardDomainModel;
import com.ibm.etools.sqlwizard.SQLWizardMethodPage;
import com.ibm.etools.sqlwizard.SQLWizardNotebookPage;
import com.ibm.etools.sqlwizard.SQLWizardStatementPage;

import java.util.Arrays;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

public class NewSQLJWizard extends Wizard implements INewWizard, ISQLJWizard
{
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";

	private IStructuredSelection mySelection;

	private IWorkbench myWorkbench;

	// wizard pages
	private NewSQLJWizardPage newsqljpage;

	private AdvancedWizardPage advancedWizPage;

	private SQLJSelectStatementPage selectStatementPage;

	private SQLJConnectionPage conPage;

	private SQLJMethodPage methodPage;

	private SQLJNotebookPage notebookPage;

	private SQLJRuntimeConnectionPage runtimeConPage;

	private SQLJStatementPage statementPage;

	private BeanData beanData;

	// Constructor
	public NewSQLJWizard()
	{
		setDefaultPageImageDescriptor(SQLJPlugin.getDefault()
				.getImageDescriptor("newsqljfile_wiz"));
		setDialogSettings(SQLJPlugin.getDefault().getDialogSettings());
		setWindowTitle(ResourceHandler.getString("NewSQLJCreationWizard.title"));
		setNeedsProgressMonitor(true);
	}

	/**
	 * Finish button is pressed.
	 * 
	 * <p>
	 * Creates the file through the main page, cleans up the data model, stores
	 * the connection info and reveals and opens the new file.
	 * </p>
	 * 
	 * @return <code>true</code> if the finish was successful, and
	 *         <code>false</code> if there were problems
	 */
	public boolean performFinish()
	{

		// Stays false unless the main page finishes and the resource it reports exists.
		boolean result = false;

		if (newsqljpage.finish())
		{
			// Cleanup runs before the resource check, so the statement model and connection are
			// released even when no file is found.
			cleanUpDataModel();
			// internally store the connection info
			conPage.internalSaveWidgetValues();

			// Reveal and open the new file
			IResource resource = newsqljpage.getSQLJFile();
			if (resource != null && resource.exists())
			{
				selectAndReveal(resource);
				// The cast assumes getSQLJFile returns a file whenever it returns an existing
				// resource.
				openResource((IFile) resource);

				result = true;
			}
		}
		return result;
	}

	/**
	 * Cancel button is pressed.
	 * 
	 * <p>
	 * Notifies that the cancel button of this wizard was pressed.
	 * </p>
	 */
	public boolean performCancel()
	{
		// Cancel releases the same state as Finish and always returns true, so the dialog closes.
		cleanUpDataModel();

		return true;
	}

	/**
	 * Both values are only stored here; addPages and selectAndReveal read them later.
	 */
	public void init(IWorkbench workbench, IStructuredSelection currentSelection)
	{
		mySelection = currentSelection;
		myWorkbench = workbench;
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages()
	{
		newsqljpage = new NewSQLJWizardPage(mySelection);
		addPage(newsqljpage);
		advancedWizPage = new AdvancedWizardPage();
		addPage(advancedWizPage);
		selectStatementPage = new SQLJSelectStatementPage();
		addPage(selectStatementPage);
		methodPage = new SQLJMethodPage("Methods", false, false,
				false, false, true);
		addPage(methodPage);
		conPage = new SQLJConnectionPage();
		addPage(conPage);
		notebookPage = new SQLJNotebookPage();
		addPage(notebookPage);
		statementPage = new SQLJStatementPage();
		addPage(statementPage);
		runtimeConPage = new SQLJRuntimeConnectionPage();
		addPage(runtimeConPage);

		// The main page is initialised only after every page is added.
		newsqljpage.init(mySelection);

	}

	protected void selectAndReveal(IResource newResource)
	{
		BasicNewResourceWizard.selectAndReveal(newResource, myWorkbench
				.getActiveWorkbenchWindow());
	}

	protected void openResource(final IFile resource)
	{
		// Without an active page nothing is opened, and the wizard still reports success.
		final IWorkbenchPage activePage = JavaPlugin.getActivePage();
		if (activePage != null)
		{
			final Display display = getShell().getDisplay();
			if (display != null)
			{
				// The editor is opened later on the display thread; a PartInitException is logged
				// rather than passed to the caller.
				display.asyncExec(new Runnable()
				{
					public void run()
					{
						try
						{
							IDE.openEditor(activePage, resource, true);
						}
						catch (PartInitException e)
						{
							JavaPlugin.log(e);

						}
					}
				});
			}
		}
	}

	public SQLWBrowseConnectionPage getConnectionBrowsePage()
	{
		// This wizard has no browse-connection page or container page, so both getters return
		// null.
		return null;
	}

	public WizardPage getConnPage()
	{
		return conPage;
	}

	public SQLWizardContainerPage getContainerPage()
	{
		return null;
	}

	public SQLWizardMethodPage getMethodPage()
	{
		return methodPage;
	}

	public SQLWizardNotebookPage getNotebookPage()
	{
		return notebookPage;
	}

	public SQLWizardStatementPage getStatementPage()
	{
		return statementPage;
	}

	public SQLJSelectStatementPage getSelectStatementPage()
	{
		return selectStatementPage;
	}

	public SQLJRuntimeConnectionPage getRuntimeConnectionPage()
	{
		return runtimeConPage;
	}

	/**
	 * One BeanData is created on first use and reused, with each call overwriting its fields from
	 * the pages' current values.
	 */
	public BeanData populateBeanData()
	{
		if (beanData == null)
			beanData = new BeanData();
		beanData.setJavaPackageName(newsqljpage.getJavaPackageName());
		beanData.setClassName(newsqljpage.getTypeName());

		// retrieve statement
		beanData.setSQLStatement(getSQLStatement());

		// connection info
		beanData.setUseDriverManager(runtimeConPage.isUseDriverManager());
		beanData.setDriverName(runtimeConPage.getDriverName());
		beanData.setURL(runtimeConPage.getURL());
		beanData.setDataSourceName(runtimeConPage.getDataSourceName());
		beanData.setAuthenticationStyle(runtimeConPage
				.getAuthenticationStyle());

		beanData.setUserName(runtimeConPage.getUserName());
		beanData.setPassword(runtimeConPage.getPassword());

		return beanData;
	}

	protected void cleanUpDataModel()
	{
		// Only a statement built through the method page is removed from its database's statement
		// list; an existing statement chosen on the select page stays in the model.
		if (getSelectStatementPage().isUseExisting() == false)
		{
			SQLStatement stmt = getMethodPage().getSQLModel();
			// Each link is checked so a statement without a database or statement list is skipped
			// instead of throwing.
			if (stmt != null && stmt.getDatabase() != null
					&& stmt.getDatabase().getStatement() != null)
			{
				stmt.getDatabase().getStatement().remove(stmt);
			}

		}
		closeConnection();
	}

	private void closeConnection()
	{
		SQLWizardDomainModel model = (SQLWizardDomainModel) getMethodPage()
				.getSQLDomainModel();

		// With no domain model there is no connection to close.
		if (model == null)
			return;

		// A disconnect runs only when the model's connection is not among the connections
		// RDBConnectionAPI reports, so listed connections stay open.
		if (model.getRDBConnection() != null
				&& !Arrays.asList(
						RDBConnectionAPI.getInstance().getConnections())
						.contains(model.getRDBConnection()))
		{
			DisconnectAction dc = new DisconnectAction(getShell());
			dc.selectionChanged(new StructuredSelection(model
					.getRDBConnection()));
			dc.run();
		}

		Object connInfo = null;
	}

	protected SQLStatement getSQLStatement()
	{
		// The select page decides the source: an existing statement when chosen there, otherwise
		// the statement built on the method page.
		if (selectStatementPage.isUseExisting())
		{
			return selectStatementPage.getSQLStatement();
		}
		else
		{
			return methodPage.getSQLModel();
		}
	}

	public IWizardPage getNextPage(IWizardPage page)
	{
		// The default order from addPages is the fallback and is replaced below for the main,
		// advanced, method and connection pages.
		IWizardPage next = super.getNextPage(page);

		if (page instanceof NewSQLJWizardPage)
		{
			// Unless advanced project properties are chosen, the advanced page is skipped; without
			// a template, null ends the page sequence so only Finish remains.
			if (!newsqljpage.isAdvancedProjectProperties())
			{
				if (newsqljpage.isUseTemplate())
				{
					// Example: if isNoExistingStatements(4) is false the select page is included
					// and shown next; if true it is excluded and the method page follows directly.
					if (selectStatementPage
							.isNoExistingStatements(4) == false)
					{
						selectStatementPage.setPageIncluded(true);
						next = selectStatementPage;
					}
					else
					{
						selectStatementPage.setPageIncluded(false);
						next = methodPage;
					}
				}
				else
				{
					next = null;
				}
			}
		}
		else if (page instanceof AdvancedWizardPage)
		{
			// Same routing as from the main page, since the advanced page leads to the same
			// template choice.
			if (newsqljpage.isUseTemplate())
			{
				if (selectStatementPage
						.isNoExistingStatements(4) == false)
				{
					selectStatementPage.setPageIncluded(true);
					next = selectStatementPage;
				}
				else
				{
					selectStatementPage.setPageIncluded(false);
					next = methodPage;
				}
			}
			else
			{
				next = null;
			}
		}
		else if (page instanceof SQLJMethodPage)
		{
			// An existing database needs no connection page, so it is excluded and the SQL edit
			// page follows; for a new database the connection page is included and the default
			// next page is kept.
			if (methodPage.isNewDatabase() == false)
			{
				conPage.setPageIncluded(false);
				next = methodPage.getSQLEditPage();
			}
			else
			{
				conPage.setPageIncluded(true);
			}
		}
		else if (page instanceof SQLJConnectionPage)
		{
			// the connection page is followed by the SQL edit page
			next = methodPage.getSQLEditPage();
		}

		// Pages not matched above keep the order in which addPages added them.
		return next;
	}

	public AdvancedWizardPage getAdvancedWizPage()
	{
		return advancedWizPage;
	}
}
