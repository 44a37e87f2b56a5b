/*
 * Base class for the stored-routine actions. It turns a bit mask of checks into flags at
 * construction and applies them in updateSelection, which the selection framework calls to decide
 * enablement. The checks run in order, each only while the earlier ones pass: single selection
 * unless multi-select is allowed; DB2 installed with every selected item in a supported DB2
 * database; a supported Java stored procedure configuration; then plugin validation of object
 * types. The class also keeps the window given to init so that determineValidSchema can read the
 * active page selection.
 */
package com.ibm.etools.subuilder.actions;

import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.SQLVendorType;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.sqlmodel.providers.rdbschema.SUFolder;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;
import com.ibm.etools.subuilder.view.SpUdfCreateWizard;

import java.util.Iterator;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.SelectionListenerAction;

public abstract class SUBuilderAction extends SelectionListenerAction 
{
  /**
   * These flag bits are combined with | and passed to the constructor. For example, CHECKDB2 |
   * MULTISELECT gives 5, which sets checkDB2 and multiselect and leaves checkType off.
   */
  public static final int CHECKDB2=1;
  public static final int CHECKTYPE=2;
  public static final int MULTISELECT=4; 
  private boolean checkDB2;
  private boolean checkType;
  private boolean multiselect;
  private boolean showmsg = true;
  /**
   * Set only by init; while it is null, determineValidSchema falls back to this action's own
   * selection.
   */
  protected IWorkbenchWindow window;
  
  public SUBuilderAction(String text,int actionStatus)
  {
    super(text);
    checkDB2 = ((actionStatus & CHECKDB2)==CHECKDB2) ? true:false;
    checkType= ((actionStatus & CHECKTYPE)==CHECKTYPE) ? true:false;
    multiselect= ((actionStatus & MULTISELECT)==MULTISELECT) ? true:false;
  }

  /**
   * Without a mask, the DB2 and type checks are on and only single selections can enable the
   * action.
   */
  public SUBuilderAction(String text)
  {
    super(text);
    checkDB2 = true;
    checkType= true;
    multiselect = false;
  }

  public void run()
  {
  }
  
  public boolean updateSelection(IStructuredSelection selection)
  {
      boolean enabled = super.updateSelection(selection);
      if (enabled)
      {
        // Two or more selected items disable the action unless MULTISELECT was given.
        if (!multiselect && selection.size()>1)
        {
          enabled = false;
        }
        else 
        {
          // Perform the selection checks
          // Check that DB2 is installed and the selection belongs to a DB2 database
          if(enabled && checkDB2)
          {
            // isContainedByDB2 returns false for an empty selection, so with CHECKDB2 set an empty
            // selection leaves the action disabled.
            if (SUBuilderPlugin.isDB2Installed(false) && isContainedByDB2(selection))
              enabled=true;
            else
              enabled=false;
          }
      
          // Check whether a Java stored procedure has a supported configuration
    	  if (enabled)
	      {
		  		Object selected = SUBuilderUtilityImpl.getSelection(selection);
			    if (selected instanceof RLStoredProcedure)
			    {
	    		    RLStoredProcedure rlSP = (RLStoredProcedure)selected;
	    		    // Only stored procedures whose language is Java (case ignored) go through the
	    		    // SQLJ configuration test and the universal-driver test.
	    		    if (rlSP.getLanguage().equalsIgnoreCase("Java"))
		    	    {
		    	        RDBDatabase db = rlSP.getSchema().getDatabase();
		    	        if (SUBuilderUtilityImpl.isSQLJ(rlSP))
		    	        {
	                        enabled = SUBuilderUtilityImpl.isSupportedSQLJConfiguration(db);
		    	        }
		    	        
		    	        // Remove universal driver from Java Stored Procedures
		    	        if (enabled && isDB2UniversalDriver(db))
	                      enabled = false;
		    	    }
			   }
	      }  
          // Check the types of the selected objects
          if (enabled && checkType)
          {
            SUBuilderPlugin plugin = SUBuilderPlugin.getPlugin();
            // Only the non-resource items of the selection are passed to the plugin for type
            // validation.
            Iterator i = getSelectedNonResources().iterator();
            if (!plugin.validateObjectTypes(i))
              enabled = false;
          }
        }
      }
      return enabled;
  }

  // Whether the database's first connection uses the DB2 Universal driver
  protected boolean isDB2UniversalDriver(RDBDatabase db) 
  {
    RDBConnection con = null;
	if (db == null) 
		return false;
	// Only the first connection is inspected; when there is none, null is passed to the utility.
	if (db.getConnection().size() != 0)
		con = (RDBConnection)db.getConnection().get(0);
	return SUBuilderUtilityImpl.isUniversalDriver(con, false);
  }
  
  public void dispose()
  {
  }
  
  public void init(IWorkbenchWindow window)
  {
	  this.window = window;
  }

  public void selectionChanged(IAction action, ISelection selection)
  { }
  
  protected RDBSchema determineValidSchema(SpUdfCreateWizard wiz)
  {
    Object selectedItem = null;
    IStructuredSelection selection = null;
    // When init supplied a window, its active page serves as the selection service. A
    // non-structured selection there leaves selection null for the wizard.
    if (window !=null)
    {
	    ISelectionService iss = (ISelectionService) window.getActivePage();
	    ISelection is = iss.getSelection();
	    if (is instanceof IStructuredSelection)
	    {
	      selection = (IStructuredSelection) is;
	    }
    }
    else
    {
	  selection = getStructuredSelection();
    }
    
    return wiz.determineValidSchema(selection);
  }

  protected boolean isContainedByDB2(IStructuredSelection selection)
  {
    boolean result = false;
    // Each item must resolve to a DB2 database, and the first one that fails returns false at
    // once.
    for (Iterator i = selection.iterator(); i.hasNext();)
    {
      Object obj = i.next();
      if (obj instanceof SUFolder)
        result = isDB2(((SUFolder) obj).getOwningDatabase());
      else if (obj instanceof RLRoutine)
        result = isDB2(((RLRoutine) obj).getSchema().getDatabase());
      else if (obj instanceof RDBSchema)
        result = isDB2(((RDBSchema) obj).getDatabase());
      else if (obj instanceof RDBDatabase)
        result = isDB2((RDBDatabase)obj);
    
      if (result == false)
        return false;
    }
    return result;
  }
  
  protected boolean isDB2(RDBDatabase db)
  {
    SQLVendorType type = db.getDomain().getDomainType();
    boolean result = false;
    // These nine vendor types count as DB2.
    if (type == SQLVendorType.DB2UDBNT_V61_LITERAL ||
         type == SQLVendorType.DB2UDBOS390_V6_LITERAL ||
         type == SQLVendorType.DB2UDBNT_V72_LITERAL ||
         type == SQLVendorType.DB2UDBOS390_V7_LITERAL ||
         type == SQLVendorType.DB2UDBAS400_V4_LITERAL ||
         type == SQLVendorType.DB2UDBNT_V71_LITERAL ||
         type == SQLVendorType.DB2UDBNT_V8_LITERAL ||
         type == SQLVendorType.DB2EXPRESS_V81_LITERAL ||
         type == SQLVendorType.DB2UDBAS400_V5_LITERAL)
           result = true;
    
    // Older NT versions are not accepted when DB2 V8 is in use
    if (result == true && SUBuilderPlugin.isDB2V8())
    {
      // For example, a DB2UDBNT_V71 database passes the list above but is rejected when isDB2V8 is
      // true, while DB2UDBNT_V8 stays accepted.
      if (type == SQLVendorType.DB2UDBNT_V61_LITERAL ||
          type == SQLVendorType.DB2UDBNT_V71_LITERAL ||
          type == SQLVendorType.DB2UDBNT_V72_LITERAL)
        result = false;
    }
    return result;
  }
}
