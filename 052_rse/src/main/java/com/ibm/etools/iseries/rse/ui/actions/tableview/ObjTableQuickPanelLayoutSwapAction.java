package com.ibm.etools.iseries.rse.ui.actions.tableview;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;
import com.ibm.etools.iseries.rse.ui.view.objtable.PQFTableView;

import org.eclipse.swt.widgets.Shell;

/**
 * 
 * This class defines a particular splitting of the Object Table View
 */
public class ObjTableQuickPanelLayoutSwapAction extends QSYSSystemBaseAction
{
	
    private ObjectTableView tableView;
    
   /**
	 * Constructor of the look of the Object Table View.
	 * @param shell The shell to use as parent (owner) of the Action
	 * @param objTableView The ObjectTableView which hosts this Action
	 */
	public ObjTableQuickPanelLayoutSwapAction(Shell shell, ObjectTableView objTableView)
    {
		super(IBMiUIResources.ACTION_NFS_TABLE_QUICKFILTER_SPLIT_VERTICAL_LABEL,
			  IBMiUIResources.ACTION_NFS_TABLE_QUICKFILTER_SPLIT_TOOLTIP,
			  IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_ACTION_TABLEVIEW_SPLIT_VERTICAL_ID),  
			  shell);
		tableView = objTableView;
		this.setId("ObjTableQuickPanelLayoutSwapAction"); //$NON-NLS-1$
		// set the menu
		setAppearance();
	}
	
	
    /**
     * Actual run method - Alter the Quick Panel Layout between Vertical and Horizontal.
     */
    public void run()
    {

      ((PQFTableView) tableView).alterQuickPanelLayout(); 
	  // Renew its appearance
      setAppearance();
      
   }

	
	/*
	 * Set the appearance of this action; if the current
	 *  layout is horizontal, then the menu item 'Split Vertically' will be shown.
	 */
    public void setAppearance()
    {
      // Any stored value other than "V", including empty or unset, is treated as horizontal.
      boolean orientedHorizontal = true;
      String orientPref = IBMiRSEPlugin.getDefault().getPreferenceStore()
      			.getString("com.ibm.etools.iseries.rse.ui.preferences.tableview.quickfilter.layout"); //$NON-NLS-1$
      if("V".equals(orientPref)) orientedHorizontal = false; //$NON-NLS-1$
      
      if (orientedHorizontal)
      {
        // When the layout is horizontal, the item offers the vertical split, and the other way
        // round.
        this.setText(IBMiUIResources.ACTION_NFS_TABLE_QUICKFILTER_SPLIT_VERTICAL_LABEL);
        this.setImageDescriptor(IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_ACTION_TABLEVIEW_SPLIT_VERTICAL_ID));
      }
      else
      {
        this.setText(IBMiUIResources.ACTION_NFS_TABLE_QUICKFILTER_SPLIT_HORIZONTAL_LABEL);
        this.setImageDescriptor(IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_ACTION_TABLEVIEW_SPLIT_HORIZONTAL_ID));
      }
      
    }
    
}
