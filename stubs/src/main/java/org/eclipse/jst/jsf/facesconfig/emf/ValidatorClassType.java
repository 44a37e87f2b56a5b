// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): the <validator-class> child of a <validator> element of a faces-config file.
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EObject;

public interface ValidatorClassType extends EObject {

	/** The element's text. */
	String getTextContent();

	void setTextContent(String value);
}
