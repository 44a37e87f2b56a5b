/*
 * Adapts remote command objects for the systems view, giving them the common object menu actions,
 * a command icon, the "OBJECTS" type category and the shared object-name validator.
 */
package com.ibm.etools.iseries.rse.internal.objects.ui;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiObject;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.swt.widgets.Shell;

public class SystemViewQSYSRemoteCommandAdapter extends AbstractSystemViewQSYSObjectAdapter {

    public static String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$

  
	/**
	 * Contributes actions specific to this object.
	 */
	public void addActions(SystemMenuManager menu, IStructuredSelection selection, Shell parent,String menuGroup) {    
		// Only the common object actions are added; the parent shell is not used.
		appendCommonObjectActions(menu, selection, menuGroup);
	}
	
	public ImageDescriptor getImageDescriptor(Object element) {
		return IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_OBJ_TYPE_CMD_ID);
	}
	   
	/**
	 * Every command is placed in the same category, whatever the element.
	 */
	public String getRemoteTypeCategory(Object element){			
		return "OBJECTS"; //$NON-NLS-1$
	}
    
	public ISystemValidator getNameValidator(Object element) 
	{
		// All elements share one validator instance, reset before it is returned.
		return ValidatorIBMiObject.DEFAULT_SINGLETON.reset();
	}
}
