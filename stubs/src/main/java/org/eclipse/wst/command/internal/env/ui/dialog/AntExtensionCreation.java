// Stand-in for the Eclipse Web Tools web services command environment UI (org.eclipse.wst.command.env.ui,
// not served by any registry): only the members the project calls.
package org.eclipse.wst.command.internal.env.ui.dialog;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/** Registry of the Ant web service scenarios contributed to org.eclipse.wst.command.env.ui.antfiles, by scenario id. */
public class AntExtensionCreation {
	private static AntExtensionCreation instance;
	private Map<String, AntExtension> extensions;

	public static synchronized AntExtensionCreation getInstance() {
		if (instance == null)
			instance = new AntExtensionCreation();
		return instance;
	}

	/** (Re)reads all "antfiles" contributions. */
	public void createExtensions() {
		Map<String, AntExtension> map = new HashMap<String, AntExtension>();
		IConfigurationElement[] elements = Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.eclipse.wst.command.env.ui", "antfiles"); //$NON-NLS-1$ //$NON-NLS-2$
		for (IConfigurationElement element : elements) {
			if ("antfiles".equals(element.getName())) //$NON-NLS-1$
				map.put(element.getAttribute("id"), new AntExtension(element)); //$NON-NLS-1$
		}
		extensions = map;
	}

	/** The scenario with this id; null if none, or if createExtensions has not run yet. */
	public AntExtension getAnrExtByScenario(String scenarioId) {
		return extensions == null ? null : extensions.get(scenarioId);
	}
}
