package com.ibm.etools.systems.application.collector;

import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.application.collector.resource.CollectorResource;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This interface is a collector interface.
 **/
public interface ICollector {

	/**
	 * Called to tell the collector that the app model population should begin.
	 * The collector may return <code>SystemMessage</code>'s describing non fatal errors
	 */
	public List populate(ApplicationModel model,
			CollectorResource[] resources, IProgressMonitor monitor) throws InterruptedException;

	/**
	 * Called after every collector has run <code>populate</code>.
	 */
	public List populateFinal(ApplicationModel model,
			CollectorResource[] resources, IProgressMonitor monitor) throws InterruptedException;
}
