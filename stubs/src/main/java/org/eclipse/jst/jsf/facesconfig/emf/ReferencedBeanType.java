// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): a <referenced-bean> element of a faces-config file.
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EObject;

public interface ReferencedBeanType extends EObject {

	/** The element's <referenced-bean-name> child, or null when it has none. */
	ReferencedBeanNameType getReferencedBeanName();

	void setReferencedBeanName(ReferencedBeanNameType value);
}
