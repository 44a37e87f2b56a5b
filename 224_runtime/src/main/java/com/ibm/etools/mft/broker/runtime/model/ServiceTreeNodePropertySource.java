/*
 * Supplies read-only properties for a ServiceTreeNode to the Eclipse properties view. When the
 * node's getProxy returns an ApplicationProxy, the descriptors cover the proxy's keywords plus
 * name, times, operations and URLs, and the values are read from the proxy. Otherwise only a name
 * and an operation type are offered, and both come from the node itself. Every descriptor is
 * marked always incompatible, and the set and reset methods do nothing.
 */
package com.ibm.etools.mft.broker.runtime.model;

import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.ServiceOperation;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class ServiceTreeNodePropertySource implements IPropertySource {
	protected static final String PROPERTY_SERVICE_URL = "PROPERTY_SERVICE_URL"; //$NON-NLS-1$
	protected static final String PROPERTY_SERVICE_QUERY_URL = "PROPERTY_SERVICE_QUERY_URL"; //$NON-NLS-1$
	protected static final String PROPERTY_SERVICE_OPERATIONS = "PROPERTY_SERVICE_OPERATIONS"; //$NON-NLS-1$
	protected static final String PROPERTY_SERVICE_OPERATION_TYPE = "PROPERTY_SERVICE_OPERATION_TYPE"; //$NON-NLS-1$
	/**
	 * Rebuilt from scratch on each getPropertyDescriptors call while a node is set, and kept in
	 * display order.
	 */
	protected List<IPropertyDescriptor> propertyDescriptorsKeys;
	protected ServiceTreeNode serviceTreeNode;

	public Object getEditableValue() {
		return null;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		if (this.serviceTreeNode != null) {
			propertyDescriptorsKeys = new ArrayList<IPropertyDescriptor>();
			if (serviceTreeNode.getProxy() != null) {
				String[] keywords = null;
				// Keywords that are not yet initialized are treated as no keywords, so only the
				// fixed info descriptors follow.
				try {
					keywords = serviceTreeNode.getProxy().getKeywords();
				} catch (ConfigManagerProxyPropertyNotInitializedException e) {
				}

				if (keywords != null) {
					for (int i = 0; i < keywords.length; i++) {
						String keyword = keywords[i];
						// Each keyword serves as its own property id and as its own label, except
						// PROPERTY_BARFILE, which gets a translated label. getPropertyValue later
						// resolves these ids through getKeywordValue.
						PropertyDescriptor descriptor = new PropertyDescriptor(keywords[i],
								"PROPERTY_BARFILE".equals(keyword) ? BrokerRuntimeMessages.propertyBarFile //$NON-NLS-1$
										: keyword);
						descriptor.setCategory(BrokerRuntimeMessages.propertyCatKeywords);
						// Always incompatible keeps the property out of the view when several
						// elements are selected together.
						descriptor.setAlwaysIncompatible(true);
						propertyDescriptorsKeys.add(descriptor);
					}
				}

				// This uses the same PROPERTY_NAME id as the branch without a proxy, but with the
				// full-name label, because the value here includes the file extension.
				PropertyDescriptor descriptor = new PropertyDescriptor("PROPERTY_NAME", //$NON-NLS-1$
						BrokerRuntimeMessages.propertyFullName);
				descriptor.setAlwaysIncompatible(true);
				descriptor.setCategory(BrokerRuntimeMessages.propertyCatInfo);
				propertyDescriptorsKeys.add(descriptor);

				descriptor = new PropertyDescriptor("PROPERTY_DEPLOYED_TIME", //$NON-NLS-1$
						BrokerRuntimeMessages.propertyDeployTime);
				descriptor.setAlwaysIncompatible(true);
				descriptor.setCategory(BrokerRuntimeMessages.propertyCatInfo);
				propertyDescriptorsKeys.add(descriptor);

				descriptor = new PropertyDescriptor("PROPERTY_MODIFICATION_TIME", //$NON-NLS-1$
						BrokerRuntimeMessages.propertyLastModified);
				descriptor.setAlwaysIncompatible(true);
				descriptor.setCategory(BrokerRuntimeMessages.propertyCatInfo);
				propertyDescriptorsKeys.add(descriptor);

				descriptor = new PropertyDescriptor(PROPERTY_SERVICE_OPERATIONS,
						BrokerRuntimeMessages.propertyServiceOperations);
				descriptor.setAlwaysIncompatible(true);
				descriptor.setCategory(BrokerRuntimeMessages.propertyCatInfo);
				propertyDescriptorsKeys.add(descriptor);

				descriptor = new PropertyDescriptor(PROPERTY_SERVICE_URL, BrokerRuntimeMessages.propertyServiceURL);
				descriptor.setAlwaysIncompatible(true);
				descriptor.setCategory(BrokerRuntimeMessages.propertyCatInfo);
				propertyDescriptorsKeys.add(descriptor);

				descriptor = new PropertyDescriptor(PROPERTY_SERVICE_QUERY_URL,
						BrokerRuntimeMessages.propertyServiceQueryURL);
				descriptor.setAlwaysIncompatible(true);
				descriptor.setCategory(BrokerRuntimeMessages.propertyCatInfo);
				propertyDescriptorsKeys.add(descriptor);

			} else {
				PropertyDescriptor descriptor = new PropertyDescriptor("PROPERTY_NAME", //$NON-NLS-1$
						BrokerRuntimeMessages.propertyName);
				descriptor.setAlwaysIncompatible(true);
				descriptor.setCategory(BrokerRuntimeMessages.propertyCatInfo);
				propertyDescriptorsKeys.add(descriptor);

				descriptor = new PropertyDescriptor(PROPERTY_SERVICE_OPERATION_TYPE,
						BrokerRuntimeMessages.propertyServiceOperationType);
				descriptor.setAlwaysIncompatible(true);
				descriptor.setCategory(BrokerRuntimeMessages.propertyCatInfo);
				propertyDescriptorsKeys.add(descriptor);
			}
		}
		return propertyDescriptorsKeys
				.toArray(new IPropertyDescriptor[propertyDescriptorsKeys.size()]);
	}

	public Object getPropertyValue(Object key) {
		try {
			if (this.serviceTreeNode == null)
				return null;
			// The fixed keys are checked first. Any other key is taken as a keyword id from
			// getKeywords and passed to getKeywordValue, so a keyword with the same name as a
			// fixed key would never reach it.
			if (serviceTreeNode.getProxy() != null) {
				// The value is the name, a dot and the extension: name "svc" with extension "ext"
				// gives "svc.ext". String.valueOf turns a null name into "null".
				if ("PROPERTY_NAME".equals(key)) //$NON-NLS-1$
					return new StringBuilder(String.valueOf(serviceTreeNode.getProxy().getName()))
							.append(".").append(serviceTreeNode.getProxy().getFileExtension()).toString(); //$NON-NLS-1$
				if ("PROPERTY_DEPLOYED_TIME".equals(key)) //$NON-NLS-1$
					return serviceTreeNode.getProxy().getDeployTime();
				if ("PROPERTY_MODIFICATION_TIME".equals(key)) //$NON-NLS-1$
					return serviceTreeNode.getProxy().getModifyTime();
				if (PROPERTY_SERVICE_OPERATIONS.equals(key)) {
					// Joins operation names with commas and no spaces. Operations A, B and C give
					// "A,B,C", a single operation gives just its name, and none gives an empty
					// string. A comma is added only when another element follows, so there is no
					// trailing separator.
					Enumeration serviceOperationEnum = serviceTreeNode.getProxy().getServiceOperations();
					String value = ""; //$NON-NLS-1$
					while (serviceOperationEnum.hasMoreElements()) {
						ServiceOperation serviceOperation = (ServiceOperation) serviceOperationEnum.nextElement();
						value = new StringBuilder(String.valueOf(value)).append(serviceOperation.getName()).toString();
						if (serviceOperationEnum.hasMoreElements())
							value = new StringBuilder(String.valueOf(value)).append(",").toString(); //$NON-NLS-1$
					}
					return value;
				}
				if (PROPERTY_SERVICE_URL.equals(key))
					return serviceTreeNode.getProxy().getServiceURL();
				if (PROPERTY_SERVICE_QUERY_URL.equals(key))
					return serviceTreeNode.getProxy().getServiceQueryURL();
				return serviceTreeNode.getProxy().getKeywordValue((String) key);
			}

			// Without a proxy, the node's own label is used as the name.
			if ("PROPERTY_NAME".equals(key)) //$NON-NLS-1$
				return serviceTreeNode.getText();

			// The operation type is taken from the node's image path. Either of the two
			// request-response icons, compared case-insensitively, means request-response, and any
			// other path means one-way. The image path must be non-null here.
			if (PROPERTY_SERVICE_OPERATION_TYPE.equals(key)) {
				if (serviceTreeNode.getImagePath().equalsIgnoreCase("icons/full/obj16/op_reqresp.gif") //$NON-NLS-1$
						|| serviceTreeNode.getImagePath().equalsIgnoreCase("icons/full/obj16/op_reqresp_ghost.gif")) //$NON-NLS-1$
					return ServiceModel.OPERATION_TYPE_REQUEST_RESPONSE;
				return ServiceModel.OPERATION_TYPE_ONE_WAY;
			}
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			return null;
		}

		// Keys the node does not know, when it has no proxy, end up here.
		return null;
	}

	/**
	 * The properties are read-only, so this is always false, and the reset and set methods below
	 * do nothing.
	 */
	public boolean isPropertySet(Object key) {
		return false;
	}

	public void resetPropertyValue(Object key) {
	}

	public void setPropertyValue(Object key, Object value) {
	}

	/**
	 * This must be called before descriptors or values are requested. ServiceTreeNode calls it
	 * every time it hands this source out through getAdapter.
	 */
	public void setModel(ServiceTreeNode _serviceTreeNode) {
		this.serviceTreeNode = _serviceTreeNode;
	}
}
