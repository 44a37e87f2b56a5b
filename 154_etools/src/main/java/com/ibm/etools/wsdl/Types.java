/* Own gap (older WSDL model, see WSDLPackage): a definition's types, whose extensibility elements (the schemas) are also a model list. */
package com.ibm.etools.wsdl;

import org.eclipse.emf.common.util.EList;

public interface Types extends javax.wsdl.Types {
	/** The extensibility elements (schemas) as a list; adding or removing changes the wsdl4j types too. */
	EList getEExtensibilityElements();

	/** The XSD model schemas held by these types. */
	EList getSchemas();
}
