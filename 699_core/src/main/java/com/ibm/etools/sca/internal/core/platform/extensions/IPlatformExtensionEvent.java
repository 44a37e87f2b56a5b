package com.ibm.etools.sca.internal.core.platform.extensions;

import org.eclipse.core.resources.IProject;

/**
 * Provides information about the configuration or unconfiguration of an IPlatformExtension instance on a project.
 * <p>
 */
public interface IPlatformExtensionEvent {

	/**
	 * The kind of configuration for which this event is fired.
	 */
	public enum Kind {
		/**
		 * The platform extension is being configured on a project.
		 */
		CONFIGURE,
		
		/**
		 * The platform extension is being unconfigured from a project.
		 */
		UNCONFIGURE
	}

	/**
	 * CONFIGURE or UNCONFIGURE; PlatformExtension.configureOn sends only CONFIGURE.
	 */
	public Kind getKind();
	
	/**
	 * The project the extension is being configured on or removed from.
	 */
	public IProject getProject();
	
	
	/**
	 * The extension this event concerns.
	 */
	public IPlatformExtension getPlatformExtension();
}
