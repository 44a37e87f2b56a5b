// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): a <view-param> child of a <redirect> element (JSF 2.0), a request parameter of the redirect.
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EObject;

public interface RedirectViewParamType extends EObject {

	/** The element's <name> child, or null when it has none. */
	NameType getName();

	void setName(NameType value);

	/** The element's <value> child, or null when it has none. */
	ValueType getValue();

	void setValue(ValueType value);
}
