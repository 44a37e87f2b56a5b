package com.ibm.etools.performance.indexer.core.internal;

import com.ibm.etools.performance.indexer.core.internal.index.IndexRepositoryManager;

import org.eclipse.osgi.service.runnable.StartupMonitor;
import org.osgi.framework.ServiceRegistration;

/**
 * A startup monitor used to trigger the invocation of the IndexRepositoryManager
 * sooner.
 * 
 *
 */
public class EarlyStartupMonitor implements StartupMonitor
{
	/* (non-Javadoc)
	 * @see org.eclipse.osgi.service.runnable.StartupMonitor#update()
	 */
	public void update()
	{
		// Do not use.

	}

	/* (non-Javadoc)
	 * @see org.eclipse.osgi.service.runnable.StartupMonitor#applicationRunning()
	 */
	public void applicationRunning()
	{
		// The manager singleton is created on first use here, and then the cleanup job is
		// scheduled.
		IndexRepositoryManager.getInstance().initialize();
		// Unregistering makes this a one-shot hook, so the cleanup job is not scheduled a second
		// time; setRegistration must have been called before the application starts.
		registration.unregister();
	}

	/**
	 * Updates the known service registration for this service.
	 * 
	 * @param serviceReg a registration for this service
	 */
	public void setRegistration(final ServiceRegistration<StartupMonitor> serviceReg)
	{
		this.registration = serviceReg;
	}


	private ServiceRegistration<StartupMonitor>	registration;

}
