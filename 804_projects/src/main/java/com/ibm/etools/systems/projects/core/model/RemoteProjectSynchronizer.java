package com.ibm.etools.systems.projects.core.model;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCoreResources;
import com.ibm.etools.systems.projects.core.jobs.CheckForNewRemoteFilesJob;
import com.ibm.etools.systems.projects.core.util.ConnectUtil;
import org.eclipse.rse.connectorservice.dstore.DStoreConnectorService;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.CommunicationsEvent;
import org.eclipse.rse.core.subsystems.ICommunicationsListener;
import org.eclipse.rse.core.subsystems.IConnectorService;

/**
 * Thread class to allow synchronization with the remote system.
 */
public class RemoteProjectSynchronizer extends Thread {

	private IProject _project;

	private int _interval;

	private boolean _done = false;

	private boolean _paused = false;

	private CheckForNewRemoteFilesJob _checkJob;

	/**
	 * The interval is in seconds; waitForTimeout multiplies it by 1000.
	 */
	public RemoteProjectSynchronizer(IProject project, int interval) {
		_project = project;
		_interval = interval;
		this.setName("RemoteProjectSynchronizer for "
				+ project.getName());
	}
	
	/**
	 * Change the timeout interval
	 * 
	 * @param interval
	 *            the new time in seconds to wait between synchronizations
	 */
	public void setInterval(int interval) {
		_interval = interval;
		// Clearing the done flag lets a loop that has not yet exited continue, but it does not
		// restart a thread whose run has already returned.
		_done = false;
	}
	
	/**
	 * Get the timeout interval
	 * @return the current time in seconds to wait between synchronizations
	 */
	public int getInterval() {
		return _interval;
	}
	
	/**
	 * Obtains the IConnectorService that would be associated with the given host context
	 * @param host the host to obtain the connector service from
	 * @return if there is a Unix connector, that connector is returned, otherwise the first possible connector 
	 * is used.
	 */
	private IConnectorService getUnixConnectorService(IHost host)
	{
		IConnectorService[] connectorServices = host.getConnectorServices();
		
		IConnectorService conService;
		
		for (int i = 0; i < connectorServices.length; i++)
		{
			conService = connectorServices[i];
			
			if (conService instanceof DStoreConnectorService) // UnixConnectorService (855, left out there) is a DStoreConnectorService
			{
				return conService;
			}
		}
		
		// If the host has no connector services at all, this throws
		// ArrayIndexOutOfBoundsException.
		return connectorServices[0];
	}
	
	/**
	 * Obtains the IConnectorService that would be associated with this project's host
	 * @return the connector service associated with this project, or null if not found.
	 */
	private IConnectorService getConnectorService()
	{		
		IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(_project);
		
		if (mgr != null)
		{
			IRemoteContext location = mgr.getRemoteContext(_project);
			
			IHost host = ConnectUtil.getHostForConnectionName(location.getConnectionName());
	
			if (host != null)
			{
				IConnectorService conService = getUnixConnectorService(host);
				
				return conService;				
			}
		}		
	
		return null;
	}
	
	@Override
	public void run() {

		// Make sure nothing can happen before plugin is fully initialized.
		try {
			RSECorePlugin.waitForInitCompletion();
		}
		catch(Exception e)
		{			
		}
		
		while (!_done) {

			// The wait comes first, so the first synchronization happens one interval after the
			// thread starts.
			waitForTimeout();

			boolean theSystemRegistryActive = RSECorePlugin.isTheSystemRegistryActive();

			// Make sure the project still exists
			if (!theSystemRegistryActive || !_project.exists()) {
				// The loop ends for good once the registry is inactive or the project is gone.
				_done = true;
				continue;
			}
			
			if (!_paused)
			{
				// see if connected, if so synchronize
				if (_checkJob == null)
				{
					_checkJob	= new CheckForNewRemoteFilesJob(ProjectsCoreResources.JOB_SYNCHRONIZE, _project);	
				}
	
				if (ConnectUtil.isConnected(_project))
				{
					_checkJob.run(new NullProgressMonitor());
				}
				else
				{
					// Pausing stops sync checks, but the loop keeps waking every interval until
					// the listener clears the flag.
					_paused = true;
					
					final IConnectorService conService = getConnectorService();
					
					if (conService != null)
					{
						ICommunicationsListener conListener = new ICommunicationsListener()
						{
							public boolean isPassiveCommunicationsListener() {
								return false;
							}
							
							public void communicationsStateChange(CommunicationsEvent event)
							{
								IConnectorService eventConService = event.getSystem();
								// The listener removes itself after the first reconnect of this
								// exact connector, so each pause registers exactly one listener.
								if ((eventConService == conService) && (conService.isConnected()))
								{
									_paused = false;
									
									// remove the listener
									conService.removeCommunicationsListener(this);
								}
							}
						};
	
						conService.addCommunicationsListener(conListener);
					}
				}
			}
		}
	}



	@Override
	public void interrupt() {
		super.interrupt();
		// The flag is also set here because an interrupt that arrives outside wait() would
		// otherwise not end the loop.
		_done = true;
	}

	protected synchronized void waitForTimeout() {
		try {
			// The product is computed as an int, so intervals above about 2147483 seconds
			// overflow; an interval of 0 waits until notified.
			wait(_interval * 1000);
		} catch (InterruptedException e) {
			// stop synchronizing when interrupted
			_done = true;
		}
	}
}
