// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): the <from-view-id> child of a <navigation-rule> element.
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EObject;

public interface FromViewIdType extends EObject {

	/** The element's text. */
	String getTextContent();

	void setTextContent(String value);
}
