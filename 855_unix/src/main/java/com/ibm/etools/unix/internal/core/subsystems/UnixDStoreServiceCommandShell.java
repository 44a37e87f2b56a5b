/*
 * A DStore command shell that forwards output and shell-end events to UnixCommandShellNotifier
 * before the inherited handling runs. The first construction with a DStore host shell asks that
 * DataStore for the server's spirit state when spirit is enabled, and a static flag stops any
 * later instance from repeating this. A nested runnable finds the Remote Shell commands view, or
 * opens it on the active page, into a static field that all instances share.
 */
package com.ibm.etools.unix.internal.core.subsystems;

import com.ibm.etools.unix.core.model.UnixCommandShellEvent;
import com.ibm.etools.unix.core.model.UnixCommandShellNotifier;

import org.eclipse.dstore.core.model.DataStore;
import org.eclipse.rse.internal.services.dstore.shells.DStoreHostShell;
import org.eclipse.rse.internal.shells.ui.view.SystemCommandsUI;
import org.eclipse.rse.internal.shells.ui.view.SystemCommandsViewPart;
import org.eclipse.rse.internal.subsystems.shells.dstore.DStoreServiceCommandShell;
import org.eclipse.rse.services.shells.IHostShell;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteOutput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class UnixDStoreServiceCommandShell extends DStoreServiceCommandShell
{
	private static SystemCommandsViewPart _viewerPart;
	private class GetShellViewPart implements Runnable
	{
		@Override
		public void run()
		{
			// If the view is not open, it is shown on the active page; a PartInitException leaves
			// the field null.
			_viewerPart = SystemCommandsUI.getCommandsView();
			if (_viewerPart == null)
			{
				IWorkbenchPage page = 
					PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				try
				{
					_viewerPart = (SystemCommandsViewPart) 
						page.showView("org.eclipse.rse.shells.ui.view.commandsView");
				}
				catch (PartInitException e)
				{
				}					
			}
		}
	}
	
	/**
	 * Set to true even when spirit is disabled, so the check runs once for all instances and never
	 * for later shells.
	 */
	private static boolean _hasSpiritInited = false;
	
	public UnixDStoreServiceCommandShell(IRemoteCmdSubSystem cmdSS, IHostShell hostShell)
	{
		super(cmdSS, hostShell);
		if (!_hasSpiritInited && hostShell instanceof DStoreHostShell)
		{
			DStoreHostShell dstoreHostShell = (DStoreHostShell)hostShell;
			DataStore dstore = dstoreHostShell.getStatus().getDataStore();
			if (dstore.isDoSpirit())
			{
				dstore.queryServerSpiritState();
			}
			_hasSpiritInited = true;
		}
	}
	
	@Override
	protected void notifyOutputChanged(IRemoteOutput[] outputs, boolean cwdChanged)
	{
		// Non-empty output sends event 82; null or empty output on an inactive shell sends event
		// 140; empty output on an active shell sends nothing. The inherited notification always
		// follows.
		if (outputs != null && outputs.length > 0)
		{
			// output available
			UnixCommandShellEvent event = new UnixCommandShellEvent(82, this, outputs);
			UnixCommandShellNotifier.getInstance().notify (event);
		}
		else
		{
			if (!isActive())
			{
				// shell ended
				UnixCommandShellEvent event = new UnixCommandShellEvent(140, this, outputs);
				UnixCommandShellNotifier.getInstance().notify (event);
			}
		}
		
		super.notifyOutputChanged(outputs, cwdChanged);
	}
}
