package com.ibm.etools.iseries.rse.ui.actions.tableview;

import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * This action invokes the option column repeat fill on the main Object Table View. 
 */
public class ObjTableOptionColumnRepeatFillAction extends Action 
{

  public ObjTableOptionColumnRepeatFillAction(String text) 
  {
	super(text);
  }


  /**
   * Gets the working Object Table View, and redirect this command to
   * the respective ObjectTableView 
   */
  public void run() 
  {
  	ObjectTableView view = null;

  	// Open the table view
  	IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
  	try 
  	{
  		// showView opens the Object Table View, or brings it forward if it is already open.
  		view = (ObjectTableView)page.showView("com.ibm.etools.iseries.rse.ui.ObjectTableView"); //$NON-NLS-1$
  	} 
  	catch (Exception e) {return;}
  	
  	// Checking that the Main View is not null, invoking the repeat fill of the option column
  	if(view != null) view.optionColumnRepeatFill(null);
  }
  
  
}
