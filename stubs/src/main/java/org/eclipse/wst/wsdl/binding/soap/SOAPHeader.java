// Stand-in for the Web Tools WSDL model's SOAP binding (org.eclipse.wst.wsdl.binding.soap, which no registry serves):
// soap:header (use, namespace) and its soap:headerfault elements.
package org.eclipse.wst.wsdl.binding.soap;

import java.util.List;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface SOAPHeader extends ExtensibilityElement, javax.wsdl.extensions.soap.SOAPHeader {

	void setUse(String use);

	void setNamespaceURI(String namespaceURI);

	/** The header's SOAPHeaderFault elements (the live list). */
	List getHeaderFaults();
}
