/*
 * Wraps one LinksManager configuration element and creates its collector lazily, once. The new
 * collector is initialized and then given the owning manager, which comes from the constructor
 * taking a manager; the no-argument constructor leaves it null.
 */
package com.ibm.etools.linksmanagement.management;

import com.ibm.etools.linksmanagement.collection.ILinkCollector;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorManager;
import com.ibm.etools.linksmanagement.nls.ResourceHandler;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.osgi.util.NLS;

public class LinkCollectorRegistry {
	private final static String id = "com.ibm.etools.links.management";

	private ILinkCollector linkCollector = null;

	private IConfigurationElement configurationElement = null;
	
	/**
	 * Handed to each collector this registry creates.
	 */
	private ILinkCollectorManager linkCollectorManager;

	public LinkCollectorRegistry() {
	}
	
	public LinkCollectorRegistry(ILinkCollectorManager linkCollectorManager) {
	    super();
	    this.linkCollectorManager = linkCollectorManager;
	}
	
	public IConfigurationElement getConfigurationElement() {
		return configurationElement;
	}

	public ILinkCollector getLinkCollector() throws ParserException {
		// The collector is cached after the first successful creation; setConfigurationElement
		// must be called before this, since the element is dereferenced here.
		if (linkCollector == null) { // no collector created yet
			try {
			    linkCollector = (ILinkCollector) configurationElement.createExecutableExtension("collector-class");
			    // initialize runs before the manager is set, so the collector has no manager
			    // during initialization.
			    linkCollector.initialize();
			    linkCollector.setLinkCollectorManager(linkCollectorManager);
				
			} catch (CoreException e) {
				// Only the plugin id goes into the localized message; the CoreException is not
				// passed on.
				throw new ParserException(NLS.bind(ResourceHandler._33concat_EXC_, new Object[] {id}));
			}
		}
		return linkCollector;
	}

	public void setConfigurationElement(IConfigurationElement newConfigurationElement) {
		configurationElement = newConfigurationElement;
	}

	
}
