/*
 * Maps namespaces to and from QName prefixes, and builds QName strings for XSD components, message
 * handles and protocol message parameters.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mft.map.protocol.MapProtocolMessageParameter;

import org.eclipse.xsd.XSDNamedComponent;

public interface INamespaceProvider {
	String getQNamePrefix(String namespace);
	String getNamespace(String qnamePrefix);
	String getQName(XSDNamedComponent component);
	String getQName(MessageHandle messageHandle);
	String getQName(MapProtocolMessageParameter param);
}
