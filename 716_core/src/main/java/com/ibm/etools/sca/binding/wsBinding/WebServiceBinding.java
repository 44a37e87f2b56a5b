package com.ibm.etools.sca.binding.wsBinding;

import com.ibm.etools.sca.ExtensionsType;
import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.binding.wsBinding.addressing.EndpointReference;

import java.util.List;

import org.eclipse.emf.common.util.EList;

/**
 * An SCA Web service binding (binding.ws), naming the WSDL element (port, service or binding) it uses.
 */
public interface WebServiceBinding extends Binding {

	ExtensionsType getExtensions();

	void setExtensions(ExtensionsType value);

	/** The XML attribute "wsdlElement"; null when unset. */
	String getWsdlElement();

	void setWsdlElement(String value);

	/** The WS-Addressing endpoint references (wsa:EndpointReference elements) of the binding. */
	EList<EndpointReference> getEndpointReference();

	/** The XML attribute "wsdli:wsdlLocation" (a list of URIs); null when unset. */
	List<String> getWsdlLocation();

	void setWsdlLocation(List<String> value);
}
