/*
 * Eclipse runtime plugin class that adds nothing beyond inherited Plugin behavior.
 */
package com.ibm.etools.portal.tools;

import org.eclipse.core.runtime.Plugin;

/**
 * Portal tools plugin.
 */
public class PortalToolsPlugin extends Plugin {

	public PortalToolsPlugin() {
		super();
	}
}
