/*
 * Holds only a private byte kind value and a Java-to-WSDL parameter, with no methods using them.
 */
package com.ibm.etools.webservice.was.v51.creation.ejb.ui.wizard.wsdl;

import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;

public class WebServiceEJBSkeletonMappingsFragment {
	private byte kind_;
	private JavaWSDLParameterBase javaParameter_;
}
