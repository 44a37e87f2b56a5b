package com.ibm.etools.mft.connector.base.registry;

import java.util.ArrayList;

/**
 * One connector registered with the {@link ConnectorDiscoveryRegistry}: its name, qualified name
 * (the value a connector service file names as its binding), version and connector factory, and
 * the settings of its discovery (see {@link DiscoveryRegObject}).
 */
public class ConnectorRegObject {

	private final String name;
	private final String qName;
	private final String version;
	private final String connectorFactory;
	private final DiscoveryRegObject discovery;

	public ConnectorRegObject(String name, String qName, String version, String connectorFactory,
			DiscoveryRegObject discovery) {
		this.name = name;
		this.qName = qName;
		this.version = version;
		this.connectorFactory = connectorFactory;
		this.discovery = discovery;
	}

	public String getName() {
		return name;
	}

	public String getQName() {
		return qName;
	}

	public String getVersion() {
		return version;
	}

	public String getConnectorFactory() {
		return connectorFactory;
	}

	public DiscoveryRegObject getDiscovery() {
		return discovery;
	}

	/**
	 * The discovery settings of a connector: the plug-in that contributes it (icon paths are
	 * relative to that bundle), the name the discover service wizard lists it by
	 * (DiscoverServiceWizardPage's connector combo), its icon, type, discovery connector and model
	 * factories, the configuration bean class, the model's relative path and the icons of its search tree.
	 */
	public static class DiscoveryRegObject {

		private final String pluginId;
		private final String displayName;
		private final String icon;
		private final String type;
		private final String discoveryConnectorFactory;
		private final String modelFactory;
		private final String configurationBeanClass;
		private final String modelRelativePath;
		private final SearchTree searchTree;

		public DiscoveryRegObject(String pluginId, String displayName, String icon, String type, String discoveryConnectorFactory,
				String modelFactory, String configurationBeanClass, String modelRelativePath, SearchTree searchTree) {
			this.pluginId = pluginId;
			this.displayName = displayName;
			this.icon = icon;
			this.type = type;
			this.discoveryConnectorFactory = discoveryConnectorFactory;
			this.modelFactory = modelFactory;
			this.configurationBeanClass = configurationBeanClass;
			this.modelRelativePath = modelRelativePath;
			this.searchTree = searchTree;
		}

		public String getPluginId() {
			return pluginId;
		}

		public String getDisplayName() {
			return displayName;
		}

		public String getIcon() {
			return icon;
		}

		public String getType() {
			return type;
		}

		public String getDiscoveryConnectorFactory() {
			return discoveryConnectorFactory;
		}

		public String getModelFactory() {
			return modelFactory;
		}

		public String getConfigurationBeanClass() {
			return configurationBeanClass;
		}

		public String getModelRelativePath() {
			return modelRelativePath;
		}

		public SearchTree getSearchTree() {
			return searchTree;
		}
	}

	/** The search tree settings of a discovery: one icon per kind of discovered object. */
	public static class SearchTree {

		private final ArrayList<Icon> icons = new ArrayList<Icon>();

		public ArrayList<Icon> getIcons() {
			return icons;
		}
	}

	/** The icon (a path in the contributing bundle) shown for one kind of discovered object. */
	public static class Icon {

		private final String objectType;
		private final String pathValue;

		public Icon(String objectType, String pathValue) {
			this.objectType = objectType;
			this.pathValue = pathValue;
		}

		public String getObjectType() {
			return objectType;
		}

		public String getPathValue() {
			return pathValue;
		}
	}
}
