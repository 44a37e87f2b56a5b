package com.ibm.etools.unix.internal.core.subsystems;

import com.ibm.etools.unix.core.model.UnixCommandShellEvent;
import com.ibm.etools.unix.core.model.UnixCommandShellNotifier;

import org.eclipse.dstore.core.model.DataStore;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.internal.services.dstore.shells.DStoreHostShell;
import org.eclipse.rse.internal.shells.ui.view.SystemCommandsUI;
import org.eclipse.rse.internal.shells.ui.view.SystemCommandsViewPart;
import org.eclipse.rse.internal.subsystems.shells.dstore.DStoreServiceCommandShell;
import org.eclipse.rse.services.shells.IHostShell;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteOutput;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Sends shell output both to UnixCommandShellNotifier listeners and to one commands view that all
 * instances share.
 */
public class AIXDStoreServiceCommandShell extends DStoreServiceCommandShell
{

	//  singleton
	private static SystemCommandsViewPart _viewerPart;
		
	// inner class to get the UI view.
	private class GetShellViewPart implements Runnable
	{		
		/**
		 * Must run on the UI thread, because it reads the active workbench page and may open the
		 * commands view.
		 */
		public void run()
		{
			_viewerPart = SystemCommandsUI.getCommandsView();
			if (_viewerPart == null)
			{
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				try
				{
					// If the view cannot be opened, _viewerPart stays null and output is never
					// sent to a view.
					_viewerPart = (SystemCommandsViewPart)page.showView("org.eclipse.rse.shells.ui.view.commandsView");
				}
				catch (PartInitException pie)
				{
				}
			}
		}
	}

	
	// Set once the spirit shell has been initialized in the data store
	private static boolean _hasSpiritInited = false;
	
	/**
	 * Constructor for AIXDStoreServiceCommandShell.
	 * @param cmdSS Parent object for this shell (i.e. the CmdSubSystem)
	 * @param hostShell Command-line provider
	 */
	public AIXDStoreServiceCommandShell(IRemoteCmdSubSystem cmdSS, IHostShell hostShell)
	{		
		super(cmdSS, hostShell);
	
		// on creation time this will be called from a UI thread.
		// but if the creation time is in a non-UI thread we need
		// to ask the UI thread to process the view part and return the result.		
		if (_viewerPart == null)
		{
			GetShellViewPart runnable = new GetShellViewPart();

			// A null Display.getCurrent() means this is not the UI thread, so the lookup is handed
			// to the UI thread with syncExec, which blocks until it finishes.
			if (Display.getCurrent() != null)
			{
				runnable.run();
			}
			else
			{
				Display.getDefault().syncExec(runnable);
			}
		}
		
		
		// Runs once per JVM; later shells on other connections never query the spirit state.
		if (!_hasSpiritInited && hostShell instanceof DStoreHostShell)
		{
			// Decide if the spirit shell should
			// be initialized for this connection or not.
			
			DStoreHostShell dstoreHostShell = (DStoreHostShell)hostShell;
			DataStore dstore = dstoreHostShell.getStatus().getDataStore();
			if (dstore.isDoSpirit())
				dstore.queryServerSpiritState();
			
			_hasSpiritInited = true;
		}
	}

	
	/**
	 * Extend to handle text output
	 */
	protected void notifyOutputChanged(IRemoteOutput[] outputdata, boolean jobEnd)
	{
		// Listeners get event 82 for non-empty output, or event 140 once the shell has stopped
		// with nothing left to report.
		if (outputdata != null && outputdata.length>0)
		{
			UnixCommandShellEvent event = new UnixCommandShellEvent(82, this, outputdata);
			UnixCommandShellNotifier.getInstance().notify(event);
		}
		else if ( !isActive() )
		{
			UnixCommandShellEvent event = new UnixCommandShellEvent(140, this, outputdata);
			UnixCommandShellNotifier.getInstance().notify(event);			
		}
		
		// With no commands view, only the notifier receives output.
		if (_viewerPart != null)
		  sendEvent(outputdata, jobEnd);
	}

	
	/*
	 * Sends the output events to the viewer part.
	 */
	private void sendEvent(IRemoteOutput[] outputdata, boolean jobEnd)
	{
		try {
			if (outputdata != null)
			{
				if (outputdata.length > 0 && outputdata[0] != null)
				{
					// Update the list of query results
					SystemResourceChangeEvent event = new SystemResourceChangeEvent(outputdata, 82, this);
					
					_viewerPart.systemResourceChanged(event);
				}
	
				// Update the current directory location
				if (jobEnd){
	
					SystemResourceChangeEvent event = new SystemResourceChangeEvent(this, 86, getCommandSubSystem());
					_viewerPart.systemResourceChanged(event);
				}
	
	
				// An empty batch from a stopped shell sends event 140 and then event 82, so the
				// view updates after the shell ends.
				if (outputdata.length == 0 && !isActive())
				{
					// The shell is no longer active: notify the view and update it
					IRemoteCmdSubSystem commandSubSystem = getCommandSubSystem();
					
					
					SystemResourceChangeEvent event = new SystemResourceChangeEvent(this, 140, commandSubSystem);
					_viewerPart.systemResourceChanged(event);
					
					event = new SystemResourceChangeEvent(this, 82, commandSubSystem);
					_viewerPart.systemResourceChanged(event);
				}
			}
			
		} catch (Exception e)
		{
			// Failures in the view are printed and swallowed, so output handling goes on.
			e.printStackTrace();			
		}
	}
}
