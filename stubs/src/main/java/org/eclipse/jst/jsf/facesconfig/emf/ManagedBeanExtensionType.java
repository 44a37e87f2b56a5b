// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): the <managed-bean-extension> child of a <managed-bean> element of a faces-config file.
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EObject;

public interface ManagedBeanExtensionType extends EObject {

	/** The element's text. */
	String getTextContent();

	void setTextContent(String value);
}
