// Stand-in for the Web Tools WSDL model's SOAP binding (org.eclipse.wst.wsdl.binding.soap, which no registry serves):
// soap:headerfault (use, namespace).
package org.eclipse.wst.wsdl.binding.soap;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface SOAPHeaderFault extends ExtensibilityElement {

	void setUse(String use);

	void setNamespaceURI(String namespaceURI);
}
