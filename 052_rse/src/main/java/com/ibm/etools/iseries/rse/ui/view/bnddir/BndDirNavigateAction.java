/*
 * A back or forward navigation action for the binding directory view. The constructor picks the
 * label, tooltip, enabled icon and disabled icon by direction, and run passes the direction to the
 * view's navigate method.
 */
package com.ibm.etools.iseries.rse.ui.view.bnddir;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;

import org.eclipse.jface.action.Action;

public class BndDirNavigateAction extends Action 
{

    private BndDirView bdView;
    private BndDirView.NavDirection navDirection;
    
    public BndDirNavigateAction(BndDirView bdView, BndDirView.NavDirection navDirection) 
    {
    	this.bdView = bdView;
    	this.navDirection = navDirection;
        // Only NAV_FORWARD gets the forward texts and icons; any other direction is set up as
        // backward.
        if (navDirection == BndDirView.NavDirection.NAV_FORWARD)
        {
        	setText(IBMiUIResources.ACTION_NFS_NAVIGATEFORWARD_TABLEVIEW_LABEL);
 			setImageDescriptor(IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_ERRORLIST_GO_FORWARD_ID));
 			setToolTipText(IBMiUIResources.ACTION_NFS_NAVIGATEFORWARD_TABLEVIEW_TOOLTIP);
 			// JFace shows this image while the action is disabled, for example when the view turns
 			// off navigation.
 			setDisabledImageDescriptor(IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_ERRORLIST_GO_FORWARD_DISABLE_ID));
        }
        else
        {
        	setText(IBMiUIResources.ACTION_NFS_NAVIGATEBACKWARD_TABLEVIEW_LABEL);
 			setImageDescriptor(IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_ERRORLIST_GO_BACK_ID));
 			setToolTipText(IBMiUIResources.ACTION_NFS_NAVIGATEBACKWARD_TABLEVIEW_TOOLTIP);
 			setDisabledImageDescriptor(IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_ERRORLIST_GO_BACK_DISABLE_ID));
        }           
	}

	public void run() 
	{
		bdView.navigate(navDirection);
	}
}
