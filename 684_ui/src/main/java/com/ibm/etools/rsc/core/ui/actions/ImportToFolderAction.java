package com.ibm.etools.rsc.core.ui.actions;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.wizards.ImportToFolderWizard;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * Opens the import wizard for a selection of connections, databases, schemas, tables or routines,
 * keeping only the entries not already covered by a selected container.
 */
public class ImportToFolderAction extends SelectionListenerAction {
	
	public static final String copyright = "(c) Copyright Acme Ltd 2000, 2001, 2002."; //$NON-NLS-1$
	
	/* private members */
	private Shell                     shell;
		
	/** unique ID for this class */
	public static final String ID = "com.ibm.etools.rsc.core.ui.actions.ImportToFolderAction";
	
	/* list of all selections on the action */
	public EList                     selections;
	
	String                       sep                     = File.separator;
	/**
	 * Relative folder path built with the platform separator, so it matches the local file system.
	 */
	String                       EJBLocation             = sep + "ejbModule" + sep + "META-INF" + sep + "Schema";
	String                       WebLocation             = sep + "databases";

	/**
	 * ImportToFolderAction constructor
	 */
	public ImportToFolderAction(Shell s)
	{
		super(RSCCoreUIPlugin.getString("CUI_IMPORTTOFOLDER_UI_"));
		setToolTipText(RSCCoreUIPlugin.getString("CUI_IMPORTTOFOLDER_TOOLTIP_UI_"));
		setImageDescriptor(RSCCoreUIPlugin.getRSCCoreUIPlugin().getImageDescriptor("ImportToFolder"));
		shell = s;
		selections = new BasicEList();
	}

	/**
	 * run - called when action is run
	 */
	public void run()
	{
		// The wizard receives the filtered selection list built by updateSelection, not the raw
		// workbench selection.
		ImportToFolderWizard wizard = new ImportToFolderWizard(selections);
		wizard.init(PlatformUI.getWorkbench(), getStructuredSelection());
		wizard.setNeedsProgressMonitor(true);
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.create();
		dialog.getShell().setText(RSCCoreUIPlugin.getString("CUI_IMPWIZARDTITLE_UI_"));
		dialog.open();
	}
	
	
	/**
	 * getID - returns the ID for the selection or the context menu.
	 * @return java.lang.String
	 */
	public String getID() {
		return ID;
	}
	
	// ===========================================================================
	/**
	 * updateSelection - updates the classes active selection list. Must be valid
	 * each entry must be some combination of:
	 * 	RDBConnection (live, with a database)
	 * 	RDBDatabase (any number in selection)
	 * 	RDBSchema   (all selected objects must belong to same db as first one selected)
	 * 	RDBAbstractTable   (all selected objects must belong to same db as first one selected)
	 * 	RLRoutine   (all selected objects must belong to same db as first one selected)
	 * @param org.eclipse.jface.viewers.IStructuredSelection selection
	 */
	// ===========================================================================
	public boolean updateSelection(IStructuredSelection selection) 
	{
		// Cleared first so a rejected selection never leaves entries from an earlier one.
		selections.clear();
		if (!super.updateSelection(selection)) 
		  return false;
		
		boolean isAllowable = false;
		Iterator it = getSelectedNonResources().iterator();  
		if (it.hasNext()) // If some items are selected.
		{
		  isAllowable = true;
		  
		  // For each selection, check if its type is allowable.
		  while (it.hasNext())
		  {
		    Object o = it.next();
		    
		    // A connection counts only when it is live and its database list is not empty; an
		    // offline connection falls through to the disallow branch.
		    if ((o instanceof RDBConnection && ((RDBConnection)o).isLive()) &&
		        !((RDBConnection)o).getDatabase().isEmpty())
		    {
		      selections.add((RDBConnection)o);
		    }
		    else if (o instanceof RDBDatabase)
		    {
			    RDBDatabase db = (RDBDatabase)o;
			    // Only the first connection of the database is checked, so a database is skipped
			    // when that connection was selected earlier in the iteration.
			    RDBConnection conn = (RDBConnection) db.getConnection().get(0);
			    if(!selections.contains(conn)) 
			      selections.add(db);

		    }
		    else if (o instanceof RDBSchema) 
		    {
		      RDBSchema schema = (RDBSchema)o;
		      RDBDatabase db = schema.getDatabase();
		      // Containment checks only see items added earlier, so a schema selected before its
		      // database is kept alongside it.
		      if (!selections.contains(db)) 
			      selections.add(schema);
		    }
		    else if (o instanceof RDBAbstractTable)
		    {
		      RDBAbstractTable table = (RDBAbstractTable)o;
		      
		      // Check for duplication for table or its container (schema/database).
		      if (!(selections.contains(table.getSchema())) 
		          && !selections.contains(table.getDatabase())) 
		      {
		        selections.add(table);
		      }
		    }
		    else if (o instanceof RLRoutine)
		    {
		      RLRoutine routine = (RLRoutine)o;
		      // Assumes the routine has a schema; a null schema would throw when its database is
		      // read.
		      if (!(selections.contains(routine.getSchema())) 
		          && !selections.contains(routine.getSchema().getDatabase())) 
		      {
		        selections.add(routine);
		      }
		    }
		    else
		    {
		    	// One unsupported item disables the action for the whole selection.
		    	isAllowable = false; // Disallow action if at least one 
					// 	selection is not of allowable type.
					break;
		    }
		  }
		}
		
		// An empty selection leaves isAllowable false, so the action is disabled.
		return (isAllowable ? isValid(selections) : false); // Further check for validity.
 
	}
	
	/**
	 * All elements of the collection must belong to the same database if 
	 * it is a collection of schemas, tables or routines.
	 */
	public static boolean isValid(Collection collection) 
	{
		boolean status = true;
		
		if (collection.size() > 1)
		{
		  Iterator it = collection.iterator(); // First iterator.
			Object o = it.next();
				
			Class clazz = o.getClass();
			status = true;
			while (it.hasNext()) 
			{
			  o = it.next();
			  // Compares exact runtime classes, so two different table subclasses count as a mix
			  // and fail.
			  if (o.getClass() != clazz) 
			  {
			    status = false; // Mix of different types are not allowed.
			    break;
			  }
			}
		  
			if (status)
			{ 
			  // Continue with validity check if passed the first check.
			  it = collection.iterator(); // Second iterator.
			  
			  o = it.next(); // Get first element.
			  
			  if ((o instanceof RDBSchema) || (o instanceof RDBAbstractTable) || (o instanceof RLRoutine))
			  {			    
			    RDBConnection conn1 = getConnection(o);
				  
			    while (it.hasNext()) // Compare that connection with those of the rest of the collection.
			    {
			      // Look for first occurrence that is not from the right connection.
			      // True if all items in the collection have the same connection
			      // from the first item.
			      if (getConnection(it.next()) != conn1) 
			      {
			        status = false;
			        break;
			      }
			    }
			  }
			}
		}
		
		return status; // Valid selection state.
	}
	
	/**
	 *  A helper method to get a connection from an object (schema/table/routine).
	 * @param o
	 * @return (RDBConnection)
	 */
	private static RDBConnection getConnection(Object o)
	{
	  RDBConnection theConnection = null;
	  
	  if (o instanceof RDBSchema)
	  {
	    theConnection = (RDBConnection) ((RDBSchema)o).getDatabase()
    	                .getConnection().get(0);
	  }
	  else if (o instanceof RLRoutine)
	  {
	    theConnection = (RDBConnection) ((RLRoutine)o).getSchema().
	                    getDatabase().getConnection().get(0);
	    }
	  else
	  {
	    theConnection = (RDBConnection) ((RDBAbstractTable)o).getDatabase()
                      .getConnection().get(0);
	  }
	  
	  return theConnection;
	}


}
