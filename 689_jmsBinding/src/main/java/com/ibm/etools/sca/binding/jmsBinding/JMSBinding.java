package com.ibm.etools.sca.binding.jmsBinding;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.ExtensionsType;
import org.eclipse.emf.common.util.EList;

/**
 * An SCA JMS binding (binding.jms): the destination, connection factory or activation spec it uses,
 * its response settings, headers, message selection, resource adapter and per-operation properties.
 */
public interface JMSBinding extends Binding {

	JMSDestination getDestination();

	void setDestination(JMSDestination value);

	JMSConnectionFactory getConnectionFactory();

	void setConnectionFactory(JMSConnectionFactory value);

	JMSActivationSpec getActivationSpec();

	void setActivationSpec(JMSActivationSpec value);

	JMSResponse getResponse();

	void setResponse(JMSResponse value);

	JMSHeaders getHeaders();

	void setHeaders(JMSHeaders value);

	JMSMessageSelection getMessageSelection();

	void setMessageSelection(JMSMessageSelection value);

	JMSResourceAdapter getResourceAdapter();

	void setResourceAdapter(JMSResourceAdapter value);

	EList<JMSOperationProperties> getOperationProperties();

	ExtensionsType getExtensions();

	void setExtensions(ExtensionsType value);

	String getCorrelationScheme();

	void setCorrelationScheme(String value);

	String getInitialContextFactory();

	void setInitialContextFactory(String value);

	String getJndiURL();

	void setJndiURL(String value);
}
