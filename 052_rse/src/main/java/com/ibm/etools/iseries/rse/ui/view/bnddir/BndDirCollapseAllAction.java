/*
 * A collapse-all action for the binding directory view, using the shared RSE label and tooltip and
 * the workbench collapse-all image, that asks the view to collapse its tree.
 */
package com.ibm.etools.iseries.rse.ui.view.bnddir;

import org.eclipse.jface.action.Action;
import org.eclipse.rse.internal.ui.SystemResources;
import org.eclipse.ui.PlatformUI;

public class BndDirCollapseAllAction extends Action 
{

	private BndDirView bdView;
	
	public BndDirCollapseAllAction(BndDirView bdView) 
	{
 		this.bdView = bdView;
		setText(SystemResources.ACTION_COLLAPSE_ALL_LABEL);
		setToolTipText(SystemResources.ACTION_COLLAPSE_ALL_TOOLTIP);
		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(org.eclipse.ui.ISharedImages.IMG_ELCL_COLLAPSEALL));
	}

	public void run() 
	{
		bdView.collapseAll();
	}
}
