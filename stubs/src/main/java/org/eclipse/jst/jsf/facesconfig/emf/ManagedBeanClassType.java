// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): the <managed-bean-class> child of a <managed-bean> element.
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EObject;

public interface ManagedBeanClassType extends EObject {

	/** The element's text. */
	String getTextContent();

	void setTextContent(String value);
}
