/*
 * Stores a private Java-to-WSDL parameter and a web services parser extension as fields, with no
 * methods reading either.
 */
package com.ibm.etools.webservice.was.v51.creation.ejb.ui.wizard.wsdl;

import com.ibm.etools.webservice.discovery.core.util.WebServicesParserExt;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;

public class WebServiceEJBSkeletonTPConfigFragment {
	private JavaWSDLParameterBase javaParameter_;
	private WebServicesParserExt parser_;
}
