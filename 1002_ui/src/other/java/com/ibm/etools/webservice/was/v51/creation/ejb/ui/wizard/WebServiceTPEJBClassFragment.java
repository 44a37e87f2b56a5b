/*
 * Declares one private JavaWSDLParameterBase field and no methods.
 */
package com.ibm.etools.webservice.was.v51.creation.ejb.ui.wizard;

import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;

public class WebServiceTPEJBClassFragment
{

	private JavaWSDLParameterBase javaParameter_;
}
