package com.ibm.etools.sca.binding.scaBinding;

import com.ibm.etools.sca.ExtensionsType;
import com.ibm.etools.sca.Binding;

/**
 * An SCA Web service binding (binding.sca), naming the WSDL element (port, service or binding) it uses.
 */
public interface SCABinding extends Binding {

	ExtensionsType getExtensions();

	void setExtensions(ExtensionsType value);


}
