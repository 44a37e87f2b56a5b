// Stand-in for the Web Tools WSDL model's SOAP binding (org.eclipse.wst.wsdl.binding.soap, which no registry serves):
// soap:fault (name, use, encoding styles, namespace).
package org.eclipse.wst.wsdl.binding.soap;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface SOAPFault extends ExtensibilityElement {

	void setName(String name);

	/** The encoding style URIs (its encodingStyle attribute). */
	void setEncodingStyles(java.util.List encodingStyles);

	void setUse(String use);

	void setNamespaceURI(String namespaceURI);
}
