// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): the <to-view-id> child of a <navigation-case> element.
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EObject;

public interface ToViewIdType extends EObject {

	/** The element's text. */
	String getTextContent();

	void setTextContent(String value);
}
