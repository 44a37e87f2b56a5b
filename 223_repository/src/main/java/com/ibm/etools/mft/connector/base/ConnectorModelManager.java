package com.ibm.etools.mft.connector.base;

import com.ibm.etools.mft.connector.base.registry.ConnectorDiscoveryRegistry;
import com.ibm.etools.mft.connector.base.registry.ConnectorRegObject;
import com.ibm.etools.mft.service.Connector;
import com.ibm.etools.mft.service.DataType;
import com.ibm.etools.mft.service.DataTypes;
import com.ibm.etools.mft.service.ObjectFactory;
import com.ibm.etools.mft.service.Operation;
import com.ibm.etools.mft.service.Policies;
import com.ibm.etools.mft.service.Policy;
import com.ibm.etools.mft.service.Service;
import com.ibm.etools.mft.service.Services;
import com.ibm.mb.connector.discovery.framework.IDiscoveryConfiguration;
import com.ibm.mb.connector.discovery.framework.IDiscoveryConnector;
import com.ibm.mb.connector.discovery.framework.IDiscoveryConnectorFactory;
import com.ibm.mb.connector.discovery.framework.IDiscoveryContext;
import com.ibm.mb.connector.discovery.framework.IDiscoveryMetadataDefinition;
import com.ibm.mb.connector.discovery.framework.impl.BaseModelFactory;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;
import com.ibm.mb.connector.discovery.framework.messages.ModelPropertyNameResolver;
import com.ibm.mb.connector.discovery.framework.resources.IConnectorGeneratedResource;
import com.ibm.mb.connector.discovery.framework.resources.IResourceDescriptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * The discovery model of the connector service being edited or built: the registered connector's
 * discovery connector (made by the factory its registration names), the discovery context (the
 * connector's metadata definition, the configuration, the resolver of the definition's texts) and the
 * service file model (*.service, read and written with StAX). One manager is current at a time.
 */
public class ConnectorModelManager {

	private static ConnectorModelManager instance;

	private final String connectorQName;
	private final String serviceFileName;
	private final ConnectorRegObject registration;
	private final IDiscoveryConnector discoveryConnector;
	private final IDiscoveryContext context;

	private ConnectorModelManager(String connectorQName, String serviceFileName) throws ConnectorException {
		this.connectorQName = connectorQName;
		this.serviceFileName = serviceFileName;
		this.registration = findRegistration(connectorQName);
		ConnectorRegObject.DiscoveryRegObject discovery = registration.getDiscovery();
		if (discovery == null) {
			throw new ConnectorException(connectorQName);
		}
		Object connectorFactory = newInstance(discovery.getPluginId(), discovery.getDiscoveryConnectorFactory());
		if (!(connectorFactory instanceof IDiscoveryConnectorFactory)) {
			throw new ConnectorException(discovery.getDiscoveryConnectorFactory());
		}
		// The model factory the registration names; else the connector factory when it is one.
		BaseModelFactory modelFactory = null;
		if (discovery.getModelFactory() != null) {
			Object factory = newInstance(discovery.getPluginId(), discovery.getModelFactory());
			if (!(factory instanceof BaseModelFactory)) {
				throw new ConnectorException(discovery.getModelFactory());
			}
			modelFactory = (BaseModelFactory) factory;
		} else if (connectorFactory instanceof BaseModelFactory) {
			modelFactory = (BaseModelFactory) connectorFactory;
		} else {
			modelFactory = new BaseModelFactory();
		}
		this.context = new Context(modelFactory.createMetadataDefinition(), modelFactory.createConfiguration(),
				new ModelPropertyNameResolver(null));
		this.discoveryConnector = ((IDiscoveryConnectorFactory) connectorFactory).createDiscoveryConnector();
		if (discoveryConnector == null) {
			throw new ConnectorException(discovery.getDiscoveryConnectorFactory());
		}
		discoveryConnector.initialize(context);
	}

	private static ConnectorRegObject findRegistration(String connectorQName) throws ConnectorException {
		ConnectorRegObject[] connectors = ConnectorDiscoveryRegistry.getRegistry().getRegisteredConnectors();
		for (int i = 0; i < connectors.length; i++) {
			if (connectors[i].getQName() != null && connectors[i].getQName().equals(connectorQName)) {
				return connectors[i];
			}
		}
		throw new ConnectorException(connectorQName);
	}

	private static Object newInstance(String pluginId, String className) throws ConnectorException {
		if (className == null) {
			throw new ConnectorException(pluginId);
		}
		try {
			Bundle bundle = pluginId == null ? null : Platform.getBundle(pluginId);
			Class<?> type = bundle != null ? bundle.loadClass(className) : Class.forName(className);
			return type.newInstance();
		} catch (ClassNotFoundException e) {
			throw new ConnectorException(className, e);
		} catch (InstantiationException e) {
			throw new ConnectorException(className, e);
		} catch (IllegalAccessException e) {
			throw new ConnectorException(className, e);
		}
	}

	/** @return the current manager when it is for the given connector (any service file); else a new current one */
	public static synchronized ConnectorModelManager getInstance(String connectorQName) throws ConnectorException {
		if (instance == null || !connectorQName.equals(instance.connectorQName)) {
			instance = new ConnectorModelManager(connectorQName, null);
		}
		return instance;
	}

	/** @return the current manager when it is for the given connector and service file; else a new current one */
	public static synchronized ConnectorModelManager getInstance(String connectorQName, String serviceFileName)
			throws ConnectorException {
		if (instance == null || !connectorQName.equals(instance.connectorQName)
				|| (serviceFileName != null && !serviceFileName.equals(instance.serviceFileName))) {
			instance = new ConnectorModelManager(connectorQName, serviceFileName);
		}
		return instance;
	}

	/** @return a new current manager for the given connector and service file */
	public static synchronized ConnectorModelManager getNewInstance(String connectorQName, String serviceFileName)
			throws ConnectorException {
		instance = new ConnectorModelManager(connectorQName, serviceFileName);
		return instance;
	}

	/** Drops the current manager. */
	public static synchronized void resetInstance() {
		instance = null;
	}

	public String getConnectorQName() {
		return connectorQName;
	}

	/** @return the connector's qualified name (the configuration this manager is for) */
	public String getConfName() {
		return connectorQName;
	}

	/**
	 * @return the builder data of the service file, for its builder to fill in (the main service
	 *         entry); the connector's own symbols are not added here (the discovery framework stand-in
	 *         offers no call for them)
	 */
	public ConnectorBuilderData getConnectorBuilderdata(Services services, IFile serviceFile) {
		return new ConnectorBuilderData(serviceFile);
	}

	public IDiscoveryConnector getDiscoveryConnector() {
		return discoveryConnector;
	}

	public IDiscoveryContext getContext() {
		return context;
	}

	public IDiscoveryConfiguration getDiscoveryConfiguration() {
		return context.getConfiguration();
	}

	/** The namespace of the connector service file (see package com.ibm.etools.mft.service). */
	private static final String SERVICE_NAMESPACE = "http://com.ibm.etools.mft.service"; //$NON-NLS-1$

	/**
	 * @return the service file model read from the file (elements are matched by local name: services,
	 *         service, connectors/connector, dataTypes/dataType, policies/policy, operations/operation,
	 *         metadata; attributes name, wsdlFileName, binding, version, location)
	 */
	public Services loadConfigurationFromFile(IFile serviceFile) throws ConnectorException {
		InputStream in = null;
		XMLStreamReader reader = null;
		try {
			in = serviceFile.getContents(true);
			reader = XMLInputFactory.newInstance().createXMLStreamReader(in);
			ObjectFactory factory = new ObjectFactory();
			Services services = null;
			Service service = null;
			while (reader.hasNext()) {
				if (reader.next() != XMLStreamConstants.START_ELEMENT) {
					continue;
				}
				String element = reader.getLocalName();
				if ("services".equals(element)) { //$NON-NLS-1$
					services = factory.createServices();
				} else if (services == null) {
					break;
				} else if ("service".equals(element)) { //$NON-NLS-1$
					service = factory.createService();
					service.setName(reader.getAttributeValue(null, "name")); //$NON-NLS-1$
					service.setWsdlFileName(reader.getAttributeValue(null, "wsdlFileName")); //$NON-NLS-1$
					services.getService().add(service);
				} else if (service == null) {
					continue;
				} else if ("connectors".equals(element)) { //$NON-NLS-1$
					service.setConnectors(factory.createConnectors());
				} else if ("connector".equals(element) && service.getConnectors() != null) { //$NON-NLS-1$
					Connector connector = factory.createConnector();
					connector.setBinding(reader.getAttributeValue(null, "binding")); //$NON-NLS-1$
					connector.setVersion(reader.getAttributeValue(null, "version")); //$NON-NLS-1$
					connector.setLocation(reader.getAttributeValue(null, "location")); //$NON-NLS-1$
					service.getConnectors().getConnector().add(connector);
				} else if ("dataTypes".equals(element)) { //$NON-NLS-1$
					service.setDataTypes(factory.createDataTypes());
				} else if ("dataType".equals(element) && service.getDataTypes() != null) { //$NON-NLS-1$
					DataType dataType = factory.createDataType();
					dataType.setName(reader.getAttributeValue(null, "name")); //$NON-NLS-1$
					dataType.setLocation(reader.getAttributeValue(null, "location")); //$NON-NLS-1$
					service.getDataTypes().getDataType().add(dataType);
				} else if ("policies".equals(element)) { //$NON-NLS-1$
					service.setPolicies(factory.createPolicies());
				} else if ("policy".equals(element) && service.getPolicies() != null) { //$NON-NLS-1$
					Policy policy = factory.createPolicy();
					policy.setName(reader.getAttributeValue(null, "name")); //$NON-NLS-1$
					policy.setLocation(reader.getAttributeValue(null, "location")); //$NON-NLS-1$
					service.getPolicies().getPolicy().add(policy);
				} else if ("operations".equals(element)) { //$NON-NLS-1$
					service.setOperations(factory.createOperations());
				} else if ("operation".equals(element) && service.getOperations() != null) { //$NON-NLS-1$
					Operation operation = factory.createOperation();
					operation.setName(reader.getAttributeValue(null, "name")); //$NON-NLS-1$
					service.getOperations().getOperation().add(operation);
				} else if ("metadata".equals(element)) { //$NON-NLS-1$
					service.setMetadata(factory.createMetadata());
				}
			}
			if (services == null) {
				throw new ConnectorException(serviceFile.getName());
			}
			return services;
		} catch (XMLStreamException e) {
			throw new ConnectorException(e.getMessage(), e);
		} catch (CoreException e) {
			throw new ConnectorException(e.getMessage(), e);
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (XMLStreamException e) {
				// the contents were read
			} catch (IOException e) {
				// the contents were read
			}
		}
	}

	/**
	 * Writes the service file again, with the data types (XML schemas) and policies among the resources
	 * the connector generated in place of those it named before.
	 */
	public void serializeConfiguration(IFile serviceFile, IConnectorGeneratedResource[] generatedResources)
			throws XMLStreamException, IOException, CoreException, ConnectorException {
		Services services = loadConfigurationFromFile(serviceFile);
		if (services.getService().isEmpty()) {
			throw new ConnectorException(serviceFile.getName());
		}
		Service service = services.getService().get(0);
		if (generatedResources != null) {
			ObjectFactory factory = new ObjectFactory();
			DataTypes dataTypes = factory.createDataTypes();
			Policies policies = factory.createPolicies();
			for (int i = 0; i < generatedResources.length; i++) {
				IResourceDescriptor descriptor = generatedResources[i].getDescriptor();
				if (descriptor == null || descriptor.getName() == null) {
					continue;
				}
				String extension = descriptor.getFileExtension();
				String fileName = descriptor.getName();
				if (extension != null && !fileName.endsWith('.' + extension)) {
					fileName = fileName + '.' + extension;
				}
				String location = descriptor.getPath() == null || descriptor.getPath().length() == 0 ? fileName
						: descriptor.getPath() + '/' + fileName;
				if ("xsd".equals(extension)) { //$NON-NLS-1$
					DataType dataType = factory.createDataType();
					dataType.setName(descriptor.getName());
					dataType.setLocation(location);
					dataTypes.getDataType().add(dataType);
				} else if ("policy".equals(extension)) { //$NON-NLS-1$
					Policy policy = factory.createPolicy();
					policy.setName(descriptor.getName());
					policy.setLocation(descriptor.getPath());
					policies.getPolicy().add(policy);
				}
			}
			service.setDataTypes(dataTypes.getDataType().isEmpty() ? null : dataTypes);
			service.setPolicies(policies.getPolicy().isEmpty() ? null : policies);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8"); //$NON-NLS-1$
		writer.writeStartDocument("UTF-8", "1.0"); //$NON-NLS-1$ //$NON-NLS-2$
		writer.setDefaultNamespace(SERVICE_NAMESPACE);
		writer.writeStartElement(SERVICE_NAMESPACE, "services"); //$NON-NLS-1$
		writer.writeDefaultNamespace(SERVICE_NAMESPACE);
		for (Service each : services.getService()) {
			writer.writeStartElement(SERVICE_NAMESPACE, "service"); //$NON-NLS-1$
			writeAttribute(writer, "name", each.getName()); //$NON-NLS-1$
			writeAttribute(writer, "wsdlFileName", each.getWsdlFileName()); //$NON-NLS-1$
			if (each.getConnectors() != null) {
				writer.writeStartElement(SERVICE_NAMESPACE, "connectors"); //$NON-NLS-1$
				for (Connector connector : each.getConnectors().getConnector()) {
					writer.writeEmptyElement(SERVICE_NAMESPACE, "connector"); //$NON-NLS-1$
					writeAttribute(writer, "binding", connector.getBinding()); //$NON-NLS-1$
					writeAttribute(writer, "version", connector.getVersion()); //$NON-NLS-1$
					writeAttribute(writer, "location", connector.getLocation()); //$NON-NLS-1$
				}
				writer.writeEndElement();
			}
			if (each.getDataTypes() != null) {
				writer.writeStartElement(SERVICE_NAMESPACE, "dataTypes"); //$NON-NLS-1$
				for (DataType dataType : each.getDataTypes().getDataType()) {
					writer.writeEmptyElement(SERVICE_NAMESPACE, "dataType"); //$NON-NLS-1$
					writeAttribute(writer, "name", dataType.getName()); //$NON-NLS-1$
					writeAttribute(writer, "location", dataType.getLocation()); //$NON-NLS-1$
				}
				writer.writeEndElement();
			}
			if (each.getPolicies() != null) {
				writer.writeStartElement(SERVICE_NAMESPACE, "policies"); //$NON-NLS-1$
				for (Policy policy : each.getPolicies().getPolicy()) {
					writer.writeEmptyElement(SERVICE_NAMESPACE, "policy"); //$NON-NLS-1$
					writeAttribute(writer, "name", policy.getName()); //$NON-NLS-1$
					writeAttribute(writer, "location", policy.getLocation()); //$NON-NLS-1$
				}
				writer.writeEndElement();
			}
			if (each.getOperations() != null) {
				writer.writeStartElement(SERVICE_NAMESPACE, "operations"); //$NON-NLS-1$
				for (Operation operation : each.getOperations().getOperation()) {
					writer.writeEmptyElement(SERVICE_NAMESPACE, "operation"); //$NON-NLS-1$
					writeAttribute(writer, "name", operation.getName()); //$NON-NLS-1$
				}
				writer.writeEndElement();
			}
			if (each.getMetadata() != null) {
				writer.writeEmptyElement(SERVICE_NAMESPACE, "metadata"); //$NON-NLS-1$
			}
			writer.writeEndElement();
		}
		writer.writeEndElement();
		writer.writeEndDocument();
		writer.close();
		out.close();
		serviceFile.setContents(new ByteArrayInputStream(out.toByteArray()), true, true, new NullProgressMonitor());
	}

	private static void writeAttribute(XMLStreamWriter writer, String name, String value) throws XMLStreamException {
		if (value != null) {
			writer.writeAttribute(name, value);
		}
	}

	/** The discovery context of this manager's connector. */
	private static class Context implements IDiscoveryContext {
		private final IDiscoveryMetadataDefinition definition;
		private final IDiscoveryConfiguration configuration;
		private final ModelPropertyNameResolver resolver;

		Context(IDiscoveryMetadataDefinition definition, IDiscoveryConfiguration configuration,
				ModelPropertyNameResolver resolver) {
			this.definition = definition;
			this.configuration = configuration;
			this.resolver = resolver;
		}

		public IDiscoveryMetadataDefinition getDefinition() {
			return definition;
		}

		public IDiscoveryConfiguration getConfiguration() {
			return configuration;
		}

		public ModelPropertyNameResolver getPropertyNameResolver() {
			return resolver;
		}
	}
}
