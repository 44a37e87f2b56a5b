package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.cache.IBMiCacheUtil;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.filters.ISystemFilterPoolReference;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.filters.ISystemFilterStringReference;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.ui.actions.SystemBaseCopyAction;
import org.eclipse.swt.widgets.Shell;

/**
 * Base for copy actions. Copying is always disabled when any selected element is offline, with no
 * way to override this.
 */
public abstract class QSYSSystemBaseCopyAction extends SystemBaseCopyAction
{

	public static String copyright = "\u00a9 Copyright IBM Corp 2008.";
	/**
	 * Constructor
	 * @param shell - the parent shell that will be used to show status/error messages
	 *                from the copy process.
	 * @param mode - the copy mode passed to the base copy action.
	 */
	public QSYSSystemBaseCopyAction(Shell shell, int mode)
	{
		super(shell, mode);
	}


	/**
	 * Constructor
	 * @param label - the text that appears in this action's menu item
	 * @param shell - the parent shell that will be used to show status/error messages
	 *                from the copy process.
	 * @param mode - the copy mode passed to the base copy action.
	 */
	public QSYSSystemBaseCopyAction(Shell shell, String label, int mode)
	{
		super(shell, label, mode);
	}


	/**
	 * Retrieve the IBMiConnection for the specified object.
	 * 
	 * @param element
	 *            The object being queried for its iSeries connection
	 *            object.
	 * @return the IBMiConnection for the specified object, or null if
	 *         can't find it
	 */
	public IBMiConnection getIBMiConnection(Object element) {
		IBMiConnection connection = null;
		IHost host = null;
		// Represents a RSE construction object meaning that host is available.
		if (element instanceof SubSystem)
		{
			host = ((SubSystem) element).getHost();
		}
		// Filter pool, filter and filter string references: the provider is the host.
		else if (element instanceof ISystemFilterPoolReference)
		{
			host = (IHost)((ISystemFilterPoolReference)element).getProvider();
		}
		else if (element instanceof ISystemFilterReference)
		{
			host = (IHost)((ISystemFilterReference)element).getProvider();
		}
		else if (element instanceof ISystemFilterStringReference)
		{
			host = (IHost)((ISystemFilterStringReference)element).getProvider();
		}
		// RSE Host object. Usually represents an iSeries connection construction object.
		else if (element instanceof IHost)
		{
		     host = (IHost)element;
		}
		// Live remote objects
		else if (element instanceof IRemoteObjectContextProvider)
		{
			IRemoteObjectContextProvider rm = (IRemoteObjectContextProvider)element;
			try{
				host = rm.getRemoteObjectContext().getObjectSubsystem().getHost();
			}
			catch(NullPointerException e){
				// A missing context or subsystem anywhere along the chain is treated as having no
				// host, so this returns null instead of throwing.
				host = null;
			}
		}
		if(host!=null){
			connection = IBMiConnection.getConnection(host);
		}
		return connection;
	}

	public boolean updateSelection(IStructuredSelection selection) {
		if(IBMiCacheUtil.isAnySelectionOffline(selection.iterator())){
			return false;
		}
		return super.updateSelection(selection);
	}
	/**
	 * Retrieve the QSYSObjectSubSystem for the specified object for
	 * copy/paste support.
	 * 
	 * @param element
	 *            The object being queried for its object subsystem.
	 * @return the QSYSObjectSubSystem for the specified object, or null if
	 *         it has no remote object context
	 */
	protected QSYSObjectSubSystem getObjectSubSystem(IQSYSObject element)
	{
		if (element instanceof IRemoteObjectContextProvider)
		{
			// The context is not null-checked here, unlike in getIBMiConnection, so a missing
			// context throws.
			return ((IRemoteObjectContextProvider)element).getRemoteObjectContext().getObjectSubsystem();
		}
   		return null;
	}

}
