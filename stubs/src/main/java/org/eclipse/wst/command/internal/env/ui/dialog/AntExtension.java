// Stand-in for the Eclipse Web Tools web services command environment UI (org.eclipse.wst.command.env.ui,
// not served by any registry): only the members the project calls.
package org.eclipse.wst.command.internal.env.ui.dialog;

import org.eclipse.core.runtime.IConfigurationElement;

/** One "antfiles" contribution: the plug-in holding an Ant web service scenario, its properties file and wsgen.xml. */
public class AntExtension {
	private final IConfigurationElement element;

	public AntExtension(IConfigurationElement element) {
		this.element = element;
	}

	/** Id of the plug-in whose files the scenario copies. */
	public String getPlugin() {
		return element.getAttribute("pluginlocation"); //$NON-NLS-1$
	}

	/** Plug-in relative path of the scenario's properties file. */
	public String getPath() {
		return element.getAttribute("path"); //$NON-NLS-1$
	}

	/** Plug-in relative path of the scenario's wsgen.xml Ant file. */
	public String getWSGenPath() {
		return element.getAttribute("wsgenpath"); //$NON-NLS-1$
	}
}
