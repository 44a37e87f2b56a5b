// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): the <managed-bean-scope> child of a <managed-bean> element.
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EObject;

public interface ManagedBeanScopeType extends EObject {

	/** The element's text. */
	String getTextContent();

	void setTextContent(String value);
}
