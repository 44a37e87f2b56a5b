/*
 * Plugin lifecycle class whose start runs only the inherited Plugin startup and whose stop
 * overrides it with an empty body.
 */
package com.ibm.etools.references.web.internal;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class ReferencesWebPlugin extends Plugin {

	@SuppressWarnings("restriction")
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
	}
}
