// Stand-in for the Web Tools WSDL model's SOAP binding (org.eclipse.wst.wsdl.binding.soap, which no registry serves):
// soap:body (use).
package org.eclipse.wst.wsdl.binding.soap;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface SOAPBody extends ExtensibilityElement, javax.wsdl.extensions.soap.SOAPBody {

	void setUse(String value);
}
