// Stand-in for the Web Tools WSDL editor's search constants (org.eclipse.wst.wsdl.ui, which no
// registry serves): the meta names (WSDL 1.1 element kinds) searched for.
package org.eclipse.wst.wsdl.ui.internal.search;

import org.eclipse.wst.common.core.search.pattern.QualifiedName;

public interface IWSDLSearchConstants {

	String WSDL_NAMESPACE = "http://schemas.xmlsoap.org/wsdl/";

	QualifiedName BINDING_META_NAME = new QualifiedName(WSDL_NAMESPACE, "binding");

	QualifiedName PORT_TYPE_META_NAME = new QualifiedName(WSDL_NAMESPACE, "portType");

	QualifiedName MESSAGE_META_NAME = new QualifiedName(WSDL_NAMESPACE, "message");
}
