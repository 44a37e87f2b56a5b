package com.ibm.etools.sqlj.editor.actions;

import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rsc.ui.actions.DisconnectAction;
import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlj.SQLJPlugin;
import com.ibm.etools.sqlj.editor.SQLJEditor;
import com.ibm.etools.sqlj.wizard.ISQLJWizard;
import com.ibm.etools.sqlj.wizard.SQLJConnectionPage;
import com.ibm.etools.sqlj.wizard.SQLJMethodPage;
import com.ibm.etools.sqlj.wizard.SQLJNotebookPage;
import com.ibm.etools.sqlj.wizard.SQLJSelectStatementPage;
import com.ibm.etools.sqlj.wizard.SQLJStatementPage;
import com.ibm.etools.sqlj.wizard.WizardUtilities;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlwizard.SQLWBrowseConnectionPage;
import com.ibm.etools.sqlwizard.SQLWizardContainerPage;
import com.ibm.etools.sqlwizard.SQLWizardDomainModel;
import com.ibm.etools.sqlwizard.SQLWizardMethodPage;
import com.ibm.etools.sqlwizard.SQLWizardNotebookPage;
import com.ibm.etools.sqlwizard.SQLWizardStatementPage;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.internal.corext.codemanipulation.CodeGenerationSettings;
import org.eclipse.jdt.internal.ui.actions.WorkbenchRunnableAdapter;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.internal.ui.preferences.JavaPreferencesSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;

/**
 * Wizard that builds an SQLJ executable clause, with an optional iterator declaration and
 * variable, from a new or existing SQL statement.
 */
public class SQLJExecutionWizard extends SQLJAssistAbstractWizard implements ISQLJWizard
{	

	protected SQLJSelectStatementPage selectStatementPage;
	protected SQLJConnectionPage  conPage;
	protected SQLJMethodPage      methodPage;
	protected SQLJNotebookPage    notebookPage;
	protected SQLJStatementPage   statementPage;
	protected SQLJIteratorPage    iteratorPage;
	protected SQLJVariablePage   variablePage;
	protected SQLJReviewPage     reviewPage;

	/**
	* Constructor
	*/
	public SQLJExecutionWizard(SQLJEditor editor)
	{
		super(editor);
		setWindowTitle(ResourceHandler.getString("SQLJClause.windowTitle")); 		
		setDefaultPageImageDescriptor(SQLJPlugin.getDefault().getImageDescriptor("sqljclause_wiz")); 		
	}

		/**
		 * Called when the user presses "Finish" on the wizard.
		 * Constructs a SQL clause using the information contained in the pages
		 * and inserts the clause into the selected resource at the caret position.
		 * @return boolean - returns true
		 */
		public boolean performFinish()
		{
			CodeGenerationSettings settings = JavaPreferencesSettings.getCodeGenerationSettings((IJavaProject) null);
			
			// This must run before reading the pages. It removes a newly built statement from the
			// database model and may close a connection the wizard opened. The clause text is
			// still read from the method page's model afterwards.
			cleanUpDataModel();
			
			// Save the connection page settings
			conPage.internalSaveWidgetValues();

			// Get the sql clause declaration
			String sqljClause = getSQLClause();

			// Construct the iterator clause(s)
			String sqljIteratorClause = getIteratorClause();
    		// The usage type selects what gets generated. 3 means no iterator variable, 4 uses the
    		// variable page's class name, and 5 and 6 also generate an iterator declaration.
    		int usageType = getVariablePage().getIteratorTypeToGenerate();

			SQLJAssistWizardOperation op = new SQLJAssistWizardOperation(fEditor, settings, usageType, null, sqljIteratorClause, sqljClause);
			ProgressMonitorDialog dialog = new ProgressMonitorDialog(getShell());

			try
			{
				dialog.run(false, true, new WorkbenchRunnableAdapter(op));
			}
			catch (InvocationTargetException e)
			{
				SQLJPlugin.getDefault().writeLog(Status.ERROR, 0, "###Error..com.ibm.etools.sqlj.editor.actions.SQLJExecutionWizard:performFinish", e.getTargetException()); //$NON-NLS-1$
				MessageDialog.openError(SQLJPlugin.getShell(), ResourceHandler.getString("ERRORTITLE"), e.getTargetException().getMessage()); //$NON-NLS-1$
			}
			catch (InterruptedException e)
			{
				// User cancelled the operation
			}

			return true;
		}
	
		/**
		 * Called when the user cancels the wizard; cleans up the data model.
		 * @return boolean - returns true
		 */
		public boolean performCancel()
		{
			// Cancel must also detach the generated statement and close a wizard-opened
			// connection, or both would outlive the wizard.
			cleanUpDataModel();
			return true;
		}
	
		/**
		 * Cleans up the data model after the wizard finishes.
		 * Removes generated SQL object from the Database if we do not want to
		 * save it.
		 */
		protected void cleanUpDataModel()
		{
			// An existing statement chosen by the user is left in its database. Only a statement
			// built in this wizard is removed.
			if (!getSelectStatementPage().isUseExisting())
	        {
				SQLStatement sql = getMethodPage().getSQLModel();
	            if (sql != null)
	            {
	              if (sql.getDatabase() != null)
	              {
  	                if (sql.getDatabase().getStatement() != null)
    	                sql.getDatabase().getStatement().remove(sql);                
	              }
				}
	        }
			closeConnection();

		}
		
		/**
		 * Closes any new connection that might have been established
		 * from the wizard; only if the connection was not part of the
		 * project at the time the wizard was started
		 */
		private void closeConnection()
		{
			SQLWizardDomainModel data = (SQLWizardDomainModel) getMethodPage().getSQLDomainModel();
			if (data != null)
			{
				Object conn = data.getRDBConnection();
				if (conn != null)
				{		
					// Get the list of connections that were already existing
					// before we started this wizard
					List connList = Arrays.asList(RDBConnectionAPI.getInstance().getConnections());
						
					/*
					 * If the connection was part of the project
					 * then we just leave it open; otherwise we used the
					 * wizard to add a new connection that we now disconnect
					 */
					if (!connList.contains(conn))
					{
						DisconnectAction da = new DisconnectAction(getShell());
						da.selectionChanged(new StructuredSelection(conn));
						da.run();
					}
				}
				conn = null;		
			}
		}
	
		/**
		 * Adds the wizard pages to the Wizard.
		 */
		public void addPages()
		{		
			selectStatementPage = new SQLJSelectStatementPage();
			addPage(selectStatementPage);
			methodPage = new SQLJMethodPage("Methods", false, false, false, false, true); //$NON-NLS-1$
			addPage(methodPage);
			
			conPage = new SQLJConnectionPage();
			addPage(conPage);

			notebookPage = new SQLJNotebookPage();
			addPage(notebookPage);
			statementPage = new SQLJStatementPage();
			addPage(statementPage);
			variablePage = new SQLJVariablePage();
			addPage(variablePage);

			iteratorPage = new SQLJIteratorPage(true);
			addPage(iteratorPage);

			reviewPage = new SQLJReviewPage();
			addPage(reviewPage);
		}

		/**
		 * @see IWizard#getStartingPage()
		 */
		public IWizardPage getStartingPage()
		{
			// The select-statement page is shown first only when existing statements are
			// available. Otherwise it is excluded and the method page starts the wizard.
			if (!selectStatementPage.isNoExistingStatements(4))
				{
				selectStatementPage.setPageIncluded(true);
				return selectStatementPage;
			}
			else 
				selectStatementPage.setPageIncluded(false);
			
			return methodPage;
		}
		
		
		/** 
		 * @see org.eclipse.jface.wizard.Wizard#getNextPage(org.eclipse.jface.wizard.IWizardPage)
		 */
		public IWizardPage getNextPage(IWizardPage page)
		{
			// The page order from addPages is overridden so the flow goes from the method page
			// through the connection page (only for a new database) to the SQL edit page.
			IWizardPage nextPage = super.getNextPage(page);
			if (page instanceof SQLJMethodPage)
			{
			    /* This is Create or edit SQL page
			     * We need to determine if the next page is the Connection page
			     * It will be, if a new connection is created.  Otherwise
			     * we are only interested in the SQLEdit page
			     */
			    if (!methodPage.isNewDatabase())
			    {
			        // No new connection was used during the session,
			        // so the connection page is not included
			        conPage.setPageIncluded(false);
                    // Without a new database the connection page is skipped and the flow jumps
                    // straight to the SQL edit page.
                    nextPage = methodPage.getSQLEditPage();
                    
			    }
			    else
			    {
		        	// A new connection is being used in the scope of this wizard
			        conPage.setPageIncluded(true);
			    }
			}
			else if (page instanceof SQLJConnectionPage)
			{
			    // After the connection page we skip to the sqledit page
                nextPage = methodPage.getSQLEditPage();
			}
			return nextPage;
		}

		/**
		 * Wrappers that return the pages of this wizard typed as the
		 * corresponding SQLWizard* pages.
		 */
		public SQLWBrowseConnectionPage getConnectionBrowsePage()
		{
			// We always return null as this page is not 
			// useful in this context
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

		public SQLJIteratorPage getIteratorPage()
		{
			return iteratorPage;
		}
		
		public SQLJVariablePage getVariablePage()
		{
			return variablePage;
		}
	
		public SQLJReviewPage getReviewPage()
		{
			return reviewPage;
		}
	
		public SQLStatement getSQL()
		{
			SQLStatement generatedSQL = null;
			// The statement comes from the select page when the user reused an existing one,
			// otherwise from the method page's model.
			if (getSelectStatementPage().isUseExisting())
				generatedSQL = getSelectStatementPage().getSQLStatement();
			else
				generatedSQL = getMethodPage().getSQLModel();
			return generatedSQL;
			
		}

		/**
		 * Returns a String with the syntax of a SQL clause based on the values
		 * selected by the user.
		 * @return java.lang.String
		 */
		public String getSQLClause()
		{	
			String iteratorInstanceName = getVariablePage().getIteratorInstanceName();
			String conContext = getVariablePage().getConContext();
			String execContext = getVariablePage().getExecContext();
			String sqlStatementStr = WizardUtilities.getSQLStatementString(getSQL());
			StringBuffer result = new StringBuffer();
			// Example with usage 5, connection context "ctx", no execution context, iterator
			// "Iter" and instance "it": "Iter it;\n#sql [ctx] it = { SELECT ... };\n".
			int usageType = getVariablePage().getIteratorTypeToGenerate();
			// Declare the iterator variable unless no variable is to be generated
			if (usageType != 3)
			{
				String iteratorName = getVariablePage().getIteratorInstanceName();
				// Usage 4 declares the variable with the variable page's class name instead of the
				// iterator page's name.
				if(usageType == 4)
					iteratorName = getVariablePage().getIteratorClassName();
				else
					iteratorName = getIteratorPage().getIteratorName();
				result.append(iteratorName).append(" ").append(iteratorInstanceName).append(";\n"); //$NON-NLS-1$
			}

			result.append("#sql "); //$NON-NLS-1$
			// The bracketed context list is emitted only when at least one context is given, with
			// the connection context before the execution context.
			if (!conContext.equals("") || !execContext.equals("")) //$NON-NLS-1$
			{
				result.append("[");//$NON-NLS-1$
				if (!conContext.equals("")) //$NON-NLS-1$
				{
					result.append(conContext);
					if (!execContext.equals("")) //$NON-NLS-1$
					{
						result.append(", ").append(execContext); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
				else
					result.append(execContext);
				result.append("] "); //$NON-NLS-1$
			}
			result.append(iteratorInstanceName);
			result.append(" = { ").append(sqlStatementStr).append(" };\n"); //$NON-NLS-1$ //$NON-NLS-2$

			return result.toString();
		}

		/**
		 * Returns a String with the iterator declaration syntax.
		 * @return java.lang.String
		 */
		public String getIteratorClause()
		{
			// Only the iterator types 5 and 6 need an iterator declaration
			int usageType = getVariablePage().getIteratorTypeToGenerate();
			// Only usage types 5 and 6 need a new iterator class. null tells the operation to
			// insert no declaration.
			if (usageType != 6 && usageType != 5)
				return null;
			return getIteratorPage().getIteratorClause();
	
		}
}
