/*
 * Loads the collector factories contributed to an Eclipse extension point and runs their
 * collectors over an application model in two passes. getCollectorFactory builds the factory array
 * once and caches it in a static field. buildModel takes that array, creates one collector per
 * factory, and calls populate on each collector in order. Only after that does it call
 * populateFinal on each. Both passes gather the returned messages into a single list and report
 * progress to the monitor.
 */
package com.ibm.etools.systems.application.collector;

import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.application.collector.resource.CollectorResource;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;

/**
 * This class is the manager of the Collector.
 **/
public class CollectorManager {
	private static final String SOURCE_EXTENSION_POINT = "com.ibm.etools.systems.application.model.collectorContributor"; //$NON-NLS-1$

	private static CollectorManager _instance = null;


	/**
	 * Stays null until the first getCollectorFactory call fills it, and nothing resets it, so
	 * later calls return the same array.
	 */
	private static ICollectorFactory[]  _availableCollectorFactories = null;

	private CollectorManager() {
		super();
	}

	/**
	 * Return the instance of the CollectorManager
	 * 
	 */
	public static CollectorManager getInstance() {
		if (_instance == null)
			_instance = new CollectorManager();
		return _instance;
	}

	/**
	 * Return a list of available ICollectorFactory instance
	 * 
	 */
	public synchronized static ICollectorFactory[] getCollectorFactory() {

		IExtensionRegistry extReg = Platform.getExtensionRegistry();

		// Getting the contributions to "com.ibm.etools.systems.application.model.collectorContributor".
		IExtensionPoint extPoint = extReg
				.getExtensionPoint(SOURCE_EXTENSION_POINT);
		IExtension[] extensions = extPoint.getExtensions();

		int _numExtension = extensions.length;

		List<ICollectorFactory> list = new ArrayList<ICollectorFactory>();
		// Only the first call builds the list; later calls skip the loop and return the cached
		// array.
		if (_availableCollectorFactories == null) {
			for (int i = 0; i < _numExtension; i++) {
				IConfigurationElement[] elements = extensions[i]
						.getConfigurationElements();
				for (int j = 0; elements != null && j < elements.length; j++) {
					// Configuration elements with any other name are ignored.
					if (("collectorExtender".equals(elements[j].getName()))) {//$NON-NLS-1$
						String className = elements[j].getAttribute("class");//$NON-NLS-1$
						String id = elements[j].getAttribute("id"); //$NON-NLS-1$
						ICollectorFactory wizPage;
						try {
							// Instantiates the class named in the class attribute; if that fails,
							// the error is printed and the entry is skipped, so the other
							// factories still load.
							wizPage = (ICollectorFactory) elements[j]
									.createExecutableExtension(("class"));//$NON-NLS-1$
							list.add(wizPage);
						} catch (CoreException e) {
							e.printStackTrace();
						}
					}
				}
				if (list.size() == 0) {
					System.out.println("No collectors defined...");
				}
			}
			_availableCollectorFactories = list
					.toArray(new ICollectorFactory[list.size()]);
		}
		return _availableCollectorFactories;
	}

	/**
	 * Populates the Model with data from the given collector resources.
	 * 
	 * @return List of SystemMessage's
	 */
	public List buildModel(ApplicationModel model,
			CollectorResource[] resources, IProgressMonitor monitor) throws InterruptedException
	{

		ICollectorFactory[] collectors = getCollectorFactory();

		// Messages arrive in factory order, with all populate messages ahead of all populateFinal
		// messages.
		List messages = new ArrayList();

		// Kept so that populateFinal runs on the same collector instances that ran populate.
		ICollector[] collectorArray = new ICollector[collectors.length];
		
		for (int i = 0; i < collectors.length; i++) {
			
			if (monitor != null && monitor.isCanceled()) {
				throw new InterruptedException();
			}
			
			
			collectorArray[i] = collectors[i].createCollector();
			List collectorMsgs = collectorArray[i].populate(model, resources, monitor);
			
			if (collectorMsgs != null && collectorMsgs.size() > 0)
				messages.addAll(collectorMsgs);
			if (monitor != null)
				monitor.worked(1);
		}
			// Starts only after every populate call has returned, so each populateFinal sees all
			// first-pass results; with 3 factories the monitor receives 6 worked(1) calls in
			// total.
			for (int i = 0; i < collectors.length; i++) {
			if (monitor != null && monitor.isCanceled()) {
				throw new InterruptedException();
			}
			
			List collectorMsgs = collectorArray[i].populateFinal(model, resources, monitor);
			
			if (collectorMsgs != null && collectorMsgs.size() > 0)
				messages.addAll(collectorMsgs);
			if (monitor != null)
				monitor.worked(1);
			}
		return messages;
	}

}
