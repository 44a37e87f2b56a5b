package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.cache.IBMiCacheUtil;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteMember;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteObject;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.filters.ISystemFilterPoolReference;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.filters.ISystemFilterStringReference;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;

/**
 * Defines an action class hiearchy suitable for subclassing by all
 * iSeries RSE Actions.  
 */
public abstract class QSYSSystemBaseAction extends SystemBaseAction {

	public static final String copyright ="(c) Copyright IBM Corporation 2002, 2008.";

	/**
	 * The default is false, so the action is disabled for offline selections unless a subclass
	 * calls isAvailableOffline(true).
	 */
	private boolean isAvailableOffline;
	/**
	 * Constructor that takes three parameters.  It is used by subclasses.
	 * @param text - the text/label of the action.
	 * @param image - the image icon for the action.
	 * @param shell - the parent shell that will be used to show status/error messages
	 * from the command.
	 */
	public QSYSSystemBaseAction(String text, ImageDescriptor image, Shell shell)
	{
		super(text, image, shell);
	}


	/**
	 * Constructor that takes four input parameters.  It is used by subclasses.
	 * @param text - the text/label of the action.
	 * @param tooltip - the text for the action's tooltip in the menu/toolbar.
	 * @param image - the image icon for the action.
	 * @param shell - the parent shell that will be used to show status/error messages
	 * from the command.
	 */
	public QSYSSystemBaseAction(String text, String tooltip, ImageDescriptor image, Shell shell)
	{
		super(text, tooltip, image, shell);
	}


   	/**
  	 * Constructor.
  	 * @param text - the text that appears in this action's menu item.
  	 * @param tooltip - the action's tooltip text that appears in this action's toolbar button.
  	 * @param description - the description text for the status line.
  	 * @param image - the image that appears in this action's menu item and toolbar button.
  	 * @param shell - the parent shell that will be used to show status/error messages
 	 *                from the base command.
  	 */
	public QSYSSystemBaseAction(String text, String tooltip, String description, ImageDescriptor image, Shell shell)
	{
		super(text, tooltip, description, image, shell);
	}

	/**
	 * Constructor that takes two input parameters.  It is used by subclasses.
	 * @param text - the text/label of the action.
	 * @param shell - the parent shell that will be used to show status/error messages
	 * from the command.
	 */
	public QSYSSystemBaseAction(String text, Shell shell)
	{
		super(text, shell);
	}


	/**
	 * Constructor that takes three input parameters.  It is used by subclasses.
	 * @param text - the text/label of the action.
	 * @param tooltip - the text for the action's tooltip in the menu/toolbar.
	 * @param shell - the parent shell that will be used to show status/error messages
	 * from the command.
	 */
	public QSYSSystemBaseAction(String text, String tooltip, Shell shell)
	{
		super(text, tooltip, shell);
	}

   	/**
  	 * Constructor.
  	 * @param text - the text that appears in this action's menu item.
  	 * @param tooltip - the action's tooltip text that appears in this action's toolbar button.
  	 * @param description - the description text for the status line.
  	 * @param shell - the parent shell that will be used to show status/error messages
 	 *                from the base command.
  	 */
	public QSYSSystemBaseAction(String text, String tooltip, String description, Shell shell)
	{
		super(text, tooltip, description, shell);
	}


	/**
	 * Sets whether the action stays enabled when the selection contains offline objects.
	 */
	public void isAvailableOffline(boolean value) {
		this.isAvailableOffline = value;
	}

	public boolean updateSelection(IStructuredSelection selection) {
		// If any selected element is offline, the action is disabled before the superclass checks
		// the selection. This holds unless the action has been marked as available offline.
		if(!isAvailableOffline && IBMiCacheUtil.isAnySelectionOffline(selection.iterator())){
			return false;
		}
		return super.updateSelection(selection);
	}
	
	/*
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
		// Live remote objects
		else if (element instanceof QSYSRemoteObject)
		{
			QSYSRemoteObject rm = (QSYSRemoteObject)element;
			// Remote objects and members get the host from the object subsystem of their remote
			// object context.
			connection = IBMiConnection.getConnection(rm.getRemoteObjectContext().getObjectSubsystem().getHost());
		}
		else if (element instanceof QSYSRemoteMember)
		{
			QSYSRemoteMember rm = (QSYSRemoteMember)element;
			connection = IBMiConnection.getConnection(rm.getRemoteObjectContext().getObjectSubsystem().getHost());
		}

		return connection;
	}
}
