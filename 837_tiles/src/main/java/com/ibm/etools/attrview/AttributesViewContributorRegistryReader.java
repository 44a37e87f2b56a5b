package com.ibm.etools.attrview;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

import com.ibm.etools.attrview.internal.Logger;

/**
 * Attributes view framework: reads the contributors of an extension point ("contributor" elements
 * with a "class" attribute and optional "selection" hints) and makes each contributor once.
 */
public class AttributesViewContributorRegistryReader {
	private static final String ATT_CLASS = "class"; //$NON-NLS-1$
	private final String pluginId;
	private final String extensionPoint;
	private IConfigurationElement[] configurations;
	private final Map<IConfigurationElement, AttributesViewContributor> contributors = new HashMap<IConfigurationElement, AttributesViewContributor>();

	public AttributesViewContributorRegistryReader(String pluginId, String extensionPoint) {
		this.pluginId = pluginId;
		this.extensionPoint = extensionPoint;
	}

	public IConfigurationElement[] getConfigurations() {
		if (configurations == null) {
			configurations = Platform.getExtensionRegistry() != null
				? Platform.getExtensionRegistry().getConfigurationElementsFor(pluginId, extensionPoint)
				: new IConfigurationElement[0];
		}
		return configurations;
	}

	/** The contributor of config; made on first request when create is true, else null until then. */
	public AttributesViewContributor getContributor(IConfigurationElement config, boolean create) {
		AttributesViewContributor contributor = contributors.get(config);
		if (contributor == null && create && config != null) {
			try {
				Object o = config.createExecutableExtension(ATT_CLASS);
				if (o instanceof AttributesViewContributor) {
					contributor = (AttributesViewContributor) o;
					contributors.put(config, contributor);
				}
			} catch (CoreException e) {
				Logger.logException("Cannot create attributes view contributor", e); //$NON-NLS-1$
			}
		}
		return contributor;
	}
}
