package com.ibm.etools.openapi.core;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the OpenAPI core: its bundle holds the code generator (openAPI/codegen/), its
 * templates (openAPI/templates/), the runtime jars copied into target projects (openAPI/runtime/) and
 * the spec file templates.
 */
public class OpenAPICorePlugin extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.etools.openapi.core"; //$NON-NLS-1$

	private static OpenAPICorePlugin plugin;

	public OpenAPICorePlugin() {
		plugin = this;
	}

	public static OpenAPICorePlugin getDefault() {
		return plugin;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}
}
