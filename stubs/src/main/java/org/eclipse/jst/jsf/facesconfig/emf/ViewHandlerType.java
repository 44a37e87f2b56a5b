// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): a <view-handler> child of an <application> element (the view handler's class name; JSF 1.2 and later).
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EObject;

public interface ViewHandlerType extends EObject {

	/** The element's text. */
	String getTextContent();

	void setTextContent(String value);
}
