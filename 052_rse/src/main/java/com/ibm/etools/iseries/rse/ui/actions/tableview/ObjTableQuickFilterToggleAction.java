package com.ibm.etools.iseries.rse.ui.actions.tableview;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.preferences.ISeriesTableViewPreferencePage;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;

import org.eclipse.swt.widgets.Shell;

/**
 * 
 * This Action is responsible for toggling the Quick Panel from the Open Table View. 
 *
 */
public class ObjTableQuickFilterToggleAction extends QSYSSystemBaseAction
{

	private ObjectTableView tableView;
	
	
	/**
	 * Constructor, which takes a reference to the Object Table View,
	 * a shell for dialog ownership.
	 * @param shell The shell to use as parent (owner) of the Action
	 * @param objTableView The ObjectTableView that hosts the Quick Panel
	 */
    public ObjTableQuickFilterToggleAction(Shell shell, ObjectTableView objTableView)
    {
	  // The label is the preference label, since this action flips that stored preference.
	  super(IBMiUIResources.RESID_PREF_TABLEVIEW_USE_QUICKFILTER_LABEL,
			IBMiUIResources.RESID_NFS_QUICKFILTER_ENABLE_TOOLTIP,
			IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_ACTION_TABLEVIEW_QUICKFILTER_ID),
			shell);
	  tableView = objTableView;
	  setId("ObjTableQuickFilterToggleAction"); //$NON-NLS-1$
	  // Binds the action to the Show Quick Filter command so its key binding reaches this action.
	  setActionDefinitionId("com.ibm.etools.iseries.rse.ui.view.objtable.ShowQuickFilterCommand"); //$NON-NLS-1$
	}
	

   /** 
    * Allow action; Invoke Quick Panel ...
    * @see org.eclipse.rse.ui.actions.SystemBaseAction#run()
    */
  public void run()
  {
	// The preference is changed first, then the view is told to lay out its columns again so the
	// change appears.
	ISeriesTableViewPreferencePage.toggleUseQuickFilterPreference();
	tableView.setColumnOrderChanged();
  }

	
}
