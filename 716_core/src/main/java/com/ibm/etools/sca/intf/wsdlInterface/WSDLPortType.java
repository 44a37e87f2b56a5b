package com.ibm.etools.sca.intf.wsdlInterface;

import com.ibm.etools.sca.ExtensionsType;
import com.ibm.etools.sca.Interface;

/**
 * An SCA interface given by a WSDL port type (interface.wsdl): its URI, namespace#wsdl.porttype(name).
 */
public interface WSDLPortType extends Interface {

	ExtensionsType getExtensions();

	void setExtensions(ExtensionsType value);

	/** The XML attribute "interface"; null when unset. */
	String getInterface();

	void setInterface(String value);

	/** The XML attribute "callbackInterface" (the URI of the callback port type); null when unset. */
	String getCallbackInterface();

	void setCallbackInterface(String value);
}
