// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): a <supported-locale> child of a <locale-config> element (the locale's code).
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EObject;

public interface SupportedLocaleType extends EObject {

	/** The element's text. */
	String getTextContent();

	void setTextContent(String value);
}
