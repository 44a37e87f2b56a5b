/*
 * Builds a new Java stored procedure from a selected SQL statement. One enablement test serves
 * both the workbench delegate path (selectionChanged) and the selection-listener path
 * (updateSelection), and as a side effect it stores the statement in sql. run() later turns that
 * statement into text, seeds a Java create wizard with it, picks a schema through the base class
 * and shows the wizard. Enablement needs one of four statement kinds, a known database and vendor,
 * a vendor type outside three excluded values, and no DB2 Universal driver on the database's first
 * connection.
 */
package com.ibm.etools.subuilder.actions;

import com.ibm.etools.b2b.gui.WindowUtility;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.sqlquery.SQLDeleteStatement;
import com.ibm.etools.sqlquery.SQLInsertStatement;
import com.ibm.etools.sqlquery.SQLSelectStatement;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlquery.SQLUpdateStatement;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;
import com.ibm.etools.subuilder.view.SpUdfCreateWizard;
import com.ibm.etools.subuilder.view.sp.SpCreateWizardJava;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class SQLToNewJavaSPAction extends SUBuilderAction implements IActionDelegate
{
  /**
   * Holds the last statement of an accepted kind seen by isEnableSelection, and run() reads it. It
   * is stored before the database and vendor checks, so it can be set even when the action ends up
   * disabled.
   */
  protected SQLStatement sql = null;

  public SQLToNewJavaSPAction()
  {
    super(SUBuilderPlugin.getString("DATAVIEW_POPUP_NEWJAVASP"), SUBuilderAction.CHECKDB2);
  }
  

  public void run(final IAction action)
  {
    // The wizard work runs inside a workspace modify operation with a null progress monitor, so no
    // progress is shown; any exception is only written to the plugin log.
    WorkspaceModifyOperation wsmOperation = new WorkspaceModifyOperation()
    {
      protected void execute(IProgressMonitor monitor)
      {
        String statement = null;
        if (sql!=null)
        {
	        statement = sql.generateStatementString();
        }
        
        // When no statement was stored, statement stays null and the wizard starts without SQL
        // text.
        SpUdfCreateWizard wiz = new SpCreateWizardJava(statement);
        
        // If the wizard reports that DB2 is not installed, nothing is shown.
        if (wiz.DB2installed)
        {
          // The schema comes from the window's active page selection when init was called, and
          // otherwise from this action's own selection.
          RDBSchema schemaNode = determineValidSchema(wiz);
          wiz.setSchema(schemaNode);
          wiz.showView();
        }
      
      }
    };    
    try 
    {
      wsmOperation.run(new NullProgressMonitor());
    }
    catch(Exception e)
    {
      SUBuilderPlugin.getPlugin().writeLog(Status.ERROR, 0, "SQLToNewJavaSPAction.run()", e);
    }
  }
  
  public void selectionChanged(IAction action, ISelection selection)
  {
    // The delegate path skips the base class checks and relies only on isEnableSelection.
    action.setEnabled(isEnableSelection(WindowUtility.getSelection(selection)));
  }
  
  public boolean updateSelection(IStructuredSelection selection) 
  {
      boolean enable = super.updateSelection(selection);
      if (enable)
      {
        Object selected = SUBuilderUtilityImpl.getSelection(selection);
        enable = isEnableSelection(selected);
      }
      
      return enable;
  }

  private boolean isEnableSelection(Object selected)
  {
    boolean enable = false;
    
    if (selected!=null)
    {
    	if (selected instanceof SQLSelectStatement || selected instanceof SQLDeleteStatement || selected instanceof SQLInsertStatement || selected instanceof SQLUpdateStatement)
	    {
	      sql = (SQLStatement)selected;
	      RDBDatabase db = sql.getDatabase();
	      if (db!=null)
	      {
            SQLVendor sqlVendor = db.getDomain(); 
	        if (sqlVendor!=null)
	        {
	        	// Some vendor types don't support Java stored procedures
	        	int vType = sqlVendor.getDomainType().getValue();
	        	// Vendor types 5, 16 and 4 always leave the action disabled; for any other type,
	        	// the result is the opposite of the universal-driver test.
	        	if (vType!=5 && vType!=16 && vType!=4)
	        	{
	        	    enable = !isDB2UniversalDriver(db);
	        	}
	        }
 	      } 
		}
    }
    return enable;
  }
}
