// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): the <from-action> child of a <navigation-case> element.
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EObject;

public interface FromActionType extends EObject {

	/** The element's text. */
	String getTextContent();

	void setTextContent(String value);
}
