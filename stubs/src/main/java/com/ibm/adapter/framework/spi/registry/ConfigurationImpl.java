// Stand-in for outside code: the adapter framework's registry configuration com.ibm.adapter.framework.spi.registry.ConfigurationImpl.
package com.ibm.adapter.framework.spi.registry;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.registry.IConfiguration;

/**
 * A registered configuration: prototypes of its discovery agent and resource writer, the configuration
 * properties each new instance receives, and its names.
 */
public class ConfigurationImpl implements IConfiguration {

	protected QName id;
	protected IDiscoveryAgent discoveryAgent;
	protected IResourceWriter resourceWriter;
	protected String displayName;
	protected String description;
	protected List<String> discoveryAgentConfigurationProperties = new ArrayList<String>();
	protected List<String> resourceWriterConfigurationProperties = new ArrayList<String>();

	public ConfigurationImpl(QName id, IDiscoveryAgent discoveryAgent, IResourceWriter resourceWriter, String displayName,
			String description) {
		this.id = id;
		this.discoveryAgent = discoveryAgent;
		this.resourceWriter = resourceWriter;
		this.displayName = displayName;
		this.description = description;
	}

	public QName getId() {
		return id;
	}

	/** The configuration's qualified name in its string form. */
	public String getName() {
		return String.valueOf(id);
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getDescription() {
		return description;
	}

	public void addDiscoveryAgentConfigurationProperty(String property) {
		discoveryAgentConfigurationProperties.add(property);
	}

	public void addResourceWriterConfigurationProperty(String property) {
		resourceWriterConfigurationProperties.add(property);
	}

	public IDiscoveryAgent createDiscoveryAgent() {
		try {
			IDiscoveryAgent agent = discoveryAgent.newInstance();
			if (agent != null && !discoveryAgentConfigurationProperties.isEmpty()) {
				agent.setConfiguration(discoveryAgentConfigurationProperties.toArray(new String[0]));
			}
			return agent;
		} catch (BaseException e) {
			return null;
		}
	}

	public IResourceWriter createResourceWriter() {
		try {
			IResourceWriter writer = resourceWriter.newInstance();
			if (writer != null && !resourceWriterConfigurationProperties.isEmpty()) {
				writer.setConfiguration(resourceWriterConfigurationProperties.toArray(new String[0]));
			}
			return writer;
		} catch (BaseException e) {
			return null;
		}
	}
}
