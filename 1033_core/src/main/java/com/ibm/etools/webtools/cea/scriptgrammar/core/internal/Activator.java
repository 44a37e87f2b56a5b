package com.ibm.etools.webtools.cea.scriptgrammar.core.internal;

import com.ibm.etools.webtools.cea.scriptgrammar.core.IScriptGrammarProvider;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The script grammar plug-in: keeps the registry of the grammar providers contributed for script
 * libraries.
 */
public class Activator extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.etools.webtools.cea.scriptgrammar.core"; //$NON-NLS-1$

	private static Activator plugin;

	private ScriptGrammarProviderRegistry registry;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * The grammar providers enabled for the project of the file at path (a workspace path) whose
	 * pattern matches the script's source; never null.
	 */
	public synchronized IScriptGrammarProvider[] getProviders(IPath path, String scriptSource) {
		if (registry == null) {
			registry = new ScriptGrammarProviderRegistry();
		}
		return registry.findProviders(path, scriptSource);
	}
}
