package com.ibm.etools.weblogic.server;

import com.ibm.etools.server.core.model.IPublishable;
import com.ibm.etools.server.core.resources.IPublishableFolder;
import com.ibm.etools.server.core.resources.IPublishableResource;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Presents one application module as a publishable resource with no parent, no publish adapter and
 * a fixed timestamp.
 */
public class WeblogicPublishableResource implements IPublishableResource {
	protected WeblogicApplicationModule module;

	/**
	 * Create a new WeblogicPublishableResource.
	 * 
	 * @param module a module
	 */
	public WeblogicPublishableResource(WeblogicApplicationModule module) {
		super();

		this.module = module;
	}
	
	/**
	 * Returns the module.
	 * 
	 * @return the Weblogic application module to publish
	 */
	public WeblogicApplicationModule getApplicationModule() {
		return module;
	}

	/**
	 * Return the name of this resource.
	 * 
	 * @return the name of this resource.
	 */
	public String getName() {
		return module.getName();
	}
	
	/**
	 * Returns the publish adapter.
	 * 
	 * @return the associated publish adapter
	 */
	public IPublishable getPublishable() {
		return null;
	}

	/**
	 * Return the parent of this resource.
	 * 
	 * @return the parent of this resource
	 */
	public IPublishableFolder getParent() {
		return null;
	}
	
	/**
	 * Returns the complete name for this file (with its path).
	 * 
	 * @return a path
	 */
	public IPath getPath() {
		// The path comes from the module's filename, so a null filename cannot form a path.
		return new Path(module.getFilename());
	}
	
	/**
	 * Return the timestamp on the file.
	 * 
	 * @return a long
	 */
	public long getTimestamp() {
		// Always 0, so this timestamp never reports a change.
		return 0;
	}
}
