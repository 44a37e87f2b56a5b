// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): the <converter-extension> child of a <converter> element of a faces-config file.
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EObject;

public interface ConverterExtensionType extends EObject {

	/** The element's text. */
	String getTextContent();

	void setTextContent(String value);
}
