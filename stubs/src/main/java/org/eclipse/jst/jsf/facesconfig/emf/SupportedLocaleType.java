// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): a <supported-locale> child of a <locale-config> element (the locale's code).
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EObject;

public interface SupportedLocaleType extends EObject {

	/** Sets the element's text. */
	void setTextContent(String value);
}
