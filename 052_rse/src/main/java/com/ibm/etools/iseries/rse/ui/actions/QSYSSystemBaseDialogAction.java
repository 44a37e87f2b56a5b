package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.cache.IBMiCacheUtil;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.filters.ISystemFilterPoolReference;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.filters.ISystemFilterStringReference;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.ui.actions.SystemBaseDialogAction;
import org.eclipse.swt.widgets.Shell;

/**
 * Defines an action class hiearchy suitable for subclassing by all
 * iSeries RSE Actions.  
 */
public abstract class QSYSSystemBaseDialogAction extends SystemBaseDialogAction {

	/**
	 * Unlike QSYSSystemBaseAction, this class cannot be made available offline. Any offline
	 * element in the selection disables it.
	 */
	public static final String copyright ="(c) Copyright IBM Corporation 2002, 2003.";


	/**
	 * Constructor that takes three parameters.  It is used by subclasses.
	 * @param text - the text/label of the action
	 * @param image - image for the action
	 * @param parent - the parent shell that will be used to show status/error messages
	 * from the command.
	 */
	protected QSYSSystemBaseDialogAction(String text, ImageDescriptor image, Shell parent) {
		super(text, image, parent);
	}


	/**
	 * Constructor that takes four input parameters.  It is used by subclasses.
	 * @param text - the text/label of the action.
	 * @param tooltip - the text for the action's tooltip in the menu/toolbar.
	 * @param image - image for the action
	 * @param parent - the parent shell that will be used to show status/error messages
	 * from the command.
	 */
	protected QSYSSystemBaseDialogAction(String text, String tooltip, ImageDescriptor image, Shell parent) {
		super(text, tooltip, image, parent);
	}
	
	protected  QSYSSystemBaseDialogAction(String text,
                                        String toolTip,
                                        String description,
                                        ImageDescriptor image,
                                        Shell shell) {	

       super(text, toolTip,description, image, shell);
	}

	/**
	 * Constructor that takes three input parameters.  It is used by subclasses.
	 * @param text - the text/label of the action.
	 * @param tooltip - the text for the action's tooltip in the menu/toolbar.
	 * @param shell - the parent shell that will be used to show status/error messages
	 * from the command.
	 */
	protected QSYSSystemBaseDialogAction(String text, String tooltip, Shell shell)
	{
		// The tooltip-only form passes null for the image.
		super(text, tooltip, null, shell);
	}
	
	
	public boolean updateSelection(IStructuredSelection selection) {
		if(IBMiCacheUtil.isAnySelectionOffline(selection.iterator())){
			return false;
		}
		return super.updateSelection(selection);
	}
	

	/**
	 * Attempt to retrieve the iSeries connection corresponding to the
	 * specified object, using the host of the object if it is one of
	 * the known types.
	 * 
	 * @return the IBMiConnection for the specified object, or null if
	 *         can't find it
	 *  
	 */
	public IBMiConnection getIBMiConnection(Object element) {
		IBMiConnection connection = null;
		// Represents a RSE construction object meaning that host is available.
		if (element instanceof SubSystem)
		{
			connection = IBMiConnection.getConnection(((SubSystem) element).getHost());
		}
		// Filter pool, filter and filter string references: the provider is the host.
		else if (element instanceof ISystemFilterPoolReference)
		{
			connection = IBMiConnection.getConnection((IHost)((ISystemFilterPoolReference)element).getProvider());
		}
		else if (element instanceof ISystemFilterReference)
		{
			connection = IBMiConnection.getConnection((IHost)((ISystemFilterReference)element).getProvider());
		}
		else if (element instanceof ISystemFilterStringReference)
		{
			connection = IBMiConnection.getConnection((IHost)((ISystemFilterStringReference)element).getProvider());
		}
		// RSE Host object. Usually represents an iSeries connection construction object.
		else if (element instanceof IHost)
		{
		     connection = IBMiConnection.getConnection((IHost)element);
		}		
		return connection;
	}	




}
