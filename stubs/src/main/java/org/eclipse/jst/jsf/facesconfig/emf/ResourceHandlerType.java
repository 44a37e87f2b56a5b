// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): a <resource-handler> child of an <application> element (the resource handler's class name; JSF 2.0).
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EObject;

public interface ResourceHandlerType extends EObject {

	/** The element's text. */
	String getTextContent();

	void setTextContent(String value);
}
