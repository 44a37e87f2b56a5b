package com.ibm.etools.sca.binding.wsBinding;

import com.ibm.etools.sca.ExtensionsType;
import com.ibm.etools.sca.Binding;

/**
 * An SCA Web service binding (binding.ws), naming the WSDL element (port, service or binding) it uses.
 */
public interface WebServiceBinding extends Binding {

	ExtensionsType getExtensions();

	void setExtensions(ExtensionsType value);

	/** The XML attribute "wsdlElement"; null when unset. */
	String getWsdlElement();

	void setWsdlElement(String value);
}
