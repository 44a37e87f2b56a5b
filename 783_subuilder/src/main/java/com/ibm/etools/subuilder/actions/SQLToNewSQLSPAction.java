/*
 * Builds a new SQL stored procedure from a selected SQL statement, following the same pattern as
 * the Java variant but without the vendor-type and driver checks. Any SELECT, DELETE, INSERT or
 * UPDATE statement tied to a database can enable it. Both enablement paths store the statement in
 * sql, and run() converts it to text for an SQL create wizard before choosing a schema and showing
 * the wizard.
 */
package com.ibm.etools.subuilder.actions;

import com.ibm.etools.b2b.gui.WindowUtility;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.sqlquery.SQLDeleteStatement;
import com.ibm.etools.sqlquery.SQLInsertStatement;
import com.ibm.etools.sqlquery.SQLSelectStatement;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlquery.SQLUpdateStatement;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;
import com.ibm.etools.subuilder.view.SpUdfCreateWizard;
import com.ibm.etools.subuilder.view.sp.SpCreateWizardSQL;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class SQLToNewSQLSPAction extends SUBuilderAction implements IActionDelegate
{
  /**
   * Set by both selectionChanged and updateSelection whenever a statement of an accepted kind is
   * selected, before its database is checked, and read by run().
   */
  protected SQLStatement sql = null;
  
  public SQLToNewSQLSPAction()
  {
    super(SUBuilderPlugin.getString("DATAVIEW_POPUP_NEWSQLSP"), SUBuilderAction.CHECKDB2);
  }

  public void run(final IAction action)
  {
    // Running the wizard in a workspace modify operation with a null progress monitor keeps
    // progress hidden; failures are only logged by the catch below.
    WorkspaceModifyOperation wsmOperation = new WorkspaceModifyOperation()
    {
      protected void execute(IProgressMonitor monitor)
      {
        String statement = null;
        
        if (sql!=null)
        {
          statement = sql.generateStatementString();
        }
        
        // When nothing was stored, the null statement reaches the wizard as is.
        SpUdfCreateWizard wiz = new SpCreateWizardSQL(statement);
        if (wiz.DB2installed)
        {
          RDBSchema schema = determineValidSchema(wiz);
          wiz.setSchema(schema);
	      wiz.showView(); 
        }
      }
    };    
    try {
      wsmOperation.run(new NullProgressMonitor());
    }
    catch(Exception e)
    {
      SUBuilderPlugin.getPlugin().writeLog(Status.ERROR, 0, "SQLToNewSQLSPAction.run()", e);
    }
  }
  
  
  /**
   * The delegate path applies none of the base class DB2 or multi-select checks, only the
   * statement kind and a non-null database.
   */
  public void selectionChanged(IAction action, ISelection selection)
  {
    Object selected = WindowUtility.getSelection(selection);
    boolean enable = false;
    
    if (selected instanceof SQLSelectStatement || selected instanceof SQLDeleteStatement || selected instanceof SQLInsertStatement || selected instanceof SQLUpdateStatement)
    {
      sql = (SQLStatement)selected;
      if (sql.getDatabase()==null)
        enable = false;
      else
        enable = true;
    }
      
    action.setEnabled(enable);
  }
  
  public boolean updateSelection(IStructuredSelection selection) 
  {
      Object selected = SUBuilderUtilityImpl.getSelection(getStructuredSelection());
      boolean enable = super.updateSelection(selection);
      
      // Both the base checks and the statement kind must pass. Even then, a statement with no
      // database returns false, although sql still keeps it.
      if (enable && (selected instanceof SQLSelectStatement || selected instanceof SQLDeleteStatement || selected instanceof SQLInsertStatement || selected instanceof SQLUpdateStatement))
      {
        sql = (SQLStatement)selected;
        if (sql.getDatabase()!=null)
        	return true;
      }
      return false;
  }
}
