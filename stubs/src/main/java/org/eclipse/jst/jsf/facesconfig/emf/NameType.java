// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): the <name> child of a redirect <view-param> element (JSF 2.0).
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EObject;

public interface NameType extends EObject {

	/** The element's text. */
	String getTextContent();

	void setTextContent(String value);
}
