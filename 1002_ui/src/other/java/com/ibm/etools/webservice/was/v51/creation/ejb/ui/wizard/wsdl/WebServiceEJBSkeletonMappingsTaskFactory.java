/*
 * Keeps a single private Java-to-WSDL parameter field and defines no methods.
 */
package com.ibm.etools.webservice.was.v51.creation.ejb.ui.wizard.wsdl;

import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;

public class WebServiceEJBSkeletonMappingsTaskFactory {
	private JavaWSDLParameterBase javaParameter_;
}
