// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): the <referenced-bean-name> child of a <referenced-bean> element.
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EObject;

public interface ReferencedBeanNameType extends EObject {

	/** The element's text. */
	String getTextContent();

	void setTextContent(String value);
}
