/*
 * Builds discovery agents and resource writers for a connector, each from an inherited prototype
 * field. Each create method asks its prototype for a new instance, applies the stored
 * configuration property strings to both the prototype and the new instance, and returns the
 * instance. A failure while creating the instance is logged as an error and gives null. A failure
 * while applying properties is logged as information, and the instance is still returned.
 */
package com.ibm.etools.mft.connector.ui.registry;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.internal.MessageResource;
import com.ibm.adapter.framework.spi.registry.ConfigurationImpl;
import com.ibm.etools.mft.connector.ui.plugin.LogFacility;

import javax.xml.namespace.QName;

/**
 * Implementation of IConfiguration interface.
 * MB implementation of the discovery registry configuration.
 */
public class MBConnectorConfigurationImpl extends ConfigurationImpl {

	public MBConnectorConfigurationImpl(final QName connectorId, final IDiscoveryAgent agentClass, final IResourceWriter writerClass,
			final String displayName, final String description) {
		super(connectorId, agentClass, writerClass, displayName, description);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.adapter.framework.registry.IConfiguration#createDiscoveryAgent()
	 */
	@Override
	public IDiscoveryAgent createDiscoveryAgent() {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		IDiscoveryAgent agent = null;
		try {
			// The result comes from newInstance on the inherited discoveryAgent. If it is null,
			// configuration is skipped and null is returned as is.
			agent = discoveryAgent.newInstance();
			if (null != agent) {
				if (LogFacility.trace) {
					// The properties are only read here to write one trace line each, and only
					// when tracing is on.
					for (Object configProperty : discoveryAgentConfigurationProperties) {
						String configString= configProperty.toString();
						LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_CONFIGURE_DISCOVERY_AGENT, configString), (short) 10);
					}
				}
				try {
					// With an empty property list, setConfiguration is never called. Otherwise the
					// prototype is configured first and the new agent second. If the prototype
					// call throws a BaseException, the new agent stays unconfigured but is still
					// returned.
					if (!discoveryAgentConfigurationProperties.isEmpty()) {
						// The property list must hold only Strings. Any other element makes
						// toArray throw an unchecked exception, which the outer RuntimeException
						// handler turns into a null result.
						discoveryAgent.setConfiguration((String[])discoveryAgentConfigurationProperties.toArray(new String[0]));
						agent.setConfiguration((String[])discoveryAgentConfigurationProperties.toArray(new String[0]));
					}
				}
				catch (BaseException be) {
					LogFacility.logInfoMessage(be.getStatus());
				}
				
			}
			// Trace exit is written before every return, including both error paths below.
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return agent;

		}		
		catch (BaseException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}
		// Catch any unchecked exception thrown by the provider code
		catch (RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(), re);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.adapter.framework.registry.IConfiguration#createResourceWriter()
	 */
	public IResourceWriter createResourceWriter() {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		IResourceWriter writer = null;
		try {
			// This follows createDiscoveryAgent step for step, using the resourceWriter prototype
			// and its own property list.
			writer = resourceWriter.newInstance();
			if (null != writer) {
				if (LogFacility.trace) {
					for (Object configProperty : resourceWriterConfigurationProperties) {
						String configString= configProperty.toString();
						LogFacility.Trace(MessageResource.bind(MessageResource.Registry__MSG_CONFIGURE_RESOURCE_WRITER, configString), (short) 10);
					}
				}
				try {
					if (!resourceWriterConfigurationProperties.isEmpty()) {
						resourceWriter.setConfiguration((String[])resourceWriterConfigurationProperties.toArray(new String[0]));
						writer.setConfiguration((String[])resourceWriterConfigurationProperties.toArray(new String[0]));
					}
				}
				catch (BaseException be) {
					LogFacility.logInfoMessage(be.getStatus());
				}
			}
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return writer;

		}		
		catch (BaseException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}
		// Catch any unchecked exception thrown by the provider code
		catch (RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(), re);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}
	}
}
