package com.ibm.etools.iseries.rse.ui.actions.tableview;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * This class defines a action which is going to show QuickFilter view.
 */
public class ObjTableQuickFilterViewAction extends QSYSSystemBaseAction
{

	/**
	 * This constructor define the basic attributes of the popup menu.
	 */
    public ObjTableQuickFilterViewAction(Shell shell, ObjectTableView objTableView)
    {
	  // Unlike its sibling actions, this one keeps no reference to the table view it is given.
	  super(IBMiUIResources.ACTION_NFS_TABLE_QUICKFILTER_VIEW_LABEL,
	        IBMiUIResources.ACTION_NFS_TABLE_QUICKFILTER_VIEW_TOOLTIP,
			IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_ACTION_TABLEVIEW_FILTERVIEW_ID),  
			shell);
    }
    
   /** 
    * When this Action is activated, it will show QuickFilter view.
    * @see org.eclipse.rse.ui.actions.SystemBaseAction#run()
    */
    public void run()
    {
	  openFilterView();
    }
	

	/**
	 * Opens the QuickFilter view in the active workbench page
	 */
    private void openFilterView()
    {
      IWorkbenchWindow window =PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	  IWorkbenchPage activePage = window.getActivePage();
	  // There is nothing to do when the window has no active page.
	  if (activePage == null) return;
	  try
	  {
	    // Opens the Quick Filter view, or brings it forward if it is already open.
	    activePage.showView("com.ibm.etools.iseries.rse.ui.QuickFilterView"); //$NON-NLS-1$
	  }
	  catch(PartInitException e)
	  { /* the view could not be opened; ignore */}
	}
}
