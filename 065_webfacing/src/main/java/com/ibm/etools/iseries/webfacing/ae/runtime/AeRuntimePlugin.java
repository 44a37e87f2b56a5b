/*
 * Declares an Eclipse runtime plug-in class that adds nothing beyond the base Plugin behaviour.
 */
package com.ibm.etools.iseries.webfacing.ae.runtime;

import org.eclipse.core.runtime.Plugin;

public class AeRuntimePlugin extends Plugin
{
	public AeRuntimePlugin() {
		super();
	}
}
