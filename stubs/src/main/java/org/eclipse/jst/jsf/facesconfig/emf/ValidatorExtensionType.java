// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): the <validator-extension> child of a <validator> element of a faces-config file.
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EObject;

public interface ValidatorExtensionType extends EObject {

	/** The element's text. */
	String getTextContent();

	void setTextContent(String value);
}
